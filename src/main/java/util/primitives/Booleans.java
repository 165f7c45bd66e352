package util.primitives;

public abstract class Booleans {
    /**
     * Compares the two specified {@code boolean} values, ordering {@code false} before {@code true}.
     * Equivalent to {@code Boolean.valueOf(a).compareTo(b)}.
     *
     * @param a the first {@code boolean} to compare
     * @param b the second {@code boolean} to compare
     * @return a positive number if {@code a} is {@code true} and {@code b} is {@code false}; a negative number if
     * {@code a} is {@code false} and {@code b} is {@code true}; and zero if {@code a} and {@code b} are the same
     */
    public static int compare(boolean a, boolean b) {
        // The result is always exactly -1, 0 or 1, with false ordered before true, so
        // compare(false, true) is -1.
        return a == b ? 0 : (a ? 1 : -1);
    }

    /**
     * Returns {@code true} if {@code target} is present as an element anywhere in {@code array}.
     *
     * @param array  an array of {@code boolean} values, possibly empty
     * @param target a primitive {@code boolean} value
     * @return {@code true} if {@code array[i] == target} for some value of {@code i}
     */
    public static boolean contains(boolean[] array, boolean target) {
        // An empty array has nothing to match and returns false.
        for (boolean value : array) {
            if (value == target) {
                return true;
            }
        }
        return false;
    }
}
