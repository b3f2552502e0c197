/*
 * Parses inline play XML with PlayXmlParser(false) and checks how the media address is assembled
 * from the file item and the dt server block of the same ft, plus how an error answer is reported.
 */
package com.ixraren.common.data.play;

import static com.ixraren.common.data.RecordingProxy.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixraren.common.data.play.model.PlayObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play answer: files and servers make the media address; an error answer is not playable. */
@RunWith(RobolectricTestRunner.class)
public class PlayXmlParserTest {

    @Test
    public void fileAndServerMakeTheMediaAddressWithTheTimeKey() throws Exception {
        PlayObject play = (PlayObject) parse(new PlayXmlParser(false), "<root><channel id=\"501\" dur=\"3600\" vt=\"3\" nm=\"长安\">"
                + "<point><item type=\"2\" time=\"3500\" title=\"片尾\"/></point><file cur=\"0\">"
                + "<item bitrate=\"800\" ft=\"2\" rid=\"abc.mp4\" width=\"1280\" height=\"720\" vip=\"0\"/></file></channel>"
                + "<dt ft=\"2\"><sh>media.example</sh><st>Sat Jan 01 00:00:00 UTC 2000</st><bwt>0</bwt><key>k1</key></dt></root>");
        assertTrue(play.isPlayable(2));
        // Host sh with port 80 and the file's rid, then key as the hex of the st time in
        // milliseconds and k from the key element; only this prefix is compared.
        assertTrue(play.getPlayUrl(2), play.getPlayUrl(2).startsWith("http://media.example:80/abc.mp4?w=1&key="
                + Long.toHexString(946684800000L) + "&k=k1&"));
        // The point item of type 2 at 3500 seconds gives 3,500,000 ms.
        assertEquals(3500 * 1000, play.getJumpMillis());
    }

    @Test
    public void anErrorAnswerIsNotPlayable() throws Exception {
        PlayObject play = (PlayObject) parse(new PlayXmlParser(false), "<root><error code=\"2\"/></root>");
        assertEquals("2", play.getError());
        // An error element leaves nothing playable for ft 2.
        assertFalse(play.isPlayable(2));
    }
}
