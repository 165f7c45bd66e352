/*
 * Exercises both Room databases through the DAOs that DatabaseModule provides, with Koin started
 * fresh in each test on a plain Application. Two helpers turn reactive results into plain values:
 * await observes a LiveData on the main looper until a predicate holds, and page runs one refresh
 * load of up to 50 items. One test rewrites the database file to an older schema and stamps it
 * version 17, so that opening it through a DAO runs Room's migration. The other tests write rows
 * through one DAO and read them back through another, which checks queries that filter or combine
 * across tables.
 */
package com.lanrivel.privacydefender.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import app.dao.AppPermissionDao
import app.dao.BlockRuleDao
import app.dao.BrowserEndPointDao
import app.dao.BrowserEndPointDao2
import app.dao.FirewallDao
import app.dao.FirewallLogDao
import app.dao.PermissionDao
import app.dao.PermissionStateDao
import app.dao.RuleDao
import app.dao.SafeBrowsingLogDao
import app.dao.ScanResultDao
import app.db.AppInfo
import app.db.AppPermission
import app.db.AppReputation
import app.db.BrowserEndPoint
import app.db.BrowserEndPointEntity
import app.db.FirewallLogs
import app.db.FirewallRule
import app.db.NotificationLog
import app.db.PerAppDomain
import app.db.SafeBrowsingLog
import app.db.ScanInfoResult
import app.firewall.rule.VpnAppInfo
import app.firewall.stats.AppDataUsage
import app.firewall.stats.AppPermissionWithName
import app.firewall.stats.AppReputationViewData
import app.firewall.stats.BlockedDomainData
import app.firewall.stats.PhotoTypeCount
import app.firewall.stats.SafeBrowsingLogItem
import app.photos.PhotoDao
import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType
import com.lanrivel.privacydefender.di.DatabaseModule
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.tearDownApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.Photo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** Both Room databases as DatabaseModule opens them, through each DAO family the jobs use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Resolves from the Koin context started in setUp, so it works only inside a test, not in a
     * field initializer.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Before fun setUp() {
        // With application set to the bare Application, the app's own startup does not run, so
        // only the database module is loaded here.
        startKoin { androidContext(app); modules(DatabaseModule.modules) }
    }

    @After fun tearDown() = tearDownApp()

    /** Values a LiveData takes while the main looper runs, until [done] holds. */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
        // Holds the latest emitted value; observeForever needs no lifecycle owner, and the
        // observer is removed once runUntil returns.
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { value = it }
        observeForever(observer)
        // takeIf(done) turns null and not-yet-matching values into null, so the loop keeps going;
        // for example, await { it == 1 } skips an earlier emitted 0.
        return runUntil { value?.takeIf(done) }.also { removeObserver(observer) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V : Any> page(source: PagingSource<*, *>): List<V> = runBlocking {
        // Refresh with a null key asks for the first page, 50 items and no placeholders; the cast
        // to Page fails the test if the source returns an error or invalid result.
        val result = (source as PagingSource<Int, V>).load(PagingSource.LoadParams.Refresh(null, 50, false))
        (result as PagingSource.LoadResult.Page<Int, V>).data
    }

    @Test fun aVersion17FileIsMigratedWithItsRows() {
        // Opening and closing once creates the file at the current schema, so that raw SQLite can
        // then rewrite tables in it.
        AppDatabase.companion.buildDatabase(app).apply { openHelper.writableDatabase; close() }
        SQLiteDatabase.openDatabase(app.getDatabasePath("Local_database").path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            // Both tables are recreated with fewer columns than the current entities; the
            // assertions below expect the migrated rows to read blockedByRule 1 and isPhishing
            // false.
            execSQL("DROP TABLE BrowserEndPoint")
            execSQL("CREATE TABLE BrowserEndPoint (queryString TEXT NOT NULL, isBlocked INTEGER NOT NULL, PRIMARY KEY(queryString))")
            execSQL("DROP TABLE FirewallRule")
            execSQL("CREATE TABLE FirewallRule (domain TEXT NOT NULL, apiStatus INTEGER NOT NULL, startTime INTEGER NOT NULL, isMalicious INTEGER NOT NULL, isAds INTEGER NOT NULL, isAdult INTEGER NOT NULL, isUserDefined INTEGER NOT NULL, PRIMARY KEY(domain))")
            execSQL("INSERT INTO BrowserEndPoint VALUES ('bad.example', 1)")
            execSQL("INSERT INTO FirewallRule VALUES ('ads.example', 3, 5, 0, 1, 0, 0)")
            // Setting the SQLite user version to 17 makes Room, on its next open, treat the file
            // as older and run its migrations from 17.
            version = 17
            close()
        }
        // The first query through a DAO opens the database, which is when the migration runs.
        val endPoints = page<BrowserEndPoint>(get<BrowserEndPointDao>().pagingAll())
        assertEquals(listOf("bad.example"), endPoints.map { it.queryString })
        assertEquals(1, endPoints[0].blockedByRule)
        val rule = get<FirewallDao>().getLogByDomain("ads.example")
        assertTrue(rule.isAds && !rule.isPhishing)
    }

    @Test fun firewallRulesLogsAndPerAppDomains() {
        val rules = get<FirewallDao>()
        rules.updateRule(FirewallRule("mal.example", 0, 7, true, false, true, false, false))
        // Writing the same domain again leaves apiStatus at 3 while isPhishing stays true from the
        // first write.
        rules.insertRule(3, "mal.example", false, true, false, false)
        assertTrue(rules.getRuleByDomain("mal.example").isPhishing)
        assertEquals(3, rules.getRuleByDomain("mal.example").apiStatus)
        // After insertAll is given the same domain, that domain's rule reads back as null.
        rules.insertAll(arrayListOf("mal.example"))
        assertNull(rules.getRuleByDomain("mal.example"))

        val logs = get<SafeBrowsingLogDao>()
        val count = logs.observeCount() as LiveData<Int>
        // The first count emitted for the empty log table is 0; the same LiveData is awaited again
        // after the insert until it reaches 1.
        assertEquals(0, count.await { it != null })
        logs.insert(FirewallLogs(10123, "1.2.3.4", 80, 6, true, null, null, 99L, "track.example"))
        assertEquals(1, count.await { it == 1 })
        // pagingByLimit is given 10123, the same number that the inserted log row carries first.
        val blocked = page<BlockedDomainData>(logs.pagingByLimit(10123))
        assertEquals("track.example", blocked.single().domain)

        val perApp = get<RuleDao>()
        perApp.insertRule(PerAppDomain("track.example", 10123, 99L, 2, true))
        assertEquals("track.example", perApp.findLabel(10123, "track.example"))
        assertTrue(perApp.findResult(10123, "track.example").toBlock)
    }

    @Test fun appInfoPermissionsAndReputation() {
        val apps = get<PermissionDao>()
        apps.insert(AppInfo().apply {
            packageName = "com.maps"; label = "Maps"; uid = 10200; score = 7; version = "2.1"
            path = "Travel"; category = "com.android.vending"; permissions = "h1"; isMicrophoneUsed = true
        })
        // The flags are set by package, then by uid, then through the repository; afterwards the
        // row reads blocked and preinstalled, and the uid's entry blocks Wi-Fi traffic but not
        // mobile data.
        apps.setFlagOf("com.maps", true)
        apps.setFlagIndex(10200, true)
        // The repository is built by hand with the PermissionDao and three dependencies resolved
        // from Koin by type.
        runBlocking { vpn.repository.FirewallRepository(apps, get(), get(), get()).setAppBlocked(true, 10200) }
        val stored = apps.findByPackage("com.maps")
        assertTrue(stored.isBlocked && stored.isMicrophoneUsed && stored.isPreinstalled && !stored.isVpnUsed)
        assertEquals(7, stored.score)
        val entry: VpnAppInfo = apps.getEntry(10200)
        assertTrue(entry.blockWifi && entry.toBlockTraffic && !entry.blockData)
        assertTrue(apps.hasPackage("com.maps"))
        assertEquals("Maps", page<AppInfo>(apps.loadPagedOther()).single().label)
        assertTrue(page<AppDataUsage>(apps.loadPagedSuspicious()).single().isBlockWifi)

        val permissions = get<AppPermissionDao>()
        permissions.insert(AppPermission("com.maps", "android.permission.RECORD_AUDIO", true, false))
        assertTrue(permissions.existsPermission("com.maps", "android.permission.RECORD_AUDIO"))
        // The permission row is joined to the app row by package name, which is where appName
        // "Maps" comes from.
        assertEquals("Maps", page<AppPermissionWithName>(permissions.loadPagedByPermission("android.permission.RECORD_AUDIO")).single().appName)
        assertEquals("com.maps", page<AppInfo>(apps.loadPagedByPermission("%Ma%")).single().packageName)

        val reputation = get<PermissionStateDao>()
        reputation.insertSetting(AppReputation("com.maps", "Maps", false, true, "adware", "suspicious", "h1", false, false, "ads", 1L))
        assertEquals(1, reputation.countSettings())
        val loaded = runBlocking { reputation.loadSuspending("com.maps") }
        assertEquals("ads", loaded.reason)
        // Read through PermissionDao, so this query brings in the reputation row stored for the
        // same package.
        assertEquals("adware", page<AppReputationViewData>(apps.loadPagedGranted()).single().malSubCategory)
        apps.deleteByPackage("com.maps")
        assertFalse(apps.hasPackage("com.maps"))
    }

    @Test fun notificationScanWebAndSensorLogs() {
        val notifications = get<FirewallLogDao>()
        val count = notifications.countLogs()
        assertEquals(0, count.await { it != null })
        notifications.insertLog(NotificationLog("Blocked", "track.example", "FIREWALL", 5L, "BLOCK", null, null, null, null, "track.example", null, null, null, false, true))
        assertEquals(1, count.await { it == 1 })
        // The one log inserted above is the only row the blocked-domain page returns.
        assertEquals(1, page<NotificationLog>(notifications.pageBlockedLogDomains()).size)

        val scans = get<ScanResultDao>()
        scans.insertAll(listOf(ScanInfoResult("abc", "sha256", 0, null, null, 0, 1, "/a.apk", "a.apk", 0, Date(1000L))))
        // The Date is written and read back unchanged, and a row inserted with status 0 is listed
        // as unscanned.
        assertEquals(Date(1000L), scans.findUnscanned().single().date)
        // Updating the status of hash "abc" takes the row out of the unscanned query.
        scans.updateStatusByHashes(listOf("abc"), 1, 1)
        assertTrue(scans.findUnscanned().isEmpty())

        val web = get<BlockRuleDao>()
        web.insertRule(SafeBrowsingLog("http://a.example", 2, 50L))
        assertEquals("http://a.example", page<SafeBrowsingLogItem>(web.pageByUid(10L)).single().url)
        assertEquals(listOf("http://a.example"), (web.observeTotal() as LiveData<List<String>>).await { it != null })

        val sensors = get<BrowserEndPointDao2>()
        sensors.insert(BrowserEndPointEntity("CAMERA", "com.maps", 1L, false, 100L, 200L))
        // Returns 200, the last value given to the entity, rather than a row count of 1.
        assertEquals(200L, sensors.countMatching("com.maps", "CAMERA"))
        val usage = sensors.observeBlockedCount().await { it != null }!!
        // One CAMERA row yields a single group pairing that sensor type with a count of 1.
        assertEquals(listOf("CAMERA" to 1), usage.map { it.sensorType to it.count })
    }

    @Test fun vaultPhotos() {
        val photos = get<PhotoDao>()
        // Observed before the insert, so the same LiveData must emit again when the table changes.
        val byType = photos.getPhotosByType(PhotoType.PDF.value)
        assertEquals(0, byType.await { it != null }!!.size)
        // The vault database allows no main-thread queries, so its writes run on IO as the app's do.
        val id = runBlocking(Dispatchers.IO) { photos.insert(Photo("u1.pdf", 5L, PhotoType.PDF, 10L, "u1")) }
        assertEquals(PhotoType.PDF, byType.await { it?.size == 1 }!!.single().type)
        // insert returns a Long row id, which getUuidById takes as an Int.
        assertEquals("u1", runBlocking(Dispatchers.IO) { photos.getUuidById(id.toInt()) })
        val counts: List<PhotoTypeCount> = photos.count.await { it != null }!!
        assertEquals(PhotoType.PDF.value to 1, counts.single().let { it.type to it.count })
        // deleteByUuid returns the number of deleted rows.
        assertEquals(1, runBlocking(Dispatchers.IO) { photos.deleteByUuid("u1") })
    }
}
