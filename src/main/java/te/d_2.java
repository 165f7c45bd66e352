package te;

/**
 * Combines a_2 with yd.b_2 and adds no members.
 */
public interface d_2 extends a_2, yd.b_2 {}
