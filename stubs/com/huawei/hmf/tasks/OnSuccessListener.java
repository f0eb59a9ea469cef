package com.huawei.hmf.tasks;

/** Stand-in for the HMS base SDK's success listener. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
