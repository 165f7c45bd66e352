/*
 * Connects the security-scan screens to storage, the remote API and in-app broadcasts. The scan
 * path is the core: `scanDataApiCall` sends the collected file hashes through `ApiRepository`,
 * records the outcome flag in `SharedPreferences`, stores one `ScanInfoResult` row per hash via
 * `ScanResultDao`, and broadcasts the verdict. Screens observe the stored rows and their count as
 * `LiveData`, and `apiResponse` flips to true once a scan response arrives. Other methods are
 * small fire-and-forget writes launched in `viewModelScope`, or plain preference reads that return
 * -1 for a missing key.
 */
package com.lanrivel.privacydefender.viewModules

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dao.FirewallLogDao
import app.dao.PermissionDao
import app.dao.ScanResultDao
import app.db.NotificationLog
import app.db.ScanInfoResult
import app.util.DeviceUtils

import com.lanrivel.privacydefender.network.request.ScanRequest
import com.lanrivel.privacydefender.network.response.CompianceRequest
import com.lanrivel.privacydefender.reposotries.ApiRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SecurityCheckViewModel(
    private val notificationLogDAO: FirewallLogDao,
    private val appInfoDao: PermissionDao,
    private val apiRepo: ApiRepository,
    private val scanInfoDAO: ScanResultDao,
    private val prefs: SharedPreferences,
    private val context: Context
) : ViewModel() {

    /**
     * Starts false, and in this class only `setApiResponse` changes it, which `scanDataApiCall`
     * calls with true after a non-null response.
     */
    val apiResponse: MutableLiveData<Boolean> = MutableLiveData()
    init{
        apiResponse.value = false
    }

    /**
     * Launched in `viewModelScope`, so the upload is cancelled if the ViewModel is cleared before
     * it finishes.
     */
    fun complianceApiCall(data: CompianceRequest) {
        viewModelScope.launch {

            apiRepo.uploadComplianceData(data)
        }
    }

    fun recordToDB(data: NotificationLog) {
        viewModelScope.launch {
            notificationLogDAO.insertLog(data)
        }
    }

    /**
     * `apply` commits to disk asynchronously, while the in-memory value is visible to
     * `getCheckStatus` right after the write runs.
     */
    fun saveCheckStatus(checkName: String, value: Int) {
        viewModelScope.launch {
            prefs.edit().putInt(checkName, value).apply()
        }
    }

    fun saveWifiStatusValue(checkName: String, value: String) {
        viewModelScope.launch {
            prefs.edit().putString(checkName, value).apply()
        }
    }

    //to get check value based on check name
    fun getCheckStatus(checkName: String): Int {
        // -1 marks a key never stored, so callers can tell it apart from the 0 and 1 that
        // `scanDataApiCall` writes under IS_SCAN_SUCCESSFUL.
        return prefs.getInt(checkName, -1)
    }

    suspend fun getUserKey(): Int {
        return withContext(Dispatchers.IO) {
            prefs.getInt("USER_ID", -1)
        }
    }

    /**
     * A null response writes 0, broadcasts ERROR_IN_SCANNING and returns before anything is
     * stored. Otherwise it writes 1, saves the rows and picks the verdict from the response size.
     * For example, a two-entry response broadcasts VIRUS_FOUND, while an empty one broadcasts
     * NO_VIRUS_FOUND.
     */
    suspend fun scanDataApiCall(scanData: ScanRequest) {
        val returnList: MutableList<ScanInfoResult> = mutableListOf<ScanInfoResult>()
        val response = apiRepo.scanDataApiCall(scanData)
        if(response == null){
            Log.d("SecurityScan","API Failed, SomeThing went wrong")
            saveCheckStatus("IS_SCAN_SUCCESSFUL", 0)

            val intent = Intent("SECURITY_SCAN_SERVICE_RECEIVER").apply {
                putExtra("ACTION_ID", "ERROR_IN_SCANNING")
            }
            context.sendBroadcast(intent)
            return
        }

        else{
            setApiResponse(true)
            saveCheckStatus("IS_SCAN_SUCCESSFUL", 1)
        }

        // Rows are built from the hashes that were sent, not from the response entries. Only the
        // hash, path and file name are filled from `DeviceUtils`' lookup, and the rest is null or
        // 0.
        scanData.file_hashes.forEach{ it ->
            scanData.file_hashes
            val item = DeviceUtils.findScanResultByHash(it)
            returnList.add(
                ScanInfoResult(
                    it,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    item!!.filePath,
                    item.fileName,
                    0
                )
            )
            scanInfoDAO.insertAll(returnList)
        }

        // The broadcast is sent from the main thread. `setPackage` limits delivery to receivers in
        // that package.
        withContext(Dispatchers.Main) {
            if(response.size > 0){
                val intent = Intent("SECURITY_SCAN_SERVICE_RECEIVER").apply {
                    putExtra("ACTION_ID", "VIRUS_FOUND")
                    setPackage("com.lanrivel.privacydefender")
                }
                context.sendBroadcast(intent)
            }
            else{
                val intent = Intent("SECURITY_SCAN_SERVICE_RECEIVER").apply {
                    putExtra("ACTION_ID", "NO_VIRUS_FOUND")
                    setPackage("com.lanrivel.privacydefender")
                }
                context.sendBroadcast(intent)
                Log.d("Receiver", "scanDataApiCall: ")
            }
        }
    }

    fun setApiResponse(value: Boolean){
        DeviceUtils.postOnMainThread {
            apiResponse.value = value
            apiResponse.postValue(value)
        }
    }

    /**
     * Room-style observation re-emits the list whenever the table changes, so deletions below
     * refresh observers automatically.
     */
    fun getInfectedFilesLiveData(): LiveData<List<ScanInfoResult>> {
        return scanInfoDAO.observeActive()
    }

    /**
     * Both the hash and the name must match for a row to be deleted.
     */
    fun deleteInfectedFileName(fileHash: String,fileName: String) {
        viewModelScope.launch {
            scanInfoDAO.deleteByHashAndName(fileHash,fileName)
        }
    }

    fun getScanHistory(): LiveData<Int> {
        return scanInfoDAO.observeActiveCount()
    }

    suspend fun deleteTable(){
        withContext(Dispatchers.IO){
            scanInfoDAO.clearAll()
        }
    }

    /**
     * Returns -1 until `setTotalFileScanned` has stored a count.
     */
    fun getTotalFileScanned(): Int {
        return prefs.getInt("TOTAL_FILE_SCANNED", -1)
    }

    fun setTotalFileScanned(value: Int) {
        return prefs.edit().putInt("TOTAL_FILE_SCANNED", value).apply()
    }

    // The names the home dashboard (HomeFragmentV4) calls: the infected files found, and the data
    // this app moved, which carries the traffic of every app while the firewall's VPN runs.
    val appReputationFlow get() = getScanHistory()
    /**
     * Measures usage for this app's own package over the window from epoch zero up to the current
     * time.
     */
    fun getDataUsage() = DeviceUtils.getDataUsage(context, context.packageName, 0, System.currentTimeMillis())
}
