/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.support.account.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.standin.HmsStandIn;
import com.huawei.hms.standin.SignInScreen;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

public class AccountAuthService {
    /** Status code of a silent sign-in while no account is signed in. */
    public static final int SIGN_IN_REQUIRED = 2002;
    private final Context context;

    public AccountAuthService(Context context) {
        this.context = context;
    }

    public Task<AuthAccount> silentSignIn() {
        if (HmsStandIn.signedIn) {
            return new Task<>(new AuthAccount("HMS Player"), null);
        }
        return new Task<>(null, new ApiException(new Status(SIGN_IN_REQUIRED)));
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInScreen.class);
    }
}
