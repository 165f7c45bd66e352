/*
 * Declares access operations over BrowserEndPointEntity records: a LiveData list of SensorUsage, a
 * long count for a url and package name, an insert, and two PagingSource queries, one by time
 * range with a limit and one by url.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import java.util.List;

import app.db.BrowserEndPointEntity;
import app.firewall.stats.PackageUsage;
import app.firewall.stats.SensorUsage;

public interface BrowserEndPointDao2 {
    LiveData<List<SensorUsage>> observeBlockedCount();

    long countMatching(String url, String packageName);

    void insert(BrowserEndPointEntity endPoint);

    PagingSource<Integer, BrowserEndPointEntity> pagedByRange(String startTime, String endTime, long limit);

    PagingSource<Integer, PackageUsage> pagedByUrl(String url);
}
