/*
 * Hands out one process-wide FirebaseAnalytics object, creating it on the first call from the
 * application context reached through AppHost.INSTANCE; the host argument is only null-checked and
 * plays no other part.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import firebase.AppHelper;
import firebase.AppHost;
import kotlin.jvm.internal.Intrinsics;

public abstract class FirebaseAnalyticsProvider {
    public static final Object lock = new Object();
    /**
     * volatile lets threads that skip the lock see the fully built instance.
     */
    public static volatile FirebaseAnalytics instance;

    public static final FirebaseAnalytics getAnalytics(AppHost host) {
        Intrinsics.checkNotNullParameter(host, "<this>");
        // Lazily created once, guarded by double-checked locking
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(AppHelper.getApp(AppHost.INSTANCE).getApplicationContext());
                }
            }
        }
        // Reading the field once into a local avoids a second volatile read.
        FirebaseAnalytics firebaseAnalytics = instance;
        Intrinsics.checkNotNull(firebaseAnalytics);
        return firebaseAnalytics;
    }
}
