/*
 * Checks that LoginRequest accepts only an answer encrypted with CryptoUtil: decoded, it yields
 * the user's profile, while the same JSON sent plain, or an encrypted but cut-off JSON, parses to
 * null.
 */
package com.ixraren.common.data.auth;

import static com.ixraren.common.data.RecordingProxy.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixraren.common.data.util.CryptoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The passport answer is encoded; a plain or incomplete one is a failure. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    @Test
    public void encodedAnswerGivesTheUserAndOthersFail() throws Exception {
        String ok = "{\"errorCode\":0,\"message\":\"\",\"result\":{\"token\":\"t1\",\"userprofile\":{\"username\":\"u\","
                + "\"nickname\":\"小王\"},\"vipinfo\":{\"viptype\":1,\"isyearvip\":0,\"validdate\":\"2030-01-01\",\"isvalid\":1}}}";
        LoginResult result = (LoginResult) parse(new LoginRequest(), CryptoUtil.encrypt(ok, 0));
        assertEquals("小王", result.user.nickname);
        // Unencrypted JSON is rejected even though its content matches the accepted answer.
        assertNull(parse(new LoginRequest(), ok));
        assertNull(parse(new LoginRequest(), CryptoUtil.encrypt("{\"errorCode\":", 0)));
    }
}
