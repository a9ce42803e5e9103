/*
 * Every public log call funnels into logWithLevel. It maps the level to an android.util.Log
 * priority, appends any stack trace and prints under the given tag or the default one. @JvmStatic
 * and @JvmOverloads let Java call these as static methods, leaving out the throwable.
 */
package com.quarebex.elbevex.utils

import android.util.Log

/**
 * The app's log: writes to logcat unless [enabled] is false.
 */
object AppLogger {
    enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

    private const val DEFAULT_TAG = "ElbeVex"

    @JvmStatic
    var enabled: Boolean = true

    /**
     * Plain log calls are written at DEBUG under the default tag.
     */
    @JvmStatic
    @JvmOverloads
    fun log(message: String?, throwable: Throwable? = null) = logWithLevel(LogLevel.DEBUG, message, DEFAULT_TAG, throwable)

    @JvmStatic
    fun log(level: LogLevel, message: String?, tag: String?, throwable: Throwable?) = logWithLevel(level, message, tag, throwable)

    @JvmStatic
    fun debug(message: String?) = logWithLevel(LogLevel.DEBUG, message, DEFAULT_TAG, null)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, message: String?, throwable: Throwable? = null) = logWithLevel(LogLevel.ERROR, message, tag, throwable)

    @JvmStatic
    fun logError(tag: String?, message: String?, throwable: Throwable?) = logWithLevel(LogLevel.ERROR, message, tag, throwable)

    @JvmStatic
    fun logWithLevel(level: LogLevel, message: String?, tag: String?, throwable: Throwable?) {
        // The check comes first, so a disabled logger builds no text and reads no stack trace.
        if (!enabled) return
        val priority = when (level) {
            LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARN -> Log.WARN
            LogLevel.ERROR -> Log.ERROR
        }
        // A null message with no throwable prints "". A throwable adds a newline and its stack
        // trace.
        val text = if (throwable == null) message.orEmpty() else message.orEmpty() + "\n" + Log.getStackTraceString(throwable)
        // A null tag falls back to "ElbeVex".
        Log.println(priority, tag ?: DEFAULT_TAG, text)
    }
}
