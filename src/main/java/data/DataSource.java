/*
 * Keeps the DataStore and ContextProvider passed to its constructor in final fields for its
 * lifetime.
 */
package data;

import service.DataStore;

import system.ContextProvider;

public final class DataSource {
    private final DataStore dataStore;
    private final ContextProvider contextProvider;

    public DataSource(DataStore dataStore, ContextProvider contextProvider) {
        this.dataStore = dataStore;
        this.contextProvider = contextProvider;
    }
}
