/*
 * Declares operations over SafeBrowsingLog records: inserting one, LiveData counts and string
 * lists, a paging source of SafeBrowsingLogItem filtered by uid, two per-domain updates for a uid,
 * and two no-argument bulk operations.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.db.SafeBrowsingLog;
import app.firewall.stats.SafeBrowsingLogItem;

import java.util.List;

public interface BlockRuleDao {

    void insertRule(SafeBrowsingLog rule);

    LiveData<Integer> observeAll();

    PagingSource<Integer, SafeBrowsingLogItem> pageByUid(long uid);

    LiveData<List<String>> observeTotal();

    LiveData<Integer> observeCount();

    LiveData<Integer> countAll();

    void setBlockForUid(String domain, long uid);

    void updateBlockState(String domain, int uid);

    void deleteAll();

    void clearAll();
}
