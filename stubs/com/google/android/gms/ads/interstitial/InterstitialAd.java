// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: there is no ad server behind it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    //no ad server: every load reports that no ad was loaded
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // Reports the failure at once rather than later, as the library would.
        callback.onAdFailedToLoad(new LoadAdError("No ad loaded for " + adUnitId + ": there is no ad server"));
    }

    public abstract void show(Activity activity);
}
