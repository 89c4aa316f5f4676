package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's settings (not served): with nothing to fetch, the fetch interval has no effect. */
public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
