/*
 * Hosts the app's five main pages in a pager with a menu, and owns the Play Billing client used by
 * this package. onCreate builds the layout, the billing client, back-press handling, the
 * notification permission request and the remote-config update check; onProfileChecked later
 * installs the pager. Purchases reach handlePurchase two ways: purchasesUpdatedListener for new
 * buys, and BillingSetupListener for owned ones queried from onResume or onRefresh. handlePurchase
 * passes each one through UpgradePremiumRunnable to UpgradePremiumTask for server verification.
 * onConfigurationChanged rearranges the menu for portrait and landscape on non-smartphones and
 * locks smartphones to portrait.
 */
package com.telsafen.mangawebtoon.features.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.Purchase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;

import app.databinding.MainActivityBinding;
import app.util.CommonUtils;
import app.util.ToastUtils;

import com.google.android.gms.tasks.Task;
import tasks.SuccessListener;

import java.util.List;

import technology.master.mangawebtoon.R;

public class MainActivity extends ActivityBase implements View.OnClickListener, RefreshListener {
    /**
     * Assigned in onCreate, so it refers to the most recently created MainActivity.
     */
    private static MainActivity instance;
    /**
     * Runs the delayed loadData calls that follow page changes and rotations.
     */
    private final Handler uiHandler = new Handler();
    MainActivityBinding binding;
    /**
     * Null until onProfileChecked runs, which is why onConfigurationChanged checks it before
     * touching pages.
     */
    MainPagerAdapter pagerAdapter;
    /**
     * True for two seconds after the first back press; a second press inside that window exits.
     */
    boolean backPressedOnce = false;
    /**
     * Built in onCreate, reached from other classes of this package through getBillingClient, and
     * ended in onDestroy when ready.
     */
    private BillingClient billingClient;
    /**
     * Receives the results of purchase flows. Only an OK result with a non-null list is handled,
     * and each purchase goes through handlePurchase; cancelled or failed flows are dropped here.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    Logger.log(this, "onPurchasesUpdated: " + purchase.getOriginalJson());
                    MainActivity.this.handlePurchase(getCurrentActivity(), purchase);
                }
            }

        }
    };

    /**
     * Package-level static accessor so BillingSetupListener and UpgradePremiumTask can consume
     * purchases on this activity's client.
     */
    static BillingClient getBillingClient(MainActivity activity) {
        return activity.billingClient;
    }

    /**
     * All five menu items share this activity as click listener. onClick maps their ids to pager
     * positions 0 to 4, and onPageSelected sets the matching item's selected state.
     */
    private void setupBottomMenu() {
        int iconColor = getResources().getColor(R.color.carbon_white_50);

        ApplicationEx app = ApplicationEx.getInstance();
        int selectedColor = getResources().getColor(R.color.white);
        binding.ivHome.setImageDrawable(app.createTintedButtonDrawable(R.drawable.ic_home_menu, iconColor, selectedColor));
        binding.ivCategory.setImageDrawable(app.createTintedButtonDrawable(R.drawable.ic_category_menu, iconColor, selectedColor));
        binding.ivMenuArt.setImageDrawable(app.createTintedButtonDrawable(R.drawable.ic_art_menu, iconColor, selectedColor));
        binding.ivMenuLibrary.setImageDrawable(app.createTintedButtonDrawable(R.drawable.ic_library_menu, iconColor, selectedColor));
        binding.ivMenuUser.setImageDrawable(app.createTintedButtonDrawable(R.drawable.ic_user_menu, iconColor, selectedColor));

        binding.menuHome.setOnClickListener(this);
        binding.menuCategory.setOnClickListener(this);
        binding.menuArt.setOnClickListener(this);
        binding.menuLibrary.setOnClickListener(this);
        binding.menuUser.setOnClickListener(this);
    }

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Shows the update prompt when the cancelled version differs from the remote latest, or when
     * more than timeCheckDiff milliseconds have passed since the last cancel. UpdateDialogTask's
     * close button saves both values. Example: the user closed the prompt for code 21 an hour ago
     * (3,600,000 ms) and timeCheckDiff is 86,400,000, so nothing shows until a day passes or the
     * remote code becomes 22.
     */
    private void checkAppUpdate(FirebaseRemoteConfig mFirebaseRemoteConfig, Task task) {
        // A missing remote key reads as 0, so with no configured version the code > 19 test below
        // offers nothing.
        int versionCode = (int) mFirebaseRemoteConfig.getLong("android_latest_version_code");
        mFirebaseRemoteConfig.getString("android_latest_version_name");
        // With no saved cancel, the stored time is 0, so the elapsed time is large and only the
        // version test decides.
        long lastTimeShow = ApplicationEx.getInstance().getSettings().getLong("cancel_check_update_time", 0);
        int lastestCancelVersion = ApplicationEx.getInstance().getSettings().getInt("cancel_ver_code", 0);
        long timeCheckDiff = mFirebaseRemoteConfig.getLong("timeCheckDiff");
        if ((lastestCancelVersion != versionCode) || (System.currentTimeMillis() - lastTimeShow) > timeCheckDiff) {
            // only versions above code 19 are offered
            if (versionCode > 19) {
                new UpdateDialogTask(this, versionCode)
                        .execute(getCurrentActivity(), new Bundle(), "show-update-dialog");
            }
        }
    }

    /**
     * Requires page 0 to be cached already and to be a LoadableFragment, because the cast result
     * is used directly. onProfileChecked posts this call to the pager so it runs after adapter
     * setup returns.
     */
    private void selectHomeTab() {
        ((LoadableFragment) pagerAdapter.getCachedFragment(0)).loadData();
        binding.viewPager.setCurrentItem(0, false);
        binding.menuHome.setSelected(true);
    }

    @Override
    public void onProfileChecked() {
        // The pager is built only after the profile check; until then pagerAdapter stays null.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 5 covers the four other pages, so once created, all five fragments stay
        // instantiated and in fragmentCache.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.viewPager.setPagingEnabled(false);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Highlights the menu item for the new page and reloads its data 250 ms later. The
            // instanceof check skips a page that is not yet cached (null) or is not a
            // LoadableFragment.
            @Override
            public void onPageSelected(int position) {
                binding.menuHome.setSelected(position == 0);
                binding.menuCategory.setSelected(position == 1);
                binding.menuArt.setSelected(position == 2);
                binding.menuLibrary.setSelected(position == 3);
                binding.menuUser.setSelected(position == 4);
                Fragment fragment = pagerAdapter.getCachedFragment(position);
                if (fragment instanceof LoadableFragment) {
                    LoadableFragment loader = (LoadableFragment) fragment;
                    uiHandler.postDelayed(loader::loadData, 250L);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Posted rather than called directly (see selectHomeTab). onRefresh then queries purchases
        // if a user is logged in.
        binding.viewPager.post(this::selectHomeTab);
        onRefresh();
    }

    /**
     * Each call opens a fresh connection with a new BillingSetupListener, whose
     * onBillingSetupFinished runs the owned-purchase query.
     */
    void queryPurchases() {
        billingClient.startConnection(new BillingSetupListener(this));
    }

    /**
     * Entry point for both billing paths. The purchase is dropped unless the activity is at least
     * RESUMED; a skipped purchase that stays unacknowledged is routed here again by the query that
     * onResume starts. Otherwise it builds the request bundle and posts an UpgradePremiumRunnable
     * to the given activity's UI thread.
     */
    public void handlePurchase( AppCompatActivity activity, Purchase purchase) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            Logger.log(this, "checkUpgradePremium: " +getLifecycle().getCurrentState());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("payment_method", "android_in_app_purchase");
        // The orderId key holds the purchase token. UpgradePremiumTask sends it for verification
        // and later consumes the purchase by the same token.
        bundle.putString("orderId", purchase.getPurchaseToken());
        Logger.log(this, "checkUpgradePremium: " +getLifecycle().getCurrentState()+ "=> "+ purchase.getPurchaseToken());
        String skuId = "";
        // Only the first product of the purchase is used.
        if (!purchase.getProducts().isEmpty()) {
            if (Build.VERSION.SDK_INT >= 35)
                skuId = (String) purchase.getProducts().get(0);
            else
                skuId = (String) purchase.getProducts().get(0);
        }

        // The text after the last underscore becomes product_id. Example: "premium_30" splits into
        // ["premium", "30"], and "30" is parsed with default 0; a product with no underscore is
        // parsed whole. When no product is present, product_id is never put, and Bundle.getInt in
        // the task then reads 0.
        if (!TextUtils.isEmpty(skuId)) {
            String[] parts = skuId.split("_");
            if (parts.length > 0) {
                skuId = parts[parts.length - 1];
                bundle.putInt("product_id", CommonUtils.parseIntOrDefault(skuId, 0));
            }
        }

        activity.runOnUiThread(new UpgradePremiumRunnable(this, purchase, activity, bundle));
    }

    /**
     * Called through the RefreshListener registration made in onCreate and directly by
     * onProfileChecked. Without a logged-in user, no billing connection is opened.
     */
    @Override
    public void onRefresh() {
        if (ApplicationEx.currentUser == null)
            return;
        queryPurchases();
    }

    public void showCategoryTab() {
        // Index 1 is the CategoryFragment page in MainPagerAdapter.getItem.
        this.binding.viewPager.setCurrentItem(1, false);
    }

    /**
     * A categoryId of 0 or below only switches tabs. The instanceof check also skips the selection
     * when page 1 is not yet cached.
     */
    public void showCategoryTab(int categoryId) {
        showCategoryTab();
        if (categoryId > 0 && pagerAdapter.getCachedFragment(1) instanceof CategoryFragment)
            ((CategoryFragment) pagerAdapter.getCachedFragment(1)).selectCategory(categoryId);
    }

    public void showUserTab() {
        // Index 4 is the UserFragment page in MainPagerAdapter.getItem.
        this.binding.viewPager.setCurrentItem(4, false);
    }


    void initDependencies() {

    }

    /**
     * Jumps without animation, and onPageSelected then updates the highlights and reloads data.
     * Ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_home) {
            binding.viewPager.setCurrentItem(0, false);
        } else if (id == R.id.menu_category) {
            binding.viewPager.setCurrentItem(1, false);
        } else if (id == R.id.menu_art) {
            binding.viewPager.setCurrentItem(2, false);
        } else if (id == R.id.menu_library) {
            binding.viewPager.setCurrentItem(3, false);
        } else if (id == R.id.menu_user) {
            binding.viewPager.setCurrentItem(4, false);
        }
    }

    /**
     * Also called from onCreate with the current configuration to set the first layout. When the
     * isSmartphone resource is false, flMenu and the pager are re-constrained for portrait or
     * landscape, and other orientations change nothing. Smartphones are instead locked to sensor
     * portrait and only get bottom padding.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

                // The bottom padding reserves the 50dp menu bar plus the navigation bar, since the
                // pager now spans the whole parent behind the menu.
                binding.viewPager.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen._50dp) + navigationBarHeight);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(binding.rootLayout);
                // All old edges are cleared before new ones are connected, so no constraint from
                // the previous orientation remains.
                constraintSet.clear(R.id.pager, ConstraintSet.TOP);
                constraintSet.clear(R.id.pager, ConstraintSet.START);
                constraintSet.clear(R.id.pager, ConstraintSet.END);
                constraintSet.clear(R.id.pager, ConstraintSet.BOTTOM);

                constraintSet.clear(R.id.flMenu, ConstraintSet.TOP);
                constraintSet.clear(R.id.flMenu, ConstraintSet.START);
                constraintSet.clear(R.id.flMenu, ConstraintSet.END);
                constraintSet.clear(R.id.flMenu, ConstraintSet.BOTTOM);

                // Portrait: the menu is pinned to the bottom and stretched across the width.
                constraintSet.connect(R.id.flMenu, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.connect(R.id.flMenu, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.flMenu,  ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

                constraintSet.connect(R.id.pager, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.pager,  ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                constraintSet.connect(R.id.pager, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(R.id.pager, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);

                constraintSet.applyTo(binding.rootLayout);

                binding.flMenu.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.flMenu.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.lnMenu.getLayoutParams().height = (int) getResources().getDimension(R.dimen._50dp);
                binding.lnMenu.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.lnMenu.setOrientation(LinearLayout.HORIZONTAL);

                // With zero width and weight 1 each, the five items split the horizontal bar
                // equally.
                binding.menuHome.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.menuHome.getLayoutParams().width = 0;
                ((LinearLayout.LayoutParams) binding.menuHome.getLayoutParams()).weight = 1f;

                binding.menuCategory.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.menuCategory.getLayoutParams().width = 0;
                ((LinearLayout.LayoutParams) binding.menuCategory.getLayoutParams()).weight = 1f;

                binding.menuArt.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.menuArt.getLayoutParams().width = 0;
                ((LinearLayout.LayoutParams) binding.menuArt.getLayoutParams()).weight = 1f;

                binding.menuLibrary.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.menuLibrary.getLayoutParams().width = 0;
                ((LinearLayout.LayoutParams) binding.menuLibrary.getLayoutParams()).weight = 1f;

                binding.menuUser.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.menuUser.getLayoutParams().width = 0;
                ((LinearLayout.LayoutParams) binding.menuUser.getLayoutParams()).weight = 1f;

                binding.flMenu.setTopCorner(getResources().getDimension(R.dimen._25dp));
                // The menu's own bottom padding keeps its items above the navigation bar, because
                // FLAG_LAYOUT_NO_LIMITS from onCreate lets content draw behind it.
                binding.flMenu.setPadding(0, 0, 0, getNavigationBarHeight());

                // Null when called from onCreate before onProfileChecked. Every cached
                // LoadableFragment is flagged refreshing, and only the visible one reloads: 150 ms
                // later here and 350 ms later in landscape.
                if(pagerAdapter!=null) {
                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                        Fragment fragmentPage = pagerAdapter.getCachedFragment(i);
                        if (fragmentPage instanceof LoadableFragment) {
                            ((LoadableFragment) fragmentPage).refreshing = true;
                        }
                    }
                    Fragment fragmentPage = pagerAdapter.getCachedFragment(binding.viewPager.getCurrentItem());
                    if (fragmentPage instanceof LoadableFragment) {
                        LoadableFragment loader = (LoadableFragment) fragmentPage;
                        uiHandler.postDelayed(loader::loadData, 150);
                    }
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape: the pager needs no bottom padding because the menu becomes a vertical
                // rail at the start edge.
                binding.viewPager.setPadding(0, 0, 0, 0);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(binding.rootLayout);
                constraintSet.clear(R.id.pager, ConstraintSet.TOP);
                constraintSet.clear(R.id.pager, ConstraintSet.START);
                constraintSet.clear(R.id.pager, ConstraintSet.END);
                constraintSet.clear(R.id.pager, ConstraintSet.BOTTOM);

                constraintSet.clear(R.id.flMenu, ConstraintSet.TOP);
                constraintSet.clear(R.id.flMenu, ConstraintSet.START);
                constraintSet.clear(R.id.flMenu, ConstraintSet.END);
                constraintSet.clear(R.id.flMenu, ConstraintSet.BOTTOM);

                constraintSet.connect(R.id.flMenu, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.connect(R.id.flMenu, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.flMenu,  ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

                // The pager starts at the menu's end edge, so the two sit side by side instead of
                // overlapping.
                constraintSet.connect(R.id.pager, ConstraintSet.START, R.id.flMenu, ConstraintSet.END);
                constraintSet.connect(R.id.pager,  ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                constraintSet.connect(R.id.pager, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(R.id.pager, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

                constraintSet.applyTo(binding.rootLayout);

                binding.flMenu.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.flMenu.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.lnMenu.getLayoutParams().width = (int) getResources().getDimension(R.dimen._50dp);
                binding.lnMenu.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.lnMenu.setOrientation(LinearLayout.VERTICAL);

                // Zero height with weight 1 each splits the rail's height equally among the five
                // items.
                binding.menuHome.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.menuHome.getLayoutParams().height = 0;
                ((LinearLayout.LayoutParams) binding.menuHome.getLayoutParams()).weight = 1f;

                binding.menuCategory.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.menuCategory.getLayoutParams().height = 0;
                ((LinearLayout.LayoutParams) binding.menuCategory.getLayoutParams()).weight = 1f;

                binding.menuArt.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.menuArt.getLayoutParams().height = 0;
                ((LinearLayout.LayoutParams) binding.menuArt.getLayoutParams()).weight = 1f;

                binding.menuLibrary.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.menuLibrary.getLayoutParams().height = 0;
                ((LinearLayout.LayoutParams) binding.menuLibrary.getLayoutParams()).weight = 1f;

                binding.menuUser.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.menuUser.getLayoutParams().height = 0;
                ((LinearLayout.LayoutParams) binding.menuUser.getLayoutParams()).weight = 1f;

                binding.flMenu.setRightCorner(getResources().getDimension(R.dimen._0dp));
                binding.flMenu.setPadding(0, 0, 0, 0);
                if(pagerAdapter!=null) {
                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                        Fragment fragmentPage = pagerAdapter.getCachedFragment(i);
                        if (fragmentPage instanceof LoadableFragment) {
                            ((LoadableFragment) fragmentPage).refreshing = true;
                        }
                    }
                    Fragment fragmentPage = pagerAdapter.getCachedFragment(binding.viewPager.getCurrentItem());
                    if (fragmentPage instanceof LoadableFragment) {
                        LoadableFragment loader = (LoadableFragment) fragmentPage;
                        uiHandler.postDelayed(loader::loadData, 350);
                    }
                }
            }

        } else {
            // Smartphones never get the rearranged layout; they are held in portrait and padded
            // for the bottom menu and navigation bar.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.flMenu.setPadding(0, 0, 0, getNavigationBarHeight());
            binding.viewPager.setPadding(0, 0, 0, (int) (getResources().getDimension(R.dimen._50dp) + getNavigationBarHeight()));
        }
    }


    /**
     * Creates the five pages by position and keeps the fragments actually attached, so callers can
     * reach them through getCachedFragment. A position that has not been instantiated, or has been
     * destroyed, returns null.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        /**
         * Keyed by pager position, filled in instantiateItem and emptied in destroyItem.
         */
        SparseArray fragmentCache = new SparseArray<Fragment>();

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Dropping the entry keeps getCachedFragment from returning a destroyed page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragmentCache.remove(position);
        }

        @Override
        public int getCount() {
            return 5;
        }

        /**
         * FragmentPagerAdapter may return a fragment the FragmentManager already holds, for
         * example after recreation, rather than a new one from getItem. The cache therefore stores
         * whatever this call returns.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentCache.put(position, fragment);
            return fragment;
        }

        /**
         * Positions 0 to 3 map to their own pages, and any other position gives UserFragment;
         * getCount limits the calls to 0 through 4.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new HomeFragment();
            }
            if (position == 1) {
                return new CategoryFragment();
            }
            if (position == 2) {
                return new ArtFragment();
            }
            if (position == 3) {
                return new LibraryHostFragment();
            }
            return new UserFragment();
        }

        public Fragment getCachedFragment(int position) {
            return (Fragment) fragmentCache.get(position);
        }
    }

    /**
     * Order matters. The binding is inflated before setContentView, setupBottomMenu and
     * onConfigurationChanged use it, and the billing client is built before onResume can call
     * queryPurchases.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        // Registers for the refresh calls that UpgradePremiumTask makes after a verified purchase;
        // the registration is removed in onDestroy.
        ApplicationEx.getInstance().addListener(RefreshListener.class, this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(binding.getRoot());
        instance = this;
        // Pending purchases are enabled for one-time products, and new purchase results go to
        // purchasesUpdatedListener.
        this.billingClient = BillingClient.newBuilder(getCurrentActivity())
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(this.purchasesUpdatedListener)
                .build();

        // Clears the first_time preference once this screen opens.
        ApplicationEx.getInstance().prefs.preferences.edit().putBoolean("first_time", false).apply();
        initDependencies();
        setupBottomMenu();
        // Handles the launch intent's extras the same way as later intents.
        onNewIntent(getIntent());
        onConfigurationChanged(getResources().getConfiguration());
        // The first press shows a toast and arms backPressedOnce for 2000 ms. A second press
        // inside that window finishes the activity and exits.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            private void resetBackPressed() {
                backPressedOnce = false;
            }

            @Override
            public void handleOnBackPressed() {
                if (backPressedOnce) {
                    finish();
                    // System.exit ends the whole process after finish, not just this activity.
                    System.exit(0);
                } else {
                    backPressedOnce = true;
                    ToastUtils.show(getCurrentActivity(), getString(R.string.back_again_to_exit), getResources().getColor(technology.master.mangawebtoon.R.color.colorAccent));
                    Handler handler = new Handler();
                    handler.postDelayed(this::resetBackPressed, 2000);
                }
            }
        });
        // Only Android 13 and later need the runtime notification permission; request code 202 is
        // matched in onRequestPermissionsResult. No request is made once the
        // POST_NOTIFICATIONS_REJECTED setting is true, and the channel is created at once if the
        // permission is already granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (!ApplicationEx.getInstance().getSettings().getBoolean("POST_NOTIFICATIONS_REJECTED", false))
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS}, 202);
            } else {

                ApplicationEx.getInstance().createNotificationChannel();
            }
        }

        // After a successful token fetch, the app subscribes to its notification topic; failures
        // are ignored.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new SuccessListener<String>() {
            public void onPushId(String result) {
                Logger.log(this, "pushId: " + result);
                FirebaseMessaging.getInstance().subscribeToTopic("mangawebtoon_notifications");
            }

            @Override
            public void onSuccess(String result) {
                onPushId(result);
            }
        }).addOnFailureListener(e -> {
        });

        // The complete listener runs whether the fetch succeeds or fails, so checkAppUpdate reads
        // whatever values are active at that point. Because it is registered with this activity,
        // it is dropped when the activity stops.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> checkAppUpdate(remoteConfig, task));

    }

    /**
     * The billing connection is ended only when ready, and this activity is unregistered from
     * refresh calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        ApplicationEx.getInstance().removeListener(RefreshListener.class, this);
    }

    /**
     * A theme change takes precedence over a language change. Each extra is removed once shown, so
     * handling the same Intent again shows no toast.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("change_theme")) {
            intent.removeExtra("change_theme");
            ToastUtils.showColored(getCurrentActivity(), ApplicationEx.getInstance().getLocalizedResources().getString(R.string.theme_changed), Color.BLUE);
        } else if (intent.hasExtra("change_language")) {
            intent.removeExtra("change_language");
            ToastUtils.showColored(getCurrentActivity(), ApplicationEx.getInstance().getLocalizedResources().getString(R.string.language_changed), Color.BLUE);
        }
    }

    /**
     * The grant state is read from the permission itself rather than from grantResults; a denial
     * leaves the channel uncreated.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 202) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                ApplicationEx.getInstance().createNotificationChannel();
            }
        }
    }

    /**
     * Re-queries owned purchases on every resume for a logged-in user. This also catches purchases
     * that handlePurchase skipped while the activity was not resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ApplicationEx.currentUser != null)
            queryPurchases();
    }

}
