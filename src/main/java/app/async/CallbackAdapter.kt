/*
 * Serves as one object for four callback interfaces, and each callback casts the two constructor
 * values to the types it expects, so only the callback that matches the pair passed in can run
 * without a ClassCastException.
 */
package app.async

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.callback.ValueAction
import app.metrics.DroppedEvent
import app.session.SessionState
import app.sync.Guard
import app.task.Action
import app.viewmodel.SearchViewModel
import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * Callbacks that each work on the two values held by this adapter.
 */
class CallbackAdapter(val adaptedFrom: Any, val adaptedTo: Any) :
    CallbackToFutureAdapter.Resolver<Void>,
    Guard.Section,
    ValueAction,
    Action {

    override fun run() {
        val customer = adaptedTo as RecentlyAccessedCustomer
        // The one customer is wrapped in an array so that it can be spread into the vararg insert
        // call.
        val customers = arrayOf(customer)
        (adaptedFrom as SearchViewModel).recentlyAccessedDao.insert(*customers)
    }

    override fun execute(): Any? {
        val sessionState = adaptedFrom as SessionState
        val errorMap = adaptedTo as Map<String, Int>
        // Each map entry is recorded as its own dropped-event count, with the key as the error
        // name; for example, {"x": 3} records 3 drops under "x".
        for ((key, value) in errorMap) {
            val errorCount = value.toLong()
            val sdkError = DroppedEvent.Reason.INVALID_PAYLOD
            val validationError = key
            sessionState.metricsStore.recordDropped(errorCount, sdkError, validationError)
        }
        return null
    }

    override fun call(value: Any?) {
        val ref1 = adaptedFrom as Ref.ObjectRef<Int>
        val countDownLatch = adaptedTo as CountDownLatch
        // The value is stored before the latch is released, so a thread that returns from await
        // reads the new element.
        ref1.element = value as Int
        countDownLatch.countDown()
    }

    override fun attachCompleter(
        completer: CallbackToFutureAdapter.Completer<Void>
    ): Any? {
        val atomicRef = adaptedFrom as AtomicReference<CallbackToFutureAdapter.Completer<Void>>
        val resolverName = adaptedTo as String
        // Stores the completer so that other code can finish the future later; the returned string
        // only labels the future.
        atomicRef.set(completer)
        return "$resolverName-status"
    }
}
