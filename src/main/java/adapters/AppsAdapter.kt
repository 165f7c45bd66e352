/*
 * Shows paged app-permission rows, creating a PermissionAppViewHolder for each row and matching
 * rows across page updates by package name.
 */
package adapters

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.firewall.stats.AppPermissionWithName
import com.lanrivel.privacydefender.ui.surveillance.extras.viewHolders.PermissionAppViewHolder

/**
 * Paged list of the apps that hold one permission.
 */
class AppsAdapter : PagingDataAdapter<AppPermissionWithName, PermissionAppViewHolder>(KeyDiffCallback { it.packageName }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PermissionAppViewHolder(parent)

    override fun onBindViewHolder(holder: PermissionAppViewHolder, position: Int) {
        // A row can be null while its page is still loading (a placeholder), so that holder is
        // left unbound.
        getItem(position)?.let { holder.bindTo(it) }
    }
}
