package ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.WeakReference;

/**
 * Banner ads of the "banner" ads config unit: puts a new AdView in a container and loads it.
 * loading stays true until that load ends either way.
 */
public class BannerAdHolder {
    public volatile boolean loading;
    private String adUnitId;
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public BannerAdHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The current activity, used when loadBanner gets none. */
    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** Replaces the container's content with a centred banner and loads it; the listener hears how the load ends. */
    public AdView loadBanner(Activity activity, FrameLayout container, AdListener listener) {
        Context context = activity != null ? activity : this.activity.get();
        AdView adView = new AdView(context != null ? context : container.getContext());
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loading = false;
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                listener.onAdFailedToLoad(error);
            }
        });
        container.removeAllViews();
        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading = true;
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
