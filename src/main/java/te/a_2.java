/*
 * Declares one String-returning method, b, with no implementation here.
 */
package te;

public interface a_2 {
    String b();
}
