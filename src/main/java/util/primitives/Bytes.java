package util.primitives;

import com.google.common.base.Preconditions;

public abstract class Bytes {
    /**
     * Returns {@code value} cast to {@code byte}, after checking that it lies in the unsigned byte range 0 to 255.
     *
     * @param value any {@code long} value
     * @return the same value cast to {@code byte}
     */
    public static byte checkedCast(long value) {
        // Shifting away the low 8 bits leaves zero only for 0 to 255. Negative values keep their
        // sign bits, so -1 fails.
        Preconditions.checkArgument(((value >> Byte.SIZE) == 0), "out of range: %s", value);
        // Values from 128 to 255 come back negative, so 200 is returned as -56.
        return (byte) value;
    }

    /**
     * Returns the value of the given byte as a nonnegative int.
     *
     * @param b the byte to convert
     * @return the value of {@code b} read as unsigned
     */
    public static int toUnsignedInt(byte b) {
        return b & 0xff;
    }
}
