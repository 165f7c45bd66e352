package app.functions;

import yd.b_2;

/**
 * Seven-argument callback; the arguments are untyped and passed in declared order.
 */
public interface Function7 extends b_2 {
    Object apply(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh);
}
