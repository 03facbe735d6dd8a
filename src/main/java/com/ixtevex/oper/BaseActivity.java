/*
 * Common base for the app's activities. It gives subclasses typed access to OperApplication,
 * starts another activity from its class alone and shows a long Snackbar anchored on a given view.
 */
package com.ixtevex.oper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class BaseActivity extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public OperApplication getOperApplication() {
        // The cast throws ClassCastException unless the manifest's application class is
        // OperApplication.
        return (OperApplication) getApplication();
    }

    public void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
