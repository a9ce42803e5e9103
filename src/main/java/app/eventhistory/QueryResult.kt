/*
 * Holds one query's event count and its oldest and newest matching timestamps.
 */
package app.eventhistory

internal data class QueryResult(val count: Int, val oldestTimestamp: Long?, val newestTimeStamp: Long?)
