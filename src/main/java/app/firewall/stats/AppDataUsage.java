/*
 * Records one app by uid and two strings, plus two mutable blocking flags, and compares and hashes
 * instances over all five fields. blockWifi and blockData can be set and both take part in equals
 * and hashCode, so flipping one changes both results. An instance must therefore not be altered
 * while it is a key in a hash-based set or map.
 */
package app.firewall.stats;

import kotlin.jvm.internal.Intrinsics;

public final class AppDataUsage {
    public final String appName;
    public final String packageInfo;
    public final int uid;
    public boolean blockWifi;
    public boolean blockData;

    /**
     * appName and packageName go through checkNotNullParameter, but uid and both flags are taken as given.
     */
    public AppDataUsage(int uid, String appName, String packageInfo, boolean blockWifi, boolean blockData) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(packageInfo, "packageInfo");
        this.uid = uid;
        this.appName = appName;
        this.packageInfo = packageInfo;
        this.blockWifi = blockWifi;
        this.blockData = blockData;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final boolean isBlockData() {
        return this.blockData;
    }

    public final boolean isBlockWifi() {
        return this.blockWifi;
    }

    public final String getPackageInfo() {
        return this.packageInfo;
    }

    public final int getUid() {
        return this.uid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppDataUsage)) {
            return false;
        } else {
            AppDataUsage data = (AppDataUsage) other;
            // uid is compared first, then the two strings, then both flags; all five must match.
            if (this.uid != data.uid) {
                return false;
            } else if (!Intrinsics.areEqual(this.appName, data.appName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.packageInfo, data.packageInfo)) {
                return false;
            } else if (this.blockWifi != data.blockWifi) {
                return false;
            } else {
                return this.blockData == data.blockData;
            }
        }
    }

    public final void setBlockData(boolean blockData) {
        this.blockData = blockData;
    }

    public final void setBlockWifi(boolean blockWifi) {
        this.blockWifi = blockWifi;
    }

    /**
     * Relies on the constructor's null checks to call appName and packageInfo hashCode directly;
     * prime and one are just 31 and 1. Example with uid 0, appName "a", packageInfo "b", blockWifi
     * true and blockData false: 0*31+97 = 97, 97*31+98 = 3105, 3105*31+1 = 96256, and 96256*31+0 =
     * 2983936.
     */
    public int hashCode() {
        byte prime = 31;
        int partial = Integer.hashCode(this.uid);
        byte one = 1;
        int result = partial * 31 + this.appName.hashCode();
        partial = result * 31 + this.packageInfo.hashCode();
        int flag = this.blockWifi ? 1 : 0;
        result = partial * prime + flag;
        flag = this.blockData ? one : 0;
        return result * prime + flag;
    }

    public String toString() {
        return "AppDataUsage(uid=" + this.uid + ", appName=" + this.appName + ", packageInfo=" + this.packageInfo + ", blockWifi=" + this.blockWifi + ", blockData=" + this.blockData + ")";
    }
}
