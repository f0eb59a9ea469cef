package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

/** Stand-in for the HMS base SDK's ApiException: carries a Status. */
public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super(status.getErrorString());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
