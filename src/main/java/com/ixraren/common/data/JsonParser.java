/*
 * Adapts HttpFactoryBase stream parsing to JSON: parseStream reads the input as UTF-8, hands a
 * JsonReader to the subclass's readJson and returns its result. If readJson throws, the trace is
 * printed and null is returned, and both readers are closed in every case.
 */
package com.ixraren.common.data;

import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class JsonParser extends HttpFactoryBase {

    protected abstract Object readJson(JsonReader reader) throws IOException;

    @Override
    protected final Object parseStream(InputStream in) throws IOException {
        InputStreamReader in_stream_reader = new InputStreamReader(in, "UTF-8");
        JsonReader reader = new JsonReader(in_stream_reader);
        try {
            return readJson(reader);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            in_stream_reader.close();
            reader.close();
        }

        return null;
    }

}
