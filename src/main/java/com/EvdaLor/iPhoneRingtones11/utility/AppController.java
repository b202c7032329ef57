/*
 * Holds a static reference to the running application object so any code can reach it.
 */
package com.EvdaLor.iPhoneRingtones11.utility;

import android.app.Application;

public class AppController
        extends Application {

    public static AppController instance;

    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        instance = this;
    }


}
