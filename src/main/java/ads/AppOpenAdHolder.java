package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;

/**
 * One app-open ad of the "open_app" ads config unit, loaded ahead and shown on request; after it
 * closes the next one loads. loading/showing are read by the reader (wait, back key).
 */
public class AppOpenAdHolder {
    private static final String TAG = "AppOpenAdHolder";
    public volatile boolean loading;
    public volatile boolean showing;
    private final String adUnitId;
    private AppOpenAd ad;
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public AppOpenAdHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Ads may be requested now (consent given): keeps the activity and loads an ad if none is ready. */
    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        if (ad == null) {
            load(activity);
        }
    }

    private void load(Context context) {
        if (loading || context == null) {
            return;
        }
        loading = true;
        AppOpenAd.load(context.getApplicationContext(), adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd loaded) {
                ad = loaded;
                loading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                ad = null;
                loading = false;
                Log.w(TAG, "load failed: " + error);
            }
        });
    }

    /** Shows the ready ad; onShown runs once it is on screen. Without one nothing shows and a load starts. */
    public void show(Activity activity, Runnable onShown) {
        Activity host = activity != null ? activity : this.activity.get();
        AppOpenAd current = ad;
        if (showing || host == null) {
            return;
        }
        if (current == null) {
            load(host);
            return;
        }
        ad = null;
        showing = true;
        current.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (onShown != null) {
                    onShown.run();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                showing = false;
                load(host);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                showing = false;
                Log.w(TAG, "show failed: " + error);
                load(host);
            }
        });
        current.show(host);
    }
}
