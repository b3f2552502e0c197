/*
 * Screen for one sports EPG list: a title, a row of filter tabs and a paged grid of videos.
 * initView stores the EPG id and starts loading. Each load asks PropertyVideoListParser for the
 * next page of COUNT items, filtered by the positions chosen in the tabs, up to mMaxPage.
 * DetailDataCallback handles the results, and DetailRetryAction requests further pages when the
 * grid asks for more. Clicking a tab opens SportTagDialog for that tab's group. The choice updates
 * the tab, reloads from page one and records the selected titles with EventTracker.
 */
package com.zalnera.androidtv.view.sports;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.model.sports.SportsTagData;
import com.zalnera.androidtv.util.EventTracker;
import com.zalnera.androidtv.view.OnItemClickListener;
import com.zalnera.androidtv.view.TabView;
import com.zalnera.androidtv.view.TitleView;
import com.ixraren.common.data.epg.property.PropertyGroup;
import com.ixraren.common.data.epg.property.PropertyItem;
import com.ixraren.common.data.epg.property.PropertyVideoList;
import com.ixraren.common.data.epg.property.PropertyVideoListParser;
import com.ixraren.common.data.epg.property.SportsItemInfo;

import java.util.ArrayList;

public class SportsDetailMasterView extends RelativeLayout implements OnItemClickListener, ItemClickCallback {

    ProgressBar mProgressBar;
    SportsDetailGridView mGridView;
    TabView mTabView;
    /**
     * 每页加载的数据条数
     */
    private static final int COUNT = 16;
    /**
     * Starts at 0, and load increments it before requesting, so the first request is for page 1.
     */
    private int mCurrentPage = 0;
    /**
     * Defaults to 2, and clear restores that value on every reload.
     */
    int mMaxPage = 2;
    private TitleView mTitle;
    private int mEpgId;
    private int mTagSelectedIndex;
    /**
     * Holds one SportsTagData for each page group of sInfo, in the same order, so one tab position
     * indexes both lists.
     */
    ArrayList sTabDatas;
    PropertyVideoList sInfo;
    ArrayList<SportsItemInfo> gridViewdata = new ArrayList<SportsItemInfo>(32);
    private DetailRetryListener callback = new DetailRetryAction(this);
    private PropertyVideoListParser factory;
    Context mContext;

    public SportsDetailMasterView(Context context) {
        this(context, null);
    }

    public SportsDetailMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        factory = new PropertyVideoListParser();
        factory.setCallback(new DetailDataCallback(this));
    }

    private void clear() {
        gridViewdata.clear();
        mCurrentPage = 0;
        mMaxPage = 2;
    }

    /**
     * Tabs whose position is -1 are skipped; for example, positions 3, -1 and 7 give "3,7," with a
     * trailing comma. Null or empty tab data gives an empty string.
     */
    private String createFilter() {
        String filter = "";
        if (sTabDatas == null) {
            return filter;
        } else if (sTabDatas.isEmpty()) {
            return filter;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < sTabDatas.size(); i++) {
            if (((SportsTagData) sTabDatas.get(i)).position == -1) {
                continue;
            }
            builder.append(String.valueOf(((SportsTagData) sTabDatas.get(i)).position)).append(",");
        }
        filter = builder.toString();
        return filter;
    }

    /**
     * Returns null when there is no tab data. Otherwise it returns each non-empty selected title
     * followed by a comma, which may add up to an empty string.
     */
    private String createUmengParams() {
        String filter = null;
        if (sTabDatas == null) {
            return filter;
        } else if (sTabDatas.isEmpty()) {
            return filter;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < sTabDatas.size(); i++) {

            if (TextUtils.isEmpty(((SportsTagData) sTabDatas.get(i)).selectedTitle)) {
                continue;
            }
            builder.append(((SportsTagData) sTabDatas.get(i)).selectedTitle).append(",");
        }
        filter = builder.toString();
        return filter;
    }

    final void initTabData() {
        // Tab data is built only once, from the first sInfo with non-empty pages. Later calls keep
        // it, so selections survive paging and reloads.
        if (sTabDatas == null) {
            if (sInfo != null) {
                if ((sInfo.pages != null) && (!sInfo.pages.isEmpty())) {
                    sTabDatas = new ArrayList(sInfo.pages.size());
                    for (int i = 0; i < sInfo.pages.size(); i++) {
                        PropertyGroup group = sInfo.pages.get(i);
                        SportsTagData data = new SportsTagData(group.title);
                        sTabDatas.add(data);
                    }
                }
            }
        }
    }

    @Override
    public void clickCallBack(PropertyItem item) {
        // mTagSelectedIndex was set by onClick before the dialog opened.
        SportsTagData tagData = (SportsTagData) sTabDatas.get(mTagSelectedIndex);
        tagData.title = item.title;
        // The tab text is updated after title is set but before position and selectedTitle change.
        mTabView.setTabText(mTagSelectedIndex, tagData.title);
        tagData.position = item.id;
        tagData.selectedTitle = item.title;
        // Clears the loaded items and restarts at page 1 with the new filter.
        loadFirst();
        String params = createUmengParams();
        if (!TextUtils.isEmpty(params)) {
            EventTracker.trackEvent(mContext, "SportsListFilter", "detail", params);
        }
    }

    public void destory() {
        // The parser is cancelled even while the first page, and so the tab data, is pending.
        if (sTabDatas != null) {
            sTabDatas.clear();
        }
        factory.cancel();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys that the children do not consume go to the grid, so it still gets them while focus
        // is elsewhere, such as on the tabs.
        boolean isIntercept = super.dispatchKeyEvent(event);
        if (!isIntercept) {
            return mGridView.dispatchKeyEvent(event);
        }
        return isIntercept;
    }

    public void initView(int epgId, String title) {
        mEpgId = epgId;
        mTitle.setText(title);
        loadFirst();
    }

    public void load() {
        // The counter advances even past mMaxPage. With mMaxPage 2, calls request pages 1 and 2,
        // and the third call moves to 3 and sends nothing. Only loadFirst resets the counter.
        mCurrentPage++;
        if (mCurrentPage <= mMaxPage) {
            factory.execute(mEpgId, COUNT, mCurrentPage, createFilter());
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void loadFirst() {
        clear();
        load();
    }

    @Override
    public void onClick(View v, int position) {
        mTagSelectedIndex = position;
        SportTagDialog tagDialog = new SportTagDialog(mContext);
        // sTabDatas and sInfo.pages must already be filled, and the tab position must index both,
        // or this throws.
        tagDialog.setSelectedTag((SportsTagData) sTabDatas.get(mTagSelectedIndex));
        tagDialog.setCallback(this);
        tagDialog.showLoading(sInfo.pages.get(position));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mProgressBar = (ProgressBar) findViewById(R.id.tv_progressbar);
        mGridView = (SportsDetailGridView) findViewById(R.id.sports_detail_gridview);
        // The unit is 30% of the screen height, truncated. For 1080 px it is 324, so the item is
        // 388 wide and 259 high.
        mGridView.setItemWidth((int)((int)(TvApplication.screenHeightPx * 3f / 10.0) * 1.2));
        mGridView.setItemHeight((int)((int)(TvApplication.screenHeightPx * 3f / 10.0) * 0.8));
        mGridView.setCallback(callback);

        mTitle = (TitleView) findViewById(R.id.sports_detail_title);
        mTabView = (TabView) findViewById(R.id.tv_tablayout);
        mTabView.isAutoSelected(false);
        mTabView.setClickListener(this);
        // Records the grid as this layout's focused child once inflation finishes.
        requestChildFocus(mGridView, mGridView);
    }
}
