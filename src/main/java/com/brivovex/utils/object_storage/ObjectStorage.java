package com.brivovex.utils.object_storage;

import com.brivovex.App;
import com.brivovex.utils.ExceptionTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects in files of the app's private files folder, so they outlive the
 * process, with the most used ones held in memory.
 */
public class ObjectStorage {

    private static ObjectStorage instance;

    private final File folder;
    private final ObjectStorageCache cache = new ObjectStorageCache();

    private ObjectStorage(File folder) {
        this.folder = folder;
    }

    public static synchronized ObjectStorage getInstance() {
        if (instance == null) {
            instance = new ObjectStorage(App.getInstance().getFilesDir());
        }
        return instance;
    }

    public static <T> StorageKey<T> key(String fileName, Class<T> type) {
        return new StorageKey<>(fileName, type);
    }

    public synchronized <T> void put(StorageKey<T> key, T object) {
        cache.put(key, object);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, key.getFileName())))) {
            out.writeObject(object);
        } catch (IOException e) {
            ExceptionTracker.trackException(e);
        }
    }

    /**
     * Null when nothing was stored under the key, or when the file can no longer be read back.
     */
    public synchronized <T> T get(StorageKey<T> key) {
        Object object = cache.get(key);
        if (object == null) {
            File file = new File(folder, key.getFileName());
            if (!file.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                object = in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                ExceptionTracker.trackException(e);
                return null;
            }
            cache.put(key, object);
        }
        return key.getType().cast(object);
    }
}
