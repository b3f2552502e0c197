package com.zalnera.androidtv.tvplayer.player;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part for video surfaces: Robolectric never creates a SurfaceView's surface, so the
 * player's view would wait for one forever. The start calls this after each step.
 */
public final class SurfaceDevice {
	/** Every SurfaceView seen, and whether it has a surface now. */
	private static final Map<SurfaceView, Boolean> created = new WeakHashMap<SurfaceView, Boolean>();

	/** Follows every attached SurfaceView under root that is new, the way SurfaceView does itself: at each traversal. */
	public static void create(View root) {
		if (root instanceof SurfaceView && root.isAttachedToWindow() && !created.containsKey(root)) {
			final SurfaceView view = (SurfaceView) root;
			created.put(view, Boolean.FALSE);
			view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					update(view);
					return true;
				}
			});
			update(view);
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				create(((ViewGroup) root).getChildAt(i));
			}
		}
	}

	/** Creates the surface of a view that is shown and has none, and destroys it when the view is hidden. */
	static void update(SurfaceView view) {
		boolean shown = view.isShown();
		if (shown != created.get(view)) {
			created.put(view, shown);
			ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback c : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
				if (shown) {
					c.surfaceCreated(holder);
				} else {
					c.surfaceDestroyed(holder);
				}
			}
		}
	}
}
