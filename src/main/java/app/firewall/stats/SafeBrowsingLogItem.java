/*
 * Holds one url with its id, status, visit time and visit count as final fields read through
 * getters. The four-argument constructor passes 0 as visitTime, so a zero time marks an item
 * without a log row. No field is checked for null.
 */
package app.firewall.stats;

/**
 * One visited url of the SafeBrowsingLog table with its number of visits. status is the row's
 * isBlockedByApi value and visitTime its time.
 */
public final class SafeBrowsingLogItem {
    public final int id;
    public final String url;
    public final int status;
    public final long visitTime;
    public final int count;

    public SafeBrowsingLogItem(int id, String url, int status, long visitTime, int count) {
        this.id = id;
        this.url = url;
        this.status = status;
        this.visitTime = visitTime;
        this.count = count;
    }

    /** An item built from a url that has no log row yet, so it has no visit time. */
    public SafeBrowsingLogItem(int id, String url, int status, int count) {
        this(id, url, status, 0L, count);
    }

    public final int getId() {
        return this.id;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getVisitTime() {
        return this.visitTime;
    }

    public final int getCount() {
        return this.count;
    }
}
