/*
 * One page of the live center gallery: a date label over a horizontal scroll view of the day's
 * matches, both taken from the inflated layout. initView fills the label from the DaySchedule's
 * day and passes its sections to the scroll view, clear hides the label and empties the scroller,
 * and isEmpty asks the scroller. Children are found in onFinishInflate, so the other methods need
 * inflation to have finished.
 */
package com.zalnera.androidtv.view.sports.livecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.view.TextViewDip;
import com.ixraren.common.data.schedule.DaySchedule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SportsLiveCenterGalleryItemView extends FrameLayout {

	private SportsLiveCenterHorizonScrollView lcHorizonScrollView;
	private TextViewDip dateView;
	
	public SportsLiveCenterGalleryItemView(Context context) {
		this(context, null);
	}

	public SportsLiveCenterGalleryItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SportsLiveCenterGalleryItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Focus goes to a descendant first and to this frame only when none of them takes it.
		this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		
	}
	
	/**
	 * 数据清空 
	 */
	public void clear () {
		
		// INVISIBLE keeps the label's space, so the page layout does not shift.
		dateView.setVisibility(ViewGroup.INVISIBLE);
		lcHorizonScrollView.clear();
		
	}
	
	/**
	 * 获取同期时间文本控件
	 * @return <code>TextViewDip</code> 同期时间文本控件
	 */
	public TextViewDip getDateView () {
		
		return dateView;
		
	}
	
	/**
	 * 获取同期比赛水平滚动条控件
	 * @return <code>SportsLiveCenterHorizonScrollView</code> 同期比赛水平滚动条控件
	 */
	public SportsLiveCenterHorizonScrollView getScrollView () {
		
		return lcHorizonScrollView;
		
	}
	
	/**
	 * 初始化视图
	 * @param daySchedule schedule实体类对象
	 */
	public void initView (DaySchedule  daySchedule) {
		
		setDateText(daySchedule);
		
		lcHorizonScrollView.initView(daySchedule.sections);
		
	}
	
	public boolean isEmpty () {
		
		return lcHorizonScrollView.isEmpty();
		
	}
	
	@Override
	protected void onFinishInflate() {
		
		super.onFinishInflate();
		
		dateView = (TextViewDip) findViewById(R.id.sports_livecenter_date_week);
		// Text size is the caption size divided by 1.3; left padding is half an icon plus half the
		// line spacing, which applyItemPadding widens for the first page.
		dateView.setTextSize((float) (TvApplication.captionTextSize / 1.3));
		int textPaddingX = TvApplication.iconSize / 2 + TvApplication.lineSpacing / 2;
        int textPaddingY = (int) (TvApplication.posterHeight * 0.85);
        dateView.setPadding(textPaddingX, textPaddingY, 0, 0);
		
		lcHorizonScrollView = (SportsLiveCenterHorizonScrollView) findViewById(R.id.sports_livecenter_horizon_scollview);
		
	}
	
	/**
	 * 设置赛事时间文本
	 * @param daySchedule Schedule 时间实体类
	 */
	public void setDateText (DaySchedule daySchedule) {
		String day = daySchedule.day;
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat dateFormat = new SimpleDateFormat(getContext().getString(R.string.sports_livecenter_date_model));
		
		String dateText;
		String weekText;
		try {
			Date date = dayFormat.parse(day);
			weekText = AppNavigation.getWeekdayName(date);
			dateText = dateFormat.format(date);
			// Only the first character is checked: a text beginning with "0" loses just that one
			// character.
			if (dateText.startsWith("0")) {
				dateText = dateText.substring(1);
			}
			
			dateView.setText(dateText + " " + weekText);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}
	
}
