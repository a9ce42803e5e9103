/*
 * Merges Closeable, LifecycleObserver and OptionalModuleApi into one type; its close() declares no
 * IOException, so callers need no checked-exception handling when closing.
 */
package app.concurrent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

public interface CloseableModule extends Closeable, LifecycleObserver, OptionalModuleApi {
    // Closed automatically when the observed lifecycle is destroyed.
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
