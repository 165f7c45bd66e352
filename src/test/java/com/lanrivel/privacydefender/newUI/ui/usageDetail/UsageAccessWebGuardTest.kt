/*
 * A Robolectric test of UsageAccessFragment in WEB_GUARD mode. It seeds the safe-browsing log and
 * checks that visits are grouped into one row per URL with a count. It then checks that confirming
 * the filter dialog empties both the list and the table.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dao.BlockRuleDao
import app.db.SafeBrowsingLog
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.database.AppDatabase
import com.lanrivel.privacydefender.NavHostTestActivity
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.tearDownApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Home's "web visited" card: the sites visited in a watched browser (UsageAccessFragment, WEB_GUARD). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class UsageAccessWebGuardTest {
    /**
     * No server is started here, so teardown gets none.
     */
    @After fun tearDown() = tearDownApp()

    @Test fun visitedSitesListedFromTheLogAndClearedThroughTheDialog() {
        val now = System.currentTimeMillis()
        runBlocking(Dispatchers.IO) {
            val log = GlobalContext.get().get<BlockRuleDao>()
            // Two visits to the same URL at different times must merge into one row showing "2".
            // The row flagged 1 is a block rather than a visit, so the list shows a single row.
            log.insertRule(SafeBrowsingLog("https://news.example/", 0, now - 1000))
            log.insertRule(SafeBrowsingLog("https://news.example/", 0, now))
            log.insertRule(SafeBrowsingLog("https://malware.example/", 1, now)) // blocked: not a visit
        }
        // Every argument the destination reads is passed, set to null where this mode does not use
        // it.
        val activity = NavHostTestActivity.start(R.id.usageAccessFragment, "toShow" to "WEB_GUARD",
            "appName" to null, "packageName" to null, "sensor" to null, "sensorUsageCount" to null)
        val list = runUntil { activity.findViewById<RecyclerView>(R.id.usageRecycler)?.takeIf { it.childCount == 1 } }
        assertEquals("https://news.example/", list.getChildAt(0).findViewById<TextView>(R.id.tvUrl).text)
        assertEquals("2", list.getChildAt(0).findViewById<TextView>(R.id.countText).text)

        // The filter value opens a confirm dialog, and its positive button clears.
        activity.findViewById<View>(R.id.list_filter).findViewById<View>(R.id.valueText).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { list.takeIf { it.childCount == 0 } }
        // The count must be 0, so clearing deletes every log row, including the blocked one that
        // was never listed.
        val left = GlobalContext.get().get<AppDatabase>().openHelper.readableDatabase.query("select count(*) from SafeBrowsingLog")
        assertEquals(0, left.use { it.moveToFirst(); it.getInt(0) })
    }
}
