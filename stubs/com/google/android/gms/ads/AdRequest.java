// Stand-in for the ad service's request, so the app's code runs without the ad service: it carries
// nothing, and is made only through its Builder as the app does.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
