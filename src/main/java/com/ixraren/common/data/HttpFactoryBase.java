/*
 * Fetches and parses data over HTTP, either asynchronously through HttpFactoryTask or
 * synchronously through requestSync; both paths end in doRequest. A non-null getPostParams turns
 * the request into a form-encoded POST through DefaultHttpClient; otherwise it is a GET through
 * HttpURLConnection. The active task, connection and post are kept in fields so that cancel can
 * abort whichever one is in flight.
 */
package com.ixraren.common.data;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProxySelector;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * HTTP数据拉取
 */
public abstract class HttpFactoryBase {

	private HttpFactoryTask httpTask;
	private HttpURLConnection connection;
	private HttpPost httpPost;
	DataCallback callback;

	/**
	 * A non-null list makes doRequest send a POST, and the default null keeps it a GET; on the
	 * POST path it is called twice, once to choose and once to build the body.
	 */
	protected ArrayList getPostParams() {
		return null;
	}

	public final void setCallback(DataCallback callback) {
		this.callback = callback;
	}

	protected abstract String buildUrl(Object... params);

	protected abstract Object parseStream(InputStream inputStream) throws IOException;

	/**
	 * 执行任务
	 */
	public final void execute(Object... params) {
		// Cancelling first means a second execute aborts the earlier request, so only the latest
		// result reaches the callback.
		cancel();
		httpTask = new HttpFactoryTask(this);
		httpTask.execute(params);
	}

	/**
	 * 取消执行
	 */
	public final void cancel() {
		// Errors raised while aborting are logged and swallowed, so cancel never throws.
		try {
			if (httpTask != null) {
				httpTask.cancel(true);
				httpTask = null;
			}
			if (connection != null) {
				connection.disconnect();
				connection = null;
			}
			if (httpPost != null) {
				httpPost.abort();
				httpPost = null;
			}
		} catch (Exception e) {
			Log.e("httpfactorybase", e.toString());
		}
	}

	/**
	 * 同步请求
	 */
	public final Object requestSync(Object... params) {
		return doRequest(params);
	}

	/**
	 * Returns null on a non-200 status, a malformed URL or any IOException, including one from
	 * parseStream; callers treat null as failure.
	 */
	protected Object doRequest(Object... params) {
		// 拼装url请求
		try {
			String url = buildUrl(params);
			if (getPostParams() != null) {//走httpPost
			    BasicHttpParams httpParams = new BasicHttpParams();
			    HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
			    HttpConnectionParams.setSoTimeout(httpParams, 15000);
				DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
				// Routes through the JVM's proxy settings (ProxySelector), as HttpURLConnection does.
				httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(
						httpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
				httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(getPostParams(),HTTP.UTF_8));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String result = EntityUtils.toString(httpResponse.getEntity(),HTTP.UTF_8);
					// The whole body is read as UTF-8 before parsing, so parseStream gets an
					// in-memory stream rather than the live connection.
					ByteArrayInputStream inputStream = new ByteArrayInputStream(result.getBytes());
					try {
						return parseStream(inputStream);
					} finally {
						inputStream.close();
					}
				}
			}else{
				URL urlObj = new URL(url); // 创建URL对象
				// Stored in a field so that cancel can disconnect it from another thread while a
				// read blocks.
				connection = (HttpURLConnection) urlObj.openConnection(); // 打开HttpUrlConnection连接
				connection.setReadTimeout(15000);
				connection.setConnectTimeout(15000);
				connection.connect();
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream inputStream = connection.getInputStream();
					try {
						return parseStream(inputStream);
					} finally {
						inputStream.close();
					}
				}
			}
		} catch (MalformedURLException e) {
			Log.e("httpfactorybase", e.toString());
		} catch (IOException e) {
			Log.e("httpfactorybase", e.toString());
		}
		return null;
	}

}
