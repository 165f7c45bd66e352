/*
 * A KProperty and a one-argument function, read by get with a receiver.
 */
package te;

import kotlin.jvm.functions.Function1;

public interface g_2 extends kotlin.reflect.KProperty, Function1 {
    a_2 c();

    Object get(Object receiver);

    interface a_2 extends d_2, Function1 {}
}
