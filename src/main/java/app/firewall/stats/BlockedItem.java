/*
 * Wraps one domain string, rejecting null in the constructor. equals and hashCode both rest only
 * on domain, so two items with the same domain compare equal and hash alike.
 */
package app.firewall.stats;

import kotlin.jvm.internal.Intrinsics;

/**
 * A domain of the FirewallRule table shown in the block and white lists. The domain is the row's
 * key, so it is also its id.
 */
public final class BlockedItem {
    public final String domain;

    public BlockedItem(String domain) {
        Intrinsics.checkNotNullParameter(domain, "domain");
        this.domain = domain;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getId() {
        return this.domain;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof BlockedItem && Intrinsics.areEqual(this.domain, ((BlockedItem) other).domain);
    }

    @Override
    public int hashCode() {
        return this.domain.hashCode();
    }
}
