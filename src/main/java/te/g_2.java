package te;

import app.functions.l_2;

/**
 * get takes one receiver, and c returns the nested a_2.
 */
public interface g_2 extends i_2, l_2 {
    a_2 c();

    Object get(Object receiver);

    interface a_2 extends d_2, l_2 {}
}
