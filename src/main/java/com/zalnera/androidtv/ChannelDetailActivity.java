/*
 * Shows the detail page of one channel through a DetailMasterView. The channel id comes from a
 * custom-scheme link's channel_id query parameter, or otherwise from the DETAIL_ID_EXTRA intent
 * extra. The id is kept in the static channelId, which loadChannel also updates, so it holds the
 * last id loaded by any instance. Lifecycle callbacks pause, resume and destroy the view.
 */
package com.zalnera.androidtv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.view.detail.DetailMasterView;
import com.ixraren.common.data.util.ParseUtil;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>实例化详情页面</li>
 * </ul>
 * 
 */
public class ChannelDetailActivity extends BaseActivity {

	private DetailMasterView detailMasterView;

	/**
	 * Static, so it is shared by all instances and outlives this activity. It starts at 0.
	 */
	public static int channelId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_detail);

		detailMasterView = (DetailMasterView) findViewById(R.id.detail_master);

		Intent intent = getIntent();

		if (null != intent) {
			Uri uri = intent.getData();

			if (null != uri && "pptv.atv".equals(uri.getScheme())) {
				// 通过 pptv.atv 链接打开时，从链接参数中取得channelId
				channelId = ParseUtil.parseInt(uri.getQueryParameter("channel_id"));
				detailMasterView.load(channelId);
			} else {
				int cId = intent.getIntExtra("DETAIL_ID_EXTRA", 0);
				// An extra of 0 or less loads nothing and leaves channelId unchanged. A missing
				// extra defaults to 0, so it is treated the same way.
				if (cId > 0) {
					channelId = cId;
					detailMasterView.load(channelId);
				}
			}
		}
	}

	/**
	 * 加载指定频道的详情数据
	 * 
	 * @param id 频道ID
	 */
	public final void loadChannel(int id) {
		channelId = id;

		detailMasterView.load(id);
	}

	/**
	 * 重新加载虚拟频道数据
	 */
	public final void reloadVirtualChannel(String url) {
		detailMasterView.reloadVirtual(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		detailMasterView.destory();
	}

	@Override
	protected void onPause() {
		super.onPause();

		detailMasterView.pause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		detailMasterView.resume();
	}
}
