/*
 * Delivers each value set on this LiveData to a wrapped observer at most once: setValue raises a
 * pending flag, and the wrapper registered by observer clears it atomically before forwarding.
 * With several wrappers only the first to run sees the flag, which the warning reports.
 */
package com.quarebex.elbevex.base

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending: AtomicBoolean = AtomicBoolean(false)

    fun observer(owner: LifecycleOwner, observer: Observer<T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super@SingleLiveEvent.observe(owner, Observer<T> { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    fun call() {
        setValue(null)
    }

    companion object {

        private const val TAG = "SingleLiveEvent"
    }
}
