package com.brivovex.utils;

import com.brivovex.utils.object_storage.ObjectStorage;
import com.brivovex.utils.object_storage.StorageKey;

import java.io.Serializable;

/**
 * The session of the logged-in user. Stored, so a restart keeps the login.
 */
public class Credentials implements Serializable {

    static final long serialVersionUID = 1L;

    private static final StorageKey<Credentials> KEY = ObjectStorage.key("_Credentials.ser", Credentials.class);

    private static Credentials instance;

    private final String sessionID;

    private Credentials(String sessionID) {
        this.sessionID = sessionID;
    }

    public static void create(String sessionId) {
        instance = new Credentials(sessionId);
        ObjectStorage.getInstance().put(KEY, instance);
    }

    /**
     * Null until a session has been created.
     */
    public static Credentials getInstanse() {
        if (instance == null) {
            instance = ObjectStorage.getInstance().get(KEY);
        }
        return instance;
    }

    public String getSessionID() {
        return sessionID;
    }
}
