package com.huawei.hms.iap.entity;

/** Stand-in for the HMS IAP SDK's environment check result. */
public class IsEnvReadyResult {
}
