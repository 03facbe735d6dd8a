// Stand-in for DBFlow 2's ProcessModelInfo: the models a ProcessModelTransaction works on.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProcessModelInfo<T extends BaseModel> {

    final List<T> models;

    private ProcessModelInfo(Collection<T> models) {
        this.models = new ArrayList<>(models);
    }

    /**
     * Copies the collection, so later changes to it do not reach the transaction.
     */
    public static <T extends BaseModel> ProcessModelInfo<T> withModels(Collection<T> models) {
        return new ProcessModelInfo<>(models);
    }
}
