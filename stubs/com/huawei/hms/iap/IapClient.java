package com.huawei.hms.iap;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the HMS IAP SDK's client. It answers unpaid: the catalogue and the owned purchases
 * are empty unless a test fills them, and only a test answers the checkout screen.
 */
public class IapClient {
    public static final String ACTION_CHECKOUT = "com.huawei.hms.iap.CHECKOUT";
    public static final int PAGE_SIZE = 2;

    /** The store's products; none unless a test adds them. */
    public static final List<ProductInfo> catalogue = new ArrayList<>();
    /** Whether the signed-in account's area has IAP; a test may say it has not. */
    public static boolean areaSupported = true;
    /** Owned purchases, each {purchase data JSON, signature}; none unless a test adds them. */
    public static final List<String[]> ownedPurchases = new ArrayList<>();

    private static <T> Task<T> fail(int code, String message) {
        return Task.failure(new IapApiException(new Status(code, message, null)));
    }

    /**
     * Checks only the static signedIn account and the areaSupported flag, where the SDK asks the
     * store's service.
     */
    public Task<IsEnvReadyResult> isEnvReady() {
        if (HuaweiIdAuthManager.signedIn == null) {
            Intent signIn = new HuaweiIdAuthService().getSignInIntent();
            return Task.failure(new IapApiException(new Status(OrderStatusCode.ORDER_HWID_NOT_LOGIN, "not signed in", signIn)));
        }
        if (!areaSupported) {
            return fail(OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED, "area not supported");
        }
        return Task.success(new IsEnvReadyResult());
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        if (TextUtils.isEmpty(req.getProductId())) {
            return fail(OrderStatusCode.ORDER_STATE_PARAM_ERROR, "no product id");
        }
        Intent checkout = new Intent(ACTION_CHECKOUT).putExtra("productId", req.getProductId());
        return Task.success(new PurchaseIntentResult(new Status(OrderStatusCode.ORDER_STATE_SUCCESS, "success", checkout)));
    }

    /** Reads the checkout screen's answer; an answer without a return code is a cancel. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_CANCEL),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"),
                data.getStringExtra("errMsg"));
    }

    /**
     * Ignores the request's priceType and matches ids against the static catalogue, where the SDK
     * queries the store for products of that price type.
     */
    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> found = new ArrayList<>();
        for (ProductInfo info : catalogue) {
            if (req.getProductIds().contains(info.getProductId())) {
                found.add(info);
            }
        }
        return Task.success(new ProductInfoResult(found));
    }

    /** Owned purchases, PAGE_SIZE at a time; the continuation token is where the next page starts. */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        // Ignores priceType, which the SDK filters by; the token is a list index, so three
        // purchases give a page of two with token "2", then a page of one with none.
        int start = TextUtils.isEmpty(req.getContinuationToken()) ? 0 : Integer.parseInt(req.getContinuationToken());
        int end = Math.min(start + PAGE_SIZE, ownedPurchases.size());
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (String[] purchase : ownedPurchases.subList(start, end)) {
            data.add(purchase[0]);
            signatures.add(purchase[1]);
        }
        String next = end < ownedPurchases.size() ? String.valueOf(end) : null;
        return Task.success(new OwnedPurchasesResult(data, signatures, next));
    }

    /**
     * Removes the entry from the static list instead of consuming it with the store.
     */
    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (Iterator<String[]> it = ownedPurchases.iterator(); it.hasNext(); ) {
            try {
                if (new InAppPurchaseData(it.next()[0]).getPurchaseToken().equals(req.getPurchaseToken())) {
                    it.remove();
                    return Task.success(new ConsumeOwnedPurchaseResult());
                }
            } catch (org.json.JSONException e) {
                return fail(OrderStatusCode.ORDER_STATE_FAILED, e.getMessage());
            }
        }
        return fail(OrderStatusCode.ORDER_STATE_FAILED, "unknown purchase token");
    }
}
