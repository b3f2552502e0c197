/*
 * Keeps per-user usage counters in "way_preference": registerUser picks the current user id and
 * records it in the "way_users" set that WayThread walks when uploading, and addStats adds counts
 * to the stored int values.
 */
package com.ixraren.common.data.way;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ixraren.common.data.auth.UserInfo;
import com.ixraren.common.data.util.AppInfo;
import com.ixraren.common.data.local.UserInfoFactory;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** 统计信息类统计工具类  */
public final class WayStatsUtil {
	
	/** 获取用户标识  */
	public static String registerUser(Context context) {
		// Uses the logged-in username if there is one, otherwise the device uuid.
		String name = null;
		UserInfo userInfo = new UserInfoFactory(context).getUserInfo();
		if (userInfo != null) {
			name = userInfo.username;
		} else {
			name = AppInfo.getUuid();
		}
		boolean isContain = false;
		SharedPreferences sp = context.getSharedPreferences("way_preference", Context.MODE_PRIVATE);
		// The loop is a linear membership check; when the name is already present, nothing is
		// written.
		Set<String> userIds = sp.getStringSet("way_users", null);
		if(userIds != null && userIds.size() > 0){
			Iterator<String> iterator = userIds.iterator();
            for(;iterator.hasNext();){
                String id = iterator.next();
                if (id.equals(name)) {
                        isContain = true;
                        break;
                }
            }
		}else{
		    userIds = new TreeSet<String>();
		}
		if (!isContain) {
            // the set returned by getStringSet must not be modified in place
            userIds = new TreeSet<String>(userIds);
            userIds.add(name);
            Editor editor = sp.edit();
            editor.putStringSet("way_users", userIds);
            editor.commit();
        }
		return name;
	}

	/** 统计信息类统计 */
	@SuppressWarnings("rawtypes")
	public static void addStats(Context context, Map data) {
		// Every key is read from sp before the single commit, so each key in the map is added once
		// per call; an empty map commits nothing.
		SharedPreferences sp = context.getSharedPreferences("way_preference", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		Set keySet = data.keySet();
		if(keySet != null && keySet.size() > 0){
			Iterator iterator = keySet.iterator();
            for(;iterator.hasNext();){
                String key = (String) iterator.next();
                int num = sp.getInt(key, 0);
                // Keys must be Strings and values Integers, or the casts throw; a null value
                // throws when unboxed. A stored 4 plus a map value of 3 writes 7.
                editor.putInt(key, num + (Integer) data.get(key));
            }
            editor.commit();
		}
	}
}
