/*
 * Holds a count for a required name together with an optional range bound and an optional uid,
 * compared and hashed over all four fields.
 */
package app.firewall.stats;

import kotlin.jvm.internal.Intrinsics;

public final class QueryCountData {
    public final int count;
    public final String name;
    /**
     * Has no getter, so callers read the public field; it and uid may both be null.
     */
    public final Integer maxRange;
    public final Integer uid;

    public QueryCountData(int count, String name, Integer maxRange, Integer uid) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.count = count;
        this.name = name;
        this.maxRange = maxRange;
        this.uid = uid;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getUid() {
        return this.uid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QueryCountData)) {
            return false;
        } else {
            QueryCountData data = (QueryCountData) other;
            if (this.count != data.count) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, data.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.maxRange, data.maxRange)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.uid, data.uid);
            }
        }
    }

    /**
     * Example with count 0, name "a", maxRange null and uid 5: (0*31+97)*31 = 3007, (3007+0)*31 =
     * 93217, and adding 5 gives 93222. A null uid would add 0 instead.
     */
    public int hashCode() {
        int result = ((Integer.hashCode(this.count)) * 31 + this.name.hashCode()) * 31;
        Integer number = this.maxRange;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.uid;
        return result + (number != null ? number.hashCode() : 0);
    }

    public String toString() {
        int count = this.count;
        String name = this.name;
        Integer maxRange = this.maxRange;
        Integer uid = this.uid;
        return "QueryCountData(count=" + count + ", name=" + name + ", maxRange=" + maxRange + ", uid=" + uid + ")";
    }
}
