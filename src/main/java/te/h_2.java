/*
 * A KProperty and a two-argument function; r takes both receivers.
 */
package te;

import kotlin.jvm.functions.Function2;

public interface h_2 extends kotlin.reflect.KProperty, Function2 {
    a_2 c();

    Object r(Object receiver1, Object receiver2);

    interface a_2 extends d_2, Function2 {}
}
