/*
 * Receives the outcome of an asynchronous asset or HTTP load.
 */
package com.ixraren.common.data;

/**
 * 数据拉取回调
 */
public abstract class DataCallback {

	public abstract void onSuccess(Object data);

	public abstract void onFailure();

}
