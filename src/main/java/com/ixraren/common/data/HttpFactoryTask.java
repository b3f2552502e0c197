/*
 * AsyncTask that runs HttpFactoryBase.doRequest off the main thread and delivers the result to the
 * factory's callback, with null going to onFailure.
 */
package com.ixraren.common.data;

import android.os.AsyncTask;

/**
 * HTTP数据拉取
 */
final class HttpFactoryTask extends AsyncTask {

	final HttpFactoryBase factory;

	HttpFactoryTask(HttpFactoryBase factory) {
		this.factory = factory;
	}

	@Override
	protected Object doInBackground(Object... args) {
		if (isCancelled()) {
			return null;
		}
		return factory.doRequest(args);
	}

	@Override
	protected void onPostExecute(Object result) {
		// A cancelled task reports nothing, so a superseded request never reaches the callback.
		if (isCancelled()) {
			return;
		}
		if (result == null) {
			if (factory.callback != null) {
				factory.callback.onFailure();
			}
		} else {
			if (factory.callback != null) {
				factory.callback.onSuccess(result);
			}
		}
	}

}
