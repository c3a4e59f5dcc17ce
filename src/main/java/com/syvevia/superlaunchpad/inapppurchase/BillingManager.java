/*
 * Keeps one shared billing state for Huawei IAP: which skins are bought, whether a subscription
 * makes the user premium, and whether ads show, mirrored in the "superlaunchpad"
 * SharedPreferences. The constructor starts three queries only when the network is up: it fetches
 * skin prices, starts a PurchasePresenter for the three subscription ids with itself as IapHost,
 * and scans owned non-consumables. It then always loads the saved flags. launchPurchase records
 * pendingProduct, which onPurchaseCompleted later unlocks, selects and clears. Subscription
 * results return through onProductsLoaded and onOwnedPurchases, which set prices and premium.
 * SkinManager must already hold its skins before initialize runs.
 */
package com.syvevia.superlaunchpad.inapppurchase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.syvevia.superlaunchpad.billing.callback.OwnedPurchasesCallback;
import com.syvevia.superlaunchpad.billing.callback.ProductInfoCallback;
import com.syvevia.superlaunchpad.billing.callback.PurchaseIntentCallback;
import com.syvevia.superlaunchpad.billing.callback2.IapHost;
import com.syvevia.superlaunchpad.billing.callback2.PurchaseCallback;
import com.syvevia.superlaunchpad.billing.callback2.PurchasePresenter;
import com.syvevia.superlaunchpad.billing.iap.AppUtils;
import com.syvevia.superlaunchpad.billing.iap.IapErrorCodes;
import com.syvevia.superlaunchpad.billing.iap.IapHelper;
import com.syvevia.superlaunchpad.event.ProductQuantity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class BillingManager implements IapHost {

	/**
	 * Created once by initialize; getInstance returns null until then.
	 */
	private static BillingManager instance;

	/**
	 * Starts true and changes only when a checkIapEnvironment task completes.
	 */
	public boolean iapSupported = true;
	/**
	 * Raw flag behind shouldShowAds(); that method forces it to false once isPremium is true.
	 */
	public boolean shouldShowAds = true;
	/** shouldShowAds() as of the last load or save of the state (read by Launchpad). */
	public boolean showAds = true;
	/** Set by init(Activity). */
	public boolean initialized;
	/**
	 * Restored from preferences in loadData and rewritten by onOwnedPurchases from the current
	 * subscription state.
	 */
	public boolean isPremium = false;
	public Context context;
	public Activity activity;

	/**
	 * Stays null when the constructor's network check failed, since it is assigned only inside
	 * that branch.
	 */
	private IapClient iapClient;
	/**
	 * Set only after a skin price query returns a non-null product list.
	 */
	public boolean productsLoaded;

	/**
	 * Skin whose purchase launchPurchase started; onPurchaseCompleted dereferences it, so it must
	 * be set before that runs, and it is cleared afterwards.
	 */
	public Skin pendingProduct;


	/**
	 * Presenter for the subscription products; SubscriptionActivity replaces it with one that
	 * reports to the activity.
	 */
	public PurchaseCallback subscriptionQuery;
	/**
	 * Stay "0" until onProductsLoaded writes the formatted price of the matching subscription.
	 */
	public String weekPrice = "0";
	public String monthPrice = "0" ;
	public String yearPrice = "0";

	/**
	 * Order is week, month, year; the same literals appear in onProductsLoaded and skuIdForPeriod
	 * and must stay in step with these.
	 */
	public String[] subscriptionIds = {
			"id_superpadslights_subs_week_init",
			"id_superpadslights_subs_month_init",
			"id_superpadslights_subs_year_init"};

	/**
	 * Points at this manager itself and is handed to PurchasePresenter so its results come back
	 * here.
	 */
	public IapHost callback;

	/**
	 * Later calls keep the first instance and ignore their context.
	 */
	public static void initialize(Context context)
	{
		if (instance == null)
		{
			instance = new BillingManager(context);
		}
	}

	/**
	 * Queries launched here report back later through callbacks, but loadData runs now in every
	 * case, so saved flags are in place even when offline.
	 */
	private BillingManager(Context context)
	{
		this.context = context;
		callback = this;

		if (AppUtils.isNetworkAvailable(this.context)) {

			iapClient = Iap.getIapClient(context);
			queryProductDetails();

			initSubscriptionQuery();
			checkOwnedPurchases();
		}
		loadData();
	}

	public static BillingManager getInstance() {
		return instance;
	}

	/** Gives the manager the activity that hosts purchases. */
	public void init(Activity activity) {
		this.activity = activity;
		initialized = true;
	}

	/**
	 * Requests prices for every skin that requires purchase and writes each price into the skin
	 * with the same product id, comparing every returned product against every skin.
	 */
	private void queryProductDetails() {

		List<String> list = new ArrayList<>();
		for (Skin s : SkinManager.getInstance().skins) {
			if (s.requiresPurchase) {
				list.add(s.productId);
			}
		}

		String envMessage = "querySkuDetailsInApp() called " + " mClient " + iapClient.isEnvReady();

		IapHelper.queryProductInfo(iapClient, list, IapClient.PriceType.IN_APP_NONCONSUMABLE, new ProductInfoCallback() {

			@Override
			public void onSuccess(final ProductInfoResult productInfoResult) {
				String resultMessage = "onSuccess() called with: result = [" + productInfoResult + "]";

				if (productInfoResult != null && productInfoResult.getProductInfoList() != null) {
					for (ProductInfo productInfo : productInfoResult.getProductInfoList()) {
						for (Skin s : SkinManager.getInstance().skins) {
							if (productInfo.getProductId().equals(s.productId)) {

								// Micros are millionths, e.g. 1990000 / 1000000 = 1.99, which the
								// "0.00" pattern shows as "1.99" using the default locale's
								// decimal separator.
								double doubleValue = productInfo.getMicrosPrice() / (double) 1000000;

								s.price = String.valueOf(new DecimalFormat("0.00").format(doubleValue));
								String priceMessage = "getPrice = [" + s.skinId + " " + s.price + "]" +
										"value " + doubleValue;

							}
						}

						String skinPriceMessage = "Skin Prices = [" + productInfo.getProductName() + " " + productInfo.getMicrosPrice() + "]";
					}

					productsLoaded = true;
				}
			}

			@Override
			public void onFailure(Exception e) {
				// Callback method called if the API call fails.
				String failureMessage = "obtainProductInfo: " + e.getMessage();
			}
		});
	}

	/**
	 * Any successful query completes the pending purchase without looking at the result, so it
	 * relies on launchPurchase having set pendingProduct.
	 */
	public void refreshOwnedPurchases()
	{
		IapHelper.queryOwnedPurchases(iapClient, IapClient.PriceType.IN_APP_NONCONSUMABLE,
				new OwnedPurchasesCallback()
				{
					@Override
					public void onSuccess(OwnedPurchasesResult result)
					{
						// Process the result.
						onPurchaseCompleted();
					}

					@Override
					public void onFailure(Exception e)
					{
					}
				});
	}


	/**
	 * Has a side effect: once isPremium is true it clears the stored flag, and only
	 * onOwnedPurchases or setShouldShowAds can turn it on again.
	 */
	public boolean shouldShowAds() {

		if (isPremium) {
			shouldShowAds = false;
		}

		return shouldShowAds;
	}

	public boolean isPremium() {
		return isPremium;
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	/**
	 * Defaults are ads shown, not premium, and no skin purchased; skin keys use the skin's order,
	 * matching the keys saveData writes.
	 */
	void loadData() {

		SharedPreferences prefs = this.getContext().getSharedPreferences("superlaunchpad", Context.MODE_PRIVATE);

		this.setShouldShowAds(prefs.getBoolean("shouldShowAds", true));
		this.isPremium = prefs.getBoolean("isPremium", false);

		for (Skin s : SkinManager.getInstance().skins) {
			if (s.requiresPurchase) {
				s.setPurchased(prefs.getBoolean("skin_purchased_" + s.order, false));
			}
		}
		// Keeps the public showAds field consistent with the premium rule after loading.
		showAds = shouldShowAds();
	}

	/**
	 * Uses the callback field so the product and owned-purchase results reach onProductsLoaded and
	 * onOwnedPurchases on this manager.
	 */
	public void initSubscriptionQuery() {
		List<String> listProductIds = Arrays.asList(subscriptionIds);

		subscriptionQuery = new PurchasePresenter(callback);
		subscriptionQuery.loadProducts(listProductIds);

		String listMessage = "list = [" + listProductIds + "] ";
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * Writes the same keys loadData reads; apply() commits in the background, so the file may lag
	 * briefly behind memory.
	 */
	public void saveData() {
		SharedPreferences prefs = getContext().getSharedPreferences("superlaunchpad", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		showAds = shouldShowAds();

		editor.putBoolean("shouldShowAds", this.shouldShowAds());
		editor.putBoolean("isPremium", this.isPremium());

		for (Skin s : SkinManager.getInstance().skins) {
			if (s.requiresPurchase) {
				editor.putBoolean("skin_purchased_" + s.order, s.isUnlocked());
			}
		}

		editor.apply();

		String savedMessage = "Saved data: shouldShowAds = " + String.valueOf(shouldShowAds);
	}

	/**
	 * Unlocks and selects the pending skin, then posts ProductQuantity with the skin's order
	 * parsed as an int; a non-numeric order would throw NumberFormatException here.
	 */
	public void onPurchaseCompleted() {
		pendingProduct.setPurchased(true);

		// Select the purchased skin
		SkinManager.getInstance().selectedSkin = pendingProduct;
		SkinManager.getInstance().saveSelectedSkin();
		EventBus.getDefault().post(new ProductQuantity(pendingProduct, Integer.parseInt(SkinManager.getInstance().selectedSkin.order)));
		pendingProduct = null;

		saveData();
	}

	/**
	 * pendingProduct is set before the request so either outcome can complete it.
	 */
	public void launchPurchase(final Skin product, final Activity activity) {

		pendingProduct = product;

		IapHelper.startPurchase(iapClient, pendingProduct.productId, IapClient.PriceType.IN_APP_NONCONSUMABLE, new PurchaseIntentCallback() {
			@Override
			public void onSuccess(PurchaseIntentResult result) {
				if (result == null) {
					return;
				}
				// 4002 is the request code SubscriptionActivity.onActivityResult checks when the
				// purchase screen returns.
				IapHelper.resolveStatus(activity, result.getStatus(), 4002);
			}

			@Override
			public void onFailure(Exception e) {
				// handleError returns 0 when nothing more is needed; an ORDER_PRODUCT_OWNED code
				// means the skin is already owned, so the owned list is reloaded, which completes
				// the pending purchase.
				int returnCode = IapErrorCodes.handleError(activity, e);
				if (returnCode != 0) {
					IapApiException apiException = (IapApiException) e;
					String codeMessage = "createPurchaseIntent, returnCode: " + returnCode;

					if (returnCode == OrderStatusCode.ORDER_PRODUCT_OWNED) {
						refreshOwnedPurchases();
					}
				}
			}
		});
	}

	/**
	 * For each owned purchase whose state is 0 and whose product id matches a skin, unlocks,
	 * selects and announces that skin; with several matches the last one stays selected.
	 */
	public void checkOwnedPurchases() {

		IapHelper.queryOwnedPurchases(iapClient, IapClient.PriceType.IN_APP_NONCONSUMABLE,
				new OwnedPurchasesCallback() {
					@Override
					public void onSuccess(OwnedPurchasesResult result) {
						List<String> purchaseList = result.getInAppPurchaseDataList();
						for (int i = 0; i < purchaseList.size(); i++) {
							InAppPurchaseData purchaseData = null;
							try {
								// An entry whose JSON cannot be parsed is skipped, and the loop
								// moves to the next one.
								purchaseData = new InAppPurchaseData(purchaseList.get(i));

								for (Skin s : SkinManager.getInstance().skins) {

									if (purchaseData.getPurchaseState() == 0 && purchaseData.getProductId().equals(s.productId)) {
										s.setPurchased(true);

										// Select the purchased skin
										SkinManager.getInstance().selectedSkin = s;
										SkinManager.getInstance().saveSelectedSkin();
										EventBus.getDefault().post(new ProductQuantity(s, Integer.parseInt(SkinManager.getInstance().selectedSkin.order)));
									}
								}

							} catch (JSONException e) {
							}
						}
					}

					@Override
					public void onFailure(Exception e) {
						// Callback method called if the API call fails.
					}
				});
	}

	public void setShouldShowAds(boolean shouldShow){
		this.shouldShowAds = shouldShow;
	}

	/**
	 * Maps each subscription product to its price field, e.g. a micros price of 4990000 on the
	 * week id sets weekPrice to "4.99"; unknown ids and a null list leave prices untouched.
	 */
	@Override
	public void onProductsLoaded(List<ProductInfo> productInfos)
	{
		if (productInfos == null) {
			return;
		}

		for (ProductInfo pInfo : productInfos)
		{
			double doubleValue = pInfo.getMicrosPrice() / (double) 1000000;
			DecimalFormat df = new DecimalFormat("0.00");

			switch (pInfo.getProductId())
			{
				case "id_superpadslights_subs_week_init":
					weekPrice = String.valueOf(df.format(doubleValue));
					break;
				case "id_superpadslights_subs_month_init":
					monthPrice = String.valueOf(df.format(doubleValue));
					break;
				case "id_superpadslights_subs_year_init":
					yearPrice = String.valueOf(df.format(doubleValue));
					break;
				default:
					break;
			}

		}

	}

	/**
	 * One valid subscription among the three ids makes the user premium, turns ads off and unlocks
	 * every skin. Without one, premium is cleared and ads return, but skins unlocked earlier stay
	 * unlocked. The result is persisted in either case.
	 */
	@Override public void onOwnedPurchases(OwnedPurchasesResult result)
	{
		boolean hasValidSub = false;

		for (String sid : subscriptionIds)
			if (com.syvevia.superlaunchpad.billing.callback2.IapHelper.hasValidSubscription(result, sid))
				hasValidSub = true;

			if (hasValidSub)
			{
				isPremium = true;
				this.shouldShowAds = false;

				for (Skin s : SkinManager.getInstance().skins) {
						s.setPurchased(true);
				}
			}
			else
			{
				isPremium = false;
				this.shouldShowAds = true;
			}

			saveData();
	}


	/**
	 * Uses a new client from the given activity; the flag changes only when the task finishes, so
	 * reading iapSupported right after this call still gives the old value.
	 */
	public void checkIapEnvironment(final Activity activity)
	{
		IapClient mClient = Iap.getIapClient(activity);
		Task<IsEnvReadyResult> task = mClient.isEnvReady();
		task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
			@Override
			public void onSuccess(IsEnvReadyResult result) {
				String successMessage = "onSuccess() called with: supportHuaweiIAP = [" + result + "]";
				iapSupported = true;
			}
		});
		task.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				String failureMessage = "onFailure: supportHuaweiIAP " + " supportIap " + iapSupported;
				iapSupported = false;
			}
		});
	}


	/**
	 * Only "week", "month" and "year" are recognised; any other period returns an empty string,
	 * and a null period throws NullPointerException in the string switch.
	 */
	public String skuIdForPeriod(String period) {
		String id = "";
		switch (period) {
			case "week":
				id =  "id_superpadslights_subs_week_init";
				break;
			case "month":
				id = "id_superpadslights_subs_month_init";
				break;
			case "year":
				id = "id_superpadslights_subs_year_init";
				break;
		}

		return id;
	}


}
