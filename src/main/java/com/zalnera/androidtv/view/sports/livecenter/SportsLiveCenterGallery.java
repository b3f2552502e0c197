/*
 * Non-scrolling gallery for the live center schedule. startLoad runs a CollectionParser whose
 * GalleryDataCallback receives this gallery and a LayoutInflater, and stopLoad cancels it. The tab
 * bar, progress bar and collections button are handed in by setters and kept in package-visible
 * fields beside adapter, itemViews, dateTabs and dateList. Two static helpers set the padding of
 * each page and build the day tabs from the schedule.
 */
package com.zalnera.androidtv.view.sports.livecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.ProgressBar;
import android.widget.SpinnerAdapter;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.ItemInfo;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.model.sports.livecenter.SportsLiveCenterGalleryAdapter;
import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.view.TabItemView;
import com.zalnera.androidtv.view.TabView;
import com.zalnera.androidtv.view.TextViewDip;
import com.zalnera.androidtv.view.TvGallery;
import com.ixraren.common.data.schedule.CollectionParser;
import com.ixraren.common.data.schedule.DaySchedule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SportsLiveCenterGallery extends TvGallery {

    private CollectionParser dataLoader;

    public SportsLiveCenterGallery(Context context) {
        this(context, null);
    }

    public SportsLiveCenterGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportsLiveCenterGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGallery();

        LayoutInflater inflater = LayoutInflater.from(context);
        dataLoader = new CollectionParser();
        dataLoader.setCallback(new GalleryDataCallback(this, inflater));
    }

    /**
     * Not assigned in this class; getSpinnerAdapter, getAdapter and getGalleryAdapter all return
     * it, so each gives null until it is set.
     */
    SportsLiveCenterGalleryAdapter adapter;

    public final SportsLiveCenterGalleryAdapter getGalleryAdapter() {
        return adapter;
    }

    TabView tabView;

    View progressBar;

    public final void setProgressBar(ProgressBar bar) {
        progressBar = bar;
    }

    TabItemView collectionsView;

    public final void setCollectionsView(TabItemView view) {
        collectionsView = view;
    }

    /**
     * Built on the first createDateTabs call and reused on every later call.
     */
    ArrayList dateTabs;

    ArrayList dateList = new ArrayList(7);

    ArrayList<SportsLiveCenterGalleryItemView> itemViews;

    public final void setTabView(TabView view) {
        tabView = view;
    }

    @Override
    public final SpinnerAdapter getSpinnerAdapter() {
        return adapter;
    }

    @Override
    public final Adapter getAdapter() {
        return adapter;
    }

    /**
     * 获取适配器中对应位置的项目视图
     *
     * @param index 索引
     * @return SportsLiveCenterGalleryItemView
     */
    public final SportsLiveCenterGalleryItemView getItemView(int index) {
        // Gives null for an out-of-range index or when itemViews is unset; position 0 minus one
        // asks for -1 and gets null.
        if (itemViews != null && index >= 0 && index < itemViews.size()) {
            return (SportsLiveCenterGalleryItemView) itemViews.get(index);
        }
        return null;
    }

    @Override
    protected final boolean isScrollable() {
        return false;
    }

    /**
     * 加载数据
     */
    public final void startLoad() {
        dataLoader.execute(new Object[0]);
    }

    /**
     * 停止加载数据
     */
    public final void stopLoad() {
        dataLoader.cancel();
    }

    public final TabView getTabView() {
        return tabView;
    }

    public final ArrayList getDateList() {
        return dateList;
    }

    public final ArrayList<SportsLiveCenterGalleryItemView> getItemViews() {
        return itemViews;
    }

    /**
     * The first page gets auto focus, one full icon of left padding and a date label shifted to
     * one icon plus half the line spacing. That is half an icon more than the inflated default,
     * matching its wider metro padding. Middle pages get half an icon on both sides; the last gets
     * a full icon on the right. The top padding is 1.3 poster heights for each page. With count 1,
     * position 0 takes only the first branch, so a lone page keeps half an icon on the right. A
     * position outside 0 to count - 1 changes nothing.
     */
    public static void applyItemPadding(int count, int position, SportsLiveCenterGalleryItemView view) {
        SportsLiveCenterMetroView metroView;
        TextViewDip dateView;
        metroView = view.getScrollView().getMetroView();
        dateView = view.getDateView();
        if (position == 0) {
            metroView.isAutoFocus = true;
            metroView.setPadding(TvApplication.iconSize, (int) (TvApplication.posterHeight * 1.3), TvApplication.iconSize / 2, 0);
            dateView.setPadding(TvApplication.iconSize + TvApplication.lineSpacing / 2, (int) (TvApplication.posterHeight * 0.85), 0, 0);
        } else if (position > 0 && position < count - 1) {
            metroView.setPadding(TvApplication.iconSize / 2, (int) (TvApplication.posterHeight * 1.3), TvApplication.iconSize / 2, 0);
        } else if (position == count - 1) {
            metroView.setPadding(TvApplication.iconSize / 2, (int) (TvApplication.posterHeight * 1.3), TvApplication.iconSize, 0);
        }
    }

    /**
     * 根据日程列表生成日期标签（首项为今天，其余为星期），并填充到标签栏
     *
     * @param gallery 画廊
     * @param days 日程集合
     */
    static void createDateTabs(SportsLiveCenterGallery gallery, ArrayList days) {
        // Tabs are built only when dateTabs is null; later calls reuse them even if days differs,
        // and only refill the tab bar.
        if (gallery.dateTabs == null) {
            gallery.dateTabs = new ArrayList(7);
            for (int i = 0; i < days.size(); i++) {
                // Index 0 is always labelled with the today string; other entries get the weekday
                // of their yyyyMMdd day.
                if (i == 0) {
                    gallery.dateTabs.add(new ItemInfo(gallery.getContext()
                            .getString(R.string.sports_livecenter_today)));
                } else {
                    String day = ((DaySchedule) days.get(i)).day;
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    try {
                        Date date = format.parse(day);
                        gallery.dateTabs.add(new ItemInfo(AppNavigation.getWeekdayName(date)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // setTabView must have run before this, or tabView is null.
        gallery.tabView.createView(gallery.dateTabs);
    }

}
