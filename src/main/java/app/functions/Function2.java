/*
 * Two-argument callback whose method is apply2, not apply or invoke.
 */
package app.functions;

import kotlin.Function;

public interface Function2 extends Function {
    Object apply2(Object first, Object second);
}
