// Stand-in for DBFlow 2's FlowManager: opens the app's one database and finds each model's adapter.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlowManager {

    private static final TypeConverter<Integer, Boolean> BOOLEAN_CONVERTER = new TypeConverter<Integer, Boolean>() {
        @Override
        public Integer getDBValue(Boolean model) {
            return model == null ? null : (model ? 1 : 0);
        }

        @Override
        public Boolean getModelValue(Integer data) {
            return data == null ? null : data == 1;
        }
    };

    private static volatile BaseDatabaseDefinition database;
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new ConcurrentHashMap<>();

    /**
     * Called once from Application.onCreate. A new call starts over with a new database object, so
     * tables are created again on first use.
     */
    public static void init(Context context) {
        database = new BaseDatabaseDefinition(context.getApplicationContext());
        adapters.clear();
    }

    /**
     * There is one database, so every table lives in it.
     */
    public static BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (database == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return database;
    }

    /**
     * Finds the adapter by name, Model$Adapter, and creates its table on first use. No lock is held
     * while the table is created: a transaction thread may hold the database at that moment.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseModel> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            try {
                adapter = (ModelAdapter<T>) Class.forName(table.getName() + "$Adapter").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No adapter for " + table.getName(), e);
            }
            getDatabaseForTable(table).getWritableDatabase().execSQL(adapter.getCreationQuery());
            adapters.put(table, adapter);
        }
        return adapter;
    }

    /**
     * Only Boolean has a converter (to 1/0); other classes give null.
     */
    public static TypeConverter getTypeConverterForClass(Class<?> type) {
        return type == Boolean.class ? BOOLEAN_CONVERTER : null;
    }
}
