package app.util

/** The prefixes of the analytics event names that the screens log. */
object AnalyticsConstants {

    fun eventPrefix() = "PD"

    /** The prefix of the home dashboard's switch and card events. */
    fun scags() = "PD_Home"
}
