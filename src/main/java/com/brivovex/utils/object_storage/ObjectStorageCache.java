/*
 * An LruCache of objects keyed by StorageKey; since sizeOf is not overridden, the 4194304 limit
 * counts entries.
 */
package com.brivovex.utils.object_storage;

import android.util.LruCache;

public class ObjectStorageCache extends LruCache<StorageKey<?>, Object> {

    private static final int maxSize = 1024 * 1024 * 4;

    public ObjectStorageCache() {
        super(maxSize);
    }
}
