/*
 * Records whether one named permission is granted for one package, plus an app name, as an
 * immutable value compared and hashed over all four fields. Only the package and app names have
 * getters. permissionName and granted are read through the public fields or toString, where
 * granted is printed under the label isGranted.
 */
package app.firewall.stats;

import kotlin.jvm.internal.Intrinsics;

public final class AppPermissionWithName {
    public final String packageName;
    public final String permissionName;
    public final boolean granted;
    public final String appName;

    public AppPermissionWithName(String packageName, String permissionName, boolean granted, String appName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(permissionName, "permissionName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.packageName = packageName;
        this.permissionName = permissionName;
        this.granted = granted;
        this.appName = appName;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppPermissionWithName)) {
            return false;
        } else {
            AppPermissionWithName data = (AppPermissionWithName) other;
            if (!Intrinsics.areEqual(this.packageName, data.packageName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.permissionName, data.permissionName)) {
                return false;
            } else if (this.granted != data.granted) {
                return false;
            } else {
                return Intrinsics.areEqual(this.appName, data.appName);
            }
        }
    }

    /**
     * All three strings are non-null once the constructor has run, so no null guards are needed,
     * and granted counts as 1 or 0. Example with "a", "b", true, "c": 97*31+98 = 3105, 3105*31+1 =
     * 96256, and 96256*31+99 = 2984035.
     */
    public int hashCode() {
        byte prime = 31;

        int partial = this.packageName.hashCode();
        int result = partial * prime + this.permissionName.hashCode();
        partial = this.granted ? 1 : 0;
        return (result * prime + partial) * prime + this.appName.hashCode();
    }

    public String toString() {
        return "AppPermissionWithName(packageName=" + this.packageName + ", permissionName=" + this.permissionName + ", isGranted=" + this.granted + ", appName=" + this.appName + ")";
    }
}
