package app.transport.storage;

import android.content.Context;

/** Values the event store is built from (as datatransport's EventStoreModule). */
abstract class StorageModule {
    /** The name the store's events are kept under: the app's package name. */
    static String databaseName(Context context) {
        return context.getPackageName();
    }
}
