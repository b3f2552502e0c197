/*
 * Builds a single play request posted to a fixed endpoint and parses its reply. The constructor
 * takes the site, page URL and external id. getPostParams turns them, plus device and app details,
 * into name-value pairs. readJson turns the JSON reply into a PlayResult. All three are overrides
 * of JsonParser hooks.
 */
package com.ixraren.common.data.virtual.play;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.JsonReader;

import com.ixraren.common.data.JsonParser;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.AppInfo;
import com.ixraren.common.data.codec.UrlCodec;
import com.ixraren.common.data.virtual.play.model.PlayResult;
import com.ixraren.common.data.virtual.play.model.PlaySection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public final class PlayRequest extends JsonParser {
	
	private String url;

	private String site;

	private String extId;

	/**
	 * Reads one JSON object, copying the known keys into a PlayResult and skipping every other
	 * value so the reader stays aligned; a missing key leaves its field at the default, such as
	 * false, 0 or null.
	 */
	@Override
	protected Object readJson(JsonReader reader) throws IOException {
		PlayResult playResult = new PlayResult();
		reader.beginObject();
		while (reader.hasNext()) {
			String key = reader.nextName();
			if ("result".equals(key)) {
				playResult.setResult(reader.nextBoolean());
			}
			else if ("info".equals(key)) {
				playResult.setInfo(reader.nextString());
			}
			else if ("next".equals(key)) {
				playResult.setNext(reader.nextString());
			}
			else if ("step".equals(key)) {
				playResult.setStep(reader.nextInt());
			}
			else if ("weburl".equals(key)) {
				playResult.setWeburl(reader.nextString());
			}
			else if ("play".equals(key)) {
				playResult.setPlay(PlaySection.parse(reader));
			}
			else reader.skipValue();
		}
		reader.endObject();
		return playResult;
	}

	public PlayRequest(String site, String url, String extId) {
		this.site = site;
		this.url = url;
		this.extId = extId;
	}

	@Override
	protected String buildUrl(Object... args) {
		return "http://virtual.mobile.videoapp.example/openapi";
	}

	@Override
	protected ArrayList getPostParams() {
		ArrayList params = null;
		if (url != null) {
			Map<String, String> map = new HashMap<String, String>();
			// Manufacturer, model and device name are joined with vertical bars into one value.
			map.put("device", Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE);
			map.put("osv", Build.VERSION.RELEASE);
			map.put("sv", AppInfo.getSv());
			map.put("platform", "atv");
			map.put("channel", AppConfig.channel);
			map.put("url", UrlCodec.encrypt(url));
			map.put("site", site);
			map.put("extid", extId);
			map.put("action", "play");

			// The MAC address comes from the current Wi-Fi connection info, reached through the
			// context held by AppInfo.
			WifiManager wifi = (WifiManager) AppInfo.context.getSystemService(Context.WIFI_SERVICE);
			String macAddr = wifi.getConnectionInfo().getMacAddress();
			map.put("mac", macAddr);
			map.put("imei", AppInfo.imei);
			map.put("data", "");
			// HashMap iteration order is unspecified, so the order of pairs in the request can
			// vary, but each key appears once.
			params = new ArrayList();
			for (String key : map.keySet())
				params.add(new BasicNameValuePair(key, map.get(key)));
		}
		return params;
	}
}
