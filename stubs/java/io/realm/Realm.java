// Stand-in for Realm (io.realm.Realm): an in-memory object store per process, saved as JSON in the files dir.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * All instances share one store. Objects are live: the ones queries return are the stored ones,
 * and every commit writes the whole store to default.realm.json.
 */
public class Realm {

    private static final String FILE_NAME = "default.realm.json";

    private static final Map<Class<?>, List<RealmObject>> STORE = new LinkedHashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-async");
        thread.setDaemon(true);
        return thread;
    });
    private static final Gson GSON = new Gson();

    private static File file;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm() {
    }

    /**
     * Loads the objects saved by earlier commits in this app's files dir.
     */
    public static void init(Context context) {
        synchronized (STORE) {
            file = new File(context.getFilesDir(), FILE_NAME);
            STORE.clear();
            if (!file.exists()) {
                return;
            }
            try (Reader reader = new FileReader(file)) {
                JsonObject saved = new JsonParser().parse(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : saved.entrySet()) {
                    Class<?> clazz = Class.forName(entry.getKey());
                    List<RealmObject> objects = new ArrayList<>();
                    for (JsonElement element : entry.getValue().getAsJsonArray()) {
                        objects.add((RealmObject) GSON.fromJson(element, clazz));
                    }
                    STORE.put(clazz, objects);
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Unable to read " + file, e);
            }
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
        WRITE_LOCK.lock();
    }

    public void commitTransaction() {
        try {
            save();
        } finally {
            WRITE_LOCK.unlock();
        }
    }

    /**
     * Runs the transaction on a background thread and commits it there.
     */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * As above; then calls onSuccess, or onError with what the transaction threw, on that thread.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        // Realm delivers onSuccess and onError on the calling thread's Looper; here both run on
        // the realm-async thread.
        ASYNC.execute(() -> {
            Realm realm = getDefaultInstance();
            realm.beginTransaction();
            try {
                transaction.execute(realm);
            } catch (RuntimeException e) {
                if (onError == null) {
                    throw e;
                }
                onError.onError(e);
                return;
            } finally {
                // A transaction that threw is still committed and saved here, keeping its partial
                // changes; Realm cancels it instead.
                realm.commitTransaction();
                realm.close();
            }
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        });
    }

    /**
     * No open transaction is required here; Realm throws IllegalStateException when createObject
     * is called outside one.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        synchronized (STORE) {
            List<RealmObject> objects = STORE.get(clazz);
            if (objects == null) {
                objects = new ArrayList<>();
                STORE.put(clazz, objects);
            }
            objects.add(object);
        }
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Instances hold nothing of their own, so there is nothing to release.
     */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmObject> List<E> objectsOf(Class<E> clazz) {
        synchronized (STORE) {
            List<RealmObject> objects = STORE.get(clazz);
            return objects == null ? new ArrayList<>() : new ArrayList<>((List<E>) objects);
        }
    }

    private static void save() {
        synchronized (STORE) {
            JsonObject saved = new JsonObject();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : STORE.entrySet()) {
                saved.add(entry.getKey().getName(), GSON.toJsonTree(entry.getValue()));
            }
            try (Writer writer = new FileWriter(file)) {
                GSON.toJson(saved, writer);
            } catch (IOException e) {
                throw new IllegalStateException("Unable to write " + file, e);
            }
        }
    }
}
