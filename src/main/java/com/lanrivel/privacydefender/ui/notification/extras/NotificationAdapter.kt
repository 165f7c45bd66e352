/*
 * Feeds paged NotificationLog rows into holders built with the subscription flag and the event
 * callback. DiffCallback lets a new page or refresh change only the rows that differ.
 */
package com.lanrivel.privacydefender.ui.notification.extras

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.db.NotificationLog

/**
 * The notification log, one page at a time: each row a NotificationViewHolder. subscribed tells the
 * rows whether an app's name may be shown; callBack hears the row's event and its data.
 */
class NotificationAdapter(
    private val subscribed: Boolean,
    private val callBack: (event: String, data: String?) -> Unit
) : PagingDataAdapter<NotificationLog, NotificationViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NotificationViewHolder(parent, subscribed, callBack)

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // getItem is null for a placeholder that isn't loaded yet; such a row is left unbound
        // until its data arrives.
        getItem(position)?.let { holder.bindTo(it) }
    }

    /** A row is one log entry, known by its id. */
    object DiffCallback : DiffUtil.ItemCallback<NotificationLog>() {
        override fun areItemsTheSame(oldItem: NotificationLog, newItem: NotificationLog) =
            oldItem.id == newItem.id

        /**
         * Compared with NotificationLog's equals, so any change it sees rebinds the row.
         */
        override fun areContentsTheSame(oldItem: NotificationLog, newItem: NotificationLog) =
            oldItem == newItem
    }
}
