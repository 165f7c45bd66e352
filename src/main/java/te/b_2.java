package te;

/**
 * c accepts any Object; a and b each return a String.
 */
public interface b_2 extends c_2 {
    String a();

    String b();

    boolean c(Object value);
}
