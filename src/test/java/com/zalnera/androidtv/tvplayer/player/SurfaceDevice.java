package com.zalnera.androidtv.tvplayer.player;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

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
	private static final Map<SurfaceView, Boolean> created = new WeakHashMap<SurfaceView, Boolean>();

	/** Creates the surface of every attached SurfaceView under root that has none yet. */
	public static void create(View root) {
		if (root instanceof SurfaceView && root.isAttachedToWindow() && !created.containsKey(root)) {
			created.put((SurfaceView) root, Boolean.TRUE);
			ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(root)).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback c : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
				c.surfaceCreated(holder);
			}
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				create(((ViewGroup) root).getChildAt(i));
			}
		}
	}
}
