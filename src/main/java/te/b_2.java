/*
 * Extends KDeclarationContainer with two String methods and one Object predicate.
 */
package te;

public interface b_2 extends kotlin.reflect.KDeclarationContainer {
    String a();

    String b();

    boolean c(Object value);
}
