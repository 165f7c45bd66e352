/*
 * Declares the operations on stored NotificationLog records: inserting one, LiveData counts,
 * PagingSource lists for paged display, setting a blocked flag on the record with a given id, and
 * several kinds of bulk deletion.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.db.NotificationLog;

public interface FirewallLogDao {
    void insertLog(NotificationLog log);

    LiveData<Integer> countLogs();

    PagingSource pageBlockedLogDomains();

    LiveData<Integer> countBlockedLogs();

    PagingSource pageLogs();

    LiveData<Integer> countAllowedLogs();

    PagingSource pageLogDomainCounts();

    LiveData<Integer> countDistinctLogDomains();

    void updateBlockedFlag(boolean isBlocked, int id);

    void deleteOrphanedLogs();

    void deleteOldLogs();

    void clearBlockedLogs();

    void clearAllLogs();
}
