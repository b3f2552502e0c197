/*
 * Background worker for AssertJsonFactoryBase: it reads and parses the asset off the main thread,
 * then turns a null result into onFailure and anything else into onSuccess.
 */
package com.ixraren.common.data;

import android.os.AsyncTask;

/**
 * 加载本地asssert JSON配置文件
 */
final class AssertJsonLoadTask extends AsyncTask {

    final AssertJsonFactoryBase factory;

    AssertJsonLoadTask(AssertJsonFactoryBase factory) {
        this.factory = factory;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        try {
            return factory.readAsset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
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
