package app.functions;

import yd.b_2;

/**
 * Two-argument callback. Its method is apply2, unlike the apply of the larger arities.
 */
public interface Function2 extends b_2 {
    Object apply2(Object first, Object second);
}
