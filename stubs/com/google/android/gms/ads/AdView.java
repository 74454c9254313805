// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: there is no ad server behind it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

//the banner: with no ad to load, it shows nothing
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
