// Stand-in for the Audience Network ad type (see AudienceNetworkAds).
package com.facebook.ads;

public interface Ad {
}
