/*
 * Screen layout for a filtered video list, made of a title, a bar of four filter tabs and a paged
 * horizontal list. createView sets the title, builds the tab data once, applies the VIP default
 * and the show and VIP modes chosen from the title, and then loads the list. Tapping a tab opens a
 * TagDialog for that filter. Choosing a tag updates the tab text and its selectedValue and reloads
 * the list when the value changed; in either case the chosen filters are logged as an analytics
 * event. Tabs 0 to 2 form a URL-encoded, pipe-joined tag filter, while tab 3 holds the sort value,
 * which is passed separately.
 */
package com.zalnera.androidtv.view.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.ListActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.constant.ListPageType;
import com.zalnera.androidtv.util.EventTracker;
import com.zalnera.androidtv.model.list.ListFilterItem;
import com.zalnera.androidtv.model.list.ListFilterType;
import com.zalnera.androidtv.model.list.ListTagItem;
import com.zalnera.androidtv.view.OnItemClickListener;
import com.zalnera.androidtv.view.TabView;
import com.zalnera.androidtv.view.TitleView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ListMasterLayout extends RelativeLayout implements OnItemClickListener,
        OnTagClickListener {
    
    private Context mContext;
    /**
     * 栏目切换bar view
     */
    private TabView mTabView;
    /**
     * 标题栏view
     */
    private TitleView mTitleView;
    /**
     * 剧集 view
     */
    private ListHorizontalListView mListView;
    /**
     * tab数据
     */
    private ArrayList sTabDatas;
    /**
     * 页面全部内容对应的标识id
     */
    private int mEpgId;
    /**
     * 选中的tab
     */
    private int mTagSelected;

    /**
     * 进度条
     */
    private ProgressBar mProgressBar;

    
    
    public ListMasterLayout(Context context) {
        this(context, null);
    }

    public ListMasterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListMasterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Needs onFinishInflate to have run, because it uses the title, tab and list views found
     * there.
     */
    public void createView(int epgId, String title) {
        this.mEpgId = epgId;
        // 更改title的值
        mTitleView.setText(title);
        // 生成tab信息
        createTabView(title);
        //如果是VIP频道,则第一个tab的筛选值设为VIP默认项
        if (title.equals(mContext.getString(R.string.title_vip))) {
            // Index 0 is the catalog tab; on the VIP page its selected value starts at the VIP
            // default, so the first load is already filtered by it.
            ListFilterItem item = (ListFilterItem) sTabDatas.get(0);
            item.selectedValue = mContext.getString(R.string.title_vip_default);
        }
        // 是否是综艺
        mListView.setShowMode(title.equals(mContext.getString(R.string.title_show)));
        // 是否是VIP频道
        mListView.setVipMode(title.equals(mContext.getString(R.string.title_vip)));
        // 生成内容view
        mListView.load(epgId, createTagFilter(sTabDatas),
                ((ListFilterItem) sTabDatas.get(3)).selectedValue);
    }

    public void destroy() {
        // Also clears the static tag cache shared by all TagDialog instances, so the next screen
        // fetches its tags again.
        mListView.destroyItems();
        TagDialog.reset();
    }

    /**
     * Tab callback: it stores the tab index, which onClick(String) later uses to tell which filter
     * the chosen tag belongs to, and opens a new dialog that reports back to this layout.
     */
    public void onClick(View v, int position) {
        this.mTagSelected = position;
        TagDialog dialog = new TagDialog(getContext());
        dialog.setListener(this);
        dialog.showTagsFor(mEpgId, (ListFilterItem) sTabDatas.get(mTagSelected));
    }

    /**
     * Tag callback from TagDialog. The progress bar is shown first; if the value matches the tab's
     * current one it is hidden again at once, and otherwise it stays visible until
     * ListDataCallback hides it when the reloaded page arrives.
     */
    public void onClick(String value) {
        mProgressBar.setVisibility(View.VISIBLE);
        ListTagItem lastTagItem = new ListTagItem();

        // For the sort tab, TagDialog already passes n, g or an empty string, so picking the
        // current order again takes this branch and skips the reload.
        if (((ListFilterItem) sTabDatas.get(mTagSelected)).selectedValue.equals(value)) {
            mProgressBar.setVisibility(View.INVISIBLE);
        } else {

            // Updates the tab label and returns the value to store; the all tag, or the first
            // order label, comes back as an empty string, which clears that filter.
            String changed = changeTagTabItem(value);

            ((ListFilterItem) sTabDatas.get(mTagSelected)).selectedValue = changed;
            mListView.load(mEpgId, createTagFilter(sTabDatas),
                    ((ListFilterItem) sTabDatas.get(3)).selectedValue);
            mListView.requestFocus();
            mListView.setFocusEnabled(true);
        }
        // Runs in both branches, so reselecting the same tag is logged too.
        umeng();
    }

    /**
     * The event name depends on the current list page type; any other page type, or an empty
     * parameter string, logs nothing.
     */
    private void umeng() {

        ListPageType listtype = ListActivity.currentPage;
        String values = createUmengParams();
        if (!TextUtils.isEmpty(values)) {
            if (listtype == ListPageType.LIST_PAGE_MOVIE) {
                EventTracker.trackEvent(getContext(), "MovielListFilter", "detail", values);
            } else if (listtype == ListPageType.LIST_PAGE_TV) {
                EventTracker.trackEvent(getContext(), "TVlListFilter", "detail", values);
            } else if (listtype == ListPageType.LIST_PAGE_SHOW) {
                EventTracker.trackEvent(getContext(), "ShowListFilter", "detail", values);
            } else if (listtype == ListPageType.LIST_PAGE_CARTOON) {
                EventTracker.trackEvent(getContext(), "CartoonListFilter", "detail", values);
            } else if (listtype == ListPageType.LIST_PAGE_VIP) {
                EventTracker.trackEvent(getContext(), "VIPListFilter", "detail", values);
            }
        }
    }

    /**
     * 用于统计，把各tab的筛选值以逗号连接
     */
    private String createUmengParams() {

        // Returns null when there are no tabs; when tabs exist but nothing can be reported, it
        // returns an empty string, which umeng also skips.
        if (sTabDatas == null || sTabDatas.size() == 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sTabDatas.size(); i++) {
            ListFilterItem item = (ListFilterItem) sTabDatas.get(i);
            String title = item.selectedValue;

            // Tab 3 is the sort order: n and g map to the order-3 and order-2 labels, and an empty
            // value or the order-1 label maps to the order-1 label; any other value adds nothing.
            // For example, values Action, empty, empty and n give "Action," followed by the
            // order-3 label and a trailing comma.
            if (i == 3) {
                if ("n".equals(title)) {
                    sb.append(getResources().getString(R.string.list_tag_order3)).append(",");
                } else if ("g".equals(title)) {
                    sb.append(getResources().getString(R.string.list_tag_order2)).append(",");
                } else if (TextUtils.isEmpty(title)) {
                    sb.append(getResources().getString(R.string.list_tag_order1)).append(",");
                } else if (getResources().getString(R.string.list_tag_order1).equals(title)) {
                    sb.append(getResources().getString(R.string.list_tag_order1)).append(",");
                }
            } else if (!TextUtils.isEmpty(title)) {
                sb.append(title).append(",");
            }

        }
        return sb.toString();
    }

    /**
     * 恢复选中Tab的默认文字
     * 
     * @return 空字符串
     */
    private String keepTagTabItem() {
        // Only tabs 0 to 2 get their default label back; for tab 3 the label is left unchanged,
        // but the empty value is still returned.
        String tagTabItem;
        if (mTagSelected == 0) {
            tagTabItem = getContext().getString(R.string.list_tab1);
            mTabView.setTabText(mTagSelected, tagTabItem);
        } else if (mTagSelected == 1) {
            tagTabItem = getContext().getString(R.string.list_tab2);
            mTabView.setTabText(mTagSelected, tagTabItem);
        } else if (mTagSelected == 2) {
            tagTabItem = getContext().getString(R.string.list_tab3);
            mTabView.setTabText(mTagSelected, tagTabItem);
        }
        tagTabItem = "";
        return tagTabItem;
    }

    /**
     * 更新选中Tab的文字
     * 
     * @return 筛选值
     */
    private String changeTagTabItem(String value) {

        // Worked example on the sort tab: the order-2 tag arrives as g, the tab shows the order-2
        // label, and g is stored. On a catalog tab, choosing all restores the default label and
        // stores an empty string.
        if (value.equals(getContext().getString(R.string.list_tag_all))) {
            value = keepTagTabItem();
        } else if (value.equals(getContext().getString(R.string.list_tag_order1))) {
            value = keepTagTabItem();
        } else if (value.equals("g")) {
            mTabView.setTabText(mTagSelected, getContext().getString(R.string.list_tag_order2));
        } else if (value.equals("n")) {
            mTabView.setTabText(mTagSelected, getContext().getString(R.string.list_tag_order3));
        } else if (value.equals("")) {
            mTabView.setTabText(mTagSelected, getContext().getString(R.string.list_tag_order1));
        } else {
            mTabView.setTabText(mTagSelected, value);
        }

        return value;
    }

    /**
     * 构造tabview
     */
    private void createTabView(String title) {
        // The tab data is built only once per layout instance, so later createView calls keep the
        // selected values chosen before.
        if (sTabDatas == null) {
            sTabDatas = new ArrayList(4);
            sTabDatas.add(new ListFilterItem(mContext.getString(R.string.list_tab1),
                    ListFilterType.CATALOG));
            sTabDatas.add(new ListFilterItem(mContext.getString(R.string.list_tab2),
                    ListFilterType.AREA));
            sTabDatas.add(new ListFilterItem(mContext.getString(R.string.list_tab3),
                    ListFilterType.YEAR));
            sTabDatas.add(new ListFilterItem(mContext.getString(R.string.list_tag_order1),
                    ListFilterType.UNKNOW));
            // This label change happens only on the first build, while createView sets the VIP
            // default as the selected value on every call.
            if (title.equals(mContext.getString(R.string.title_vip))){
            	ListFilterItem item = (ListFilterItem) sTabDatas.get(0);
                item.title = mContext.getString(R.string.title_vip_default); 
            }
        }
        mTabView.createView(sTabDatas);
    }

    /**
     * Joins the selected values of tabs 0 to 2, each URL-encoded as UTF-8, with pipes; fewer than
     * three tabs gives just the two separators. For example, catalog Action with an empty area and
     * year gives Action||.
     */
    private static String createTagFilter(ArrayList datas) {
        if (datas.size() < 3) {
            return "||";
        }

        String tag0 = ((ListFilterItem) datas.get(0)).selectedValue;
        String tag1 = ((ListFilterItem) datas.get(1)).selectedValue;
        String tag2 = ((ListFilterItem) datas.get(2)).selectedValue;

        try {
            tag0 = URLEncoder.encode(tag0, "UTF-8");
            tag1 = URLEncoder.encode(tag1, "UTF-8");
            tag2 = URLEncoder.encode(tag2, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return String.format("%s|%s|%s", new Object[] {
                tag0, tag1, tag2
        });
    }

    /**
     * Finds the child views and hands the progress bar to the list, whose data callback hides it
     * after each page; this has to happen before createView.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mTabView = (TabView) findViewById(R.id.tv_tablayout);
        this.mTitleView = (TitleView) findViewById(R.id.list_titleview);
        this.mListView = (ListHorizontalListView) findViewById(R.id.list_listview);
        this.mProgressBar = (ProgressBar) findViewById(R.id.tv_progressbar);
        this.mListView.setProgressBar(mProgressBar);

        this.mTabView.isAutoSelected(false);
        // Tab clicks arrive at onClick(View, int).
        this.mTabView.setClickListener(this);
        
        requestChildFocus(mListView, mListView.findFocus());
    }
}
