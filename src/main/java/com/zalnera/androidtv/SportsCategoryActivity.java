/*
 * Sports category page. onCreate starts a SportListTask whose result goes to
 * SportsCategoryCallback, which hides the progress bar and then either fills the category view or
 * shows an HTTP error. The view and progress bar fields are package-private so that callback can
 * reach them. onDestroy cancels the task.
 */
package com.zalnera.androidtv;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.util.EventTracker;
import com.zalnera.androidtv.view.sports.SportsCategoryMasterView;
import com.ixraren.common.data.cms.sport.SportListTask;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>体育频道分类页面</li>
 * </ul>
 * 
 */
public class SportsCategoryActivity extends BaseActivity {

	SportsCategoryMasterView sportsCategoryView;

	ProgressBar progressBar;

	private SportListTask cmsLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sports_category);
		sportsCategoryView = (SportsCategoryMasterView) findViewById(R.id.sportstop_master);
		progressBar = (ProgressBar) findViewById(R.id.tv_progressbar);

		// 异步加载体育分类数据
		cmsLoader = new SportListTask();
		cmsLoader.setCallback(new SportsCategoryCallback(this));
		// The task is started with an empty argument array; its result reaches the callback set on
		// the line above.
		cmsLoader.execute(new Object[0]);

		// 应用分析
		EventTracker.trackEvent(this, "CategoryClick", "category", "sports");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		cmsLoader.cancel();
	}
}
