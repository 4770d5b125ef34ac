/*
 * getValue throws JSONException for a key that was never set or was set to null.
 */
package com.talvalio.sdk.config;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the channel aggregator's channel settings, read by key. */
public class Configurationer {
    private static final Configurationer channelConf = new Configurationer();

    private final JSONObject values = new JSONObject();

    public static Configurationer getChannelConf() {
        return channelConf;
    }

    public Object getValue(String key) throws JSONException {
        return values.get(key);
    }

    public void setValue(String key, Object value) throws JSONException {
        values.put(key, value);
    }
}
