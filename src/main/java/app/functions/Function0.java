package app.functions;

import yd.b_2;

/**
 * Zero-argument callback returning an untyped Object that callers must cast.
 */
public interface Function0 extends b_2 {
    Object invoke();
}
