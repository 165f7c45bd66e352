/*
 * Holds a required domain string with an optional user-defined flag and an optional count,
 * compared and hashed over all three.
 */
package app.firewall.stats;

import kotlin.jvm.internal.Intrinsics;

public final class DomainBlockData {
    public final String domain;
    /**
     * Has no getter, so callers read the public field; it may be null, as may count.
     */
    public final Boolean isUserDefined;
    public final Integer count;

    public DomainBlockData(String domain, Boolean isUserDefined, Integer count) {
        Intrinsics.checkNotNullParameter(domain, "domain");
        this.domain = domain;
        this.isUserDefined = isUserDefined;
        this.count = count;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final String getDomain() {
        return this.domain;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DomainBlockData)) {
            return false;
        } else {
            DomainBlockData data = (DomainBlockData) other;
            if (!Intrinsics.areEqual(this.domain, data.domain)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isUserDefined, data.isUserDefined)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.count, data.count);
            }
        }
    }

    /**
     * Nullable fields add 0, and a present Boolean adds 1231 or 1237. Example with domain "a",
     * isUserDefined true and count null: 97*31 = 3007, (3007+1231)*31 = 131378, and adding 0 gives
     * 131378.
     */
    public int hashCode() {
        int result = this.domain.hashCode() * 31;
        Boolean userDefined = this.isUserDefined;
        result = (result + (userDefined != null ? userDefined.hashCode() : 0)) * 31;
        Integer count = this.count;
        return result + (count != null ? count.hashCode() : 0);
    }

    public String toString() {
        String domain = this.domain;
        Boolean isUserDefined = this.isUserDefined;
        Integer count = this.count;
        return "DomainBlockData(domain=" + domain + ", isUserDefined=" + isUserDefined + ", count=" + count + ")";
    }
}
