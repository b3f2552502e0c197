/*
 * Inflates the detail_summery layout into itself and fills one multi-line text view with a summary
 * of a VodDetail. Each field is formatted through its own string resource, and fields without a
 * value are left out.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.MultiLineTextView;
import com.ixraren.common.data.vod.detail.VodDetail;

/**
 * 简介
 *
 */
public class DetailSummeryView extends RelativeLayout {

	public DetailSummeryView(Context context) {
		super(context);
		init(context);
	}

	public DetailSummeryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private MultiLineTextView content;

	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.detail_summery, this);
		content = (MultiLineTextView) view.findViewById(R.id.summery_video_content);
		// The line spacing is set once here, so every text set later by createView uses it.
		content.setLineSpacing(15f, 1.0f);
	}

	/**
	 * Builds the text in this order: duration, year, area, director, actors, then content. Each
	 * non-empty line ends in a newline except content, which comes last.
	 */
	public void createView(VodDetail detail) {
		StringBuilder sb = new StringBuilder();

		// A duration of 0 is treated as unknown and skipped. Any other value, including a negative
		// one, is printed.
		if (detail.getDuration() != 0) {
			sb.append(String.format(getResources().getString(R.string.detail_duration), detail.getDuration())).append(
					"\n");
		}

		// Only an exact empty string skips the year, area, director, actors or content.
		if (!"".equals(detail.getYear())) {
			sb.append(String.format(getResources().getString(R.string.detail_year), detail.getYear())).append("\n");
		}

		if (!"".equals(detail.getArea())) {
			sb.append(String.format(getResources().getString(R.string.detail_area), detail.getArea())).append("\n");
		}

		if (!"".equals(detail.getDirector())) {
			sb.append(String.format(getResources().getString(R.string.detail_director), detail.getDirector())).append("\n");
		}

		if (!"".equals(detail.getActors())) {
			sb.append(String.format(getResources().getString(R.string.detail_act), detail.getActors())).append("\n");
		}

		if (!"".equals(detail.getContent())) {
			sb.append(String.format(getResources().getString(R.string.detail_content), detail.getContent()));
		}

		content.setText(sb.toString());
	}
}
