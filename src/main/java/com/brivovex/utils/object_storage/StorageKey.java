package com.brivovex.utils.object_storage;

/**
 * Names one stored object: the file it lives in and its class. Equal keys share a cache entry.
 */
@lombok.Value
public class StorageKey<T> {
    String fileName;
    Class<T> type;
}
