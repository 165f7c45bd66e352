package app.functions;

import yd.b_2;

/**
 * Four-argument callback with untyped arguments and an untyped result.
 */
public interface Function4 extends b_2 {
    Object apply(Object first, Object second, Object third, Object fourth);
}
