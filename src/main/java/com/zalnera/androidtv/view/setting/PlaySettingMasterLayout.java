/*
 * Builds the playback settings panel after inflation by wiring three select items, for bitrate,
 * frame rate and series autoplay, to the stored-settings factory. For each one, it finds the item
 * view, fills a fresh options object with an integer-to-label map and a default key, and passes
 * these, with a title and a key string, to a new PlaySettingItem. The one factory instance is
 * shared by all three items.
 */
package com.zalnera.androidtv.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.setting.PlaySettingItem;
import com.ixraren.common.data.local.PlaySettingFactory;
import com.ixraren.common.data.setting.PlaySettingOptions;

import java.util.HashMap;

public class PlaySettingMasterLayout extends RelativeLayout {

	private Context mContext;

	public PlaySettingMasterLayout(Context context) {
		this(context, null);
	}

	public PlaySettingMasterLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlaySettingMasterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		
		PlaySettingFactory factory = new PlaySettingFactory(mContext);

		SettingSelectItem itemView;
		PlaySettingOptions options;
		
		//画质
		itemView = (SettingSelectItem) findViewById(R.id.play_setting_bitrate);
		options = new PlaySettingOptions();
		// A capacity of 5 for five entries stays below HashMap's resize threshold, since it rounds
		// up to 8 with a 0.75 load factor. Keys 0 to 4 run from the normal label up to the
		// original label.
		options.bitrateOptions = new HashMap<>(5);
		options.bitrateOptions.put(4, getContext().getString(R.string.title_play_bitrate_original));
		options.bitrateOptions.put(3, getContext().getString(R.string.title_play_bitrate_blueray));
		options.bitrateOptions.put(2, getContext().getString(R.string.title_play_bitrate_super));
		options.bitrateOptions.put(1, getContext().getString(R.string.title_play_bitrate_high));
		options.bitrateOptions.put(0, getContext().getString(R.string.title_play_bitrate_normal));
		// The default key 2 selects the title_play_bitrate_super label.
		options.bitrateDefault = 2;
		// The returned object is not kept here; each item gets its own key string (bitrate,
		// framerate, autojump) alongside the shared factory.
		new PlaySettingItem(//
				this.getResources().getString(R.string.play_setting_bitrate_title), //
				"bitrate", //
				factory, //
				options.bitrateOptions, //
				options.bitrateDefault, //
				itemView);
		
		//帧率
		itemView = (SettingSelectItem) findViewById(R.id.play_setting_framerate);
		options = new PlaySettingOptions();
		options.framerateOptions = new HashMap<>(2);
		options.framerateOptions.put(0, getContext().getString(R.string.title_play_framerate_original));
		options.framerateOptions.put(1, getContext().getString(R.string.title_play_framerate_stretch));
		options.framerateDefault = 0;
		new PlaySettingItem(//
				this.getResources().getString(R.string.play_setting_framerate_title), //
				"framerate", //
				factory, //
				options.framerateOptions, //
				options.framerateDefault, //
				itemView);
		
		//连续剧：自动连播
		itemView = (SettingSelectItem) findViewById(R.id.play_setting_autojump);
		options = new PlaySettingOptions();
		options.autojumpOptions = new HashMap<>(2);
		options.autojumpOptions.put(1, getContext().getString(R.string.title_play_autojump_on));
		options.autojumpOptions.put(0, getContext().getString(R.string.title_play_autojump_off));
		options.autojumpDefault = 1;
		new PlaySettingItem(//
				this.getResources().getString(R.string.play_setting_autojump_title), //
				"autojump", //
				factory, //
				options.autojumpOptions, //
				options.autojumpDefault, //
				itemView);
	}

}
