/*
 * Callback taking no arguments and returning an Object from invoke.
 */
package app.functions;

import kotlin.Function;

public interface Function0 extends Function {
    Object invoke();
}
