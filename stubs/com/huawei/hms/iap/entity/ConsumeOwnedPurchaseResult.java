package com.huawei.hms.iap.entity;

/** Stand-in for the HMS IAP SDK's consume result. */
public class ConsumeOwnedPurchaseResult {
}
