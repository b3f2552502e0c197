/*
 * Runs on its own thread and turns one ended session into per-user counters for WayStatsUtil. It
 * pauses the session's watch timer and builds a map keyed by the user key from registerUser. The
 * map holds a live maximum or a group of counters chosen by play id, plus night and holiday counts
 * based on values in way_preference. It then passes the map to addStats. Any exception is caught
 * and ends the run silently.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixraren.common.data.way.WayStatsUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class WatchDataReporter extends Thread {
  private Context context;
  /**
   * The getDuration value taken when release started this thread.
   */
  private long duration;
  private PlayParams playSession;

  public WatchDataReporter(Context context, PlayParams playSession, long duration) {
    this.context = context;
    this.playSession = playSession;
    this.duration = duration;
  }

  @Override
  public final void run() {
    try {

      if (this.playSession != null) {
        this.playSession.pauseWatchTimer();

        // Without a program or stats, nothing is recorded.
        if ((this.playSession.program != null) && (this.playSession.stats != null)) {
          Context localContext = this.context;
          boolean live = this.playSession.isTypeFour();
          // Integer.valueOf throws on a non-numeric play id, and the catch below then drops the
          // whole report.
          int type = Integer.valueOf(this.playSession.program.getPlayId());
          // The cast applies before the division, so the value is narrowed to int and then
          // divided: 12,345 gives 12.
          int time = (int) this.playSession.stats.waitTime / 1000;
          int duration = (int) this.duration / 1000;

          String key;
          Map<String, Integer> wildmap = new HashMap<String, Integer>();

          key = WayStatsUtil.registerUser(localContext);

          // Live sessions can only raise a stored maximum. With 30 saved, a time of 45 puts 45,
          // and a time of 20 adds nothing.
          if (live) {// LIVE
            int max = localContext.getSharedPreferences("way_preference", 0)
                .getInt(key + "maxlivetime", 0);
            if (time > max) {
              wildmap.put(key + "maxlivetime", time);
            }
          } else {
            // Play ids 1 to 4 each add a wait time, a duration and a view count of 1 under their
            // own prefix; any other id adds none.
            switch (type) {
              case 1:
                wildmap.put(key + "mtime", time);
                wildmap.put(key + "matime", duration);
                wildmap.put(key + "mvv", 1);
                break;
              case 2:
                wildmap.put(key + "dtime", time);
                wildmap.put(key + "datime", duration);
                wildmap.put(key + "dvv", 1);
                break;
              case 3:
                wildmap.put(key + "ctime", time);
                wildmap.put(key + "catime", duration);
                wildmap.put(key + "cvv", 1);
                break;
              case 4:
                wildmap.put(key + "stime", time);
                wildmap.put(key + "satime", duration);
                wildmap.put(key + "svv", 1);
                break;
              default:
                break;
            }
          }

          // With the defaults 19 and 8, hours 19–23 and 0–8 count as night.
          int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
          SharedPreferences localSharedPreferences =
              localContext.getSharedPreferences("way_preference", 0);
          int night_beg = localSharedPreferences.getInt("Key_get_prefixnightbeg", 19);
          int night_end = localSharedPreferences.getInt("Key_get_prefixnightend", 8);
          // Example with night_beg 22 and night_end 6: hours 23 and 6 count as night, hour 7 does
          // not.
          if ((hour >= night_beg) || ((hour >= 0) && (hour <= night_end))) {
            wildmap.put(key + "nightvv", 1);
          }
          int dayType = localSharedPreferences.getInt("Key_get_prefixdaytype", 0);
          // Any positive dayType counts a holiday view.
          if (dayType > 0) {
            wildmap.put(key + "holidayvv", 1);
          }

          String msg = "dev statisticUserWatchData-->" + wildmap;
          // The map can be empty here, for example for a live view under the maximum at an hour
          // and on a day that match neither rule.
          WayStatsUtil.addStats(localContext, wildmap);
        }
      }
    } catch (Exception localException) {
    }
  }
}
