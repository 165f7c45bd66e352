/*
 * Shows one whitelisted app as a row with its icon, name and a switch, and reports the user's
 * switch changes through the callback. bind fills the row and wires the switch. Turning the switch
 * on first opens a confirmation dialog and runs the callback only on "yes", while turning it off
 * runs the callback at once. The item's isChecked field is changed in place, so the bound data and
 * the switch stay in step.
 */
package com.lanrivel.privacydefender.newUI.viewHolder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lanrivel.privacydefender.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import app.firewall.stats.AppWhitelistItem

class WhiteListAppViewHolder(
    val parent: ViewGroup,
    private val callBack: (AppWhitelistItem) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.whitelist_applist_item, parent, false)
) {

    private val appSwitch = itemView.findViewById<SwitchCompat>(R.id.app_switch)
    private val iconView: ImageView = itemView.findViewById(R.id.app_icon)
    private val appNameView: TextView = itemView.findViewById(R.id.app_name)

    fun bind(data: AppWhitelistItem) {
        val view = parent.rootView

        // The icon is looked up in the lifecycle scope of the root view's owner; when no owner is
        // found, nothing is launched and the icon view is left as it was.
        val viewlifecycleOwner = view.findViewTreeLifecycleOwner()
        viewlifecycleOwner?.lifecycleScope?.launch {
            try {
                // getApplicationIcon throws when the package is not installed, and the catch keeps
                // that from crashing the list.
                val icon: Drawable = parent.context.packageManager.getApplicationIcon(data.packageName)
                iconView.setImageDrawable(icon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only react to changes made by the user, not to programmatic setChecked calls
        appSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                data.isChecked = isChecked
                // The !! holds because isChecked was given a Boolean on the line above.
                if (data.isChecked!!) { showRevokeDialog(data) } else { callBack(data) }
            }
        }
        appNameView.text = data.appName
        // A null isChecked leaves the switch in its current state.
        data.isChecked?.let { appSwitch.isChecked = it }
    }

    fun showRevokeDialog(item : AppWhitelistItem) {
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        MaterialAlertDialogBuilder(parent.context)
            .setTitle(parent.context.resources.getString(R.string.revoke_access))
            .setMessage(parent.context.resources.getString(R.string.revoke_whitelist_body) + item.appName)
            .setCancelable(false)
            .setNegativeButton(parent.context.resources.getString(R.string.txt_no)) { di, _ ->
                item.isChecked = false
                // Setting the switch in code does not pass the isPressed check, so this reset does
                // not fire the listener again.
                appSwitch.isChecked = false
                di.dismiss()
            }
            .setPositiveButton(parent.context.resources.getString(R.string.txt_yes)) { _, _ ->
                callBack(item)
            }.show()
    }
}
