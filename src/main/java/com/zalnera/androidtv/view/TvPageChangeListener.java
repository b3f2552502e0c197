package com.zalnera.androidtv.view;

import android.support.v4.view.ViewPager;

/**
 * ViewPager的翻页监听
 */
public interface TvPageChangeListener extends ViewPager.OnPageChangeListener {

}
