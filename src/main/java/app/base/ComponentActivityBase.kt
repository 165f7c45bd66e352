package app.base

import androidx.activity.ComponentActivity

/** The base of the app's plain (non-AppCompat) activities. */
abstract class ComponentActivityBase : ComponentActivity()
