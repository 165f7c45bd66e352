package util.primitives;

import com.google.common.base.Preconditions;

public abstract class Longs {
    /**
     * Compares the two specified {@code long} values. The sign of the value returned is the same as that of
     * {@code ((Long) a).compareTo(b)}.
     *
     * @param a the first long to compare
     * @param b the second long to compare
     * @return a negative value if {@code a} is less than {@code b}; a positive value if {@code a} is greater than
     * {@code b}; or zero if they are equal
     */
    public static int compare(long a, long b) {
        // Explicit comparisons avoid a - b, which overflows when the values are far apart, for
        // example Long.MIN_VALUE and 1.
        return (a < b) ? -1 : ((a > b) ? 1 : 0);
    }

    /**
     * Returns the greatest value present in {@code array}.
     *
     * @param array a <i>nonempty</i> array of {@code long} values
     * @return the value present in {@code array} that is greater than or equal to every other value in the array
     */
    public static long max(long... array) {
        // The array must not be empty, because array[0] is read unconditionally on the next line.
        Preconditions.checkArgument(array.length > 0);
        long max = array[0];
        for (int i = 1; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        return max;
    }

    /**
     * Returns a hash code for {@code value}; equal to the result of invoking {@code ((Long) value).hashCode()}.
     *
     * @param value a primitive {@code long} value
     * @return a hash code for the value
     */
    public static int hashCode(long value) {
        // This folds the high 32 bits into the low 32, matching Long.hashCode. For example, 1L <<
        // 32 hashes to 1 and -1L hashes to 0.
        return (int) (value ^ (value >>> 32));
    }
}
