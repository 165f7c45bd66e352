/*
 * Describes one domain for a uid through eleven values, compared and hashed over all of them: four
 * category flags, a user-defined flag, a count, a timestamp, a phishing flag and two optional
 * Boolean states. Only domain is null-checked.
 */
package app.firewall.stats;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedDomainData {
    public final String domain;
    public final int uid;
    public final boolean isMalicious;
    public final boolean isAdult;
    public final boolean isAds;
    public final boolean isUserDefined;
    public final int count;
    public final long timestamp;
    /**
     * Boxed and unchecked, like isBlocked below, so null, true and false are three distinct states
     * for both equals and hashCode.
     */
    public final Boolean toBlock;
    public final Boolean isBlocked;
    public final boolean isPhishing;

    public BlockedDomainData(String domain, int uid, boolean isMalicious, boolean isAdult, boolean isAds, boolean isUserDefined, int count, long timestamp, Boolean toBlock, Boolean isBlocked, boolean isPhishing) {
        Intrinsics.checkNotNullParameter(domain, "domain");
        this.domain = domain;
        this.uid = uid;
        this.isMalicious = isMalicious;
        this.isAdult = isAdult;
        this.isAds = isAds;
        this.isUserDefined = isUserDefined;
        this.count = count;
        this.timestamp = timestamp;
        this.toBlock = toBlock;
        this.isBlocked = isBlocked;
        this.isPhishing = isPhishing;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final Boolean getToBlock() {
        return this.toBlock;
    }

    public final int getUid() {
        return this.uid;
    }

    public final boolean isAds() {
        return this.isAds;
    }

    public final boolean isAdult() {
        return this.isAdult;
    }

    public final Boolean isBlocked() {
        return this.isBlocked;
    }

    public final boolean isMalicious() {
        return this.isMalicious;
    }

    public final boolean isPhishing() {
        return this.isPhishing;
    }

    public final boolean isUserDefined() {
        return this.isUserDefined;
    }

    /**
     * Primitive fields compare with !=, while the two Boolean fields go through
     * Intrinsics.areEqual. A null therefore equals only another null and never false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BlockedDomainData)) {
            return false;
        } else {
            BlockedDomainData data = (BlockedDomainData) other;
            if (!Intrinsics.areEqual(this.domain, data.domain)) {
                return false;
            } else if (this.uid != data.uid) {
                return false;
            } else if (this.isMalicious != data.isMalicious) {
                return false;
            } else if (this.isAdult != data.isAdult) {
                return false;
            } else if (this.isAds != data.isAds) {
                return false;
            } else if (this.isUserDefined != data.isUserDefined) {
                return false;
            } else if (this.count != data.count) {
                return false;
            } else if (this.timestamp != data.timestamp) {
                return false;
            } else if (!Intrinsics.areEqual(this.toBlock, data.toBlock)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isBlocked, data.isBlocked)) {
                return false;
            } else {
                return this.isPhishing == data.isPhishing;
            }
        }
    }

    /**
     * Primitive flags add 1 or 0. The boxed toBlock and isBlocked instead add Boolean.hashCode
     * (1231 for true, 1237 for false) or 0 for null, which keeps their three states apart.
     */
    public int hashCode() {
        int result = this.domain.hashCode() * 31 + Integer.hashCode(this.uid);
        byte flag = this.isMalicious ? (byte) 1 : 0;
        result = result * 31 + flag;
        flag = this.isAdult ? (byte) 1 : 0;
        result = result * 31 + flag;
        flag = this.isAds ? (byte) 1 : 0;
        result = result * 31 + flag;
        flag = this.isUserDefined ? (byte) 1 : 0;
        result = result * 31 + flag;
        // Long.hashCode folds the timestamp by XOR-ing its upper and lower 32 bits. For 4294967297
        // (2^32 + 1) both halves are 1 and the term is 0, so different timestamps can hash alike
        // while equals still compares the full long.
        result = ((result * 31 + Integer.hashCode(this.count)) * 31 + Long.hashCode(this.timestamp)) * 31;
        Boolean boxed = this.toBlock;
        int partial = (result + (boxed != null ? boxed.hashCode() : 0)) * 31;
        boxed = this.isBlocked;
        result = (partial + (boxed != null ? boxed.hashCode() : 0)) * 31;
        flag = this.isPhishing ? (byte) 1 : 0;
        return result + flag;
    }

    public String toString() {
        String domain = this.domain;
        int uid = this.uid;
        boolean isMalicious = this.isMalicious;
        boolean isAdult = this.isAdult;
        boolean isAds = this.isAds;
        boolean isUserDefined = this.isUserDefined;
        int count = this.count;
        long timestamp = this.timestamp;
        Boolean toBlock = this.toBlock;
        Boolean isBlocked = this.isBlocked;
        boolean isPhishing = this.isPhishing;
        return "BlockedDomainData(domain=" + domain + ", uid=" + uid + ", isMalicious=" + isMalicious + ", isAdult=" + isAdult + ", isAds=" + isAds + ", isUserDefined=" + isUserDefined + ", count=" + count + ", timestamp=" + timestamp + ", toBlock=" + toBlock + ", isBlocked=" + isBlocked + ", isPhishing=" + isPhishing + ")";
    }
}
