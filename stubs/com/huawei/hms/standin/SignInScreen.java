/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;

import org.json.JSONException;

/** The Huawei account sign-in screen: the player signs in and the screen answers with the result. */
public class SignInScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Signs in at once with no account UI, and the result holds a status but no account.
        HmsStandIn.signedIn = true;
        Intent result = new Intent().putExtra("returnCode", 0);
        try {
            result.putExtra("HUAWEIID_SIGNIN_RESULT", new HuaweiIdAuthResult(new Status(0)).toJson());
        } catch (JSONException e) {
            result.putExtra("returnCode", -1);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
