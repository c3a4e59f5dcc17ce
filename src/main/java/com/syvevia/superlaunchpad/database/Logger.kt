/*
 * log writes at debug level, tagged with the source's simple class name. logError writes at error
 * level under one fixed tag, with the stack trace.
 */
package com.syvevia.superlaunchpad.database

import android.util.Log

/**
 * Writes the app's messages and errors to the Android log, tagged with the caller's class name.
 */
object Logger {
    private const val TAG = "SuperLaunchpad"

    fun log(source: Any, message: String) {
        Log.d(source.javaClass.simpleName, message)
    }

    fun logError(error: Throwable) {
        Log.e(TAG, error.message, error)
    }
}
