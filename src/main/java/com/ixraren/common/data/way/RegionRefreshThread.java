/*
 * Refetches server data on its own thread after a logout, through WayThread.fetchWayData, and
 * updates AppConfig.ppiPrefix from the reply. Unlike WayThread.run, it does not cache the result
 * or upload stats.
 */
package com.ixraren.common.data.way;

import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.way.model.WayInfo;

final class RegionRefreshThread extends Thread {
	final LogoutListener listener;
	
	RegionRefreshThread(LogoutListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			WayInfo wayInfo = listener.wayThread.fetchWayData();
			if (wayInfo != null) {
				String ppi = wayInfo.getPpi();
				// Keeps only the first character, lowercased, so "Abc" gives "a"; a null or empty
				// ppi leaves the prefix unchanged.
				if (ppi != null && ppi.length() > 0) {
					AppConfig.ppiPrefix = ppi.toLowerCase().substring(0, 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
