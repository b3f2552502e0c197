package com.zalnera.androidtv.view;

/**
 * 可重新加载数据规范
 */
public interface Reloadable {

	/**
	 * 重新加载数据
	 */
	void reloadData();

}
