package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;

/**
 * One interstitial ad of the "interstitial" ads config unit, loaded ahead and shown on request;
 * after it closes the next one loads. loading/showing are read by the reader (wait, back key).
 */
public class InterstitialAdHolder {
    private static final String TAG = "InterstitialAdHolder";
    public volatile boolean loading;
    public volatile boolean showing;
    private String adUnitId;
    private InterstitialAd ad;
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public InterstitialAdHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Ads may be requested now (consent given): keeps the activity and loads an ad if none is ready. */
    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        if (ad == null) {
            load(activity, null);
        }
    }

    /** Starts a load unless one is running; onLoaded (may be null) runs once an ad is ready. */
    public void load(Context context, Runnable onLoaded) {
        if (loading || context == null) {
            return;
        }
        loading = true;
        InterstitialAd.load(context.getApplicationContext(), adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                ad = loaded;
                loading = false;
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                ad = null;
                loading = false;
                Log.w(TAG, "load failed: " + error);
            }
        });
    }

    /** Shows the ready ad; onClosed runs when the user closes it. Without one nothing shows and a load starts. */
    public void show(Activity activity, Runnable onClosed) {
        Activity host = activity != null ? activity : this.activity.get();
        InterstitialAd current = ad;
        if (showing || host == null) {
            return;
        }
        if (current == null) {
            load(host, null);
            return;
        }
        ad = null;
        showing = true;
        current.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                showing = false;
                if (onClosed != null) {
                    onClosed.run();
                }
                load(host, null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                showing = false;
                Log.w(TAG, "show failed: " + error);
                load(host, null);
            }
        });
        current.show(host);
    }
}
