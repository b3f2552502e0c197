/*
 * Runs one stats cycle in the background. It reads the counters of every id in the "way_users"
 * set, serializes them to a JSON array, encrypts and signs them and posts them, clearing
 * "way_preference" when the post succeeds. It then fetches server settings with fetchWayData,
 * resets WayHepler.startTime, updates AppConfig.ppiPrefix, caches some fields back into the
 * preferences and registers a LogoutListener on the user preferences so that a logout triggers a
 * refetch. Each request picks its own random index, passes it to CryptoUtil and sends it as
 * "index".
 */
package com.ixraren.common.data.way;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixraren.common.data.auth.UserInfo;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.AppInfo;
import com.ixraren.common.data.util.CodecUtil;
import com.ixraren.common.data.util.CryptoUtil;
import com.ixraren.common.data.util.HttpClient;
import com.ixraren.common.data.util.Md5Util;
import com.ixraren.common.data.local.UserInfoFactory;
import com.ixraren.common.data.way.model.WayInfo;
import com.ixraren.common.data.way.model.WayOtherUserData;
import com.ixraren.common.data.way.model.WayOwnUserData;
import com.ixraren.common.data.way.model.WayUserData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class WayThread extends Thread {
	private Context context;
	
	public WayThread(Context context) {
		this.context = context;
	}
	
	/**
	 * Sends an encrypted, signed GET for the current user and device and decodes the reply into a
	 * WayInfo. Returns null when the response, or its decrypted form, is empty, and throws
	 * JSONException when iscool, time, daytype, nightbeg, nightend, dctime or ppi is missing.
	 */
	final WayInfo fetchWayData() throws UnsupportedEncodingException, JSONException {
		Bundle bundle = new Bundle();
		// nextInt(10) yields 0 to 9, so index is 1 to 10; the same index encrypts the request and
		// decrypts the reply.
		int index = new Random().nextInt(10) + 1;
		UserInfo userInfo = new UserInfoFactory(this.context).getUserInfo();
		String name = "";
		if (userInfo != null) {
			name = userInfo.username;
		}
		String uuid = AppInfo.getUuid();
		// An empty name or uuid is left out of the bundle but still feeds the signature as an
		// empty string; with no user, the md5 covers only the encrypted uuid and the constant
		// suffix.
		if (!TextUtils.isEmpty(name)) {
			name= CryptoUtil.encrypt(URLEncoder.encode(name, "UTF-8"), index);
			bundle.putString("ustr", name);
		} else {
			name= "";
		}
		if (!TextUtils.isEmpty(uuid)) {
			uuid = CryptoUtil.encrypt(URLEncoder.encode(uuid, "UTF-8"), index);
			bundle.putString("dstr", uuid);
		} else {
			uuid = "";
		}
		bundle.putString("md5", Md5Util.md5(name + uuid + "WAY_SIGN_SECRET_PLACEHOLDER"));
		bundle.putString("index", index + "");
		String response = HttpClient.doGet("http://way.videoservice.example/get/android", HttpClient.encodeParams(bundle), 30000);
		WayInfo wayInfo = null;
		if (!TextUtils.isEmpty(response)) {
			response = CryptoUtil.decrypt(response, index);
			if (!TextUtils.isEmpty(response)) {
				JSONObject jObj = new JSONObject(response);
				wayInfo = new WayInfo();
				wayInfo.setIsCool(jObj.getInt("iscool"));
				// localcode and usertype are optional and default to "" and 1.
				if (jObj.has("localcode")) {
					wayInfo.setLocalCode(jObj.getString("localcode"));
				} else {
					wayInfo.setLocalCode("");
				}
				wayInfo.setTime(jObj.getLong("time"));
				wayInfo.setDayType(jObj.getInt("daytype"));
				wayInfo.setNightBegin(jObj.getInt("nightbeg"));
				wayInfo.setNightEnd(jObj.getInt("nightend"));
				wayInfo.setDcTime(jObj.getLong("dctime"));
				if (jObj.has("usertype")) {
					wayInfo.setUserType(jObj.getInt("usertype"));
				} else {
					wayInfo.setUserType(1);
				}
				// ppi arrives encoded and is decoded through CodecUtil before it is stored.
				wayInfo.setPpi(CodecUtil.decode(jObj.getString("ppi")));
			}
		}
		return wayInfo;
	}
	
	/**
	 * Persists the time, day type, night begin and end and ppi under keys prefixed with
	 * "Key_get_prefix"; run reads "Key_get_prefixtime" back on the next upload as its base
	 * timestamp. A null WayInfo writes nothing and leaves the previous cache.
	 */
	private void cacheWayData(WayInfo wayInfo) {
		if (wayInfo != null) {
			Editor editor = null;
			String[] keys = { "time", "daytype", "nightbeg", "nightend", "ppi" };
			int size = keys.length;
			for (int i = 0; i <size; i++) {
				// For example, "time" becomes "Key_get_prefixtime".
				keys[i] = "Key_get_prefix" + keys[i];
			}
			SharedPreferences sp = this.context.getSharedPreferences("way_preference", Context.MODE_PRIVATE);
			editor = sp.edit();
			editor.putLong(keys[0], wayInfo.getTime());
			editor.putInt(keys[1], wayInfo.getDayType());
			editor.putInt(keys[2], wayInfo.getNightBegin());
			editor.putInt(keys[3], wayInfo.getNightEnd());
			editor.putString(keys[4], wayInfo.getPpi());
			editor.commit();
		}
	}
	
	@Override
	public void run() {
		super.run();
		try {
			Context context = this.context;
			// Suffixes of the per-user counter keys; each stored key is the user id plus a suffix,
			// such as the id plus "seeknum" that WayHepler.saveStats writes. Their order matches
			// the setter calls below, so an index and its setter must change together.
			String[] keys_cumulative = { "stime", "feedbacknum", "dtime", "mvv", "mtime", "nightvv",
					"ctime", "matime", "svv", "dvv", "catime", "datime", "cvv",
					"satime", "holidayvv", "sharenum", "maxlivetime", "livebacknum",
					"seeknum", "downloadnum", "viewdownloadnum" };
			List<WayUserData> userDatas = new ArrayList<WayUserData>();
			String currentUserId = AppInfo.getUuid();
			Set<String> userIds = context.getSharedPreferences("way_preference", Context.MODE_PRIVATE).getStringSet("way_users", null);
			boolean isPostSuccess = false;
			WayUserData userData = null;
			SharedPreferences sp = context.getSharedPreferences("way_preference", Context.MODE_PRIVATE);
			if(userIds != null && userIds.size() > 0){
				Iterator<String> iterator = userIds.iterator();
	            for(;iterator.hasNext();){
                    String userId = iterator.next();
                    // The device uuid gets a WayOwnUserData; every other id, such as a logged-in
                    // username, gets a WayOtherUserData.
                    if (currentUserId.equals(userId)) {
                        userData = new WayOwnUserData();
                        ((WayOwnUserData) userData).setUserId(userId);
                    } else {
                        userData = new WayOtherUserData();
                        ((WayOtherUserData) userData).setUserId(userId);
                    }
                    userDatas.add(userData);
                    // A counter that was never written reads as 0.
                    userData.setStime(sp.getInt(userId + keys_cumulative[0], 0));
                    userData.setFeedbackNum(sp.getInt(userId + keys_cumulative[1], 0));
                    userData.setDtime(sp.getInt(userId + keys_cumulative[2], 0));
                    userData.setMvv(sp.getInt(userId + keys_cumulative[3], 0));
                    userData.setMtime(sp.getInt(userId + keys_cumulative[4], 0));
                    userData.setNightVv(sp.getInt(userId + keys_cumulative[5], 0));
                    userData.setCtime(sp.getInt(userId + keys_cumulative[6], 0));
                    userData.setMatime(sp.getInt(userId + keys_cumulative[7], 0));
                    userData.setSvv(sp.getInt(userId + keys_cumulative[8], 0));
                    userData.setDvv(sp.getInt(userId + keys_cumulative[9], 0));
                    userData.setCatime(sp.getInt(userId + keys_cumulative[10], 0));
                    userData.setDatime(sp.getInt(userId + keys_cumulative[11], 0));
                    userData.setCvv(sp.getInt(userId + keys_cumulative[12], 0));
                    userData.setSatime(sp.getInt(userId + keys_cumulative[13], 0));
                    userData.setHolidayVv(sp.getInt(userId + keys_cumulative[14], 0));
                    userData.setShareNum(sp.getInt(userId + keys_cumulative[15], 0));
                    userData.setMaxLiveTime(sp.getInt(userId + keys_cumulative[16], 0));
                    userData.setLiveBackNum(sp.getInt(userId + keys_cumulative[17], 0));
                    userData.setSeekNum(sp.getInt(userId + keys_cumulative[18], 0));
                    userData.setDownloadNum(sp.getInt(userId + keys_cumulative[19], 0));
                    userData.setViewDownloadNum(sp.getInt(userId + keys_cumulative[20], 0));
	            }
			}
			// With no registered users nothing is posted, isPostSuccess stays false and the
			// preferences are kept.
			if (userDatas.size() > 0) {
				Bundle bundle = new Bundle();
				int index = new Random().nextInt(10) + 1;
				int size = userDatas.size();
				String data = "[";
				int i = 0;
				// Joins each user's toJson output with commas inside brackets, so two users give
				// "[a,b]"; this block runs only when size is at least 1, so the closing bracket is
				// always appended.
				while(true){
				    String joined;
                    if(i < size){
                        userData = userDatas.get(i);
                        if(i==size-1){
                            joined = data + userData.toJson() + "]";
                        }else{
                            joined = data + userData.toJson() + ",";
                        }
                        data = joined;
                        i++;
                    }else{
                        break;
                    }
				}
				data = CryptoUtil.encrypt(data, index);
				bundle.putString("data", data);
				sp = this.context.getSharedPreferences("way_preference", Context.MODE_PRIVATE);
				// The time sent is the cached server time plus the last saved session offset, for
				// example 1000 + 250 = 1250; both default to 0 when absent.
				long time = sp.getLong("Key_get_prefixtime", 0);
				long timeOffset = sp.getLong("time_offset", 0);
				time += timeOffset;
				bundle.putString("time", time + "");
				// The signature covers the encrypted data, then the time as text, then the
				// constant suffix.
				bundle.putString("md5", Md5Util.md5(data + time + "WAY_SIGN_SECRET_PLACEHOLDER"));
				bundle.putString("index", index + "");
				if (HttpClient.doPost("http://way.videoservice.example/post/android", bundle)) {
					isPostSuccess = true;
				}
			}
			// Clearing wipes every key in the file (counters, the user set, the time offset and
			// the cached server data), so the next cycle counts from zero; after a failed post the
			// values stay and are sent again.
			if (isPostSuccess) {
                this.context.getSharedPreferences("way_preference", Context.MODE_PRIVATE).edit().clear().commit();
            }
			// Runs after the clear, so the fresh cache written below survives it. An exception
			// here or earlier skips caching and listener registration.
			WayInfo wayInfo = fetchWayData();
			// Restarts the session clock from which saveStats measures time_offset.
			WayHepler.startTime = System.currentTimeMillis();
            if (wayInfo != null) {
                String code = wayInfo.getPpi();
                if (code != null && code.length() > 0) {
                    // Lowercases the first character only, so "Xy" gives "x".
                    AppConfig.ppiPrefix = code.toLowerCase().substring(0, 1);
                }
            }
            cacheWayData(wayInfo);
            // The listener is reused while WayHepler holds one; saveStats unregisters it and sets
            // the field to null.
            if (WayHepler.preferenceListener == null) {
                WayHepler.preferenceListener = new LogoutListener(this);
            }
            new UserInfoFactory(this.context).getPreferences().registerOnSharedPreferenceChangeListener(WayHepler.preferenceListener);
		} catch (Exception e) {
			// Any failure, network or JSON, ends the cycle after logging; nothing is retried here.
			Log.e("", "dana WayHepler Exception");
			e.printStackTrace();
		}
	}
}
