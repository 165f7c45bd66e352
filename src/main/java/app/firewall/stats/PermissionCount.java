/*
 * Pairs a required permission string with a count and an optional total, compared and hashed over
 * all three.
 */
package app.firewall.stats;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionCount {
    public final String permission;
    public final int count;
    public final Integer totalCount;

    /**
     * totalCount is a boxed Integer with no null check and no getter, and equals treats two null
     * totals as equal.
     */
    public PermissionCount(String permission, int count, Integer totalCount) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        this.permission = permission;
        this.count = count;
        this.totalCount = totalCount;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getPermission() {
        return this.permission;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PermissionCount)) {
            return false;
        } else {
            PermissionCount data = (PermissionCount) other;
            if (!Intrinsics.areEqual(this.permission, data.permission)) {
                return false;
            } else if (this.count != data.count) {
                return false;
            } else {
                return Intrinsics.areEqual(this.totalCount, data.totalCount);
            }
        }
    }

    /**
     * Example with permission "a", count 2 and totalCount null: (97*31+2)*31 = 93279, and adding 0
     * gives 93279.
     */
    public int hashCode() {
        int result = this.permission.hashCode();
        int count = this.count;
        byte prime = 31;
        result = (result * prime + Integer.hashCode(count)) * prime;
        Integer total = this.totalCount;
        return result + (total != null ? total.hashCode() : 0);
    }

    public String toString() {
        return "PermissionCount(permission=" + this.permission + ", count=" + this.count + ", totalCount=" + this.totalCount + ")";
    }
}
