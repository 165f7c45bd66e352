package app.functions;

import yd.b_2;

/**
 * One-argument callback; argument and result are untyped, so callers cast them.
 */
public interface Function1 extends b_2 {
    Object invoke(Object value);
}
