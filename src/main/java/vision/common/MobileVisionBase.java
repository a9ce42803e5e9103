/*
 * Base for detectors that share a TaskRunner and run work on a given executor. Construction
 * registers one more user on the runner and starts a preload call whose failure is logged. close
 * also runs on a lifecycle ON_DESTROY event when the object is registered as an observer. It
 * cancels the token, checks the runner still has users, and queues a TaskCloseRunnable for it.
 */
package vision.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import image.InputImage;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import task.TaskCloseRunnable;
import task.TaskRunner;

@KeepForSdk
public class MobileVisionBase<DetectionResultT>
    implements Closeable, LifecycleObserver
{

    public static final GmsLogger logger = new GmsLogger("MobileVisionBase", "");
    /**
     * Makes close act once: only the first call sees false and carries on.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final CancellationTokenSource cancellationTokenSource;
    public final Executor executor;
    public final TaskRunner task;

    @KeepForSdk
    public MobileVisionBase(TaskRunner<DetectionResultT, InputImage> taskRunner, Executor taskExecutor)
    {
        task = taskRunner;
        cancellationTokenSource = new CancellationTokenSource();
        executor = taskExecutor;
        taskRunner.referenceCount.incrementAndGet();
        // The preload is given this source's token, which close cancels.
        taskRunner.callAsync(taskExecutor, PreloadCallable.INSTANCE, cancellationTokenSource.getToken()).addOnFailureListener(PreloadErrorListener.INSTANCE);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @KeepForSdk
    public synchronized void close()
    {
        if (closed.getAndSet(true)) {
            return;
        }
        cancellationTokenSource.cancel();
        TaskRunner taskRunner = task;
        boolean inUse;
        if (taskRunner.referenceCount.get() > 0)
        {
            inUse = true;
        } else
        {
            inUse = false;
        }
        // Throws IllegalStateException if the runner's reference count is zero or less.
        Preconditions.checkState(inUse);
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        taskRunner.queue.submit(new TaskCloseRunnable(taskRunner, taskCompletionSource), executor);
        // The task is not waited on, so close returns before the queued close runs.
        taskCompletionSource.getTask();
    }

}
