/*
 * Loads a JSON asset off the main thread: loadAsync hands this object to an AssertJsonLoadTask,
 * which calls readAsset in the background and passes the parsed object to the callback. Subclasses
 * supply the asset path and the parser.
 */
package com.ixraren.common.data;

import android.content.Context;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 加载本地asssert JSON配置文件
 */
public abstract class AssertJsonFactoryBase {

    private Context context;
    /**
     * Package-private so AssertJsonLoadTask can read it on the main thread; when it is null the
     * result is simply dropped.
     */
    DataCallback callback;

    public AssertJsonFactoryBase(Context context) {
        this.context = context;
    }

    public final void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    public final void loadAsync() {
        new AssertJsonLoadTask(this).execute();
    }

    protected abstract String getAssetPath();

    protected abstract Object parseJson(JsonReader jsonReader) throws IOException;

    protected final Object readAsset() throws IOException {
        InputStream inputStream = context.getResources().getAssets().open(getAssetPath());
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "GBK");// 读入多个字符
        JsonReader jsonReader = new JsonReader(inputStreamReader);// 读取json串
        try {
            return parseJson(jsonReader);
        } finally {
            jsonReader.close();
            inputStreamReader.close();
            inputStream.close();
        }
    }

}
