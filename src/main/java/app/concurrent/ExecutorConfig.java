/*
 * Value object describing an executor setup, compared and hashed on thread count, daemon flag and
 * executor; the only constructor fixes the flag to false and the executor to null, so two
 * instances built here are equal exactly when their thread counts match, as with new
 * ExecutorConfig(4) twice.
 */
package app.concurrent;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

public final class ExecutorConfig {
    public final boolean isDaemon;
    public final Executor executor;
    public final int threadCount;
    
    
    
    @Override
    public final int hashCode() {
        return Objects.hashCode(
            threadCount,
            isDaemon,
            executor,
            null
        );
    }
    
    
    @Override
    public final boolean equals(Object obj) {
        ExecutorConfig rhs;
        int cmpTC;
        int lhsTC;
        if (this == obj) {
          return true;
        } else if (!(obj instanceof ExecutorConfig)) {
          return false;
        }
        
        rhs = (ExecutorConfig) obj;
        lhsTC = threadCount;
        cmpTC = rhs.threadCount;
        if (lhsTC != cmpTC
            || this.isDaemon != rhs.isDaemon) return false;
        return Objects.equal(this.executor, rhs.executor)
        && Objects.equal(null, null);
    }
    
    public ExecutorConfig(int threads) {
        this.threadCount = threads;
        this.isDaemon = false;
        this.executor = null;
    }
}
