/*
 * Holds the Activity given at construction and starts other activities from it, using a plain
 * explicit Intent with no extras or flags.
 */
package com.ixtevex.oper.navigator;

import android.app.Activity;
import android.content.Intent;

public class BaseNavigator {

    private Activity activity;

    public BaseNavigator(Activity activity){
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void startActivity(Class<? extends Activity > type){
        final Intent activityIntent = new Intent(activity, type);
        activity.startActivity(activityIntent);
    }
}
