/*
 * Declares the operations on BrowserEndPoint rows: paging, an observable list of query strings,
 * insert, single, bulk and full deletes, and a time lookup in SafeBrowsingLog.
 * BrowserEndPointDaoImpl implements them with Room.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.db.BrowserEndPoint;

import java.util.List;

/**
 * DAO for BrowserEndPoint.
 */
public interface BrowserEndPointDao {

    PagingSource<Integer, BrowserEndPoint> pagingAll();

    LiveData<List<String>> observeQueryStrings();

    // Latest SafeBrowsingLog time recorded for the given url.
    String findLatestTimeByUrl(String url);

    void insert(BrowserEndPoint entry);

    void deleteByQueryString(String queryString);

    void deleteByQueryStrings(List<String> queryStrings);

    void deleteAll();
}
