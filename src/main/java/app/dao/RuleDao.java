/*
 * Declares storage operations on PerAppDomain rules keyed by an int uid and a String domain. Two
 * lookups return a String or a VpnPerAppData, two methods write a whole PerAppDomain, three change
 * or delete rows by uid or domain, and the rest return raw PagingSource or LiveData readers.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.db.PerAppDomain;
import app.firewall.rule.VpnPerAppData;

public interface RuleDao {
    String findLabel(int uid, String domain);

    LiveData countForKey(String domain);

    PagingSource getRecentPaged(int uid);

    PagingSource getPagedByKey(String domain);

    void insertRule(PerAppDomain rule);

    PagingSource getAllPaged();

    void deleteByLevel(int uid);

    void setFlag(String domain, int uid);

    PagingSource getUnreadPaged();

    VpnPerAppData findResult(int uid, String domain);

    LiveData countByTag(String domain);

    PagingSource getActivePaged();

    LiveData countAll();

    void updateLevel(String domain, int uid);

    PagingSource getPagedByLevel(int uid);

    LiveData countByKey(String domain);

    PagingSource getHistoryPaged(int uid);

    PagingSource getSummaryPaged();

    void replaceRule(PerAppDomain rule);

    LiveData countActive();
}
