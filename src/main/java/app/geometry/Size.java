/*
 * Immutable pair of float dimensions compared by value, with getters, equality, hashing and a
 * "WxH" text form.
 */
package app.geometry;

public class Size {
    public final float width;
    public final float height;

      public Size(float width,float height){
        this.width = width;
        this.height = height;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }


    @Override
    public boolean equals(Object object) {
        if (object != null) {
            if (this == object) {
                return true;
            } else {
                if (object instanceof Size) {
                 Size other = (Size) object; // type cast
                 // Equality compares both components with ==, so width and height must each match
                 // exactly.
                 return this.width == other.width && this.height == other.height;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // the Float.floatToIntBits is a help function that takes a float as input
        // and produces an int
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        // String concatenation renders floats with a decimal point, so a Size of 2 by 3 prints as
        // "2.0x3.0".
        return width + "x" + height;
    }


}
