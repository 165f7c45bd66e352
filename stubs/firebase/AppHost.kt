package firebase

/**
 * Stand-in for Firebase's entry object (Firebase is not served), under the name that the analytics
 * accessor (analytics.FirebaseAnalyticsProvider) and the payment and OTP screens give it.
 */
object AppHost
