/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
