/*
 * Shows paged AppInfo rows for the app lock; every AppLockPagingItem it creates gets the same
 * highlightBlocked flag.
 */
package pc

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.db.AppInfo
import com.lanrivel.privacydefender.ui.appLock.recyclerviewUtils.AppLockPagingItem

/** The app lock's paged app lists; [highlightBlocked] marks the list of locked apps. */
class AppLockAdapter(private val highlightBlocked: Boolean) : PagingDataAdapter<AppInfo, AppLockPagingItem>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AppLockPagingItem(highlightBlocked, parent)

    override fun onBindViewHolder(holder: AppLockPagingItem, position: Int) {
        // getItem gives null for a placeholder, which is left unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<AppInfo>() {
            // Rows are matched by packageName and rebound only when the label or the blocked state
            // changes; a change to any other AppInfo field does not redraw a visible row.
            override fun areItemsTheSame(oldItem: AppInfo, newItem: AppInfo) = oldItem.packageName == newItem.packageName
            override fun areContentsTheSame(oldItem: AppInfo, newItem: AppInfo) =
                oldItem.label == newItem.label && oldItem.isBlocked == newItem.isBlocked
        }
    }
}
