package com.zalnera.androidtv.tvplayer.player.base;

import android.media.MediaPlayer;

import java.lang.reflect.Method;

/**
 * Runs on prepare and reads capability metadata through reflectively found getMetadata, has and
 * getBoolean. Entries 29, 30 and 31 set prepared, looping and seekable.
 */
final class AndroidPreparedListener implements
        android.media.MediaPlayer.OnPreparedListener {
    final AndroidMediaPlayer player;

    AndroidPreparedListener(AndroidMediaPlayer androidmediaplayer) {
        player = androidmediaplayer;
    }

    public final void onPrepared(MediaPlayer mediaplayer) {
        Object obj = null;
        try {
            Method method = MediaPlayer.class.getDeclaredMethod("getMetadata",
                    new Class[] { Boolean.TYPE, Boolean.TYPE });
            method.setAccessible(true);
            obj = method.invoke(mediaplayer, new Object[] { Boolean.valueOf(false),
                    Boolean.valueOf(false) });
        } catch (Exception exception) {
        }
        // Null metadata, or any reflection failure, sets all three flags to true.
        if (obj != null) {
            try {
                Class class1 = obj.getClass();
                Method method1 = class1.getDeclaredMethod("has",
                        new Class[] { Integer.TYPE });
                method1.setAccessible(true);
                Method method2 = class1.getDeclaredMethod("getBoolean",
                        new Class[] { Integer.TYPE });
                method2.setAccessible(true);
                // A capability missing from the metadata counts as available.
                player.prepared = !((Boolean) method1.invoke(obj, new Object[] { Integer
                        .valueOf(29) })).booleanValue()
                        || ((Boolean) method2.invoke(obj, new Object[] { Integer
                                .valueOf(29) })).booleanValue();
                // If has(30) is false, looping is true. If has(30) is true and getBoolean(30) is
                // false, looping is false.
                player.looping = !((Boolean) method1.invoke(obj, new Object[] { Integer
                        .valueOf(30) })).booleanValue()
                        || ((Boolean) method2.invoke(obj, new Object[] { Integer
                                .valueOf(30) })).booleanValue();
                player.seekable = !((Boolean) method1.invoke(obj, new Object[] { Integer
                        .valueOf(31) })).booleanValue()
                        || ((Boolean) method2.invoke(obj, new Object[] { Integer
                                .valueOf(31) })).booleanValue();
            } catch (Exception exception1) {
                AndroidMediaPlayer androidmediaplayer1 = player;
                AndroidMediaPlayer androidmediaplayer2 = player;
                player.seekable = true;
                androidmediaplayer2.looping = true;
                androidmediaplayer1.prepared = true;
            }
        } else {
            AndroidMediaPlayer androidmediaplayer = player;
            AndroidMediaPlayer androidmediaplayer3 = player;
            player.seekable = true;
            androidmediaplayer3.looping = true;
            androidmediaplayer.prepared = true;
        }
        // Called after the flags are set, so listeners see their final values.
        player.notifyPrepared();
        return;
    }
}
