package te;

/**
 * get takes no receiver, unlike the get in g_2.
 */
public interface f_2 extends i_2, le.a_2 {
    Object get();
}
