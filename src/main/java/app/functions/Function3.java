package app.functions;

import yd.b_2;

/**
 * Three-argument callback with untyped arguments and an untyped result.
 */
public interface Function3 extends b_2 {
    Object apply(Object first, Object second, Object third);
}
