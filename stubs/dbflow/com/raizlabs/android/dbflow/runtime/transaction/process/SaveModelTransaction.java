// Stand-in for DBFlow 2's SaveModelTransaction: saves each model (insert, or replace the row with its key).
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SaveModelTransaction<T extends BaseModel> extends ProcessModelTransaction<T> {

    public SaveModelTransaction(ProcessModelInfo<T> info) {
        super(info);
    }

    @Override
    protected void processModel(T model) {
        model.save();
    }
}
