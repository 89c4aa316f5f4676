package scratch;

import static org.junit.Assert.*;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telsafen.mangawebtoon.ApplicationEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchStart {
    @Test
    public void app() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.telsafen.mangawebtoon.AppHost.startProviders();
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationEx);
        System.out.println("firebase apps: " + FirebaseApp.getApps(RuntimeEnvironment.getApplication()));
        System.out.println("messaging: " + FirebaseMessaging.getInstance());
        System.out.println("crashlytics: " + com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance());
        System.out.println("fb: " + com.facebook.FacebookSdk.isInitialized() + " " + com.facebook.FacebookSdk.getApplicationId());
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(t -> System.out.println("token task: " + t.isSuccessful() + " " + t.getException()));
        for (int i = 0; i < 30; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(100); }
    }
}
