package com.ixraren.common.data.report;

import android.os.SystemClock;

import java.io.Serializable;

/**
 * Measures SystemClock.elapsedRealtime from a start mark.
 */
public class DurationTimer implements Serializable {
    private long start;
    private long end;

    public DurationTimer(long startElapsed) {
        start = startElapsed;
    }

    /**
     * stop: marks now as the end; otherwise starts again from now.
     */
    public void reset(boolean stop) {
        if (stop) {
            end = SystemClock.elapsedRealtime();
        } else {
            start = SystemClock.elapsedRealtime();
            end = 0;
        }
    }

    /**
     * ms from the start to the end mark (or to now while running).
     */
    public long elapsed() {
        return (end > 0 ? end : SystemClock.elapsedRealtime()) - start;
    }
}
