/*
 * Each java.util.logging record is written through AppLogger, using its logger name as the tag.
 */
package com.quarebex.elbevex.utils

import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord

/**
 * Hands the Intune SDK's log records (added through MAMLogHandlerWrapper) to [AppLogger], at the
 * nearest level.
 */
class LogHandler : Handler() {
    override fun publish(record: LogRecord?) {
        if (record == null) return
        // With the standard levels, WARNING (900) maps to WARN and CONFIG (700) or finer falls to
        // DEBUG.
        val level = when {
            record.level.intValue() >= Level.SEVERE.intValue() -> AppLogger.LogLevel.ERROR
            record.level.intValue() >= Level.WARNING.intValue() -> AppLogger.LogLevel.WARN
            record.level.intValue() >= Level.INFO.intValue() -> AppLogger.LogLevel.INFO
            else -> AppLogger.LogLevel.DEBUG
        }
        AppLogger.logWithLevel(level, record.message, record.loggerName, record.thrown)
    }

    /**
     * Nothing is buffered, so flush and close have no work.
     */
    override fun flush() {
    }

    override fun close() {
    }
}
