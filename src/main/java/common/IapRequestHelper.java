/*
 * Wraps the IAP client's owned-purchases query so the caller gets the result or the error through
 * an IapApiCallback. One call fetches one page; the caller pages through by passing the result's
 * continuation token back in.
 */
package common;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

public class IapRequestHelper {
    /**
     * One page of the owned purchases of that price type, from continuationToken (null: the first).
     */
    public static void obtainOwnedPurchases(IapClient client, int priceType, String continuationToken,
                                            final IapApiCallback<OwnedPurchasesResult> callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(priceType);
        req.setContinuationToken(continuationToken);
        // Returns at once. One of the two listeners runs later, when the task completes, and
        // forwards to the callback.
        client.obtainOwnedPurchases(req).addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }
}
