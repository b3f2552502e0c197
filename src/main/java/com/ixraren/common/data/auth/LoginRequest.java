/*
 * Logs a user in over HTTP in one of two modes and turns the reply into a LoginResult. buildUrl
 * picks the endpoint from the first parameter. The base class then passes the response stream to
 * parseStream. parseStream reads the stream fully, decrypts it with CryptoUtil, and maps the JSON
 * fields onto a LoginResult, adding a UserInfo on success.
 */
package com.ixraren.common.data.auth;

import com.ixraren.common.data.HttpFactoryBase;
import com.ixraren.common.data.util.CryptoUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import org.json.JSONObject;

public final class LoginRequest extends HttpFactoryBase {
    @Override
    protected final Object parseStream(InputStream inputStream) throws IOException {
        return parseResponse(inputStream);
    }

    /**
     * Returns null when decryption or JSON parsing fails before the result object exists. A
     * failure after that returns the partly filled result; for example, errorCode 0 with user
     * fields left unset from the failing key onward.
     */
    private static LoginResult parseResponse(InputStream inputStream) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int data;
        // Reads one byte at a time until end of stream, because the whole body must be in memory
        // before it can be decrypted.
        while ((data = inputStream.read()) != -1) {
            stream.write(data);
        }
        
        String encrytText = stream.toString();
        LoginResult result = null;
        JSONObject json = null;
        try {
            json = new JSONObject(CryptoUtil.decrypt(encrytText));
            result = new LoginResult();
            result.message = json.getString("message");
            result.errorCode = json.getInt("errorCode");
            // Only errorCode 0 reads the result object; any other code leaves user null, so
            // callers check errorCode before reading user.
            if (result.errorCode == 0) {
                result.user = new UserInfo();
                JSONObject resultJson = json.getJSONObject("result");
                JSONObject userProfileJson = resultJson.getJSONObject("userprofile");
                JSONObject vipInfoJson = resultJson.getJSONObject("vipinfo");
                result.user.username = userProfileJson.getString("username");
                result.user.nickname = userProfileJson.getString("nickname");
                result.user.token = resultJson.getString("token");
                result.user.vipType = vipInfoJson.getInt("viptype");
                // The flags arrive as integers, and only the value 1 maps to true.
                result.user.isYearVip = vipInfoJson.getInt("isyearvip") == 1;
                result.user.validDate = vipInfoJson.getString("validdate");
                result.user.isValid = vipInfoJson.getInt("isvalid") == 1;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected final String buildUrl(Object... params) {
        // params holds the mode, then the username, the password or token, the version and the
        // uid; a mode other than 1 or 2 leaves the URL empty.
        String url = "";
        if (((Integer) params[0]).intValue() == 1) {
            // username,password
            url = String.format(
                    "https://api.passport.ixraren.com/v3/login/ex_login.do?username=%s&password=%s&format=json&version=%s&uid=%s",
                    URLEncoder.encode((String) params[1]), URLEncoder.encode((String) params[2]), params[3], params[4]);
        }
        // In token mode only the username is URL-encoded; the token is inserted as given.
        if (((Integer) params[0]).intValue() == 2) {
            // username,token
            url = String.format(
                    "https://api.passport.ixraren.com/v3/login/ex_token_login.do?username=%s&token=%s&format=json&version=%s&uid=%s",
                    URLEncoder.encode((String) params[1]), params[2], params[3], params[4]);
        }
        return url;
    }
}
