/*
 * Card that shows one live-center match: category, turn, home and away teams or a game title, a
 * time-and-status line and a progress bar. initView hands the item to the progress bar, fills the
 * text views from the item's Section and then draws the progress only if the status text it just
 * wrote reads as playing. The child views are bound in onFinishInflate, so the card must be
 * inflated from a layout holding these ids before initView is called.
 */
package com.zalnera.androidtv.view.sports.livecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.sports.livecenter.SportsLiveCenterItem;
import com.zalnera.androidtv.view.TextViewDip;
import com.ixraren.common.data.util.ParseUtil;
import com.ixraren.common.data.schedule.Section;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SportsLiveCenterMetroItemView extends RelativeLayout {
	private TextViewDip categoryView, turnView, gameView, homeTeamView,
			awayTeamView, timeStatusView;
    private SportsLiveCenterProgressBar mProgress; 

	public SportsLiveCenterMetroItemView(Context context) {
		this(context, null);
	}

	public SportsLiveCenterMetroItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SportsLiveCenterMetroItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		categoryView = (TextViewDip) findViewById(R.id.sports_livecenter_item_category);
		turnView = (TextViewDip) findViewById(R.id.sports_livecenter_item_turn);
		gameView = (TextViewDip) findViewById(R.id.sports_livecenter_item_game);
		homeTeamView = (TextViewDip) findViewById(R.id.sports_livecenter_item_game_homeTeam);
		awayTeamView = (TextViewDip) findViewById(R.id.sports_livecenter_item_game_awayTeam);
		timeStatusView = (TextViewDip) findViewById(R.id.sports_livecenter_item_time_and_status);
		mProgress = (SportsLiveCenterProgressBar) findViewById(R.id.sports_livecenter_show_progress);
	}

	/**
	 * 设置item数据并判断条目是否播放
	 * 
	 * @param itemData
	 * 
	 */
	public void initView(SportsLiveCenterItem itemData) {
		Section section = itemData.liveMatch;
		mProgress.setItemData(itemData);
		// A section titled "empty" is a placeholder: the card shows the no-games text instead of
		// the match details.
		if ("empty".equals(section.title)) {
			hideView();
		} else {
			setCategoryText(section);
			setTurnAndGameText(section);
			setTimeStatusText(section);
		}
		// isPlaying reads the status back from the text view rather than from the section, so it
		// must run after setTimeStatusText has written that text.
		if(this.isPlaying()){
			mProgress.setProgress();
		}
	}

	/**
	 * 隐藏进度条
	 * */
    public void hideProgressBar(){
    	mProgress.setVisibility(View.INVISIBLE);
    }
    
    /**
     * 显示进度条
     * 
     */
    public void showProgressBar(){
    	mProgress.setVisibility(View.VISIBLE);
    }
	/**
	 * 当赛事为空时，隐藏相应控件
	 * 
	 * */
	public void hideView() {
		categoryView.setVisibility(View.GONE);
		turnView.setVisibility(View.GONE);
		gameView.setText(getContext().getString(R.string.sports_livecenter_no_games));
		mProgress.setVisibility(View.GONE);
		timeStatusView.setVisibility(View.GONE);
	}

	/**
	 * 设置条目时间字符串
	 * 
	 * @param section
	 * @return String
	 */
	private String getTimeText(Section section) {
		String str = "";
		String timeStr = section.startTime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat timesdf = new SimpleDateFormat("HH:mm");
		try {
			// Only hour and minute are kept, so "yyyy-MM-dd 20:30:00" becomes "20:30"; if parsing
			// fails, the stack trace is printed and the empty string is returned.
			str = timesdf.format(sdf.parse(timeStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 获取去掉轮次后的赛事标题
	 * 
	 * @param section
	 * @return title
	 */
	public String getTitle(Section section) {
		String title = section.title.trim();
		if (title.contains(" ")) {
			// The substring starts at the space itself, so "R1 A vs B" gives " A vs B" with its
			// leading space kept.
			title = title.substring(title.indexOf(" "));
		}
		return title;
	}

	/**
	 * 设置赛事类别
	 * 
	 * @param section
	 * 
	 */
	private void setCategoryText(Section section) {
		String category = section.catalog.title;
		categoryView.setText(category);
	}

	/**
	 * 设置时间和状态
	 * 
	 * @param section
	 * 
	 */
	private void setTimeStatusText(Section section) {
		String time = getTimeText(section);
		String status = section.stream.status;
		String startTime = section.startTime;
		String endTime = section.endTime;

		long startTimeLong = ParseUtil.parseTime(startTime,
				"yyyy-MM-dd HH:mm:ss");

		long endTimeLong = ParseUtil.parseTime(endTime,
				"yyyy-MM-dd HH:mm:ss");

		long currentTime = System.currentTimeMillis();

		// Between start and end inclusive the status is playing; 0 to 30 minutes (1,800,000 ms)
		// before the start it is ready to play; more than 30 minutes before it is not played. In
		// any other case, such as after the end or exactly 30 minutes before the start, the
		// section's own stream status is shown.
		if (currentTime >= startTimeLong && currentTime <= endTimeLong) {
			status = getContext().getString(R.string.sports_livecenter_playing);
			if (section.live == true) {				
				time = getContext().getString(
						R.string.sports_livecenter_yesterday)
						+ time;
			}
			timeStatusView.setTextColor(getContext().getResources().getColor(
					R.color.sports_livecenter_text_time));
		} else if ((startTimeLong - currentTime) < 30 * 60 * 1000
				&& (startTimeLong - currentTime) > 0) {
			status = getContext().getString(
					R.string.sports_livecenter_ready_to_play);
		} else if ((startTimeLong - currentTime) > 30 * 60 * 1000) {
			status = getContext().getString(R.string.sports_livecenter_not_play);
		}
		
		// isPlaying depends on this "time status" layout, because it takes everything after the
		// first space as the status.
		timeStatusView.setText(time + " " + status);
	}

	/**
	 * 设置轮次和主、客队名称 当为主、客队PK赛形式时，设置主、客队名称
	 * 
	 * @param section
	 * 
	 */

	private void setTurnAndGameText(Section section) {
		String title, game = null, homeTeam = null, awayTeam = null, turn = "";
		title = section.title.trim();
		String catalog = section.catalog.title.trim();
		if (title.contains(" ")) {
			// The turn ends at the first space after the catalog, which may hold a space itself.
			int space = title.indexOf(" ", catalog.length());
			// A space right after the catalog gives an empty turn: "League A vs B" with catalog
			// "League" yields turn "" and game "A vs B". When no space follows the catalog, the
			// else branch splits at the first space instead.
			if (title.startsWith(catalog) && space > 0) {// 表明title为catalog＋轮次 + 比赛（主客PK赛）
				// "LeagueR1 A vs B" gives turn "R1".
				turn = title.substring(catalog.length(), space);
			} else { // title为轮次 + 比赛（主客PK赛）
				// With a title that does not start with the catalog, "R1 A vs B" gives turn "R1"
				// and a game starting after that first space.
				space = title.indexOf(" ");
				turn = title.substring(0, space);
			}

			// An empty turn hides the turn view rather than showing blank text.
			if (turn.length() > 0) {// 轮次字符串不为空
				turnView.setText(turn);
			} else {
				turnView.setVisibility(View.INVISIBLE);
			}

			game = title.substring(space).trim(); // 比赛字符串
			if (game.contains("vs")) {				
				// The team names are not trimmed: "A vs B" gives home "A " and away " B", and "vs"
				// is matched anywhere in the game text, including inside a word.
				homeTeam = game.substring(0, game.indexOf("vs"));
				awayTeam = game.substring(game.indexOf("vs") + 2);

				homeTeamView.setText(homeTeam);
				awayTeamView.setText(awayTeam);
			} else {
				homeTeamView.setVisibility(View.INVISIBLE);
				awayTeamView.setVisibility(View.INVISIBLE);
				gameView.setText(game);
			}
		} else { // 赛事都没有依托的情况
			// A title with no space has no turn or teams, so the whole title is shown as the game.
			turnView.setVisibility(View.INVISIBLE);
			homeTeamView.setVisibility(View.INVISIBLE);
			awayTeamView.setVisibility(View.INVISIBLE);
			gameView.setText(title);
		}
	}

	/**
	 * 判断条目下的比赛是否可播放状态
	 * 
	 * @return boolean
	 */
	public boolean isPlaying() {
		// For "<time> <playing text>" this keeps "<playing text>"; text without a space is
		// compared whole.
		String str = timeStatusView.getText().toString();
		if (str.contains(" ")) {
			str = str.substring(str.indexOf(" ") + 1);
		}
		if (str.equals(getContext().getString(
				R.string.sports_livecenter_playing))) {
			return true;
		} else {
			return false;
		}
	}
}
