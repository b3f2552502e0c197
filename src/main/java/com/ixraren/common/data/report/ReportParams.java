/*
 * Base report parameters shared by all report types. buildParams writes the common keys, Action
 * through AC, into a new buffer that subclasses extend with their own keys. Subclass constructors
 * choose the report kind by overriding actionType.
 */
package com.ixraren.common.data.report;

import android.os.Build;

import com.ixraren.common.data.util.AppInfo;

public class ReportParams {
	
	protected int actionType = 0;
	protected int sourceType = 1;
	protected int channelType = 5;
	/**
	 * The device and client ids are read from AppInfo once, when the object is created.
	 */
	protected String deviceId = AppInfo.getDeviceId();
	protected String clientId = AppInfo.getClientId();
	
	public String cpuAbi = Build.CPU_ABI;

	public String flag = "0";
	
	/**
	 * Skips null values but not empty strings. Each written pair ends with '&', which
	 * DacReporter.report strips from the end of the finished string.
	 */
	public static void appendParam(String key, String value, StringBuffer sb) {
        if (value != null) {
            sb.append(key).append("=").append(value).append("&");
        }
    }
	
	protected StringBuffer buildParams(){
		StringBuffer orignSb = new StringBuffer();		
		
		appendParam("Action", "0", orignSb);
		appendParam("A", Integer.toString(actionType), orignSb);
		appendParam("B", Integer.toString(sourceType), orignSb);
		appendParam("C", Integer.toString(channelType), orignSb);
		appendParam("C1", flag, orignSb);
		appendParam("D", deviceId, orignSb);
		appendParam("E", clientId, orignSb);
		appendParam("AC", cpuAbi, orignSb);

		return orignSb;
	}
	
	public final void setActionType(int type) {
		actionType = type;
	}
	public final String getDeviceId(){
		return this.deviceId;
	}
}
