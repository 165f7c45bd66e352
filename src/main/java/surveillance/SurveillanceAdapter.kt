/*
 * Shows paged PackageUsage rows for one sensor; every holder gets the same sensor type and
 * callback, and KeyDiffCallback matches rows by packageName.
 */
package surveillance

import adapters.KeyDiffCallback
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.firewall.stats.PackageUsage
import callbacks.SurveillanceCallback
import com.lanrivel.privacydefender.ui.surveillance.extras.viewHolders.SensorDetailViewHolder

/** Paged rows of the apps that used one sensor (CAMERA, MICROPHONE or LOCATION), with their last use. */
class SurveillanceAdapter(
    private val sensorType: String,
    private val callBack: SurveillanceCallback
) : PagingDataAdapter<PackageUsage, SensorDetailViewHolder>(KeyDiffCallback { it.packageName }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SensorDetailViewHolder(sensorType, parent, callBack)

    override fun onBindViewHolder(holder: SensorDetailViewHolder, position: Int) {
        // A null item, a paging placeholder, leaves the holder unbound.
        getItem(position)?.let { holder.bindTo(it) }
    }
}
