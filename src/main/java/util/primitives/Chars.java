package util.primitives;

import com.google.common.base.Preconditions;

public abstract class Chars {
    /**
     * Returns {@code value} cast to {@code char}, after checking that it lies in the range of the {@code char} type.
     *
     * @param value any {@code long} value
     * @return the same value cast to {@code char}
     */
    public static char checkedCast(long value) {
        // The cast keeps only the low 16 bits, so the equality holds only for 0 to 65535. For
        // example, 65536 becomes 0 and -1 becomes 65535, and both fail the comparison.
        char result = (char) value;
        Preconditions.checkArgument(result == value, "Out of range: %s", value);
        return result;
    }

    /**
     * Returns {@code true} if {@code target} is present as an element anywhere in {@code array}.
     *
     * @param array  an array of {@code char} values, possibly empty
     * @param target a primitive {@code char} value
     * @return {@code true} if {@code array[i] == target} for some value of {@code i}
     */
    public static boolean contains(char[] array, char target) {
        for (char value : array) {
            if (value == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the {@code char} value whose byte representation is the given 2 bytes, in big-endian order.
     *
     * @param b1 the most significant byte
     * @param b2 the least significant byte
     * @return the {@code char} value with byte representation {@code (b1, b2)}
     */
    public static char fromBytes(byte b1, byte b2) {
        // The shifted b1 is sign-extended, but the char cast drops those extra bits. b2 must be
        // masked, or a negative b2 would fill the high byte. For example, 0x12 and 0x34 give
        // 0x1234.
        return (char) ((b1 << 8) | (b2 & 0xFF));
    }
}
