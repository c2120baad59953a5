/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
