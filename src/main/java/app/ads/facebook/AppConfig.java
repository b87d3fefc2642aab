/*
 * Holds run-time settings as public static fields that any code can read and reassign. None of
 * them is final, so a reader sees whatever was last assigned. Every enable flag starts false, and
 * the promo and configText strings start empty.
 */
package app.ads.facebook;

public class AppConfig {

    /**
     * adsEnabled and the per-format flags are independent fields. Nothing in this class ties them
     * together, so each one must be set on its own.
     */
    public static boolean adsEnabled= false;
    public static boolean bannerEnabled= false;
    public static boolean nativeEnabled= false;
    public static boolean interstitialEnabled= false;
    public static boolean flagO= false;
    public static boolean updateCheckEnabled= false;

    public static String developerUrl= "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static String partnerUrl= "https://partner.example/";
    public static String appUrl= "";
    public static String customTabUrl= "";

    //home screen promo images and their links
    public static String ad1ImageUrl= "";
    public static String ad2ImageUrl= "";
    public static String adQImageUrl= "";
    public static String ad1LinkUrl= "";
    public static String ad2LinkUrl= "";

    //facebook's ad placement ids
    public static String fbPlacementAlpha= "YOUR_FB_PLACEMENT_ID_1";
    public static String fbPlacementBravo= "YOUR_FB_PLACEMENT_ID_2";
    public static String fbPlacementCharlie= "YOUR_FB_PLACEMENT_ID_3";
    public static String fbPlacementDelta= "YOUR_FB_PLACEMENT_ID_4";
    public static String fbPlacementEcho= "YOUR_FB_PLACEMENT_ID_5";
    public static String fbPlacementFoxtrot= "YOUR_FB_PLACEMENT_ID_6";
    public static String fbPlacementGolf= "YOUR_FB_PLACEMENT_ID_7";

    /**
     * The configText fields are plain strings with no parsing or validation here. They start empty
     * and stay so until something assigns them.
     */
    public static String configTextB= "";
    public static String configTextC= "";
    public static String configTextD= "";
    public static String configTextE= "";
    public static String configTextF= "";
    public static String configTextG= "";
    public static String configTextI= "";
    public static String configTextJ= "";
    public static String configTextK= "";

    public static String bannerAdUnitId= "YOUR_BANNER_AD_UNIT_ID";
    public static String nativeAdUnitId= "YOUR_NATIVE_AD_UNIT_ID";
    public static String interstitialAdUnitId= "YOUR_INTERSTITIAL_AD_UNIT_ID";

}
