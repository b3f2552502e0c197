/*
 * Builds the update-check request URL from six positional parameters and turns the JSON reply into
 * an UpdateInfo. The reply may be one JSON object or a JSON null.
 */
package com.ixraren.common.data.update;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixraren.common.data.JsonParser;
import com.ixraren.common.data.util.AppConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UpdateInfoParser extends com.ixraren.common.data.JsonParser {
	@Override
	protected final Object readJson(JsonReader reader) throws IOException {
        // Stays null when the payload is a JSON null, so callers get null rather than an empty
        // UpdateInfo.
        UpdateInfo updateInfo = null;
        if (reader.peek().equals(JsonToken.NULL)) {
            reader.nextNull();
        } else {
        	updateInfo = new UpdateInfo();
    		reader.beginObject();
    		while (reader.hasNext()) {
    	        String key = reader.nextName();
    	        if ("isupdate".equals(key)) {
    	        	updateInfo.setUpdate(reader.nextBoolean());
    	        } else if ("update_log".equals(key)) {
    	        	updateInfo.setUpdateLog(reader.nextString());
    	        } else if ("update_url".equals(key)) {
    	        	updateInfo.setUpdateUrl(reader.nextString());
    	        } else if ("version_name".equals(key)) {
    	        	updateInfo.setVersionName(reader.nextString());
    	        } else if ("version_code".equals(key)) {
    	        	updateInfo.setVersionCode(reader.nextInt());
    	        } else if ("size".equals(key)) {
    	        	updateInfo.setSize(reader.nextString());
    	        } else if ("mode".equals(key)) {
    	        	updateInfo.setMode(reader.nextInt());
    	        } else {
    	        	// Unknown keys are skipped, so extra server fields do not break parsing; a
    	        	// known key whose value has the wrong type makes its next call throw.
    	        	reader.skipValue();
    	        }
    	    }
    		reader.endObject();
        }
        return updateInfo;
    }

    @Override
    protected final String buildUrl(Object... params) {
    	// Only params[3] is URL-encoded; if encoding fails, the device type is sent empty. The
    	// other values go into the query as they are.
    	String deviceType = "";
    	try {
			deviceType = URLEncoder.encode((String)params[3], "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	// Expects at least six params in the order channel, device id, platform, device type, OS
    	// version and software version; fewer throw ArrayIndexOutOfBoundsException, and a
    	// non-String params[3] throws ClassCastException.
    	return String.format("%scheck_update?channel=%s&deviceid=%s&platform=%s&devicetype=%s&osv=%s&sv=%s", 
    			AppConfig.updateUrlPrefix, params[0], params[1], params[2], deviceType, params[4], params[5]);
    }
}
