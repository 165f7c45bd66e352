/*
 * Four-argument callback; all arguments and the result are untyped Objects.
 */
package app.functions;

import kotlin.Function;

public interface Function4 extends Function {
    Object apply(Object first, Object second, Object third, Object fourth);
}
