package com.huawei.hms.iap.entity;

import java.util.List;

/** Stand-in for the HMS IAP SDK's product request. */
public class ProductInfoReq {
    /**
     * Unlike the SDK, priceType has no getter.
     */
    private int priceType;
    private List<String> productIds;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }
}
