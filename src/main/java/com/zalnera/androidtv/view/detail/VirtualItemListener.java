/*
 * Lets a source item report which Site the user picked.
 */
package com.zalnera.androidtv.view.detail;

import com.ixraren.common.data.vod.detail.Site;

/**
 * 
 * 切换源回调
 *
 */
public interface VirtualItemListener {
	void virtualItemClick(Site channel);
}
