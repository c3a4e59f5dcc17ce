/*
 * Wraps the Huawei IAP client calls that fetch product details, create a purchase intent and list
 * owned purchases. It also has helpers to resolve a returned status and to open the
 * subscription-management page. Each query method builds its request through a private factory and
 * starts the client's asynchronous task. It relays success or failure to the matching callback
 * interface, so results arrive later, not as return values. All methods are static and hold no
 * state; the caller supplies the client and activity.
 */
package com.syvevia.superlaunchpad.billing.iap;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;
import com.syvevia.superlaunchpad.billing.callback.OwnedPurchasesCallback;
import com.syvevia.superlaunchpad.billing.callback.ProductInfoCallback;
import com.syvevia.superlaunchpad.billing.callback.PurchaseIntentCallback;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.List;

public class IapHelper {

    // 构造包含用户已购清单信息的请求对象
    // 包含发起请求的类型(VIP 订阅，消耗型商品等)
    private static OwnedPurchasesReq createOwnedPurchasesRequest(int priceType, String continuationToken) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(priceType);
        // queryOwnedPurchases passes null here, so only the first page of owned purchases is
        // requested.
        req.setContinuationToken(continuationToken);
        return req;
    }

    // 构造创建 orderID 的请求对象
    // 包含的信息:商品 id(商品的唯一标识)、商品类型
    private static PurchaseIntentReq createPurchaseIntentRequest(int priceType, String productId) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setPriceType(priceType);
        req.setProductId(productId);
        // Every purchase intent carries this same fixed developer payload string, whatever the
        // product.
        req.setDeveloperPayload("testPurchase");
        return req;
    }

    // 商品信息请求对象
    private static ProductInfoReq createProductInfoRequest(int priceType, List<String> productIds) {
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(priceType);
        req.setProductIds(productIds);
        return req;
    }

    // 请求商品信息
    public static void queryProductInfo(IapClient client, List<String> productIds, int priceType,final ProductInfoCallback callback) {
        // The price type tells the store which kind of product the ids refer to, and every id in
        // the list is queried with that one type.
        ProductInfoReq req = createProductInfoRequest(priceType, productIds);

        // The call returns at once; the listeners added below run when the task completes, either
        // the success one or the failure one.
        Task<ProductInfoResult> task = client.obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                callback.onSuccess(result);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    // 开始购买
    public static void startPurchase(IapClient client, String productId, int priceType,
                              final PurchaseIntentCallback callback) {

        PurchaseIntentReq req = createPurchaseIntentRequest(priceType, productId);
        // Only the order is created here; the callback's result must still be acted on by the
        // caller to reach a payment screen.
        Task<PurchaseIntentResult> task = client.createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                callback.onSuccess(result);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    // 处理响应结果
    public static void resolveStatus(Activity activity, Status status, int reqCode) {
        // A null status is ignored, so callers can pass a result's status without checking it
        // first.
        if (status == null) {
            return;
        }
        // Only a status with a resolution starts an activity; its outcome comes back to the
        // activity's onActivityResult under reqCode.
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, reqCode);
            } catch (IntentSender.SendIntentException exp) {
                exp.getMessage();
            }
        }
    }

    // 获取用户的已购清单
    public static void queryOwnedPurchases(IapClient client, int priceType,
                                            final OwnedPurchasesCallback callback) {
        // The null continuation token means the request starts from the first page of results.
        OwnedPurchasesReq req = createOwnedPurchasesRequest(priceType, null);

        Task<OwnedPurchasesResult> task = client.obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                callback.onSuccess(result);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    // 管理用户订阅的商品
    public static void openSubscriptions(Activity activity, String appPackage,
                                         String appID, String productId) {
        // Does nothing when the activity, package or app id is missing, so no intent is sent
        // without them.
        if (activity == null || TextUtils.isEmpty(appPackage) || TextUtils.isEmpty(appID)) {
            return;
        }
        // A null or empty product id becomes an empty sku parameter rather than being dropped, so
        // all three keys are always present.
        String sku = TextUtils.isEmpty(productId) ? "" : productId;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("pay://com.huawei.hwid.external/subscriptions").buildUpon()
                .appendQueryParameter("package", appPackage)
                .appendQueryParameter("appid", appID)
                .appendQueryParameter("sku", sku)
                .build());
        activity.startActivity(intent);
    }
}
