/*
 * Immutable record of one permission for one package, with granted and suspicious flags. The
 * three-argument constructor and the mask-based one both feed the four-argument constructor.
 * equals compares all four fields, and hashCode combines the same four.
 */
package app.db;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppPermission {

    public final String packageName;

    public final String permissionName;
    public final boolean isGranted;

    public final boolean isSuspicious;

    public AppPermission(String packageName, String permissionName, boolean isGranted, boolean isSuspicious) {
        this.packageName = packageName;
        this.permissionName = permissionName;
        this.isGranted = isGranted;
        this.isSuspicious = isSuspicious;
    }

    /** The form callers use: isSuspicious left out, so false. */
    public AppPermission(String packageName, String permissionName, boolean isGranted) {
        this(packageName, permissionName, isGranted, false);
    }

    /**
     * Uses false for isSuspicious when bit 8 of the mask marks it as left out.
     */
    public AppPermission(String packageName, String permissionName, boolean isGranted, boolean isSuspicious, int mask, DefaultConstructorMarker marker) {
        // Only the bit with value 8 is tested: mask 8 or 9 forces false, while mask 7 (7 & 8 = 0)
        // keeps the passed isSuspicious.
        this(packageName, permissionName, isGranted, (mask & 8) != 0 ? false : isSuspicious);
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getPermissionName() {
        return this.permissionName;
    }

    public final boolean isGranted() {
        return this.isGranted;
    }

    public final boolean isSuspicious() {
        return this.isSuspicious;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppPermission)) return false;
        AppPermission that = (AppPermission) o;
        // areEqual lets the string fields match even when both are null.
        return Intrinsics.areEqual(packageName, that.packageName) &&
                Intrinsics.areEqual(permissionName, that.permissionName) &&
                isGranted == that.isGranted &&
                isSuspicious == that.isSuspicious;
    }

    @Override
    public int hashCode() {
        // hashCode calls hashCode on both strings directly, so it needs non-null packageName and
        // permissionName. Each boolean adds 1 or 0 after multiplying by 31, keeping it consistent
        // with equals.
        int result = packageName.hashCode();
        result = 31 * result + permissionName.hashCode();
        result = 31 * result + (isGranted ? 1 : 0);
        result = 31 * result + (isSuspicious ? 1 : 0);

        return result;
    }


    @Override
    public String toString() {
        return "AppPermission(packageName=" + this.packageName + ", permissionName=" + this.permissionName + ", isGranted=" + this.isGranted + ", isSuspicious=" + this.isSuspicious + ")";
    }
}
