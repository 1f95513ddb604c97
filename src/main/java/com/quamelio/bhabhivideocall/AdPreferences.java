/*
 * Stores ad configuration and small user flags in one private SharedPreferences file and reads
 * them back with fixed fallbacks. The public static fields are the key names, and the interstitial
 * managers pass them to getString to fetch ad ids. One editor is created in the constructor and
 * reused by every setter. Most setters apply() asynchronously, while setVideoList commits
 * synchronously.
 */
package com.quamelio.bhabhivideocall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdPreferences {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Name of the SharedPreferences file every instance opens, so all instances see the same
     * values.
     */
    String prefsName = "demo";

    public static  String admobPublisherId = "Admob_Publisher_Id";
    public static String admobAppId = "Admob_App_Id";
    public static String admobBannerId = "Admob_Banner_Id";
    public static String admobInterId = "Admob_Inter_Id";
    public static String admobNativeId = "Admob_Native_Id";
    public static String admobVideoId = "Admob_Video_Id";
    public static String fbBannerId = "Fb_Banner_Id";
    public static String fbInterId = "Fb_Inter_Id";
    public static String fbNativeBannerId = "Fb_NativeBanner_ID";
    public static String fbNativeId = "Fb_Native_Id";
    public static String interAdClick = "Inter_Ad_Click";
    public static String privacyUrl = "Privacy_Url";
    public static String adType = "Ad_Type";
    public static String consent = "Consent";
    public static  String status = "status";
    public static  String moreApp = "More_App";
    public static  String videoList = "Video_List";
    public static  String policy = "policy";
    public static  String interstitalAdCount = "interstitalAdCount";

    public AdPreferences(Context c){
        prefs = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Each parameter shadows the static key of the same name, so this. is what selects the key;
     * without it the value would be stored under itself. interAdClick is the only int, and the
     * single apply() at the end writes all fourteen entries together.
     */
    public void saveAdConfig(String admobPublisherId,String admobAppId, String admobBannerId,String admobInterId,String admobNativeId,String admobVideoId,String fbBannerId,String fbInterId,String fbNativeBannerId,String fbNativeId,String privacyUrl,int interAdClick,String adType,String moreApp){
        editor.putString(this.admobPublisherId,admobPublisherId);
        editor.putString(this.admobAppId,admobAppId);
        editor.putString(this.admobBannerId,admobBannerId);
        editor.putString(this.admobInterId,admobInterId);
        editor.putString(this.admobNativeId,admobNativeId);
        editor.putString(this.admobVideoId,admobVideoId);
        editor.putString(this.fbBannerId,fbBannerId);
        editor.putString(this.fbInterId,fbInterId);
        editor.putString(this.fbNativeBannerId,fbNativeBannerId);
        editor.putString(this.fbNativeId,fbNativeId);
        editor.putString(this.privacyUrl,privacyUrl);
        editor.putInt(this.interAdClick,interAdClick);
        editor.putString(this.moreApp,moreApp);
        editor.putString(this.adType,adType);
        editor.apply();
    }


    public void setStatus(boolean b) {
        editor.putBoolean(this.status,b);
        editor.apply();
    }

    public int getInterstitialAdCount() {
        // Returns 1 when no count has been stored yet.
        return prefs.getInt(this.interstitalAdCount, 1);
    }

    public void incrementInterstitialAdCount(int offset) {
        // With nothing stored and offset 2, adCount starts at 2 and 3 is saved; a stored 3 becomes
        // 4, and the offset is then ignored.
        int adCount = prefs.getInt(this.interstitalAdCount, offset); //if dont have init it from offset
        adCount++;
        editor.putInt(this.interstitalAdCount, adCount);
        editor.apply();
    }

    public void setConsent(boolean b) {
        editor.putBoolean(this.consent,b);
        editor.apply();
    }

    public boolean getConsent(){
        // Defaults to true, so ads are requested personalized until setConsent(false) is called.
        return prefs.getBoolean(this.consent,true);
    }

    public void setPolicy(boolean b) {
        editor.putBoolean(this.policy,b);
        editor.apply();
    }

    public void setVideoList(List<String> videoList) {
        // The HashSet drops duplicate entries and the list order; commit() writes before
        // returning, unlike the other setters.
        Set<String> set=new HashSet<>();
        set.addAll(videoList);
        editor.putStringSet(this.videoList,set);
        editor.commit();
    }

    public boolean getPolicy() {
        return prefs.getBoolean(this.policy,true);
    }

    public String getString(String s) {
        // Missing keys yield the literal "123" rather than null, so managers get a non-null id
        // even before saveAdConfig runs.
        return prefs.getString(s, "123");
    }

    public Bundle createNonPersonalizedBundle() {
        Bundle extras = new Bundle();
        // Passed by AdMobInterstitialManager.loadAd as AdMob network extras when consent is false.
        extras.putString("npa", "1");
        return extras;
    }

    public int getInt(String key) {
        return prefs.getInt(key, 123);
    }

    public Set<String> getVideoList() {
        // Returns null when no list has been saved, so callers must check before iterating.
        return prefs.getStringSet(this.videoList,null);
    }

}
