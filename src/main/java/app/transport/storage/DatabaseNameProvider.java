/*
 * Dagger factory that supplies the storage database name. get pulls a Context from the injected
 * provider and hands it to the static helper. The helper asks StorageModule for the name and
 * throws if it returns null.
 */
package app.transport.storage;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseNameProvider implements Factory {

    private final Provider contextProvider;

    /**
     * The provider is only read when get runs, not at construction.
     */
    public DatabaseNameProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DatabaseNameProvider create(Provider contextProvider) {
        return new DatabaseNameProvider(contextProvider);
    }

    public static String getDatabaseName(Context context) {
        return (String) Preconditions.checkNotNull(StorageModule.databaseName(context));
    }

    @Override
    public String get() {
        return getDatabaseName((Context) contextProvider.get());
    }
}
