/*
 * Renders paged permission counts as PermissionHolder rows and matches rows by permission name.
 * Each holder gets the callback and the permission type, so a tap reports both.
 */
package adapters

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.firewall.stats.PermissionCount
import callbacks.PermissionCallback
import ui.viewholders.PermissionHolder

/**
 * Paged rows of granted permissions with their app counts; permissionType ("SERVICE" or
 * "SENSORS") is handed back to the callback with the tapped permission.
 */
class PermissionAdapter(
    private val callback: PermissionCallback,
    private val permissionType: String
) : PagingDataAdapter<PermissionCount, PermissionHolder>(KeyDiffCallback { it.permission }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PermissionHolder(parent, 10, callback, permissionType)

    override fun onBindViewHolder(holder: PermissionHolder, position: Int) {
        // Placeholder rows that are still loading come back null and are skipped.
        getItem(position)?.let { holder.bind(it) }
    }
}
