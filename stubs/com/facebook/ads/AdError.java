// Stand-in for the Audience Network load error (see AudienceNetworkAds).
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return "No fill";
    }
}
