package com.luck.newversionphotoeditorpro;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * MultiDex.install runs in attachBaseContext, before other components start, and again in
 * onCreate.
 */
public class MyApp extends Application{
        @Override
        public final void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            MultiDex.install(this);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            MultiDex.install(this);
        }
}
