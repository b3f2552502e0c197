/*
 * Builds the detail page's metro view for a hand-made three-episode title and clicks its first
 * child, the Play tile, to check what it starts. Without history, it opens the player on the first
 * episode. With a history row for the channel, it opens the remembered episode, and its tip shows
 * the episode and the resume point. A VIP title instead shows a prompt dialog until a saved user
 * is also marked valid, and only then does the player open. Each check reads the next activity the
 * detail activity asked to start, so a click that starts nothing yields null.
 */
package com.zalnera.androidtv.model.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixraren.common.data.auth.UserInfo;
import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;
import com.ixraren.common.data.local.UserInfoFactory;
import com.ixraren.common.data.vod.detail.Playlink;
import com.ixraren.common.data.vod.detail.VodDetail;
import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.tvplayer.player.PlayParams;
import com.zalnera.androidtv.tvplayer.player.TVPlayerActivity;
import com.zalnera.androidtv.view.PromptDialogView;
import com.zalnera.androidtv.view.detail.DetailMainControlView;
import com.zalnera.androidtv.view.detail.DetailMainMetroView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Play tile: which episode it plays (history or the first one) and its resume tip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class DetailPlayTargetTest {
    private ChannelDetailActivity activity;
    private VodDetail detail;

    @Before
    public void setUp() throws Exception {
        // Nulls three static factory fields of DetailDataManager by reflection, so state held from
        // an earlier test does not carry into this one.
        for (String name : new String[] {"chaseFactory", "storeFactory", "historyFactory"}) {
            Field f = DetailDataManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        activity = Robolectric.buildActivity(ChannelDetailActivity.class).setup().get();
        // The params are checked for channel "500", matching this static id and the detail's vid.
        ChannelDetailActivity.channelId = 500;
        detail = new VodDetail();
        detail.setVid("500");
        detail.setCataId(2);
        List links = new ArrayList();
        // Episode ids are the vid followed by the episode number: 5001, 5002 and 5003.
        for (int i = 1; i <= 3; i++) {
            Playlink p = new Playlink();
            p.setId("500" + i);
            p.setTitle("" + i);
            links.add(p);
        }
        detail.setPlaylinks(links);
    }

    private DetailMainControlView playTile() {
        DetailMainMetroView metro = new DetailMainMetroView(activity);
        metro.setData(detail);
        // The Play tile is the metro view's first child.
        return (DetailMainControlView) metro.getChildAt(0);
    }

    private PlayParams clickAndGetParams(DetailMainControlView play) {
        play.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TVPlayerActivity.class.getName(), started.getComponent().getClassName());
        // PlayParams arrives as a Serializable extra under "params".
        PlayParams params = (PlayParams) started.getSerializableExtra("params");
        assertEquals("500", params.channelId);
        return params;
    }

    @Test
    public void playsTheFirstEpisodeWithoutHistory() {
        assertEquals("5001", clickAndGetParams(playTile()).videoId);
    }

    @Test
    public void resumesTheEpisodeFromHistoryAndShowsWhere() {
        HistoryChannelInfo h = new HistoryChannelInfo();
        h.channelId = 500;
        h.vid = 5002;
        h.title = "t";
        h.subtitle = "第2集";
        // 65000 ms is 1 minute 5 seconds, the 1 and 5 that the tip format gets below.
        h.playPosition = 65000;
        h.ctime = 1;
        // The row is stored before the tile is built, so the tile made next can find it.
        new VodHistoryFactory(activity).add(h);

        DetailMainControlView play = playTile();
        assertEquals("5002", clickAndGetParams(play).videoId);
        TextView tip = (TextView) play.findViewById(R.id.detail_control_tip);
        // history_sub_title_2 takes the subtitle, then the minutes and seconds of the play
        // position.
        assertEquals(String.format(activity.getString(R.string.history_sub_title_2), "第2集", 1, 5), tip.getText().toString());
    }

    /** Plays the tile and checks that no player opens and the prompt with the given text shows. */
    private void assertPrompt(int text) {
        playTile().performClick();
        // Null means the click started no activity, so the player stayed closed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ArrayList<View> found = new ArrayList<View>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the latest dialog must hold the expected text.
        assertEquals(1, found.size());
    }

    @Test
    public void vipTitleAsksForLoginThenForVipAndPlaysOnlyForAVipUser() {
        detail.setVip(true);
        // With no saved user, the VIP title asks for a login.
        assertPrompt(R.string.dialog_logout_content);
        UserInfoFactory users = new UserInfoFactory(activity);
        UserInfo user = new UserInfo();
        user.username = "tvuser";
        users.saveUserInfo(user);
        // A saved user whose isValid is still false gets the not-VIP prompt instead.
        assertPrompt(R.string.dialog_login_not_vip_content);
        PromptDialogView alert = (PromptDialogView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The hidden cancel button leaves the not-VIP prompt with one button.
        assertEquals("an alert: one button", View.GONE, alert.mCancelBtn.getVisibility());
        user.isValid = true; // a paid user, made here in the test only
        users.saveUserInfo(user);
        // This passes once the player opens for channel 500, whichever episode it starts.
        clickAndGetParams(playTile());
    }
}
