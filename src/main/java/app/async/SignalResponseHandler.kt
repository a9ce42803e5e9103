/*
 * Bundles three callbacks that each reinterpret the two constructor values: loading stored events
 * with their metadata from SQLite, turning a signal request's HTTP response into a processing
 * result, and registering a future completer. The loader first reads the context's own priority,
 * then tops up from the other priorities in enum order, then runs one metadata query over all
 * loaded ids and rebuilds the events that have metadata. For the network callback, complete(false)
 * means the request should be retried later, and complete(true) means it is finished.
 */
package app.async

import android.database.sqlite.SQLiteDatabase
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.eventstore.EventStore
import app.eventstore.StoredEvent
import app.events.EventContext
import app.logging.Log
import app.network.Connection
import app.network.NetworkCallback
import app.network.NetworkRequest
import app.priority.Priority
import app.transform.IndexedFunction
import app.transform.ProcessingResult
import net.jalvovia.status.HttpStatusCodes
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Callbacks that each work on the two values held by this handler.
 */
class SignalResponseHandler(val processingAdapter: Any, val sendWorkItem: Any) :
    CallbackToFutureAdapter.Resolver<Void>, NetworkCallback, EventStore.Function {

    // Loads a batch of events, topping it up from the other priorities, and attaches their metadata.
    override fun apply(obj: Any?): Any? {
        val eventStore = processingAdapter as EventStore
        val eventContext = sendWorkItem as EventContext
        val database = obj as SQLiteDatabase
        val config = eventStore.config
        val events = eventStore.loadEvents(database, eventContext, config.loadBatchSize())
        for (priority in Priority.values()) {
            if (priority != eventContext.priority()) {
                // This is the capacity still left; with a batch size of 10 and 7 events loaded,
                // only 3 more are asked from this priority.
                val size = config.loadBatchSize() - events.size
                // Once the batch is full, the loop stops, so the remaining priorities are not
                // queried.
                if (size <= 0) {
                    break
                }
                events.addAll(eventStore.loadEvents(database, eventContext.withPriority(priority), size))
            }
        }
        val metadataMap: MutableMap<Long, MutableSet<EventStore.Metadata>> = HashMap()
        val builder = StringBuilder("event_id IN (")
        var i = 0
        // Commas go only between ids, so ids 4, 9 and 12 give "event_id IN (4,9,12)".
        while (i < events.size) {
            builder.append(events[i].id())
            if (i < events.size - 1) {
                builder.append(',')
            }
            i++
        }
        builder.append(')')
        // The cursor rows are passed to the IndexedFunction together with metadataMap, and the map
        // is then read below as a lookup from event id to its metadata.
        EventStore.tryWithCursor(
            database.query("event_metadata", arrayOf("event_id", "name", "value"), builder.toString(),
                null, null, null, null),
            IndexedFunction(metadataMap, 3)
        )
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val eventData = iterator.next()
            // Events without metadata are left as the original objects.
            if (!metadataMap.containsKey(eventData.id())) {
                continue
            }
            val cloneBuilder = eventData.event().toBuilder()
            for (metadata in metadataMap[eventData.id()]!!) {
                cloneBuilder.addMetadata(metadata.key, metadata.value)
            }
            // Replacing the element through the iterator keeps the list order and avoids modifying
            // the list outside the iterator during iteration.
            iterator.set(StoredEvent(eventData.id(), eventData.context(), cloneBuilder.build()))
        }
        return events
    }

    override fun onConnection(connection: Connection?) {
        val processingResult = processingAdapter as ProcessingResult
        val request = sendWorkItem as NetworkRequest
        if (connection != null) {
            val networkResult = connection.responseCode()
            val endpointId = request.url
            if (HttpStatusCodes.successStatusCodes.contains(networkResult)) {
                Log.debug("Signal", "SignalHitProcessor", "Signal request ($endpointId) successfully sent.")
                processingResult.complete(true)
            } else if (HttpStatusCodes.retryStatusCodes.contains(networkResult)) {
                Log.debug("Signal", "SignalHitProcessor", "Signal request failed with recoverable error "
                        + "($networkResult)." + "Will retry sending the request ($endpointId) later.")
                processingResult.complete(false)
            } else {
                // An unrecoverable status also completes with true, because retrying would not
                // help.
                Log.warning("Signal", "SignalHitProcessor", "Signal request ($endpointId) failed with unrecoverable error "
                        + "($networkResult).")
                processingResult.complete(true)
            }
            // The connection is closed only on this non-null path.
            connection.close()
            return
        }
        // A null connection is treated like a recoverable failure, so the request is retried.
        Log.debug("Signal", "SignalHitProcessor", "Network request returned null connection. Will retry request later.")
        processingResult.complete(false)
    }

    override fun attachCompleter(
        completer: CallbackToFutureAdapter.Completer<Void>
    ): Any? {
        val receiverRef = processingAdapter as AtomicReference<CallbackToFutureAdapter.Completer<Void>>
        val tagName = sendWorkItem as String
        receiverRef.set(completer)
        return "$tagName-Surface"
    }
}
