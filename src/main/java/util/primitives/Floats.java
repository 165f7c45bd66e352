package util.primitives;

/**
 * Static utility methods pertaining to {@code float} primitives.
 */
public abstract class Floats extends Primitives {
    /**
     * Returns a hash code for {@code value}; equal to the result of invoking {@code ((Float) value).hashCode()}.
     *
     * @param value a primitive {@code float} value
     * @return a hash code for the value
     */
    public static int hashCode(float value) {
        // Boxing defers to Float.hashCode, so all NaN values hash alike while 0.0f and -0.0f hash
        // differently.
        return Float.valueOf(value).hashCode();
    }
}
