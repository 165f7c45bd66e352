/*
 * Lists one app's paged sensor-use records in TimestampHolder rows and diffs them by record id.
 */
package surveillance

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.db.BrowserEndPointEntity
import ui.viewholders.TimestampHolder

/** One app's uses of one sensor: a row per use, with its duration, start and end. */
class SurveillanceDetailAdapter : PagingDataAdapter<BrowserEndPointEntity, TimestampHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TimestampHolder(parent)

    override fun onBindViewHolder(holder: TimestampHolder, position: Int) {
        // Null placeholders are skipped, and the holder keeps what it last showed.
        getItem(position)?.let { holder.bind(it) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<BrowserEndPointEntity>() {
            // Rows with equal id are the same record. It is rebound only when startTime or endTime
            // changed, so a record whose end time changes is redrawn, while a change to other
            // fields is not.
            override fun areItemsTheSame(oldItem: BrowserEndPointEntity, newItem: BrowserEndPointEntity) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: BrowserEndPointEntity, newItem: BrowserEndPointEntity) =
                oldItem.startTime == newItem.startTime && oldItem.endTime == newItem.endTime
        }
    }
}
