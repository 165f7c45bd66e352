/*
 * A KProperty that is also a no-argument function, read through get.
 */
package te;

public interface f_2 extends kotlin.reflect.KProperty, kotlin.jvm.functions.Function0 {
    Object get();
}
