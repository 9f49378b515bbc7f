/*
 * Subclasses FileBackedStore, passing the given file straight to its constructor.
 */
package app.storage;

import java.io.File;

import files.FileBackedStore;

public class FileStorage extends FileBackedStore {
    public FileStorage(File file) {
        super(file);
    }
}
