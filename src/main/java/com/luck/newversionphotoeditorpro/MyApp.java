package com.luck.newversionphotoeditorpro;

import android.app.Application;
import android.content.Context;

import support.Installer;

/**
 * Installer.install runs in attachBaseContext, before other components start, and again in
 * onCreate.
 */
public class MyApp extends Application{
        @Override
        public final void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            Installer.install(this);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            Installer.install(this);
        }
}
