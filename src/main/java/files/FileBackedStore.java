/*
 * A DataStore tied to the one File given at construction, which never changes.
 */
package files;

import java.io.File;

import service.DataStore;

/**
 * A DataStore kept in one file.
 */
public class FileBackedStore implements DataStore {
    private final File file;

    public FileBackedStore(File file) {
        this.file = file;
    }
}
