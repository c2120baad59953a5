/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private Status status;

    public HuaweiIdAuthResult() {
    }

    public HuaweiIdAuthResult(Status status) {
        this.status = status;
    }

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        status = new Status(new JSONObject(json).getJSONObject("status").getInt("statusCode"));
        return this;
    }

    public String toJson() throws JSONException {
        // Only the status code goes into the JSON, while the HMS result also holds the account.
        return new JSONObject().put("status", new JSONObject().put("statusCode", status.getStatusCode())).toString();
    }

    public Status getStatus() {
        return status;
    }
}
