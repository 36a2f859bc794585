/*
 * Application subclass that runs AppFirstOne.initialize() once per process start, after the
 * framework's own onCreate.
 */
package com.obvelix.opennine.first;

import android.app.Application;

import com.obvelix.opennine.AppFirstOne;

public class FirstStart extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppFirstOne.initialize() ;
    }
}
