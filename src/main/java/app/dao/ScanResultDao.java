/*
 * Declares storage for ScanInfoResult rows: batch insert, status updates for all rows or for
 * listed hashes, observable active rows and count, unscanned lookups, and deletes.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.db.ScanInfoResult;

public interface ScanResultDao {
    void insertAll(List<ScanInfoResult> scanInfoResult);

    void updateScanStatus(Integer status, Integer scannedStatus);

    void updateStatusByHashes(List<String > hashes, Integer status, Integer scannedStatus);

    LiveData<List<ScanInfoResult>> observeActive();

    List<ScanInfoResult> findUnscannedByHashes(List<String> hashes);

    LiveData<Integer> observeActiveCount();

    List<ScanInfoResult> findUnscanned();

    void deleteByHashAndName(String fileHash, String fileName);

    void clearAll();
}
