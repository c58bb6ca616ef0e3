/*
 * Holds the bypass and accelerate probe results for one URL and converts them to and from JSON
 * through the JsonModel contract. toJson writes only the results that are non-null, under the keys
 * "bypass" and "accelerate". fromJson rebuilds each result present in the input and takes url from
 * the bypass result first.
 */
package com.albetor.sdk.e.a.probe;

import com.albetor.sdk.diagnosis.task.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class RouteConfig implements JsonModel {
    public ProbeResult accelerate;
    public ProbeResult bypass;
    public String url;

    public RouteConfig(String str) {
        this.url = str;
    }

    public RouteConfig() {
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        if (this.bypass != null) {
            jSONObject.put("bypass", this.bypass.toJson());
        }
        if (this.accelerate != null) {
            jSONObject.put("accelerate", this.accelerate.toJson());
        }
        return jSONObject;
    }

    @Override
    public final void fromJson(JSONObject jSONObject) throws JSONException {
        JSONObject optJSONObject = jSONObject.optJSONObject("bypass");
        if (optJSONObject != null) {
            this.bypass = new ProbeResult("");
            this.bypass.fromJson(optJSONObject);
            this.url = this.bypass.url;
        }

        optJSONObject = jSONObject.optJSONObject("accelerate");
        if (optJSONObject != null) {
            this.accelerate = new ProbeResult("");
            this.accelerate.fromJson(optJSONObject);
            // When both results are present, the bypass url is kept and the accelerate url is used
            // only as a fallback.
            if (this.url == null) {
                this.url = this.accelerate.url;
            }
        }
    }
}
