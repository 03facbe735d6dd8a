package com.ixtevex.oper;

import android.os.Bundle;
import android.view.Menu;

/**
 * Shows the terms of use, opened from the sign-up screen.
 */
public class TermsActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
    }

    /**
     * Like the sign-up screen, this shows no menu entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
