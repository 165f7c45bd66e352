package com.lanrivel.privacydefender.network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each call to Logcat (tag "HttpClient") at the level given, through OkHttp's logging
 * interceptor.
 */
class SimpleLoggingInterceptor(level: LogLevel) : Interceptor {

    enum class LogLevel { BODY }

    private val logger = HttpLoggingInterceptor { Log.d("HttpClient", it) }
        .apply { this.level = HttpLoggingInterceptor.Level.valueOf(level.name) }

    override fun intercept(chain: Interceptor.Chain): Response = logger.intercept(chain)
}
