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
		// With this view as the root, the layout is attached here, so findViewById searches the
		// inflated children.
		View view = LayoutInflater.from(context).inflate(R.layout.detail_summery, this);
		content = (MultiLineTextView) view.findViewById(R.id.summery_video_content);
		content.setLineSpacing(15f, 1.0f);
	}

	/**
	 * Builds one text block with one field per line in a fixed order: duration, year, area,
	 * director, actors, content. Duration is skipped when 0 and the string fields are skipped when
	 * empty.
	 */
	public void createView(VodDetail obj) {
		StringBuilder sb = new StringBuilder();

		if (obj.getDuration() != 0) {
			sb.append(String.format(getResources().getString(R.string.detail_duration), obj.getDuration())).append(
					"\n");
		}

		if (!"".equals(obj.getYear())) {
			sb.append(String.format(getResources().getString(R.string.detail_year), obj.getYear())).append("\n");
		}

		if (!"".equals(obj.getArea())) {
			sb.append(String.format(getResources().getString(R.string.detail_area), obj.getArea())).append("\n");
		}

		if (!"".equals(obj.getDirector())) {
			sb.append(String.format(getResources().getString(R.string.detail_director), obj.getDirector())).append("\n");
		}

		if (!"".equals(obj.getActors())) {
			sb.append(String.format(getResources().getString(R.string.detail_act), obj.getActors())).append("\n");
		}

		// Content comes last and is the only field without a trailing newline.
		if (!"".equals(obj.getContent())) {
			sb.append(String.format(getResources().getString(R.string.detail_content), obj.getContent()));
		}

		content.setText(sb.toString());
	}
}
