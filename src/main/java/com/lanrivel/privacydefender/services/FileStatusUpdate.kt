package com.lanrivel.privacydefender.services

import android.os.Build
import androidx.annotation.RequiresApi
import app.db.ScanInfoResult
import app.util.DeviceUtils
import com.lanrivel.privacydefender.data.NotificationServerResponse
import java.time.Instant
import java.util.Date

/**
 * Adds one row to the caller's list built from a server response.
 */
class FileStatusUpdate(
    private val response: NotificationServerResponse,
    private val list: ArrayList<ScanInfoResult>
) {
    @RequiresApi(Build.VERSION_CODES.O)
    fun execute() {
        // file_hash must not be null. A missing hash throws here, before anything is added.
        val mapp: ScanInfoResult? = DeviceUtils.findScanResultByHash(response.file_hash!!)
        // The arguments are evaluated before add, so if no scan result matches the hash, mapp!!
        // throws and the list stays unchanged.
        list.add(
            ScanInfoResult(
                fileHash = response.file_hash,
                hashType = response.hash_type,
                health = response.health,
                categories = response.categories?.toString(),
                subCategories = response.sub_categories?.toString(),
                score = response.score,
                status = 1,
                apkUri = mapp!!.apkUri,
                fileName = mapp.fileName,
                isPlayStore = 1,
                createdAt = Date.from(Instant.now())
            )
        )
    }
}
