package com.lordarel.core.http;

/**
 * Form parameters of a request, sent as a UTF-8 form-urlencoded body. Numbers and other objects
 * are sent as their text; a null key or value is skipped.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    /**
     * The library only encodes String leaves of an Object value, so anything else is turned into
     * its text here.
     */
    @Override
    public void put(String key, Object value) {
        if (value != null) {
            put(key, value.toString());
        }
    }
}
