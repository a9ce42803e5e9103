/*
 * Runs as a Runnable in one of two modes chosen by its constructor. In history mode each request
 * becomes a COUNT, min and max query over the Events table, run under the database lock by
 * queryEventCount, and the results fold into one integer given to the callback through
 * AndroidEventHistory.notifyResultHandler. In the other mode it passes its four reporting values
 * to SessionReportingCoordinator.b. With enforceOrdering, a matched request's newest timestamp
 * raises the next request's lower bound.
 */
package app.eventhistory

import androidx.activity.e0_2
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import history.EventHistoryRequest
import history.ResultHandler
import logging.Log
import sqlite.DatabaseOpener

// Either counts event history entries or hands a Crashlytics event to its coordinator, depending on the constructor used.
class EventHistoryQueryTask : Runnable {
    /**
     * Each constructor sets only the fields for its mode and nulls the rest; run picks the mode by
     * whether eventHistoryRequests is null.
     */
    private val eventHistoryRequests: Array<EventHistoryRequest>?
    private val androidEventHistory: AndroidEventHistory?
    private val callback: ResultHandler<Int>?
    private val reportingCoordinator: SessionReportingCoordinator?
    private val event: CrashlyticsReport.Session.Event?
    private val sessionId: String?
    private val enforceOrdering: Boolean

    constructor(
        reportingCoordinator: SessionReportingCoordinator,
        event: CrashlyticsReport.Session.Event,
        sessionId: String,
        enforceOrdering: Boolean
    ) {
        eventHistoryRequests = null
        androidEventHistory = null
        callback = null
        this.reportingCoordinator = reportingCoordinator
        this.event = event
        this.sessionId = sessionId
        this.enforceOrdering = enforceOrdering
    }

    constructor(
        eventHistoryRequests: Array<EventHistoryRequest>,
        enforceOrdering: Boolean,
        androidEventHistory: AndroidEventHistory,
        callback: ResultHandler<Int>
    ) {
        reportingCoordinator = null
        event = null
        sessionId = null
        this.enforceOrdering = enforceOrdering
        this.androidEventHistory = androidEventHistory
        this.eventHistoryRequests = eventHistoryRequests
        this.callback = callback
    }

    override fun run() {
        if (eventHistoryRequests != null) {
            runEventHistory()
        } else {
            SessionReportingCoordinator.b(reportingCoordinator, event, sessionId, enforceOrdering)
        }
    }

    /**
     * Reports -1 if any query failed. Without ordering it reports the summed count. With ordering
     * it reports 1 when every request matched at least one event, else 0.
     */
    private fun runEventHistory() {
        var resultCount = 0
        // Newest timestamp of the last counted request; read only when enforceOrdering is set.
        var previousRequestNewest: Long? = null
        var hasErrors = false
        for ((index, request) in eventHistoryRequests!!.withIndex()) {
            val hash = e0_2.o(request.mask, null)
            var oldest = request.fromDate
            // A toDate of zero means the window is open up to the current time.
            val newest: Long = if (request.toDate == 0L) System.currentTimeMillis() else request.toDate
            // Example: if the previous match had newest 500 and this request has fromDate 100, the
            // window starts at 500, so only events at or after 500 count.
            if (enforceOrdering && previousRequestNewest != null) {
                oldest = Math.max(previousRequestNewest, oldest)
            }
            val result = queryEventCount(androidEventHistory!!, hash, oldest, newest)
            // Array hashCode is identity-based, so it marks all lines from one batch alike; a null
            // result logs as -1.
            Log.debug(
                "MobileCore",
                "AndroidEventHistory",
                "EventHistoryRequest[%d] - (%d of %d) for hash(%d) with enforceOrder(%s) returned %d events",
                eventHistoryRequests.hashCode(),
                index + 1,
                eventHistoryRequests.size,
                hash,
                if (enforceOrdering) "true" else "false",
                if (result?.count != null) result.count else -1
            )
            // The loop keeps going after a failed query and leaves previousRequestNewest
            // unchanged.
            if (result == null) {
                hasErrors = true
                continue
            }
            // An unmatched ordered request keeps the previous bound, so the next window still
            // starts from the last match.
            if (enforceOrdering && result.count == 0) {
                continue
            }
            // Example: three ordered requests with two matches sum to 2, which becomes 0 below.
            resultCount += if (enforceOrdering) 1 else result.count
            previousRequestNewest = result.newestTimeStamp
        }
        if (hasErrors) {
            resultCount = -1
        } else if (enforceOrdering && resultCount == eventHistoryRequests.size) {
            resultCount = 1
        } else if (enforceOrdering && resultCount != eventHistoryRequests.size) {
            resultCount = 0
        }
        AndroidEventHistory.notifyResultHandler(callback, resultCount)
    }

    /**
     * Returns null when the cursor is null or an exception is thrown, else the count and oldest
     * and newest timestamps for the hash within the inclusive range.
     */
    private fun queryEventCount(
        androidEventHistory: AndroidEventHistory,
        mask: Long,
        fromTimeStamp: Long,
        toTimeStamp: Long
    ): QueryResult? {
        val database = androidEventHistory.database
        // Holding the database's lock serialises queries from all tasks sharing this
        // AndroidEventHistory, since each one replaces database.connection.
        synchronized(database.lock) {
            var queryResult: QueryResult? = null
            try {
                // A fresh connection is opened for every query, and database.close() runs in
                // finally, even after the early returns.
                database.connection = DatabaseOpener.openDatabase(database.databaseFile.path, 2)
                val selectionArgs = arrayOf(mask.toString(), fromTimeStamp.toString(), toTimeStamp.toString())
                database.connection?.rawQuery(
                    "SELECT COUNT(*) as count, min(timestamp) as oldest, max(timestamp) as newest FROM Events WHERE eventHash = ? AND timestamp >= ? AND timestamp <= ?",
                    selectionArgs
                ).use { cursor ->
                    if (cursor == null) {
                        return null
                    }
                    cursor.moveToFirst()
                    queryResult = QueryResult(
                        cursor.getInt(0),
                        cursor.getLong(1),
                        cursor.getLong(2)
                    )
                }
            } catch (e: Exception) {
                Log.warning(
                    "MobileCore",
                    "AndroidEventHistoryDatabase",
                    "Failed to execute query (%s)",
                    if (e.localizedMessage != null) e.localizedMessage else e.message
                )
                return null
            } finally {
                database.close()
            }
            return queryResult
        }
    }
}
