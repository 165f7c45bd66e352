package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.db.FirewallRule;
import app.firewall.rule.VpnFirewallRule;

import java.util.List;

/*
  Dao for firewall rules and their logs in the DB.
 */
public interface FirewallDao {

  /**
   * PagingSource and LiveData here are raw types, so the compiler does not check item types where
   * callers use them.
   */
  PagingSource getDomainsPagingSource();

  PagingSource getBlockedLogsPagingSource();

  LiveData getRulesCount();

  PagingSource getUnblockedPagingSource();

  PagingSource getLogsPagingSource();

  PagingSource getAllRulesPagingSource();

  PagingSource getRulesPagingSource();

  PagingSource getRulesPagingSource2();

  FirewallRule getLogByDomain(String x);

  VpnFirewallRule getRuleByDomain(String x);

  void deleteRuleByName(String name);

  void deleteRule(String name);

  void deleteLogsByDomain(String name);

  LiveData getBlockedCount();

  LiveData getMaliciousCount();

  LiveData getAdsCount();

  void insertAll(List<String> users);

  /**
   * userdefined is an int while the other flags are booleans. The flags follow the order
   * malicious, ads, adult, phishing.
   */
  void insertRule(int userdefined, String name, boolean ismalicious, boolean isAds, boolean isAdult, boolean isPhishing);

  void setRuleMalicious(String x);

  PagingSource getAdultPagingSource();

  PagingSource getAdsPagingSource();

  void updateRule(FirewallRule x);

  LiveData getPhishingCount();
}
