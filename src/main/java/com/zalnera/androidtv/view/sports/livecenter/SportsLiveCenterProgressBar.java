/*
 * Draws a match timeline inside a card: a filled bar for elapsed time, a colored block and minute
 * label where that bar ends, and a remaining bar after them. setItemData stores the item, and
 * setProgress does nothing until an item is set. setProgress sizes and places the child views from
 * the match's start and end times, the current clock, TvApplication.cardHeight and the item's
 * width and height ratios.
 */
package com.zalnera.androidtv.view.sports.livecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.model.sports.livecenter.SportsLiveCenterItem;
import com.zalnera.androidtv.view.TextViewDip;
import com.ixraren.common.data.util.ParseUtil;
import com.ixraren.common.data.schedule.Section;

public class SportsLiveCenterProgressBar extends FrameLayout {
	private LinearLayout mLinearLayout;
	private SportsLiveCenterItem itemData;
	private View currentProgressView,leftProgressView;
	private View colorStockView;
	private TextViewDip currentTimeView;

	public SportsLiveCenterProgressBar(Context context) {
		this(context, null);
	}

	public SportsLiveCenterProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SportsLiveCenterProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		currentProgressView = findViewById(R.id.sports_livecenter_current_progress);
		currentTimeView = (TextViewDip) findViewById(R.id.sports_livecenter_progress_minute);
		// The minute label's text size is 30% of the app's title text size.
		currentTimeView.setTextSize((float)(TvApplication.titleTextSize * 0.3));
		leftProgressView = findViewById(R.id.sports_livecenter_left_progress);
		colorStockView = findViewById(R.id.sports_livecenter_color_stock);
		mLinearLayout = (LinearLayout) findViewById(R.id.sports_livecenter_progress_linearLayout1);
	}

	/**
	 * 设置数据源
	 * 
	 * @param itemData
	 */
	public void setItemData(SportsLiveCenterItem itemData) {
		this.itemData = itemData;
	}

	/**
	 * 设置进度条的长度，进行相关格式的设置
	 * 
	 * */
	public void setProgress() {
		if(itemData != null){			
		Section section = itemData.liveMatch;
		
		//得到进度条的宽度
		double scale = 1.0;
		// Width is cardHeight × 1.0 × widthRatio and height is cardHeight × 1.37 × heightRatio;
		// with cardHeight 200 and both ratios 1 that gives 200 by 274.
		int scheduleWidth = (int) (TvApplication.cardHeight * scale);
		scheduleWidth=(int) (scheduleWidth*itemData.widthRatio); 	
		
		//得到进度条的高度
		double heightScale= 1.37;
		int scheduleHeight = (int) (TvApplication.cardHeight * heightScale);
		scheduleHeight =(int) (scheduleHeight*itemData.heightRatio);
		
		String startTime = section.startTime;
		String endTime = section.endTime;

		long startTimeLong = ParseUtil.parseTime(startTime,
				"yyyy-MM-dd HH:mm:ss");

		long endTimeLong = ParseUtil.parseTime(endTime,
				"yyyy-MM-dd HH:mm:ss");

		long currentTime = System.currentTimeMillis();

		double progressPercent = 1.0;
		// Elapsed share of the match: with a 90-minute match and 45 minutes gone this is 0.5; at
		// or after the end it stays 1.0.
		if (currentTime < endTimeLong) {
			progressPercent = (currentTime - startTimeLong) * 1.0
					/ (endTimeLong - startTimeLong);
		} // 当current< endTime时才会进行进度比的计算
					// 如其大于endTime，其百分比按照100%计算
		final int barWidth = (int) (scheduleWidth * progressPercent);
		int leftWidth = scheduleWidth - barWidth;

		// 设置进度条的数值
		String currentTimeText;
		int progressCurrentTime;
		if(endTimeLong > currentTime){
			// Whole minutes elapsed, capped at the match length once it has ended; 45 minutes
			// gives the label "45'0".
			progressCurrentTime = (int)((currentTime - startTimeLong)/1000/60); //以分钟为单位
		}else{
			progressCurrentTime = (int)((endTimeLong - startTimeLong)/1000/60); //以分钟为单位
		}
		currentTimeText = progressCurrentTime + "'0";
		
		// 进度条的位置属性以及进度条当前时间
		// 当前进度条
		FrameLayout.LayoutParams barParams = (FrameLayout.LayoutParams) currentProgressView
				.getLayoutParams();
		barParams.width = barWidth;
		// The bars sit at 57% of the height and the label at 48%, so a height of 274 gives top
		// margins of 156 and 131.
		barParams.topMargin = (int)(scheduleHeight*0.57);
		currentProgressView.setLayoutParams(barParams);
		// 进度条的颜色块
		LinearLayout.LayoutParams blockParams = (LinearLayout.LayoutParams) colorStockView
				.getLayoutParams();
		// The block is 1/13 of the width and 1/20 of the height; 200 by 274 gives 15 by 13, and
		// the label is then 21 wide (15 × 1.4).
		blockParams.width = scheduleWidth / 13;
		blockParams.height = scheduleHeight/20;
		colorStockView.setLayoutParams(blockParams);
		// 进度条的时间部分
		FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) mLinearLayout
				.getLayoutParams();
		labelParams.width = (int) (blockParams.width * 1.4);
		labelParams.topMargin = (int)(scheduleHeight*0.48);
		// The label starts where the filled bar ends, and the remaining bar starts one block width
		// further on and is shortened by that block width.
		labelParams.leftMargin = barParams.width;
		mLinearLayout.setLayoutParams(labelParams);
		// 剩余进度条
		FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) leftProgressView
				.getLayoutParams();
		leftParams.width = leftWidth - blockParams.width;
		leftParams.topMargin = (int)(scheduleHeight*0.57);
		leftParams.leftMargin = barParams.width + blockParams.width;
		leftProgressView.setLayoutParams(leftParams);

		// If the bar plus the label would reach the card's width, the remaining bar is hidden and
		// the bar is shortened so the label ends at the edge. Width 200, bar 190 and label 21 give
		// 211, so the bar becomes 179 and the label starts at 179.
		if (barParams.width + labelParams.width >= scheduleWidth) {
			leftProgressView.setVisibility(View.GONE);
			barParams.width = scheduleWidth - labelParams.width;
			labelParams.leftMargin = barParams.width;
			currentProgressView.setLayoutParams(barParams);
			mLinearLayout.setLayoutParams(labelParams);
		}
		//进度已满时隐藏当前分钟数
		if (progressPercent == 1.0) {
			currentTimeView.setVisibility(View.INVISIBLE);
		} else {
			currentTimeView.setText(currentTimeText);
		}
		
		}
	}
}
