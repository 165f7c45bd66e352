package helper

import android.content.Context

/** Holds the application context for whoever takes it from Koin. */
class ContextHelper(val context: Context)
