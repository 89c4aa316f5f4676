package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Realm (its native library doesn't run on the JVM): an object store with the calls
 * the app makes. Instances share one store per default configuration, usable from any thread;
 * transactions are per-thread markers that only decide when the file is written (at commit), so
 * a transaction left open by an exception blocks nobody.
 */
public class Realm implements Closeable {
    static volatile File filesDir;
    private static RealmStore store;
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "realm-async");
        t.setDaemon(true);
        return t;
    });

    private final RealmStore db;
    private boolean inTransaction;

    private Realm(RealmStore db) {
        this.db = db;
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    /** Opens the configuration's file: the objects stored there before (e.g. before a restart) come back. */
    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        store = new RealmStore(configuration);
    }

    static synchronized RealmStore store() {
        if (store == null) {
            store = new RealmStore(null);
        }
        return store;
    }

    public static Realm getDefaultInstance() {
        return new Realm(store());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> cls) {
        return new RealmQuery<>(db, cls);
    }

    public void beginTransaction() {
        inTransaction = true;
        db.inTransaction.set(true);
    }

    public void commitTransaction() {
        inTransaction = false;
        db.inTransaction.set(false);
        db.save();
    }

    public void insert(RealmObject object) {
        db.add(object);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        db.add(object);
        return object;
    }

    /** Runs the transaction on a worker thread; the callbacks run on this thread's looper (the main one if it has none). */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        RealmStore target = db;
        ASYNC.execute(() -> {
            Realm realm = new Realm(target);
            try {
                realm.beginTransaction();
                transaction.execute(realm);
                realm.commitTransaction();
                if (onSuccess != null) {
                    handler.post(onSuccess::onSuccess);
                }
            } catch (Throwable e) {
                if (onError != null) {
                    handler.post(() -> onError.onError(e));
                }
            } finally {
                realm.close();
            }
        });
    }

    /** A transaction still open here is ended; its changes are kept (the stand-in has no rollback). */
    @Override
    public void close() {
        if (inTransaction) {
            commitTransaction();
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
