// Stand-in for the Google Mobile Ads load error (see MobileAds).
package com.google.android.gms.ads;

public class LoadAdError {
}
