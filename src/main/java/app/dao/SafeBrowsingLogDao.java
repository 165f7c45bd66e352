/*
 * Declares paged, observable and counted reads of SafeBrowsingLog, plus an insert and a delete of
 * all rows; insert takes a FirewallLogs entry.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.db.FirewallLogs;
import app.db.SafeBrowsingLog;

import java.util.List;

/**
 * DAO for SafeBrowsingLog.
 */
public interface SafeBrowsingLogDao {

    PagingSource<Integer, SafeBrowsingLog> pagingByLimit(int limit);

    PagingSource<Integer, SafeBrowsingLog> pagingAll();

    LiveData<List<SafeBrowsingLog>> observeAll();

    LiveData<Integer> observeCount();

    void insert(FirewallLogs entry);

    void deleteAll();
}
