/*
 * Runs once when the app process starts: it publishes itself in a static field, then sets up the
 * Facebook SDK, app event logging and Audience Network.
 */
package com.bramerel.editor.make.sticker;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;

public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK calls; the static field stays null until onCreate has run.
        instance = this;

        // Initialize Facebook SDK with your Application ID
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);

        // Initialize Facebook Audience Network
        AudienceNetworkAds.initialize(this);
    }
}
