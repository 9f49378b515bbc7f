/*
 * Holds a Context and a DataStore given at construction; neither field is ever exposed or
 * reassigned.
 */
package system;

import android.content.Context;

import service.DataStore;

/**
 * The Context and DataStore one data source works with.
 */
public final class ContextProvider {
    private final Context context;
    private final DataStore dataStore;

    public ContextProvider(Context context, DataStore dataStore) {
        this.context = context;
        this.dataStore = dataStore;
    }
}
