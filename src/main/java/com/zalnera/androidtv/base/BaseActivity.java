/*
 * Abstract activity base that pushes each instance onto a shared activity stack on creation,
 * reports resume and pause to the Umeng analytics agent, and starts the status bar found in its
 * layout on start, stopping it on destroy. Back presses either go to exit handling, when only the
 * home activity remains, or pop the stack.
 */
package com.zalnera.androidtv.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalnera.androidtv.HomeActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.constant.PageType;
import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.model.ActivityStack;
import com.zalnera.androidtv.view.StatusBarView;
import com.zalnera.androidtv.view.Reloadable;
import com.ixraren.common.data.reload.ReloadViewRegistry;
import com.umeng.analytics.MobclickAgent;

/**
 * 封装了统计接口和退出确认接口
 */
public abstract class BaseActivity extends Activity {
    private StatusBarView statusBarView;

    /**
     * 设置status bar中搜索框的位置
     */
    public final void updateSearchViewLocation(PageType pageType) {
        // Throws NullPointerException before onStart has run, or when the layout has no status
        // bar.
        statusBarView.setSearchViewLocation(pageType);
    }
    
    public final void reloadViews() {
    	int count = ReloadViewRegistry.getCount();
    	if (count > 0) {
    		// index 在移除已登记的项后回退，循环次数仍为 count
    		int index = 0;
			// Example: with count 3, if entry 0 reloads and is removed, index drops back to 0, so
			// the next pass reads the entry now at position 0.
			for (int n = 0; n < count; n++, index++) {
				Integer viewId = ReloadViewRegistry.getViewId(index);
				if (null != viewId) {
					View view = findViewById(viewId);
					// Views not in this layout, or not Reloadable, stay registered for a later
					// call.
					if (view instanceof Reloadable) {
						((Reloadable) view).reloadData();
						boolean remove = ReloadViewRegistry.remove(index);
						if (remove) {
							index--;
						}
					}
				}
			}
		}
    }

    /**
     * All three checks must hold, and the class must be exactly HomeActivity, so a subclass of it
     * pops instead of exiting.
     */
    @Override
    public void onBackPressed() {
        /*
         * 拦截系统默认的点击返回键的处理：只剩首页时交给退出处理，否则出栈
         */
        if (ActivityStack.getSize() == 1
                && ActivityStack.getRootActivity().getClass()
                .equals(this.getClass())
                && HomeActivity.class.equals(this.getClass())) {
            AppNavigation.handleBackExit(this);
        } else {
            ActivityStack.pop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusBarView != null) {
            statusBarView.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Looked up again on every start; it stays null when the layout lacks this id.
        statusBarView = (StatusBarView) findViewById(R.id.tv_status_bar);
        if (statusBarView != null) {
            statusBarView.start();
        }
    }
}
