package te;

/**
 * Combines a_2 with kotlin.Function and adds no members.
 */
public interface d_2 extends a_2, kotlin.Function {}
