/*
 * Turns a notification server response about a file hash into a new ScanInfoResult and appends it
 * to a list the caller owns. The file path and name come from the earlier scan result that
 * DeviceUtils finds for the same hash.
 */
package com.lanrivel.privacydefender.services

import android.os.Build
import androidx.annotation.RequiresApi
import app.db.ScanInfoResult
import app.util.DeviceUtils
import com.lanrivel.privacydefender.data.NotificationServerResponse
import java.time.Instant
import java.util.Date

class FileStatusUpdate(
    private val response: NotificationServerResponse,
    private val list: ArrayList<ScanInfoResult>
) {
    /**
     * Needed because Instant from java.time requires API level 26.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun execute() {
        // Both file_hash and a matching scan result must exist, because the !! unwraps throw
        // NullPointerException when either is null.
        val mapp: ScanInfoResult? = DeviceUtils.findScanResultByHash(response.file_hash!!)
        list.add(
            ScanInfoResult(
                response.file_hash,
                response.hash_type,
                response.health,
                response.categories?.toString(),
                response.sub_categories?.toString(),
                response.score,
                1,
                mapp!!.filePath,
                mapp.fileName,
                1,
                Date.from(Instant.now())
            )
        )
    }
}
