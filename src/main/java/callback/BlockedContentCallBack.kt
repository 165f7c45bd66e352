package callback

import app.firewall.stats.SafeBrowsingLogItem

/** Told what the user does with a row of the web guard's lists: a new status for a site, or its removal. */
interface BlockedContentCallBack {
    fun updateStatus(data: SafeBrowsingLogItem, status: Int)

    fun removeByQuery(url: String)

    fun removeItem(data: SafeBrowsingLogItem)
}
