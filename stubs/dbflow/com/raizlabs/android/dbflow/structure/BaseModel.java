// Stand-in for DBFlow 2's BaseModel: a model that saves, updates and deletes its own row through its adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    /**
     * Updates the row with this model's key when the adapter says it exists, else inserts it.
     */
    public void save() {
        adapter().save(this);
    }

    /**
     * Rewrites the row with this model's key; nothing happens when there is none.
     */
    public void update() {
        adapter().update(this);
    }

    public void delete() {
        adapter().delete(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
