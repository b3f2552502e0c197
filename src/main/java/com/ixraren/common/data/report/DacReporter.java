/*
 * Sends report parameters over HTTP GET and keeps requests that fail so they can be sent later.
 * report turns a ReportParams into a query string and scrambles it with encrypt before sending it.
 * It then retries stored failures through resendFailed and stores the current URL through
 * DACLocalFactory if the server did not accept it. reportInBackground runs the same path on a new
 * thread through ReportTask.
 */
package com.ixraren.common.data.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixraren.common.data.db.dac.DACLocalFactory;
import com.ixraren.common.data.db.dac.DacFailedEntry;
import com.ixraren.common.data.util.ByteEncoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public final class DacReporter {

    private static long lastRetryTime = 0l;
    private static long lastSendTime = 0l;
    private Context context;
    private DACLocalFactory dacFactory;

    private DacReporter(Context context) {
        this.context = context;

        dacFactory = new DACLocalFactory(context);
    }

    /**
     * Creates a new reporter on every call, bound to the application context rather than to the
     * caller's.
     */
    public static DacReporter getInstance(Context context) {
        return new DacReporter(context.getApplicationContext());
    }

    /**
     * Returns null when the data encodes to zero bytes. Otherwise each UTF-8 byte is added to the
     * key byte at the same position modulo the key length and reduced modulo 256, and the bytes
     * are then passed through ByteEncoder.
     */
    public static String encrypt(String data) {
        byte[] msg = null;
        int length = 0;
        try {
            msg = data.getBytes("utf-8");
            length = msg.length;
        } catch (UnsupportedEncodingException e) {
            msg = null;
        }

        if (msg != null && length > 0) {
            byte[] key = "YOUR_DAC_KEY".getBytes();
            byte[] encoded = new byte[length];

            for (int i = 0; i < length; i++) {
                encoded[i] = (byte) ((msg[i] + key[(i % key.length)]) % 256);
            }

            encoded = ByteEncoder.encode(encoded);
            return new String(encoded);
        } else {
            return null;
        }
    }

    /**
     * 重发发送失败的DAC日志
     */
    private void resendFailed() {
        try {
            if (context != null) {
                ArrayList<DacFailedEntry> dacFailedList = dacFactory.getAll();

                // Nothing is tried unless entries are stored and an active network reports itself
                // available. Each entry is then sent once and deleted only when the server answers
                // 200, so failed entries stay stored for the next report.
                if (dacFailedList.size() > 0) {
                    boolean hasNetwork = false;
                    if (context != null) {
                        ConnectivityManager connectivity =
                                (ConnectivityManager) context
                                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connectivity != null) {
                            NetworkInfo info = connectivity.getActiveNetworkInfo();
                            if (info != null && info.isAvailable()) {
                                hasNetwork = true;
                            }
                        }
                    }
                    if (hasNetwork) {
                        boolean ok = false;
                        for (DacFailedEntry dacFailedMsg : dacFailedList) {
                            try {
                                ok = sendRequest(dacFailedMsg.getMsg());
                            } catch (Exception e) {
                                ok = false;
                            }
                            if (ok) {
                                dacFactory.deleteById(dacFailedMsg.getId());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only status 200 counts as success; connection errors reach the caller as IOException.
     */
    private static boolean sendRequest(String url) throws IOException {
        URL cachedUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) cachedUrl.openConnection();
        connection.setRequestMethod("GET");

        int responseCode = connection.getResponseCode();

        return (responseCode == HttpURLConnection.HTTP_OK);
    }

    public final void report(ReportParams params) {
        StringBuffer sb = params.buildParams();
        String originParams = "";
        // Every appended pair ends with '&', so the last character is dropped; for example
        // Action=0&A=1& becomes Action=0&A=1.
        if (sb != null && sb.length() > 1) {
            originParams = sb.substring(0, sb.length() - 1);
        }
        String url = "http://stats.example/1.html?" + DacReporter.encrypt(originParams);
        boolean ok = false;
        try {
            ok = sendRequest(url);
        } catch (Exception e) {
        }
        // Stored failures are retried after the current send but before the current URL is stored,
        // so a URL that has just failed is not retried in the same call.
        resendFailed();
        if (!ok && context != null) {
            DacFailedEntry entry = new DacFailedEntry();
            entry.setMsg(url);
            dacFactory.addIfAbsent(entry);
        }
    }

    /**
     * Returns at once; sending, retrying and storing all happen on the new thread.
     */
    public final void reportInBackground(ReportParams params) {
        synchronized (params) {
            new Thread(new ReportTask(this, params)).start();
        }
    }

}
