/*
 * Shows a premium purchase screen that loads benefit banners and VIP packages from the API, lets
 * the user pick a package, and pays for it in one of three ways: Play in-app billing, PayPal
 * checkout, or direct card approval. Tapping a package, or a successful billing setup, queries the
 * store product for the selected package and reveals the in-app buy button once its details
 * arrive. Each of the three routes ends in upgradePremium when payment succeeds. upgradePremium
 * reports the order to the server, reloads the cached user, consumes in-app purchases, shows a
 * result and tells refresh listeners. The callbacks share the fields binding, loadingDialog,
 * packageAdapter, billingClient and productDetails. The billing client is assigned near the end of
 * onCreateView, and connectBillingClient runs only after the package list loads.
 */
package com.telsafen.mangawebtoon.features.premium;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.bumptech.glide.Glide;
import com.google.common.collect.ImmutableList;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.braintreepayments.cardform.OnCardFormFieldFocusedListener;
import com.braintreepayments.cardform.view.CardForm;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.dialogs.MessageDialogFragment;
import com.telsafen.mangawebtoon.fragments.BaseFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.listeners.ResultListener;
import com.telsafen.mangawebtoon.models.HomeBlockBanner;
import com.telsafen.mangawebtoon.models.User;
import com.telsafen.mangawebtoon.models.VipPackage;
import com.telsafen.mangawebtoon.worker.SimpleTask;
import com.paypal.android.cardpayments.Card;
import com.paypal.android.cardpayments.CardApproveOrderCallback;
import com.paypal.android.cardpayments.CardApproveOrderResult;
import com.paypal.android.cardpayments.CardClient;
import com.paypal.android.cardpayments.CardRequest;
import com.paypal.checkout.PayPalCheckout;
import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.OrderIntent;
import com.paypal.checkout.createorder.UserAction;
import com.paypal.checkout.error.ErrorInfo;
import com.paypal.checkout.order.Amount;
import com.paypal.checkout.order.AppContext;
import com.paypal.checkout.order.OrderRequest;
import com.paypal.checkout.order.PurchaseUnit;

import api.ApiClient;
import broadcast.LocalBroadcaster;
import app.databinding.BenefitItemBinding;
import app.databinding.PremiumItemBinding;
import app.databinding.PremiumPaymentsBinding;
import app.util.CommonUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import network.ApiCall;

import technology.master.mangawebtoon.R;

/**
 * Also declared as a click listener, but every button here gets its own method-reference listener
 * in onCreateView.
 */
public class PremiumPaymentsFragment extends BaseFragment implements View.OnClickListener {
    PremiumPaymentsBinding binding;
    LoadingDialog loadingDialog;
    VipPackageAdapter packageAdapter;
    private BillingClient billingClient;
    /**
     * Raw list filled with the ProductDetails from the last successful query. It is reset to null
     * whenever a new query starts, so onBuyClicked cannot launch a purchase for a stale package.
     */
    List productDetails;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment. Billing callbacks use it to move view updates onto that thread.
     */
    Handler handler = new Handler();

    /**
     * Holds the benefit item binding so bindBanner can reach the icon and title views without
     * looking them up again.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private final BenefitItemBinding binding;

        public BannerViewHolder(BenefitItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Declared with a raw adapter type, so onBindViewHolder has to cast the holder before
     * delegating to bindBanner.
     */
    private class BannerAdapter extends RecyclerView.Adapter {
        List<HomeBlockBanner> banners;

        public BannerAdapter(List<HomeBlockBanner> banners) {
            this.banners = banners;
        }

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BannerViewHolder(BenefitItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        /**
         * Glide is scoped to this fragment, so the image load follows the fragment lifecycle. A
         * failed load shows the no_file_display drawable instead of leaving the icon blank.
         */
        public void bindBanner(BannerViewHolder holder, int position) {
            HomeBlockBanner banner = banners.get(position);
            Glide.with(PremiumPaymentsFragment.this).load(banner.image).error(R.drawable.no_file_display).into(holder.binding.ivIcon);
            holder.binding.tvTitle.setText(banner.name);
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindBanner((BannerViewHolder) holder, position);
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process death.
     */
    public PremiumPaymentsFragment() {
    }

    private class PackageViewHolder extends RecyclerView.ViewHolder {
        private final PremiumItemBinding binding;

        public PackageViewHolder(PremiumItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Horizontal gradient running from x=0 to x=200 pixels of the text paint. With CLAMP,
            // any glyphs past 200 px keep the end color instead of repeating the gradient.
            LinearGradient linearGradient = new LinearGradient(0f, 0f, 200f, 0f, new int[]{Color.parseColor("#6F73C8"), Color.parseColor("#EE2667")}, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
            binding.tvPrice.getPaint().setShader(linearGradient);
        }
    }

    /**
     * selectedPosition starts at 0, so the first package is selected before the user taps
     * anything. getSelectedPackage therefore expects a non-empty package list.
     */
    private class VipPackageAdapter extends RecyclerView.Adapter {
        List<VipPackage> packages;
        int selectedPosition = 0;

        public VipPackageAdapter(List<VipPackage> packages) {
            this.packages = packages;
        }

        @NonNull
        @Override
        public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PackageViewHolder(PremiumItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        /**
         * Moves the selection and then refreshes pricing for the newly chosen package.
         */
        private void onPackageClicked(PackageViewHolder holder, View v) {
            int lastPosition = selectedPosition;
            // The position is read from the holder at click time rather than captured at bind
            // time, so it stays correct even if the holder was rebound to another row.
            selectedPosition = holder.getAbsoluteAdapterPosition();
            // Only the old and new rows are notified, so just those two rebind and flip their
            // selected state. For example, moving from row 0 to row 2 rebinds rows 0 and 2.
            notifyItemChanged(lastPosition);
            notifyItemChanged(selectedPosition);

            // Connect and query pricing

            if(billingClient != null) {
                // When the client is connected, the store is queried directly. Otherwise
                // connectBillingClient reconnects, and its setup callback queries whichever
                // package is selected at that moment.
                if(billingClient.isReady()) {
                    queryProductDetails(packages.get(selectedPosition).id);
                } else {
                    connectBillingClient();
                }
            }
        }

        public VipPackage getSelectedPackage() {
            return packages.get(selectedPosition);
        }

        public void bindPackage(PackageViewHolder holder, int position) {
            VipPackage vipPackage = packages.get(position);
            holder.binding.tvMonth.setText(vipPackage.name);
            // Formatted price followed directly by the currency, with no separator between them.
            holder.binding.tvPrice.setText(String.format("%s%s", CommonUtils.formatNumber(vipPackage.price), vipPackage.currency));

            // The root view's selected state drives the highlight of the chosen package.
            holder.binding.getRoot().setSelected(selectedPosition == position);
            // The listener is re-set on every bind and captures the holder, not the position.
            holder.binding.getRoot().setOnClickListener(v -> onPackageClicked(holder, v));
        }

        @Override
        public int getItemCount() {
            return packages.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindPackage((PackageViewHolder) holder, position);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PremiumPaymentsBinding.inflate(inflater, container, false);

        // With no base URL configured, the PayPal section is hidden. The card and PayPal buttons
        // are hidden for the same reason further down.
        if(TextUtils.isEmpty(ApplicationEx.getInstance().baseUrl)) {
            binding.lnPaypal.setVisibility(View.GONE);
        }

        // Card number, expiry, CVV and cardholder name are required. Postal code and mobile number
        // are not, so isValid ignores them.
        binding.cardForm
                .cardRequired(true)
                .expirationRequired(true)
                .cvvRequired(true)
                .cardholderName(CardForm.FIELD_REQUIRED)
                .postalCodeRequired(false)
                .mobileNumberRequired(false)
                .mobileNumberExplanation("SMS is required on this number")
                .actionLabel("Purchase")
                .setup(getActivity());
        binding.cardForm.setOnFormFieldFocusedListener(new OnCardFormFieldFocusedListener() {
            @Override
            public void onCardFormFieldFocused(View view) {
                Logger.debug(this, "onCardFormFieldFocused: " + view);
            }
        });

        // Bottom padding adds the host activity's navigation bar height so the last rows are not
        // covered. Other hosts get even padding on all sides.
        int padding = getResources().getDimensionPixelSize(R.dimen._10dp);
        FragmentActivity activity = getActivity();
        if(activity instanceof ActivityBase) {
            ActivityBase activityBase = (ActivityBase) activity;
            binding.lnContent.setPadding(padding, padding, padding, padding + activityBase.navigationBarHeight);
        }

        // The benefits grid uses one column on phones and two on larger screens.
        int bannerSpans = getResources().getBoolean(R.bool.isSmartphone) ? 1 : 2;
        int paymentSpans;

        // The packages grid uses two columns only on non-phone screens in landscape, and one
        // column in every other case.
        if(getResources().getBoolean(R.bool.isSmartphone)) paymentSpans = 1;
        else {
            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) paymentSpans = 2;
            else paymentSpans = 1;
        }

        binding.rvPayments.setLayoutManager(new GridLayoutManager(getActivity(), paymentSpans));
        binding.rvPayments.addItemDecoration(new decoration.GridItemDecoration(paymentSpans, padding, false));
        binding.rvPayments.setHasFixedSize(true);
        binding.rvPayments.setNestedScrollingEnabled(false);
        // With no item animator, the two notifyItemChanged calls on selection redraw at once
        // without a change animation.
        binding.rvPayments.setItemAnimator(null);

        // View binding leaves this field null when the inflated layout has no benefits list. In
        // that case the benefits request is skipped entirely.
        if(binding.rvBenefits != null) {
            binding.rvBenefits.setLayoutManager(new GridLayoutManager(getActivity(), bannerSpans));
            binding.rvBenefits.setHasFixedSize(true);
            binding.rvBenefits.setNestedScrollingEnabled(false);
            binding.rvBenefits.setItemAnimator(null);

            // Fetches the banners in the background using the push id. The adapter is set only on
            // success, and errors are ignored, so a failed request leaves the list empty.
            new SimpleTask<List<HomeBlockBanner>>(){
                @Override
                protected List doInBackground(Context context, Bundle args) {
                    return new ApiResponseHandler<HomeBlockBanner>(HomeBlockBanner.class){

                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getPremiumBenefits(ApplicationEx.getInstance().getPushId());
                        }
                    }.getList();
                }

                @Override
                protected void onExecuted(Bundle out, List banners) {
                    binding.rvBenefits.setAdapter(new BannerAdapter(banners));
                }

                @Override
                protected void onError(Bundle out, Throwable throwable) {

                }
            }.execute(PremiumPaymentsFragment.this, new Bundle(), "get-benefits");
        }

        // A single dialog is shared by card, PayPal and upgrade flows. Each flow checks isShowing
        // before showing or dismissing it.
        loadingDialog = new LoadingDialog(getActivity());

        // The spinner is visible only while this request runs. On success the adapter is created
        // and stored in packageAdapter, which card, PayPal and in-app purchases all read for the
        // selected package.
        new SimpleTask<List<VipPackage>>(){
            @Override
            protected List doInBackground(Context context, Bundle args) {
                return new ApiResponseHandler<VipPackage>(VipPackage.class){

                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getInstance().getVipPackages(ApplicationEx.getInstance().getPushId());
                    }
                }.getList();
            }

            @Override
            protected void onStart(Bundle out) {
                binding.loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onFinish(Bundle out) {
                binding.loadingBar.setVisibility(View.GONE);
            }

            @Override
            protected void onExecuted(Bundle out, List packages) {
                // Until this point packageAdapter is null. The PayPal and in-app buy handlers
                // check for that and do nothing but toast or return.
                binding.rvPayments.setAdapter(packageAdapter = new VipPackageAdapter(packages));

                // Billing
                connectBillingClient();
            }

            @Override
            protected void onError(Bundle out, Throwable throwable) {

            }
        }.execute(PremiumPaymentsFragment.this, new Bundle(), "get-benefits");

        // The card and PayPal buttons depend on the configured base URL. The in-app button is
        // wired regardless and is hidden below until product details arrive.
        if(!TextUtils.isEmpty(ApplicationEx.getInstance().baseUrl)) {
            binding.btnCardPayment.setVisibility(View.VISIBLE);
            binding.btnGetPremium.setVisibility(View.VISIBLE);
            binding.btnGetPremium.setOnClickListener(this::onPayPalClicked);
            binding.btnCardPayment.setOnClickListener(this::onCardPayClicked);
        } else {
            binding.btnCardPayment.setVisibility(View.GONE);
            binding.btnGetPremium.setVisibility(View.GONE);
        }

        binding.btnInappPurchase.setOnClickListener(this::onBuyClicked);

        // Theme
        String theme;
        // Uses the saved "theme" setting. When none is saved, it falls back to the activity's
        // dark-theme flag, or to "light" if the host is not an ActivityBase.
        if(getActivity() instanceof ActivityBase) {
            ActivityBase activityBase = (ActivityBase) getActivity();
            theme = ApplicationEx.getInstance().getSettings().getString("theme", activityBase.isDarkTheme() ? "dark" : "light");
        } else {
            theme = ApplicationEx.getInstance().getSettings().getString("theme", "light");
        }

        // The dark banner is chosen only for the exact value "dark". Any other stored value gets
        // the light banner.
        int res = "dark".equals(theme) ? R.drawable.premium_bottom_bg_dark : R.drawable.premium_bottom_bg;
        Glide.with(PremiumPaymentsFragment.this).load(res).into(binding.ivBottomBanner);
        binding.btnInappPurchase.setVisibility(View.GONE); // shown once product details are loaded

        // Configuring the client
        billingClient = BillingClient.newBuilder(getActivity())
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(purchasesUpdatedListener)
                .build();

        // Register callbacks
        PayPalCheckout.registerCallbacks(
                approval -> onPayPalApproved(approval),
                () -> onPayPalCancelled(),
                errorInfo -> onPayPalError(errorInfo)
        );

        // The billing client and PayPal callbacks are set up before the view is returned. Package
        // taps and the package-load callback depend on billingClient being assigned.
        return binding.getRoot();
    }

    /**
     * Card flow: validate the form, ask the server to create an order for the selected package,
     * then approve that order with the card details.
     */
    private void onCardPayClicked(View v) {
        if(binding.cardForm.isValid()) {
            new SimpleTask<String>(){

                @Override
                protected String doInBackground(Context context, Bundle args) {

                    // The raw response string is returned and used directly as the order id.
                    return new ApiResponseHandler<String>(null, true){

                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().createOrder(ApplicationEx.getInstance().getPushId(), packageAdapter.getSelectedPackage().id);
                        }
                    }.getResponse();
                }

                @Override
                protected void onExecuted(Bundle out, String result) {
                    Logger.debug(this, "onExecuted: " + result);
                    // Surrounding double quotes are stripped from the response, so a JSON string
                    // body like "\"id\"" becomes id. The loading dialog stays up until
                    // approveCardOrder's callback dismisses it.
                    PremiumPaymentsFragment.this.approveCardOrder(result.replace("\"", ""));
                }

                @Override
                protected void onStart(Bundle out) {
                    // The dialog is shown only if not already visible, so a repeated tap does not
                    // stack a second show call.
                    if(!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }


                @Override
                protected void onError(Bundle out, Throwable throwable) {
                    // On failure the dialog is dismissed here because approveCardOrder is never
                    // reached.
                    if(loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    handleError(getActivity(), throwable);
                }
            }.execute(this, new Bundle(), "get-order-id");
        } else {
            // An incomplete or invalid form never contacts the server and only shows a red toast.
            ToastUtils.showToastRes(getActivity(), R.string.card_invalid, Color.RED);
        }
    }

    /**
     * Guards against taps before packages load. Otherwise it shows the loading dialog and starts
     * PayPal checkout, which calls back into createPayPalOrder.
     */
    private void onPayPalClicked(View v) {
        if(packageAdapter == null || packageAdapter.getSelectedPackage() == null) {
            ToastUtils.showToast(getActivity(), "Please select a Premium package", Color.RED);
            return;
        }

        // This dialog is dismissed by the cancel or error callbacks. On approval it stays up and
        // upgradePremium's onFinish dismisses it, since that call is not silent.
        loadingDialog.show();
        PayPalCheckout.startCheckout(actions -> createPayPalOrder(actions));
    }

    /**
     * With no product details yet, the tap only re-queries the store for the selected package and
     * returns. The user must tap again once the buy button is re-enabled.
     */
    private void onBuyClicked(View v) {
        if(productDetails == null || productDetails.isEmpty()) {
            if(packageAdapter != null && packageAdapter.getSelectedPackage() != null) {
                queryProductDetails(packageAdapter.getSelectedPackage().id);
            }
            return;
        }

        // Only the first result is used, since each query asks for exactly one product id.
        launchBillingFlow((ProductDetails) productDetails.get(0));
    }

    private void logOrderId(@Nullable String orderId) {
        Logger.debug(this, "OrderId:" + orderId);
    }

    /**
     * Builds a capture-intent order with one USD purchase unit whose value is the selected package
     * price as a string. PAY_NOW makes the checkout complete payment in one step rather than
     * asking to continue.
     */
    private void createPayPalOrder(@NonNull CreateOrderActions actions) {
        ArrayList<PurchaseUnit> purchaseList = new ArrayList<>();
        purchaseList.add(new PurchaseUnit.Builder()
                .amount(new Amount.Builder()
                        .currencyCode(CurrencyCode.USD)
                        .value(String.valueOf(packageAdapter.getSelectedPackage().price))
                        .build())
                .build());

        AppContext appContext = new AppContext.Builder()
                .userAction(UserAction.PAY_NOW)
                .build();

        OrderRequest order = new OrderRequest(
                OrderIntent.CAPTURE,
                appContext,
                purchaseList
        );

        // The created order id is only logged. The approval callback supplies the id that is
        // actually sent to the server.
        actions.create(order, orderId -> logOrderId(orderId));
    }

    private void onPayPalApproved(@NonNull Approval approval) {
        String orderId = approval.getData().getOrderId();
        Logger.debug(this, "OnApprove: " + orderId);

        Bundle bundle = new Bundle();
        // A null payment method makes upgradePremium call the plain upgradePremium endpoint,
        // because TextUtils.isEmpty(null) is true.
        bundle.putString("payment_method", null);
        bundle.putString("orderId", orderId);
        // The product id is read from the adapter at approval time, so it reflects the current
        // selection rather than the one at checkout start.
        bundle.putInt("product_id", packageAdapter.getSelectedPackage().id);
        PremiumPaymentsFragment.this.upgradePremium(bundle, false);
    }

    private void onPayPalCancelled() {
        if(loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        Logger.debug(this, "cancel");
    }

    private void onPayPalError(@NonNull ErrorInfo errorInfo) {
        if(loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        ToastUtils.showToast(getActivity(), errorInfo.toString(), Color.RED);
    }

    /**
     * Disables the buy button and shows its spinner while a product query runs. showBuyButton
     * re-enables the button; an OK response with no products leaves it disabled.
     */
    private void showPurchaseLoading() {
        binding.btnInappPurchase.setEnabled(false);
        binding.pbInappPurchase.setVisibility(View.VISIBLE);
    }

    /**
     * Approves a server-created order with the typed card details.
     */
    private void approveCardOrder(String orderId) {
        CardClient cardClient = new CardClient(
                getActivity(),
                new payments.PayPalConfig(
                        ApplicationEx.getInstance().baseUrl,
                        "live".equalsIgnoreCase(ApplicationEx.getInstance().region) || "production".equalsIgnoreCase(ApplicationEx.getInstance().region) ? payments.PayPalEnvironment.LIVE : payments.PayPalEnvironment.SANDBOX
                )
        );

        Card card = new Card(
                binding.cardForm.getCardNumber(),
                binding.cardForm.getExpirationMonth(),
                "20" + binding.cardForm.getExpirationYear(),
                binding.cardForm.getCvv(),
                binding.cardForm.getCardholderName()
        );

        CardRequest cardRequest = new CardRequest(orderId, card, "myapp://returnUrl");
        // The dialog opened in onCardPayClicked is dismissed first, whatever the outcome.
        cardClient.approveOrder(cardRequest, new CardApproveOrderCallback() {
            @Override
            public void onCardApproveOrderResult(@NonNull CardApproveOrderResult result) {
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // On success, the order id from the result (not the one passed in) is sent to
                // upgradePremium with a null payment method, so the plain endpoint is used.
                if (result instanceof CardApproveOrderResult.Success) {
                    CardApproveOrderResult.Success success = (CardApproveOrderResult.Success) result;
                    String orderId = success.getOrderId();
                    Logger.debug(this, "onApproveOrderSuccess: " + orderId + " -> " + success.getStatus());
                    Bundle bundle = new Bundle();
                    bundle.putString("payment_method", null);
                    bundle.putString("orderId", orderId);
                    bundle.putInt("product_id", packageAdapter.getSelectedPackage().id);
                    PremiumPaymentsFragment.this.upgradePremium(bundle, false);
                } else if (result instanceof CardApproveOrderResult.Failure) {
                    CardApproveOrderResult.Failure failure = (CardApproveOrderResult.Failure) result;
                    failure.getError().printStackTrace();
                    Logger.debug(this, "CardApproveOrderResult.Failure" + failure.getError().getMessage());
                    ToastUtils.showToast(getActivity(), failure.getError().getMessage(), Color.RED);
                } else if (result instanceof CardApproveOrderResult.AuthorizationRequired) {
                    ToastUtils.showToast(getActivity(), "AuthorizationRequired", Color.RED);
                }
            }
        });
    }

    /**
     * Starts the billing connection. On an OK setup it queries the selected package's product; any
     * other response code is only logged.
     */
    private void connectBillingClient() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if(packageAdapter != null && packageAdapter.getSelectedPackage() != null) {
                        queryProductDetails(packageAdapter.getSelectedPackage().id);
                    }
                } else {
                    Logger.debug(this, "onBillingSetupFinished: " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Logger.debug(this, "onBillingServiceDisconnected");
                // A disconnect immediately starts a new connection attempt through this same
                // method.
                connectBillingClient();
            }
        });
    }

    /**
     * Only an OK result with a non-null list is processed, so cancellations and errors are
     * ignored. Each purchase goes through handlePurchase as a non-silent upgrade.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for(Purchase purchase : purchases) {
                    Logger.debug(this, "onPurchasesUpdated: " + purchase.getOriginalJson());
                    handlePurchase(purchase, false);
                }
            }
        }
    };

    /**
     * Wraps the single product in the flow parameters and opens the store purchase sheet. The
     * outcome arrives later in purchasesUpdatedListener, not as a return value here.
     */
    void launchBillingFlow(ProductDetails productDetails) {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams
                                .newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );

        // Launch the billing flow
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailList).build();
        billingClient.launchBillingFlow(getActivity(), billingFlowParams);
    }

    /**
     * Queries the one-time store product for a package. Package id 12, for example, maps to
     * product id "technology.master.mangawebtoon_12".
     */
    void queryProductDetails(int packageId) {
        // Posted through the handler, as are all view changes in this query, so views are touched
        // on the handler's thread.
        handler.post(() -> showPurchaseLoading());
        // Cleared before the query, so a buy tap in the meantime re-queries instead of buying the
        // previous package.
        productDetails = null;
        String productId = "technology.master.mangawebtoon_" + packageId;

        ImmutableList<QueryProductDetailsParams.Product> productList =
                ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType("inapp")
                                .build()
                );

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    private void showBuyButton() {
                        binding.btnInappPurchase.setVisibility(View.VISIBLE);
                        binding.btnInappPurchase.setEnabled(true);
                    }

                    private void hideBuyButton() {
                        binding.btnInappPurchase.setVisibility(View.GONE);
                    }

                    private void hideLoading() {
                        binding.pbInappPurchase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                        Logger.debug(this, "billingResult:" + billingResult.getResponseCode());
                        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Logger.debug(this, productId + ": " + productDetailsList.size());
                            if(!productDetailsList.isEmpty()) {
                                productDetails = productDetailsList;
                                handler.post(() -> showBuyButton());
                            }
                        } else {
                            handler.post(() -> hideBuyButton());
                        }

                        handler.post(() -> hideLoading());
                    }
                }
        );
    }

    /**
     * Reports a paid order to the server and updates the UI. isSilent suppresses the loading
     * dialog and replaces the success dialog with a toast.
     */
    void upgradePremium(Bundle args, boolean isSilent) {
        // Posting through the handler starts the task from the handler's thread, even when billing
        // or PayPal callbacks call this method.
        handler.post(new Runnable() {
            @Override
            public void run() {
                new SimpleTask<String>(){

                    @Override
                    protected String doInBackground(Context context, Bundle args) {
                        String paymentMethod = args.getString("payment_method");
                        int productId = args.getInt("product_id");
                        String orderId = args.getString("orderId");

                        ApiResponseHandler<String> res = new ApiResponseHandler<String>(null){

                            @Override
                            protected ApiCall buildCall() {
                                // An empty or null payment method selects the plain upgrade
                                // endpoint. A named method such as android_in_app_purchase uses
                                // the endpoint that also carries the method.
                                return TextUtils.isEmpty(paymentMethod) ?
                                        ApiClient.getInstance().upgradePremium(ApplicationEx.getInstance().getPushId(), productId, orderId) :
                                        ApiClient.getInstance().upgradePremiumWithMethod(ApplicationEx.getInstance().getPushId(), productId, orderId, paymentMethod);
                            }
                        };
                        res.getResponse();

                        // Sync current user
                        try {
                            // The profile is reloaded so currentUser reflects the new premium
                            // status. Any failure here is swallowed, so the upgrade result still
                            // reaches onExecuted.
                            ApplicationEx.currentUser = new ApiResponseHandler<User>(User.class) {
                                @Override
                                protected ApiCall buildCall() {
                                    return ApiClient.getInstance().getProfile(ApplicationEx.getInstance().getPushId());
                                }
                            }.getData();
                        } catch (Throwable throwable) {}
                        // The server's message is returned as the task result.
                        return res.message;
                    }

                    @Override
                    protected void onStart(Bundle out) {
                        // Silent upgrades never show or dismiss the shared dialog.
                        if(!isSilent) {
                            showingDialog = true;
                            if(!loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                        }
                    }

                    @Override
                    protected void onFinish(Bundle out) {
                        if(!isSilent) {
                            if(loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    protected void onError(Bundle out, Throwable throwable) {
                        handleError(getActivity(), throwable);
                    }

                    @Override
                    protected void onExecuted(Bundle out, String res) {
                        String paymentMethod = out.getString("payment_method");
                        String orderId = out.getString("orderId");

                        // For in-app purchases, orderId holds the purchase token set by
                        // handlePurchase. Consuming it lets the same one-time product be bought
                        // again.
                        if("android_in_app_purchase".equalsIgnoreCase(paymentMethod)) {
                            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(orderId).build(), new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                                    Logger.debug(this, "onConsumeResponse:" + s);
                                }
                            });
                        }

                        // The non-silent success dialog cannot be dismissed by back press or
                        // outside touch.
                        if(!isSilent) {
                            DialogFragment msg = MessageDialogFragment.newInstance(getString(R.string.payment_success),
                                    getString(R.string.order_completed_successfully),
                                    getString(R.string.close),
                                    getString(R.string.check_now),
                                    new ResultListener() {
                                        @Override
                                        public void onSuccess(String message) {

                                        }

                                        @Override
                                        public void onCancel() {
                                            // Premium status is read from the refreshed
                                            // currentUser, so a failed profile reload shows the
                                            // not-premium message. The broadcast then tells
                                            // listeners to switch to the personal page.
                                            boolean isPremium = ApplicationEx.currentUser != null && ApplicationEx.currentUser.isPremium();
                                            ToastUtils.showMessage(getActivity(), isPremium ? getString(R.string.is_premium, ApplicationEx.currentUser.days_remaining_rank) : getString(R.string.is_not_premium),
                                                    isPremium ? getResources().getColor(R.color.blue_900) : getResources().getColor(technology.master.mangawebtoon.R.color.colorAccent));
                                            LocalBroadcaster.getInstance(getActivity()).sendBroadcast(new Intent("action_go_personal"));
                                        }
                                    });

                            msg.setCancelable(false);
                            msg.show(getChildFragmentManager(), "dialog");
                        } else {
                            ToastUtils.showMessage(getActivity(), getString(R.string.order_completed_successfully),
                                    getResources().getColor(technology.master.mangawebtoon.R.color.colorAccent));
                        }

                        // Listeners are iterated from a copied list, so registrations changing
                        // during onRefresh do not affect this loop.
                        ArrayList<RefreshListener> refreshListeners = new ArrayList<>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class));
                        for(RefreshListener listener : refreshListeners) {
                            listener.onRefresh();
                        }
                    }
                }.execute(PremiumPaymentsFragment.this, args, "upgrade-premium");
            }
        });
    }

    /**
     * Turns a store purchase into an upgrade request, using the purchase token as the order id.
     */
    void handlePurchase(Purchase purchase, boolean isSilent) {
        Logger.debug(this, "Purchase Token: " + purchase.getPurchaseToken());
        Logger.debug(this, "Purchase Time: " + purchase.getPurchaseTime());
        Logger.debug(this, "Purchase OrderID: " + purchase.getOrderId());
        Logger.debug(this, "Purchase json: " + purchase.getOriginalJson());

        Bundle bundle = new Bundle();
        bundle.putString("orderId", purchase.getPurchaseToken());
        bundle.putString("payment_method", "android_in_app_purchase");
        // Takes the first product id, or "" when the purchase lists none. Both SDK branches read
        // the same element.
        String productId = purchase.getProducts().isEmpty() ? "" : Build.VERSION.SDK_INT >= 35 ? purchase.getProducts().get(0) : purchase.getProducts().get(0);
        if(!TextUtils.isEmpty(productId)) {
            // The package id is the last underscore-separated part. For
            // "technology.master.mangawebtoon_12", that part is "12", which gives 12. A
            // non-numeric tail parses to the default 0.
            String[] p = productId.split("_");
            if(p.length > 0) {
                bundle.putInt("product_id", CommonUtils.parseIntOrDefault(p[p.length - 1], 0));
            }
        }
        // When no product id was found, product_id is never put, and getInt in upgradePremium
        // reads 0.
        upgradePremium(bundle, isSilent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The connection is ended only when the client is ready, so a client still connecting is
        // left as it is.
        if(billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the hosting premium activity that the payment page is now current.
        if(getActivity() instanceof GetPremiumActivity) {
            ((GetPremiumActivity) getActivity()).setCurrentPage(GetPremiumActivity.PremiumPage.PAYMENT);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
