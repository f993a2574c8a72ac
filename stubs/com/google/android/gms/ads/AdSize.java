// Stand-in for the ad service's banner sizes (Google Mobile Ads), which no registry here serves.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
