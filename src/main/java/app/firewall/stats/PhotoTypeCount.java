/*
 * Pairs a count with a type code as final fields; the constructor takes count first, then type.
 */
package app.firewall.stats;

/**
 * The number of vault files of one type; type is the stored PhotoType value.
 */
public final class PhotoTypeCount {
    public final int count;
    public final int type;

    public PhotoTypeCount(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getType() {
        return this.type;
    }
}
