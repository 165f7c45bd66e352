/*
 * Declares the data access contract for firewall rules and their logs: paging sources feeding
 * paged lists, observable LiveData counters, single-row lookups keyed by a string, and insert,
 * update and delete operations on rules and logs.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.db.FirewallRule;
import app.firewall.rule.VpnFirewallRule;
import app.firewall.stats.DomainBlockData;

import java.util.List;

/*
  Dao for firewall rules and their logs in the DB.
 */
public interface FirewallDao {

  PagingSource<Integer, DomainBlockData> getDomainsPagingSource();

  PagingSource<Integer, DomainBlockData> getBlockedLogsPagingSource();

  /**
   * Several members return raw LiveData or PagingSource, so callers must cast the element type
   * themselves.
   */
  LiveData getRulesCount();

  PagingSource getUnblockedPagingSource();

  PagingSource<Integer, DomainBlockData> getLogsPagingSource();

  PagingSource getAllRulesPagingSource();

  PagingSource getRulesPagingSource();

  PagingSource<Integer, DomainBlockData> getRulesPagingSource2();

  FirewallRule getLogByDomain(String x);

  VpnFirewallRule getRuleByDomain(String x);

  void deleteRuleByName(String name);

  void deleteRule(String name);

  void deleteLogsByDomain(String name);

  LiveData getBlockedCount();

  LiveData<Integer> getMaliciousCount();

  LiveData getAdsCount();

  void insertAll(List<String> users);

  /**
   * Each category flag is passed separately, with userdefined as an int rather than a boolean.
   */
  void insertRule(int userdefined, String name, boolean ismalicious, boolean isAds, boolean isAdult, boolean isPhishing);

  void setRuleMalicious(String x);

  PagingSource getAdultPagingSource();

  PagingSource<Integer, DomainBlockData> getAdsPagingSource();

  void updateRule(FirewallRule x);

  LiveData getPhishingCount();
}
