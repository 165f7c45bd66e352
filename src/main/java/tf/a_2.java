/*
 * Exposes a Koin Scope via c; the nested a_3.a does nothing.
 */
package tf;

import org.koin.core.scope.Scope;

public interface a_2 {
    Scope c();

    void n();

    abstract class a_3 {
        public static void a(a_2 component) {}
    }
}
