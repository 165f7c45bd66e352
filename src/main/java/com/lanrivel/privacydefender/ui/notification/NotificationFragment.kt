/*
 * Shows the notification screen as three tabs (alerts, announcements and news), each fed by a flow
 * from NotificationViewModel into one shared NotificationAdapter, and turns item taps into
 * navigation. On view creation it checks the purchase state, or treats the user as subscribed when
 * DebugState.enabled is set. It then reads the starting tab from the "tabToOpen" argument, builds
 * the list, tabs and listeners, and posts a screen-view event. Only one tab's flow is collected at
 * a time, because every tab switch goes through collectTab, which cancels the previous collection
 * first. The subscribed flag decides whether a tap opens a detail list or the settings screen, and
 * a right swipe marks an item as handled through the view model.
 */
package com.lanrivel.privacydefender.ui.notification

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.TabListBinding
import app.net.DebugState
import app.util.DeviceUtils
import app.util.LoadingDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.network.request.FirebasePostRequest
import com.lanrivel.privacydefender.newUI.ui.news.NewsActivity
import com.lanrivel.privacydefender.ui.notification.extras.NotificationAdapter
import com.lanrivel.privacydefender.ui.notification.extras.NotificationViewHolder
import com.lanrivel.privacydefender.viewModules.FirewallActivityViewModel
import com.lanrivel.privacydefender.viewModules.NotificationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationFragment : Fragment() {
    /**
     * Set in onCreateView; every other method reaches the views through it, so none of them may
     * run before the layout is inflated.
     */
    lateinit var binding: TabListBinding
    /**
     * Stays false until the purchase collector in onViewCreated emits a value, or becomes true at
     * once in debug mode. The click handler reads it at tap time, while the adapter only gets the
     * value it had when the list was built.
     */
    var subscribed = false
    /**
     * Created in onViewCreated; showLoadingDialog and hideLoadingDialog assume that has already
     * happened.
     */
    private lateinit var loadingDialog: LoadingDialog


    private val viewModel by viewModel<NotificationViewModel>()
    private val firewallViewModel by viewModel<FirewallActivityViewModel>()
    /**
     * The application cast runs lazily on first use, in onResume or onViewCreated, when the
     * fragment is attached and requireActivity succeeds.
     */
    private val appContainer: PrivacyDefender.AppContainer by lazy {
        (requireActivity().application as PrivacyDefender).appContainer
    }

    /**
     * One of "ALERT", "ANNOUNCEMENTS" or "NEWS" picks the first list collected and the tab
     * selected at start. Any other value matches neither when block, so nothing is collected until
     * a tab selection reaches the listener.
     */
    private var selectedTab: String = "ALERT"

    /** The collection of the list of the tab on screen; the next tab's collection replaces it. */
    private var tabJob: Job? = null

    /**
     * Cancelling before launching keeps two tabs' flows from submitting into the same adapter at
     * once. For example, opening on "NEWS" starts the news collection in
     * populateNotificationRecyclerView. Selecting the news tab in setCategoryTab then fires
     * onTabSelected at position 2, which cancels that job and starts an equal one.
     */
    private fun collectTab(block: suspend CoroutineScope.() -> Unit) {
        tabJob?.cancel()
        tabJob = lifecycleScope.launch(block = block)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater, not the passed one, and does not attach to
        // container; the framework adds the returned root.
        binding = TabListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshes purchases each time the screen comes back to the foreground; the result of
        // this call is not used here.
        lifecycleScope.launch {
            appContainer.billingRepository.refreshPurchases()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireActivity())
        // Outside debug mode the loading dialog stays up until checkPurchased emits a non-null
        // value. Because filterNotNull drops nulls, a flow that only emits null keeps the dialog
        // showing.
        if (!DebugState.enabled) {
            Log.d("Subscription_status", "not subscribed: ")
            showLoadingDialog()
            lifecycleScope.launch {
                // Collection goes on after the first value, so each emission overwrites subscribed
                // and calls hide again.
                appContainer.billingRepository.checkPurchased().filterNotNull().collect {
                    subscribed = it
                    hideLoadingDialog()
                    // currentDestination is asserted non-null, so every emission needs a
                    // navigation controller with a current destination.
                    if (findNavController().currentDestination?.id!! == R.id.notificationFragment){
                        subscribed = it
                    }
                }
            }
        } else {
            // Debug mode skips the purchase check and the dialog entirely.
            subscribed = true
        }

        // A missing "tabToOpen" key or a null value keeps the "ALERT" default.
        arguments?.let {
            selectedTab = it.getString("tabToOpen") ?: "ALERT"
        }

        // Must come after selectedTab is read, because populateNotificationRecyclerView and
        // setCategoryTab both branch on it.
        setupViews()


        viewModel.updateNewNotificationStatus()
        //Post Screen Events
        val timestamp: String = System.currentTimeMillis().toString()
        // The timestamp is wall-clock milliseconds as a decimal string, sent with the screen name
        // as a "screen_view"/"open" event.
        postScreenEvent(FirebasePostRequest.RawData("Notification Screen", timestamp), "screen_view", "open")

    }

    /**
     * When WebView is available this opens NewsActivity directly. Otherwise it takes the first
     * match, in order, among the installed Google WebView, Huawei WebView, com.android.vending and
     * the Huawei app market packages, and asks the user through showOpenSettingsDialog before
     * leaving.
     */
    private fun openWebViewUpdate() {
        if (!DeviceUtils.isWebViewAvailable()) {
            when {
                DeviceUtils.isPackageInstalled(requireContext(), "com.google.android.webview") -> {
                    // The WebView package is installed but not available, so the app details
                    // settings page is opened, where it can be enabled or updated.
                    val intent =
                        Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .apply {data = Uri.fromParts("package", "com.google.android.webview", null)
                            }
                    showOpenSettingsDialog(intent)
                }

                DeviceUtils.isPackageInstalled(requireContext(), "com.huawei.webview") -> {
                    val intent =
                        Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .apply {data = Uri.fromParts("package", "com.huawei.webview", null)
                            }
                    showOpenSettingsDialog(intent)
                }

                // No WebView package was matched, so the store listing for Google WebView is
                // opened.
                DeviceUtils.isPackageInstalled(requireContext(), "com.android.vending") -> {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setPackage("com.android.vending")
                        data =
                            Uri.parse("market://details?id=com.google.android.webview")
                    }
                    showOpenSettingsDialog(intent)
                }

                // The Huawei market gets the Huawei WebView listing instead of the Google one.
                DeviceUtils.isPackageInstalled(requireContext(), "com.huawei.appmarket") -> {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setPackage("com.huawei.appmarket")
                        data =
                            Uri.parse("appmarket://details?id=com.huawei.webview")
                    }
                    showOpenSettingsDialog(intent)
                }

                else -> {
                    // With no known store installed, this falls back to the web listing in
                    // whatever app handles https. Only building and showing the dialog sits inside
                    // the try.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
                    }
                    try {
                        showOpenSettingsDialog(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            startActivity(
                Intent(
                    requireContext(),
                    NewsActivity::class.java,
                )
            )
        }
    }

    /**
     * Positions 0, 1 and 2 follow the order in which setCategoryTab adds the tabs, so reordering
     * them there changes which list the title clears.
     */
    private fun setActionButtonListener() {
        binding.title.setOnClickListener {
            when (binding.tabs.selectedTabPosition) {
                0 -> viewModel.clearAlertNotifications()
                1 -> viewModel.clearAnnouncementsNotifications()
                2 -> viewModel.clearNewsNotifications()
            }
        }
    }

    /**
     * Back presses and outside touches cannot dismiss the dialog; only the positive button starts
     * the given intent.
     */
    private fun showOpenSettingsDialog(intent: Intent) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(this.getString(R.string.open_webview_update))
            .setMessage(getString(R.string.open_webview_update_message))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface, id: Int ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.update)) { _: DialogInterface, _: Int ->
                startActivity(intent)
            }
            .show()
    }

    /**
     * context is asserted non-null to get the hashed device id, so this must run while the
     * fragment is attached, as it is from onViewCreated.
     */
    private fun postScreenEvent(
        data: FirebasePostRequest.RawData,
        eventType: String,
        eventAction: String
    ) {
        viewModel.firebasePost(
            FirebasePostRequest(eventType, eventAction, context?.let {
                DeviceUtils.getHashedAndroidId(
                    it
                )
            }!!, "Android", data)
        )
    }

    private fun hideLoadingDialog() {
        loadingDialog.hide()
    }

    private fun setupViews() {
        // Both branches of the flag navigate up; any exception from navigation is printed and
        // swallowed.
        binding.icon.setOnClickListener {
            try {
                if (PrivacyDefender.isAdultContentEnabled) {
                    findNavController().navigateUp()
                } else {
                    findNavController().navigateUp()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The adapter must be set before setCategoryTab selects a tab, because onTabSelected casts
        // binding.list.adapter to NotificationAdapter.
        populateNotificationRecyclerView()

        setCategoryTab()

        setActionButtonListener()
    }

    private fun onWebViewUpdateRequested() {
        openWebViewUpdate()
    }

    private fun populateNotificationRecyclerView() {
        binding.list.removeAllViews()
        // A single adapter serves all three tabs, and the tab collectors swap its data. The lambda
        // gets an event type and an optional data string and maps them to a navigation action.
        val adapter =
            NotificationAdapter(subscribed) { eventType: String, data: String? ->
                when (eventType) {
                    "announcement_external_link" -> {
                        // This check is separate from the chain below: "open_subscription_page"
                        // navigates to settings here and then matches nothing below. Data must be
                        // non-null for this event type, since any other value reaching the URL
                        // test is asserted with !!.
                        if (data == "open_subscription_page") {
                            findNavController().navigate(
                                NotificationFragmentDirections.actions.settingsAction()
                            )
                        }

                        if (data == "open_news_page") {
                            onWebViewUpdateRequested()
                        } else if (data == "open_main_page") {
                            findNavController().navigate(
                                NotificationFragmentDirections.actions.homeAction()
                            )
                        } else if (data!!.startsWith("http://") || data.startsWith("https://")) {
                            val openURL =
                                Intent(Intent.ACTION_VIEW).apply {
                                    setData(
                                        Uri.parse(
                                            data
                                        )
                                    )
                                }
                            startActivity(openURL) // deeplink external web-URLs
                        }
                    }

                    "FIREWALL_PHISHING" -> {
                        // Each branch navigates only while this fragment is still the current
                        // destination, so a second tap after navigation has started is ignored.
                        // Subscribed users reach the matching list, and others go to settings.
                        if (findNavController().currentDestination?.id == R.id.notificationFragment) {
                            if (subscribed) {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.blockTrafficAction("PHISHING_LIST","PHISHING_LIST"),

                                    )
                            } else {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.settingsAction()
                                )
                            }
                        }
                    }

                    "WEB_GUARD" -> {
                        if (findNavController().currentDestination?.id == R.id.notificationFragment) {
                            if (subscribed) {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.insecureTrafficAction(
                                        "WEB_GUARD",
                                        null
                                    ),
                                )
                            } else {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.settingsAction()
                                )
                            }
                        }
                    }

                    "APP_SOURCE_STATUS_COMPLETED" -> {
                        if (findNavController().currentDestination?.id == R.id.notificationFragment) {
                            if (subscribed) {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.insecureTrafficAction(
                                        "UNKNOWN_APPS",
                                        null
                                    ),
                                )
                            } else {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.settingsAction()
                                )
                            }
                        }
                    }

                    "security_scan" -> {
                        // Unlike the other branches, this one goes home whatever the subscription
                        // state.
                        if (findNavController().currentDestination?.id == R.id.notificationFragment) {
                            findNavController().navigate(
                                NotificationFragmentDirections.actions.homeAction()
                            )
                        }
                    }

                    "SUSPICIOUS_COMPLETED" -> {
                        if (findNavController().currentDestination?.id == R.id.notificationFragment) {
                            if (subscribed) {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.insecureTrafficAction(
                                        "SUSPICIOUS",
                                        null
                                    ),
                                )
                            } else {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.settingsAction()
                                )
                            }
                        }
                    }

                    "FIREWALL" -> {
                        if (findNavController().currentDestination?.id == R.id.notificationFragment) {
                            if (subscribed) {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.blockTrafficAction("BLOCK_LIST","BLOCK_LIST"),
                                )
                            } else {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.settingsAction()
                                )
                            }
                        }
                    }

                    "FIREWALL_ADULT" -> {
                        if (findNavController().currentDestination?.id == R.id.notificationFragment) {
                            if (subscribed) {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.blockTrafficAction("ADULT_LIST","ADULT_LIST"))
                            } else {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.settingsAction()
                                )
                            }

                        }
                    }

                    "MALICIOUS_COMPLETED" -> {
                        if (findNavController().currentDestination?.id == R.id.notificationFragment) {
                            if (subscribed) {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.insecureTrafficAction(
                                        "BAD_APPS",
                                        null
                                    ),
                                )
                            } else {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.settingsAction()
                                )
                            }
                        }
                    }

                    "SURVEILLANCE_CAMERA" -> {
                        // Both surveillance types open the same list; the second argument selects
                        // "CAMERA" or "MICROPHONE".
                        if (findNavController().currentDestination?.id == R.id.notificationFragment) {
                            if (subscribed) {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.insecureTrafficAction(
                                        "SURVEILLANCE",
                                        "CAMERA"
                                    ),
                                )
                            } else {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.settingsAction()
                                )
                            }
                        }
                    }

                    "SURVEILLANCE_MIC" -> {
                        if (findNavController().currentDestination?.id == R.id.notificationFragment) {
                            if (subscribed) {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.insecureTrafficAction(
                                        "SURVEILLANCE",
                                        "MICROPHONE"
                                    ),
                                )
                            } else {
                                findNavController().navigate(
                                    NotificationFragmentDirections.actions.settingsAction()
                                )
                            }
                        }
                    }
                }

                // Runs after the when block for every tap. Virus_Threat_Found and DEEP_SCAN both
                // open the detail screen with "Virus_Threat_Found".
                if (eventType == "Virus_Threat_Found" || eventType == "DEEP_SCAN") {
                    if (findNavController().currentDestination?.id == R.id.notificationFragment) {
                        findNavController().navigate(
                            NotificationFragmentDirections.actions.notificationDetailAction("Virus_Threat_Found")
                        )
                    }

                } else {
                    // Fallback for event types with no branch above. A mapped branch has already
                    // navigated away, so this check fails for it, while a type such as "OTHER"
                    // still sits on this fragment and opens insecureTrafficAction("OTHER").
                    // External links are excluded because "open_news_page" and URLs leave the
                    // destination unchanged.
                    if (findNavController().currentDestination?.id == R.id.notificationFragment && eventType != "announcement_external_link") {
                        findNavController().navigate(
                            NotificationFragmentDirections.actions.insecureTrafficAction(eventType)
                        )
                    }
                }

            }

        // Set before any collection starts, so the casts inside the collectors succeed.
        binding.list.adapter = adapter

        // Starts the first collection for the starting tab. For "ANNOUNCEMENTS" and "NEWS",
        // setCategoryTab then replaces it through onTabSelected.
        when (selectedTab) {
            "ALERT" -> {
                collectTab {
                    // collectLatest cancels the block still running for an older value when a new
                    // one arrives, so stale data is not submitted after fresher data.
                    viewModel.alertNotificationsPaged.collectLatest {
                        binding.list.removeAllViews()
                        (binding.list.adapter as NotificationAdapter).submitData(it)
                        binding.list.adapter?.notifyDataSetChanged()
                    }
                }
            }

            "ANNOUNCEMENTS" -> {
                collectTab {
                    viewModel.announcementsNotificationsPaged.collectLatest {
                        binding.list.removeAllViews()
                        (binding.list.adapter as NotificationAdapter).submitData(it)
                        binding.list.adapter?.notifyDataSetChanged()
                    }
                }
            }

            "NEWS" -> {
                collectTab {
                    viewModel.newsNotificationsPaged.collectLatest {
                        binding.list.removeAllViews()
                        (binding.list.adapter as NotificationAdapter).submitData(it)
                        binding.list.adapter?.notifyDataSetChanged()
                    }
                }
            }

        }

        //swipe function of notifications
        val swipeGesture = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.ACTION_STATE_IDLE,
            ItemTouchHelper.RIGHT
        ) {

            // The drag flags passed above are ACTION_STATE_IDLE, which is zero, so no drag starts;
            // returning false also means no reordering.
            override fun onMove(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,

                target: RecyclerView.ViewHolder

            ): Boolean {
                return false
            }

            // Only right swipes reach here, per the swipe flags. The cast assumes every row holder
            // is a NotificationViewHolder.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                val data = (viewHolder as NotificationViewHolder).data
                // The flag is set on the bound item directly, and updateAction(true, id) records
                // the same action through the view model by id.
                data.hasActionPerformed = true


                viewModel.updateAction(true, data.id)


            }

        }


        val swipe = ItemTouchHelper(swipeGesture)

        swipe.attachToRecyclerView(binding.list)
    }

    /**
     * Tabs are added in a fixed order, so positions 0, 1 and 2 mean alerts, announcements and news
     * here and in setActionButtonListener. The listener is registered after the tabs, so the first
     * added tab's automatic selection starts no collection.
     */
    private fun setCategoryTab() {
        val alertTab = binding.tabs.newTab().setText(getString(R.string.alerts))
        val announcementsTab = binding.tabs.newTab().setText(getString(R.string.announcements))
        val newsTab = binding.tabs.newTab().setText(getString(R.string.news))
        binding.tabs.addTab(alertTab)
        binding.tabs.addTab(announcementsTab)
        binding.tabs.addTab(newsTab)
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Unlike populateNotificationRecyclerView, these collectors do not clear the list's
            // child views before submitting.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (binding.tabs.selectedTabPosition) {
                    0 ->
                        collectTab {
                            viewModel.alertNotificationsPaged.collectLatest {
                                (binding.list.adapter as NotificationAdapter).submitData(it)
                                binding.list.adapter?.notifyDataSetChanged()
                            }

                        }

                    1 -> {
                        collectTab {
                            viewModel.announcementsNotificationsPaged.collectLatest {
                                (binding.list.adapter as NotificationAdapter).submitData(it)
                                binding.list.adapter?.notifyDataSetChanged()
                            }

                        }
                    }

                    2 ->
                        collectTab {
                            viewModel.newsNotificationsPaged.collectLatest {
                                (binding.list.adapter as NotificationAdapter).submitData(it)
                                binding.list.adapter?.notifyDataSetChanged()
                            }

                        }

                }
            }

            // Reselection does nothing, so selecting the already selected alert tab at start
            // leaves the collection from populateNotificationRecyclerView running.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })

        // For "ALERT" the alert tab is already selected, so selectTab only reaches
        // onTabReselected. The other two values fire onTabSelected and restart collection for that
        // tab; selectedTab is reassigned its own value.
        when (selectedTab) {
            "ALERT" -> {
                selectedTab = "ALERT"
                binding.tabs.selectTab(alertTab, true)
            }

            "ANNOUNCEMENTS" -> {
                selectedTab = "ANNOUNCEMENTS"
                binding.tabs.selectTab(announcementsTab, true)
            }

            "NEWS" -> {
                selectedTab = "NEWS"
                binding.tabs.selectTab(newsTab, true)
            }
        }
    }

    private fun showLoadingDialog() {
        // Called only in onViewCreated, after loadingDialog is created.
        loadingDialog.show()
    }
}
