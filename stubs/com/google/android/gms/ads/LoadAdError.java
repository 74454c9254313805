// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: there is no ad server behind it.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
