package callbacks

import app.firewall.stats.PackageUsage

/** Told which app row of a sensor's usage list was tapped. */
interface SurveillanceCallback {
    fun onItemClick(app: PackageUsage)
}
