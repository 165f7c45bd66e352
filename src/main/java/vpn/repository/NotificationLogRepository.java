/*
 * Wraps a single FirewallLogDao. Three methods return its PagingSources, and four coroutine-style
 * methods each make one DAO call, ignore the Continuation and return Unit.INSTANCE without
 * suspending.
 */
package vpn.repository;

import androidx.paging.PagingSource;

import app.dao.FirewallLogDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NotificationLogRepository {

    public final FirewallLogDao notificationLogDao;

    public NotificationLogRepository(FirewallLogDao notificationLogDAO) {
        this.notificationLogDao = notificationLogDAO;
    }

    public final Object deleteAllNotifications(Continuation $completion) {
        notificationLogDao.clearBlockedLogs();
        return Unit.INSTANCE;
    }

    public final Object dismissAllNotifications(Continuation $completion) {
        notificationLogDao.deleteOrphanedLogs();
        return Unit.INSTANCE;
    }

    /**
     * Calls clearAllLogs, not deleteOldLogs; clearNotificationLog below is the method that calls
     * deleteOldLogs.
     */
    public final Object deleteOldNotifications(Continuation $completion) {
        notificationLogDao.clearAllLogs();
        return Unit.INSTANCE;
    }

    public final PagingSource pageNotifications() {
            return notificationLogDao.pageBlockedLogDomains();
    }

    public final PagingSource pageNotificationsByStatus() {
            return notificationLogDao.pageLogs();
    }

    public final PagingSource pageRecentNotifications() {
            return notificationLogDao.pageLogDomainCounts();
    }

    public final Object setNotificationRead(boolean status, int notificationId, Continuation $completion) {
        // The status flag and the id are passed on in the same order this method receives them.
        notificationLogDao.updateBlockedFlag(status,notificationId);
        return Unit.INSTANCE;
    }

    public final Object clearNotificationLog(Continuation $completion) {
        notificationLogDao.deleteOldLogs();
        return Unit.INSTANCE;
    }
}
