/*
 * Pairs a uid with a required name and an optional package name, with value equality and hashing
 * over all three fields.
 */
package app.firewall.stats;

import kotlin.jvm.internal.Intrinsics;

public final class AppNameAndUid {
    public final int uid;
    public final String name;
    public final String packageName;

    /**
     * Only name is null-checked, which is why hashCode calls name.hashCode() directly but guards
     * packageName.
     */
    public AppNameAndUid(int uid, String name, String packageName) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.uid = uid;
        this.name = name;
        this.packageName = packageName;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final int getUid() {
        return this.uid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppNameAndUid)) {
            return false;
        } else {
            AppNameAndUid data = (AppNameAndUid) other;
            if (this.uid != data.uid) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, data.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.packageName, data.packageName);
            }
        }
    }

    /**
     * Example with uid 1, name "a" and packageName null: (1*31+97)*31 = 3968, and adding 0 for the
     * null package gives 3968.
     */
    public int hashCode() {
        int result = ((Integer.hashCode(this.uid)) * 31 + this.name.hashCode()) * 31;
        String text = this.packageName;
        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "AppNameAndUid(uid=" + this.uid + ", name=" + this.name + ", packageName=" + this.packageName + ")";
    }
}
