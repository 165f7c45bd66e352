/*
 * Three-argument callback returning an untyped Object from apply.
 */
package app.functions;

import kotlin.Function;

public interface Function3 extends Function {
    Object apply(Object first, Object second, Object third);
}
