/*
 * Keeps weak references to open activities in one static stack, so screens can be finished in bulk
 * without the stack keeping them alive. push adds at the top, pop finishes the top, and finishAll
 * finishes every entry.
 */
package com.zalnera.androidtv.model;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * UI界面的管理
 */
public final class ActivityStack {
	/**
	 * Entries are WeakReferences, oldest at index 0. A collected activity leaves an entry whose
	 * get() is null.
	 */
	private static Stack activityStack = new Stack();

	public static int getSize() {
		return activityStack.size();
	}

	/**
	 * Finishes entries from the oldest up until the oldest is the given activity. If that activity
	 * is absent, every entry is finished and the loop ends on the empty stack.
	 */
	public static void popUntil(Activity activity) {
		while (true)
		{
			WeakReference weakReference = null;
			if (activityStack.size() > 0) {
				weakReference = (WeakReference) activityStack.firstElement();
			}
			if (weakReference == null || weakReference.get() == activity) {
				return;
			}
			finishAndRemove(weakReference);
		}
	}

	private static void finishAndRemove(WeakReference weakReference) {
		if (weakReference != null) {
			if (weakReference.get() != null) {
				((Activity) weakReference.get()).finish();
			}

			activityStack.remove(weakReference);
		}
	}

	public static Activity getRootActivity() {
		if (activityStack.size() > 0) {
			return (Activity) ((WeakReference) activityStack.get(0)).get();
		}
		return null;
	}

	public static void push(Activity activity) {
		activityStack.add(new WeakReference(activity));
	}

	public static void pop() {
		WeakReference weakReference = null;
		if (activityStack.size() > 0) {
			weakReference = (WeakReference) activityStack.lastElement();
		}
		finishAndRemove(weakReference);
	}

	public static void finishAll() {
		for (int i = 0, count = activityStack.size(); i < count; i++) {

			if (activityStack.get(i) != null) {

				Activity activity = (Activity) ((WeakReference) activityStack.get(i)).get();

				if (activity != null) {
					activity.finish();
				}
			}

		}

		activityStack.clear();
	}
}
