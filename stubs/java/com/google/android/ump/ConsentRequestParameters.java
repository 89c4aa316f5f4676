package com.google.android.ump;

/** Stand-in for UMP's ConsentRequestParameters (not served): no options are used. */
public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
