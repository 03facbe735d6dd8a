// Stand-in for DBFlow 2's ProcessModelTransaction: handles each model in one database transaction and reports progress.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public abstract class ProcessModelTransaction<T extends BaseModel> implements Runnable {

    /**
     * Called on the transaction thread after each model, with current counting from 1 up to
     * total. An empty list reports once, with 0 and 0.
     */
    public interface OnProcessProgressChangeListener {
        void onProcessProgressChange(long current, long total, Object model);
    }

    private final List<T> models;
    private OnProcessProgressChangeListener changeListener;

    protected ProcessModelTransaction(ProcessModelInfo<T> info) {
        this.models = info.models;
    }

    public void setChangeListener(OnProcessProgressChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    protected abstract void processModel(T model);

    @Override
    public void run() {
        long total = models.size();
        if (total == 0) {
            if (changeListener != null) {
                changeListener.onProcessProgressChange(0, 0, null);
            }
            return;
        }
        SQLiteDatabase database = FlowManager.getDatabaseForTable(models.get(0).getClass()).getWritableDatabase();
        database.beginTransaction();
        try {
            long current = 0;
            for (T model : models) {
                processModel(model);
                current++;
                if (changeListener != null) {
                    changeListener.onProcessProgressChange(current, total, model);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
