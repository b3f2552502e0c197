/*
 * Bridges the platform MediaPlayer's prepared callback to an AndroidMediaPlayer. When preparation
 * finishes, it reads the player's metadata through reflection and sets the wrapper's prepared,
 * looping and seekable flags from keys 29, 30 and 31. It then calls notifyPrepared. If the
 * metadata is null or any reflective call fails, all three flags are set to true instead.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.media.MediaPlayer;

import java.lang.reflect.Method;

final class AndroidPreparedListener implements
        android.media.MediaPlayer.OnPreparedListener {
    final AndroidMediaPlayer player;

    AndroidPreparedListener(AndroidMediaPlayer androidmediaplayer) {
        player = androidmediaplayer;
    }

    public final void onPrepared(MediaPlayer mediaplayer) {
        // Stays null when the reflective lookup or call fails, which sends control to the all-true
        // branch below.
        Object metadata = null;
        try {
            // getMetadata is found by reflection with two boolean parameters, and both are passed
            // as false.
            Method getMetadata = MediaPlayer.class.getDeclaredMethod("getMetadata",
                    new Class[] { Boolean.TYPE, Boolean.TYPE });
            getMetadata.setAccessible(true);
            metadata = getMetadata.invoke(mediaplayer, new Object[] { Boolean.valueOf(false),
                    Boolean.valueOf(false) });
        } catch (Exception exception) {
        }
        if (metadata != null) {
            try {
                Class metadataClass = metadata.getClass();
                Method has = metadataClass.getDeclaredMethod("has",
                        new Class[] { Integer.TYPE });
                has.setAccessible(true);
                Method getBoolean = metadataClass.getDeclaredMethod("getBoolean",
                        new Class[] { Integer.TYPE });
                getBoolean.setAccessible(true);
                // A capability missing from the metadata counts as available.
                player.prepared = !((Boolean) has.invoke(metadata, new Object[] { Integer
                        .valueOf(29) })).booleanValue()
                        || ((Boolean) getBoolean.invoke(metadata, new Object[] { Integer
                                .valueOf(29) })).booleanValue();
                // Same rule for key 30. If the metadata holds key 30 as false, looping becomes
                // false; if it lacks key 30, looping is true.
                player.looping = !((Boolean) has.invoke(metadata, new Object[] { Integer
                        .valueOf(30) })).booleanValue()
                        || ((Boolean) getBoolean.invoke(metadata, new Object[] { Integer
                                .valueOf(30) })).booleanValue();
                player.seekable = !((Boolean) has.invoke(metadata, new Object[] { Integer
                        .valueOf(31) })).booleanValue()
                        || ((Boolean) getBoolean.invoke(metadata, new Object[] { Integer
                                .valueOf(31) })).booleanValue();
            } catch (Exception exception1) {
                // A failure partway through can leave a flag already read from the metadata, so
                // all three are reset to true together.
                player.seekable = true;
                player.looping = true;
                player.prepared = true;
            }
        } else {
            player.seekable = true;
            player.looping = true;
            player.prepared = true;
        }
        // Reached on every path that does not throw, so the wrapper is told of preparation whether
        // or not the metadata could be read.
        player.notifyPrepared();
        return;
    }
}
