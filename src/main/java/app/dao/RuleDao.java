package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.db.PerAppDomain;
import app.firewall.rule.VpnPerAppData;

/**
 * Data access for per-app domain rules, looked up by uid, package name or domain. LiveData and
 * PagingSource are raw types here, so callers choose the element type they expect.
 */
public interface RuleDao {
    String findDomain(int uid, String packageName);

    LiveData observeRulesByPackage(String packageName);

    PagingSource pageRulesByUid(int uid);

    PagingSource pageRulesByPackage(String packageName);

    void insertRule(PerAppDomain rule);

    PagingSource pageAllRules();

    void deleteRulesByUid(int uid);

    void updateStatusByPackage(String packageName, int status);

    PagingSource pageAllowedRules();

    VpnPerAppData getVpnPerAppData(int uid, String packageName);

    LiveData observeRuleCountByPackage(String packageName);

    PagingSource pageBlockedRules();

    LiveData observeAllRules();

    void updateStatusByDomain(String domain, int status);

    PagingSource pageAllowedRulesByUid(int uid);

    LiveData observeRulesByDomain(String domain);

    PagingSource pageBlockedRulesByUid(int uid);

    PagingSource pageLocalRules();

    void updateRule(PerAppDomain rule);

    LiveData observeRuleCount();
}
