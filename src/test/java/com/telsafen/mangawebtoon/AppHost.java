package com.telsafen.mangawebtoon;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The part of starting the app that Android does and Robolectric leaves out: the manifest's content
 * providers (Firebase's init provider among them) are created as on a device at process start, and
 * the app's statics that outlive an activity start empty as in a new process.
 */
public final class AppHost {
    private AppHost() {
    }

    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        java.lang.reflect.Field main = com.telsafen.mangawebtoon.features.main.MainActivity.class.getDeclaredField("instance");
        main.setAccessible(true);
        main.set(null, null);
        ApplicationEx.currentUser = null;
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }
}
