// Stand-in for DBFlow 2's BaseDatabaseDefinition: the app's SQLite database (OperDatabase.NAME, VERSION).
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevex.oper.database.OperDatabase;

/**
 * Tables are not made here: FlowManager creates each one from its adapter's creation query the
 * first time the adapter is used.
 */
public class BaseDatabaseDefinition extends SQLiteOpenHelper {

    BaseDatabaseDefinition(Context context) {
        super(context, OperDatabase.NAME, null, OperDatabase.VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
