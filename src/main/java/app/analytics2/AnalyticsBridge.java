/*
 * Wraps an AppMeasurement behind the AnalyticsInterop interface, so event logging, user properties
 * and listener registration all pass EventValidator checks before anything reaches AppMeasurement.
 * One process-wide instance is built lazily in getInstance under double-checked locking on the
 * volatile instance field. Later calls still null-check their arguments but otherwise return the
 * stored instance. Listeners are kept per origin string in a concurrent map, and registerListener
 * refuses an origin that already has one.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.w2_2;

import common.Preconditions;

import connector.ClxListener;
import connector.EventValidator;
import connector.FiamListener;

import events.EventBus;

import firebase.AnalyticsEvent;
import firebase.FirebaseApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import measurement.AppMeasurement;

public class AnalyticsBridge implements AnalyticsInterop {
    public static volatile AnalyticsInterop instance;
    public final AppMeasurement appMeasurement;
    public final Map<String, Object> listeners;

    public AnalyticsBridge(AppMeasurement appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        this.listeners = new ConcurrentHashMap<>();
    }

    public static AnalyticsInterop getInstance(FirebaseApp firebaseApp, Context context, EventBus eventBus) {

        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(eventBus);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The outer check skips the class lock once the instance exists. The inner check stops a
        // thread that waited on the lock from building a second instance. Because the field is
        // volatile, other threads see the instance fully constructed.
        if (instance == null) {
            synchronized (AnalyticsBridge.class) {
                if (instance == null) {
                    // The bundle holds the measurement options and stays empty when analytics is
                    // disabled, so the data-collection flag is only passed when analytics is
                    // enabled.
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.isAnalyticsEnabled()) {
                        eventBus.subscribe(AnalyticsEvent.class, Runnable::run, analyticsEvent -> {throw null;});
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    instance = new AnalyticsBridge(w2_2.f(context, null, null, null, bundle).x());
                }
            }
        }
        return instance;
    }

    @Override
    public AnalyticsInterop.AnalyticsRegistration registerListener(String str, AnalyticsInterop.AnalyticsListener analyticsListener) {

        Preconditions.checkNotNull(analyticsListener);
        // Null means refusal, both for an invalid origin and for an origin that already holds a
        // listener.
        if (!EventValidator.isValidOrigin(str) || hasListener(str)) {
            return null;
        }
        AppMeasurement appMeasurement = this.appMeasurement;
        // Only "fiam" and "clx" produce a listener, so any other valid origin is also refused with
        // null.
        Object listener = "fiam".equals(str) ? new FiamListener(appMeasurement, analyticsListener) : "clx".equals(str) ? new ClxListener(appMeasurement, analyticsListener) : null;
        if (listener == null) {
            return null;
        }
        // The listener is stored only after it is built, so the next registration for the same
        // origin fails the hasListener check.
        this.listeners.put(str, listener);
        return new AnalyticsInterop.AnalyticsRegistration() {
        };
    }

    @Override
    public void logEvent(String str, String str2, Bundle bundle) {
        // A null bundle is replaced with an empty one so the validators and AppMeasurement get a
        // non-null bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Each failed check drops the event silently. sanitizeParams runs only after all three
        // checks pass, just before the event is handed on.
        if (!EventValidator.isValidOrigin(str)) {
            return;
        }
        if (!EventValidator.isValidEventName(str2, bundle)) {
            return;
        }
        if (!EventValidator.hasValidParams(str, str2, bundle)) {
            return;
        }
        EventValidator.sanitizeParams(str, str2, bundle);
        this.appMeasurement.logEvent(str, str2, bundle);
    }

    @Override
    public void setUserProperty(String str, String str2, Object obj) {
        // An invalid origin or property name drops the call without any error.
        if (!EventValidator.isValidOrigin(str)) {
            return;
        }
        if (!EventValidator.isValidUserProperty(str, str2)) {
            return;
        }
        this.appMeasurement.setUserProperty(str, str2, obj);
    }

    public final boolean hasListener(String str) {
        // An empty origin never counts as registered. Otherwise a stored non-null value is needed.
        return !str.isEmpty() && this.listeners.containsKey(str) && this.listeners.get(str) != null;
    }
}
