/*
 * Keeps a static handle to the running application so code without a Context can reach it;
 * getInstance returns null until onCreate has run.
 */
package com.app.whatsweb.saverstatus;

import android.app.Application;

/**
 * The application. getInstance returns the running instance once it has been created.
 */
public class TheVideoStatusApp extends Application {

    private static TheVideoStatusApp instance;

    public static TheVideoStatusApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
