// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.Iap): a store that answers unpaid; it lists its products, owns nothing, and every purchase ends cancelled.
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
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

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Iap {

    /**
     * Products, names and prices are fixed in memory here, while the real client gets them from
     * the store server.
     */
    private static final Map<String, ProductInfo> PRODUCTS = new LinkedHashMap<>();
    private static final List<String> OWNED = new ArrayList<>();
    private static String lastAsked;

    static {
        product("id_launchpad_skin_launchpad", IapClient.PriceType.IN_APP_NONCONSUMABLE, "Launchpad skin", 1_990_000L);
        product("id_launchpad_skin_cover_huawei", IapClient.PriceType.IN_APP_NONCONSUMABLE, "Cover skin", 1_990_000L);
        product("id_launchpad_skin_cover_pixel_huawei", IapClient.PriceType.IN_APP_NONCONSUMABLE, "Pixel skin", 1_990_000L);
        product("id_launchpad_skin_polished", IapClient.PriceType.IN_APP_NONCONSUMABLE, "Polished skin", 2_990_000L);
        product("id_launchpad_skin_3d", IapClient.PriceType.IN_APP_NONCONSUMABLE, "3D skin", 2_990_000L);
        product("id_launchpad_skin_paper", IapClient.PriceType.IN_APP_NONCONSUMABLE, "Paper skin", 2_990_000L);
        product("id_superpadslights_subs_week_init", IapClient.PriceType.IN_APP_SUBSCRIPTION, "Pro week", 1_990_000L);
        product("id_superpadslights_subs_month_init", IapClient.PriceType.IN_APP_SUBSCRIPTION, "Pro month", 4_990_000L);
        product("id_superpadslights_subs_year_init", IapClient.PriceType.IN_APP_SUBSCRIPTION, "Pro year", 29_990_000L);
    }

    private Iap() {
    }

    private static void product(String id, int priceType, String name, long micros) {
        PRODUCTS.put(id, new ProductInfo(id, priceType, name, micros));
    }

    /**
     * The context is ignored, and each call returns a new Store over the same static lists; unlike
     * the real client, it talks to no service.
     */
    public static IapClient getIapClient(Context context) {
        return new Store();
    }

    /** For tests only: the store then reports this listed product as owned (a subscription as valid). */
    public static synchronized void addOwnedPurchase(String productId) {
        ProductInfo p = PRODUCTS.get(productId);
        if (p == null) {
            throw new IllegalArgumentException("not a product of the store: " + productId);
        }
        try {
            OWNED.add(new JSONObject()
                    .put("productId", productId)
                    .put("kind", p.getPriceType())
                    .put("purchaseState", OrderStatusCode.ORDER_STATE_SUCCESS)
                    .put("subIsvalid", p.getPriceType() == IapClient.PriceType.IN_APP_SUBSCRIPTION)
                    .toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests: the product the store was last asked to sell (once), or null. */
    public static synchronized String takeLastAsked() {
        String product = lastAsked;
        lastAsked = null;
        return product;
    }

    private static synchronized void asked(String productId) {
        lastAsked = productId;
    }

    /** For tests only: the store owns nothing again. */
    public static synchronized void clearOwnedPurchases() {
        OWNED.clear();
    }

    private static synchronized List<String> owned(int priceType) {
        List<String> out = new ArrayList<>();
        for (String json : OWNED) {
            try {
                if (new JSONObject(json).getInt("kind") == priceType) {
                    out.add(json);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static final class Store implements IapClient {

        @Override
        public Task<IsEnvReadyResult> isEnvReady() {
            // Always succeeds here; the real check fails, for example with ORDER_HWID_NOT_LOGIN,
            // when no HUAWEI ID is signed in.
            return Task.forResult(new IsEnvReadyResult(OrderStatusCode.ORDER_STATE_SUCCESS));
        }

        @Override
        public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
            List<ProductInfo> found = new ArrayList<>();
            if (req.getProductIds() != null) {
                for (String id : req.getProductIds()) {
                    ProductInfo p = PRODUCTS.get(id);
                    if (p != null && p.getPriceType() == req.getPriceType()) {
                        found.add(p);
                    }
                }
            }
            return Task.forResult(new ProductInfoResult(found));
        }

        @Override
        public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
            ProductInfo p = PRODUCTS.get(req.getProductId());
            asked(req.getProductId());
            if (p == null || p.getPriceType() != req.getPriceType()) {
                return Task.forException(new IapApiException(
                        new Status(OrderStatusCode.ORDER_STATE_FAILED, "no such product: " + req.getProductId())));
            }
            for (String json : owned(req.getPriceType())) {
                try {
                    if (new InAppPurchaseData(json).getProductId().equals(req.getProductId())) {
                        return Task.forException(new IapApiException(
                                new Status(OrderStatusCode.ORDER_PRODUCT_OWNED, "product already owned")));
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            // No pay screen to resolve: the purchase ends cancelled and unpaid.
            return Task.forResult(new PurchaseIntentResult(
                    new Status(OrderStatusCode.ORDER_STATE_CANCEL, "purchase cancelled")));
        }

        @Override
        public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
            // The continuation token is ignored, so every matching purchase comes in one page with
            // no signature list; the real store returns its answer in pages.
            return Task.forResult(new OwnedPurchasesResult(owned(req.getPriceType())));
        }

        @Override
        public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
            if (data == null) {
                return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_FAILED, "no result", null, null);
            }
            return new PurchaseResultInfo(
                    data.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED),
                    data.getStringExtra("errMsg"),
                    data.getStringExtra("inAppPurchaseData"),
                    data.getStringExtra("inAppDataSignature"));
        }
    }
}
