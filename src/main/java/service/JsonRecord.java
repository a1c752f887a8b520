package service;

import org.json.JSONObject;

/** One record of a JSON array. */
public final class JsonRecord {
    /**
     * The object given is stored as is, so later changes to it show through here.
     */
    public final JSONObject json;

    public JsonRecord(JSONObject json) {
        this.json = json;
    }
}
