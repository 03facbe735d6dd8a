package com.ixtevex.oper;

import android.app.Application;
import android.content.pm.PackageManager;

import com.ixtevex.oper.service.StringService;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Sets up the database and fetches the server's UI texts when the app starts.
 */
public class OperApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
        // Stores the translations once downloaded; until then the bundled strings are shown.
        new StringService(this).updateStrings();
    }

    /**
     * The versionName of the manifest, sent with every request.
     */
    public String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
