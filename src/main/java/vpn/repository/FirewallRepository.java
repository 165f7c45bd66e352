/*
 * Thin facade over four DAOs for the firewall screens. Read methods return the DAO's LiveData
 * counts or PagingSources unchanged, and each write method makes one DAO call. The write methods
 * have coroutine-style signatures that take a Continuation but never use it: they call the DAO
 * directly and return Unit.INSTANCE, or a count, so they never suspend. The repository keeps no
 * state of its own beyond the four DAO references.
 */
package vpn.repository;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.dao.FirewallDao;
import app.dao.PermissionDao;
import app.dao.RuleDao;
import app.dao.SafeBrowsingLogDao;
import app.firewall.stats.AppDataUsage;
import app.firewall.stats.AppNameAndUid;
import app.firewall.stats.AppWhitelistItem;
import app.firewall.stats.BlockedDomainData;
import app.firewall.stats.BlockedItem;
import app.firewall.stats.DomainBlockData;
import app.firewall.stats.QueryCountData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FirewallRepository {
    /**
     * The field names do not match the DAO types: appInfoDao holds the PermissionDao,
     * firewallLogsDao the SafeBrowsingLogDao, firewallRulesDao the FirewallDao and perAppDomainDao
     * the RuleDao.
     */
    public final PermissionDao appInfoDao;
    public final SafeBrowsingLogDao firewallLogsDao;
    public final FirewallDao firewallRulesDao;
    public final RuleDao perAppDomainDao;

    /**
     * The DAOs are stored as given, with no null checks, so a null DAO only surfaces when a method
     * that uses it is called.
     */
    public FirewallRepository(PermissionDao appInfoDAO, SafeBrowsingLogDao firewallLogsDAO,FirewallDao firewallRulesDAO,RuleDao perAppDomainDAO) {
        this.appInfoDao = appInfoDAO;
        this.firewallLogsDao = firewallLogsDAO;
        this.firewallRulesDao = firewallRulesDAO;
        this.perAppDomainDao = perAppDomainDAO;
    }
    public final LiveData<Integer> observeRulesByBlockRule(String blockRule) {
        return firewallRulesDao.getBlockedCount();
    }
    public final LiveData observeFirewallLogs() {
        return firewallLogsDao.observeCount();
    }

    public final LiveData<Integer> observeDomain(String domain) {
        return perAppDomainDao.countByKey(domain);
    }

    public final LiveData observeRules() {
        return firewallRulesDao.getMaliciousCount();
    }

    /**
     * The query goes to the DAO unchanged, with no trimming or escaping here.
     */
    public final PagingSource<Integer, AppWhitelistItem> searchAppInfo(String query) {
        return appInfoDao.loadPagedByPackage(query);
    }

    /**
     * 插入防火墙规则（挂起函数 -> 协程化）
     */
    public final Object insertRule(
            int apiState,
            String userRule,
            boolean isExpire,
            boolean isEnabled,
            boolean isAllowed,
            boolean isSslBypass,
            Continuation $completion
    ) {
        // The six arguments go to insertRule in the same order, and Unit.INSTANCE is returned only
        // after that call returns.
        firewallRulesDao.insertRule(
                apiState,
                userRule,
                isExpire,
                isEnabled,
                isAllowed,
                isSslBypass
        );
        return Unit.INSTANCE;
    }

    public final Object setAppBlocked(boolean flag, int uid, Continuation $completion) {
        // Note the argument order: the DAO takes the uid first and the flag second, the reverse of
        // this method's parameters.
        appInfoDao.setFlagForId(uid, flag);
        return Unit.INSTANCE;

    }

    public final Object setAllBlocked(boolean flag, Continuation $completion) {
        // This is one call that carries only the flag and no uid, so unlike setAppBlocked it is
        // not limited to a single app.
        appInfoDao.setAllGranted(flag);
        return Unit.INSTANCE;
    }

    public final Object loadAppInfo(boolean vpn, Continuation $completion) {
        // Unlike the other suspend-style methods here, this returns the
        // DAO count instead of Unit.
        return appInfoDao.countWhere(vpn);
    }

    /**
     * Deletes through the logs DAO in a single call and, like the other writes, ignores the
     * Continuation.
     */
    public final Object clearFirewallLogs(Continuation $completion) {
        firewallLogsDao.deleteAll();
        return Unit.INSTANCE;
    }

    public final LiveData<Integer> getRuleByBlockRule(String blockRule) {
        return firewallRulesDao.getRulesCount();
    }

    public final PagingSource<Integer, AppNameAndUid> observeAllPerAppDomains() {
        return perAppDomainDao.getSummaryPaged();
    }

    public final LiveData<Integer> observeDomainCounts() {
        return perAppDomainDao.countAll();
    }

    public final PagingSource<Integer, BlockedDomainData> loadPerAppDomains(int uid) {
        return perAppDomainDao.getPagedByLevel(uid);
    }

    public final PagingSource observePerAppDomainsByUid(int uid) {
        return perAppDomainDao.getHistoryPaged(uid);
    }

    public final LiveData findAppInfoByName(String name) {
        return appInfoDao.observeByPackage(name);
    }

    public final LiveData<Integer> observeDomainStatus(String domain) {
        return perAppDomainDao.countByTag(domain);
    }

    public final PagingSource<Integer, AppDataUsage> pageAllAppInfo() {
        return appInfoDao.loadPagedSuspicious();
    }

    public final PagingSource<Integer, QueryCountData> pageDomainsFor(String domain) {
        return perAppDomainDao.getPagedByKey(domain);
    }

    public final PagingSource<Integer, AppWhitelistItem> pageAppInfo() {
        return appInfoDao.loadAllPagedCount();
    }

    public final LiveData<Integer> observeAppInfos() {
        return appInfoDao.observeCount();
    }

    public final LiveData<Integer> observeRulesByName(String blockRule) {
        return firewallRulesDao.getAdsCount();
    }

    /**
     * pageDomainsByUid and observePerAppDomainsByUid both page by uid, but through different DAO
     * queries: getRecentPaged here and getHistoryPaged there.
     */
    public final PagingSource pageDomainsByUid(int uid) {
        return perAppDomainDao.getRecentPaged(uid);
    }

    public final PagingSource pageAllDomains() {
        return perAppDomainDao.getAllPaged();
    }

    public final LiveData<Integer> observeDomainTotals() {
        return perAppDomainDao.countActive();
    }

    public final PagingSource<Integer, DomainBlockData> pageDomainsByStatus() {
        return perAppDomainDao.getActivePaged();
    }

    public final PagingSource<Integer, BlockedItem> pageAllRules() {
        return firewallRulesDao.getUnblockedPagingSource();
    }

    public final LiveData<Integer> observeRuleCount() {
        return firewallRulesDao.getPhishingCount();
    }

    /**
     * threatLevel is passed as the only argument to pagingByLimit; pageAllLogs below applies no
     * filter.
     */
    public final PagingSource pageFirewallLogs(int threatLevel) {
        return firewallLogsDao.pagingByLimit(threatLevel);
    }

    public final PagingSource pageAllLogs() {
        return firewallLogsDao.pagingAll();
    }

    /**
     * Unlike the other counts here, this one is typed LiveData<Long>, to match the DAO's
     * countForKey.
     */
    public final LiveData<Long> observeDomainEntry(String domain) {
        return perAppDomainDao.countForKey(domain);
    }

    public final LiveData<Integer> observeLogCount() {
        return (LiveData) firewallLogsDao.observeAll();
    }

    public final PagingSource pageDomainSummaries() {
        return perAppDomainDao.getUnreadPaged();
    }
}
