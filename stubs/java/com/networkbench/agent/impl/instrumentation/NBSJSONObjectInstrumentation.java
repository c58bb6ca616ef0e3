package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Stand-in for the Tingyun APM agent (com.networkbench, not served): measures nothing; each wrapper just makes the call it wraps. */
public class NBSJSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static JSONObject init(Map map) {
        return new JSONObject(map);
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
