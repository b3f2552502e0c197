/*
 * Holds the result of an update check: whether an update exists, its notes, download address,
 * version name and number, package size and a mode value. UpdateInfoParser fills it key by key
 * from the server's JSON, so any field the reply omits keeps its Java default (false, null or 0).
 */
package com.ixraren.common.data.update;

public final class UpdateInfo {
	private boolean update;			//是否有更新(true:有更新  false:无更新)
	private String updateLog;		//更新说明
	private String updateUrl;		//下载地址
	private String versionName;		//版本名称
	private int versionCode;		//版本序号
	private String size;			//下载包大小
	/**
	 * Carries the raw integer read from the "mode" key; nothing here interprets its values.
	 */
	private int mode;
	
	public final void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public final void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	public final void setUpdate(boolean update) {
		this.update = update;
	}

	public final boolean isUpdate() {
		return update;
	}

	public final String getUpdateLog() {
		return updateLog;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public final String getUpdateUrl() {
		return updateUrl;
	}

	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final void setSize(String size) {
		this.size = size;
	}

	public final int getVersionCode() {
		return versionCode;
	}

	public final String getSize() {
		return size;
	}

	public final int getMode() {
		return mode;
	}
}
