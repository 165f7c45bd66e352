/*
 * Adapts the w2_2 delegate to the z9_2 interface: each override passes its arguments straight to
 * one delegate method and returns that method's result unchanged, with no checks, conversions or
 * state beyond the single delegate reference.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.w2_2;

import java.util.List;
import java.util.Map;

import w7.z9_2;

public final class MeasurementBridge implements z9_2 {
    /**
     * Set once in the constructor and never reassigned; every call depends on it being non-null,
     * since no method checks it.
     */
    public final w2_2 delegate;

    public MeasurementBridge(w2_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int i(String name) { return delegate.a(name); }

    @Override
    public final long g() { return delegate.b(); }

    @Override
    public final void e(Bundle extras) { delegate.k(extras); }

    @Override
    public final List c(String origin, String name) { return delegate.g(origin, name); }

    @Override
    public final Map d(String first, String second, boolean third) { return delegate.h(first, second, third); }

    @Override
    public final void l(String first) { delegate.C(first); }

    @Override
    public final void m(String first, String second, Bundle third) { delegate.A(first, second, third); }

    @Override
    public final void a(String origin, String name, Bundle params) { delegate.r(origin, name, params); }

    @Override
    public final void b(String name) { delegate.y(name); }

    @Override
    public final String f() { return delegate.H(); }

    @Override
    public final String k() { return delegate.F(); }

    @Override
    public final String h() { return delegate.G(); }

    @Override
    public final String j() { return delegate.I(); }
}
