/*
 * Runs once per process before any activity. It publishes the application context and a
 * main-thread Handler as static fields, then sets up FirebaseApp and the universal image loader
 * only if each is not already set up, so a repeated onCreate does not initialise them twice.
 */
package com.vellarel;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class DJRayMambo extends Application {

    /** Main-thread handler that timers and players post their view updates to. */
    public static volatile Handler applicationHandler;
    /**
     * The application-wide context, set in onCreate; it is null until then.
     */
    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(getMainLooper());
        // No manifest merger adds Firebase's init provider, so the app sets FirebaseApp up itself.
        if (FirebaseApp.getApps(this).isEmpty())
            FirebaseApp.initializeApp(this);
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
