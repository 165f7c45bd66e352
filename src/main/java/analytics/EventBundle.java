/*
 * Wraps one Android Bundle that callers fill with string pairs; putString rejects a null key or
 * value before writing, and getBundle returns that same live Bundle.
 */
package analytics;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class EventBundle {
    public final Bundle bundle = new Bundle();

    public final Bundle getBundle() {
        return this.bundle;
    }

    public final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.bundle.putString(key, value);
    }
}
