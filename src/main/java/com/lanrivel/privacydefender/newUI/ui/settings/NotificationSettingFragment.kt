package com.lanrivel.privacydefender.newUI.ui.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.ContainerBinding
import com.lanrivel.privacydefender.R
import org.koin.android.ext.android.inject

/**
 * The type Notification setting fragment.
 */
class NotificationSettingFragment : Fragment() {
    lateinit var binding: ContainerBinding
    /**
     * Resolved through Koin only on first access. That happens in setupUi, after the fragment is
     * attached.
     */
    private val preferencesLazy by inject<SharedPreferences>()

    /**
     * On create view view.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState the saved instance state
     * @return the view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate without a parent leaves the root unattached, so the fragment manager can add it
        // to the container itself. binding is lateinit, so any use before onCreateView throws.
        binding = ContainerBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * On view created.
     *
     * @param view               the view
     * @param savedInstanceState the saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    /**
     * Sets up the toolbar.
     */
    private fun setupToolbar() {
        binding.header.titleText.text = getString(R.string.notification)
        binding.header.icon.setOnClickListener { navigateBack(this, it) }
    }

    /**
     * Navigates back to the previous screen.
     *
     * @param fragment the fragment to navigate from
     * @param view     the view that triggered the navigation
     */
    internal fun navigateBack(fragment: NotificationSettingFragment, view: View) {
        // Pops this destination from the navigation back stack. The view argument is not used.
        fragment.findNavController().navigateUp()
    }

    /**
     * Called when a notification toggle changes; currently does nothing.
     *
     * @param isChecked the state of the toggle
     */
    private fun onNotificationToggled(isChecked: Boolean) {
    }

    /**
     * Sets up the listeners for the switches.
     */
    private fun setupListeners() {
        // Each listener also fires when loadSwitchStates changes a switch in code, not only on
        // taps. When that happens it writes back the value that was just read. Switches whose
        // loaded value equals their current state fire nothing.
        binding.second.switchView.setOnCheckedChangeListener { button, b ->
            onBlockAllChanged(
                this, button, b
            )
        }
        binding.sixth.switchButton.setOnCheckedChangeListener { button, b ->
            onScanNotificationChanged(
                this, button, b
            )
        }
        binding.fifth.switchButton.setOnCheckedChangeListener { button, b ->
            onNewsNotificationChanged(
                this, button, b
            )
        }
        binding.third.switchButton.setOnCheckedChangeListener { button, b ->
            onAnnouncementNotificationChanged(
                this, button, b
            )
        }
        binding.eighth.switchButton.setOnCheckedChangeListener { button, b ->
            onFireWallNotificationChanged(
                this, button, b
            )
        }
        binding.content.switchButton.setOnCheckedChangeListener { button, b ->
            onWebGuardNotificationChanged(
                this, button, b
            )
        }
        binding.fourth.switchButton.setOnCheckedChangeListener { button, b ->
            onMalwareNotificationChanged(
                this, button, b
            )
        }
        binding.seventh.switchButton.setOnCheckedChangeListener { button, b ->
            onSurveillanceNotificationChanged(
                this, button, b
            )
        }
    }

    /**
     * Returns the SharedPreferences instance.
     *
     * @return the SharedPreferences instance
     */
    private fun getSharedPreferences(): SharedPreferences {
        return preferencesLazy
    }

    /**
     * Sets up the UI elements.
     */
    private fun setupUi() {
        setupToolbar()
        setupListeners()
        // Only sets icons and texts; it touches no switch state, so it could also run after
        // loadSwitchStates.
        populateItems()
        // Runs after setupListeners on purpose: assigning isChecked fires the listeners already
        // set, so a stored "block all" value re-applies the overlay and locks the other switches.
        // Loading first would restore the switch positions without that locked state.
        loadSwitchStates()
    }

    /**
     * Loads the states of the switches from SharedPreferences.
     */
    private fun loadSwitchStates() {
        // The keys here must match the ones the change handlers write. A key that was never stored
        // reads as off for "block all" and on for every other category.
        binding.second.switchView.isChecked =
            getSharedPreferences().getBoolean("BLOCK_ALL_NOTIFICATION", false)
        binding.sixth.switchButton.isChecked =
            getSharedPreferences().getBoolean("SCAN_NOTIFICATION", true)
        binding.fifth.switchButton.isChecked =
            getSharedPreferences().getBoolean("NEWS_NOTIFICATION", true)
        binding.third.switchButton.isChecked =
            getSharedPreferences().getBoolean("ANNOUNCEMENT_NOTIFICATION", true)
        binding.eighth.switchButton.isChecked =
            getSharedPreferences().getBoolean("FIRE_WALL_NOTIFICATION", true)
        binding.content.switchButton.isChecked =
            getSharedPreferences().getBoolean("WEB_GUARD_NOTIFICATION", true)
        binding.fourth.switchButton.isChecked =
            getSharedPreferences().getBoolean("MALWARE_NOTIFICATION", true)
        binding.seventh.switchButton.isChecked =
            getSharedPreferences().getBoolean("SURVEILLANCE_NOTIFICATION", true)
    }

    /**
     * Populates the notification items with initial data.
     */
    private fun populateItems() {
        // context is non-null while onViewCreated runs. If it were null, the safe calls would set
        // null drawables and texts instead of throwing.
        binding.second.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_block_all))
        binding.second.title.text = context?.getString(R.string.block_all)
        binding.second.subtitle.text = context?.getString(R.string.get_notification)

        binding.sixth.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_scan_note))
        binding.sixth.title.text = context?.getString(R.string.scan_notification)
        binding.sixth.description.text = context?.getString(R.string.scan_note)

        // setImageResource loads the drawable from the ImageView's own context, so this row does
        // not depend on the null-safe context.
        binding.fifth.icon.setImageResource(R.drawable.ic_news_note)
        binding.fifth.title.text = context?.getString(R.string.news_note)
        binding.fifth.description.text = context?.getString(R.string.news_notification)

        binding.third.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_announcement))
        binding.third.title.text = context?.getString(R.string.announcement)
        binding.third.description.text = context?.getString(R.string.announcement_info)

        binding.eighth.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_fire_wall))
        binding.eighth.title.text = context?.getString(R.string.fire_wall)
        binding.eighth.description.text = context?.getString(R.string.firewall_information)

        binding.content.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_web_guard))
        binding.content.title.text = context?.getString(R.string.web_guard)
        binding.content.description.text = context?.getString(R.string.safe_web)

        binding.fourth.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_malware))
        binding.fourth.title.text = context?.getString(R.string.malware)
        binding.fourth.description.text = context?.getString(R.string.malware_detect)

        binding.seventh.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_surveillance))
        binding.seventh.title.text = context?.getString(R.string.surveillance)
        binding.seventh.description.text = context?.getString(R.string.surveillance_detect)

    }

    /**
     * Sets the clickable state of all switches except the "Block All" switch.
     *
     * @param clickable the clickable state to set
     */
    private fun setSwitchesClickable(clickable: Boolean) {
        // isClickable only stops taps; setting isChecked in code still changes these switches and
        // still fires their listeners.
        binding.sixth.switchButton.isClickable = clickable
        binding.fifth.switchButton.isClickable = clickable
        binding.third.switchButton.isClickable = clickable
        binding.eighth.switchButton.isClickable = clickable
        binding.content.switchButton.isClickable = clickable
        binding.fourth.switchButton.isClickable = clickable
        binding.seventh.switchButton.isClickable = clickable
    }

    /**
     * Handles the change of the "Block All" switch.
     *
     * @param fragment the fragment to update
     * @param buttonView the button view
     * @param isChecked the state of the switch
     */
    private fun onBlockAllChanged(
        fragment: NotificationSettingFragment, buttonView: CompoundButton, isChecked: Boolean
    ) {
        // The other categories keep their stored values while everything is blocked, so turning
        // "block all" off brings back the user's earlier choices.
        fragment.getSharedPreferences().edit().putBoolean("BLOCK_ALL_NOTIFICATION", isChecked).apply()
        // The "block all" switch is not in this list, so it stays usable and can undo the block.
        fragment.setSwitchesClickable(!isChecked)
        if (isChecked) {
            // Overlay the other items while everything is blocked
            fragment.binding.itemsContainer.foreground = ContextCompat.getDrawable(fragment.requireContext(),
                R.drawable.forground_bg)
        } else {
            // Clearing the foreground removes the overlay set when "block all" was on.
            fragment.binding.itemsContainer.foreground = null
        }
    }

    /**
     * Handles the change of the "Scan Notification" switch.
     *
     * @param fragment the fragment to update
     * @param buttonView the button view
     * @param isChecked the state of the switch
     */
    private fun onScanNotificationChanged(
        fragment: NotificationSettingFragment, buttonView: CompoundButton, isChecked: Boolean
    ) {
        // The call has no effect on the stored value; the preference write below is what changes.
        fragment.onNotificationToggled(isChecked)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in this process already sees the new value.
        fragment.getSharedPreferences().edit().putBoolean("SCAN_NOTIFICATION", isChecked).apply()
    }

    /**
     * Handles the change of the "News Notification" switch.
     *
     * @param fragment the fragment to update
     * @param buttonView the button view
     * @param isChecked the state of the switch
     */
    private fun onNewsNotificationChanged(
        fragment: NotificationSettingFragment, buttonView: CompoundButton, isChecked: Boolean
    ) {
        fragment.onNotificationToggled(isChecked)
        fragment.getSharedPreferences().edit().putBoolean("NEWS_NOTIFICATION", isChecked).apply()
    }

    /**
     * Handles the change of the "Announcement Notification" switch.
     *
     * @param fragment the fragment to update
     * @param buttonView the button view
     * @param isChecked the state of the switch
     */
    private fun onAnnouncementNotificationChanged(
        fragment: NotificationSettingFragment, buttonView: CompoundButton, isChecked: Boolean
    ) {

        fragment.onNotificationToggled(isChecked)
        fragment.getSharedPreferences().edit().putBoolean("ANNOUNCEMENT_NOTIFICATION", isChecked).apply()
    }

    /**
     * Handles the change of the "FireWall Notification" switch.
     *
     * @param fragment the fragment to update
     * @param buttonView the button view
     * @param isChecked the state of the switch
     */
    private fun onFireWallNotificationChanged(
        fragment: NotificationSettingFragment, buttonView: CompoundButton, isChecked: Boolean
    ) {

        fragment.onNotificationToggled(isChecked)
        fragment.getSharedPreferences().edit().putBoolean("FIRE_WALL_NOTIFICATION", isChecked).apply()
    }

    /**
     * Handles the change of the "Web Guard Notification" switch.
     *
     * @param fragment the fragment to update
     * @param buttonView the button view
     * @param isChecked the state of the switch
     */
    private fun onWebGuardNotificationChanged(
        fragment: NotificationSettingFragment, buttonView: CompoundButton, isChecked: Boolean
    ) {

        fragment.onNotificationToggled(isChecked)
        fragment.getSharedPreferences().edit().putBoolean("WEB_GUARD_NOTIFICATION", isChecked).apply()
    }

    /**
     * Handles the change of the "Malware Notification" switch.
     *
     * @param fragment the fragment to update
     * @param buttonView the button view
     * @param isChecked the state of the switch
     */
    private fun onMalwareNotificationChanged(
        fragment: NotificationSettingFragment, buttonView: CompoundButton, isChecked: Boolean
    ) {
        fragment.onNotificationToggled(isChecked)
        fragment.getSharedPreferences().edit().putBoolean("MALWARE_NOTIFICATION", isChecked).apply()
    }

    /**
     * Handles the change of the "Surveillance Notification" switch.
     *
     * @param fragment the fragment to update
     * @param buttonView the button view
     * @param isChecked the state of the switch
     */
    private fun onSurveillanceNotificationChanged(
        fragment: NotificationSettingFragment, buttonView: CompoundButton, isChecked: Boolean
    ) {
        fragment.onNotificationToggled(isChecked)
        fragment.getSharedPreferences().edit().putBoolean("SURVEILLANCE_NOTIFICATION", isChecked).apply()
    }
}
