/*
 * Binds one blocked-app entry into a swipeable card row. The app name is shown at once, while the
 * icon is looked up through the package manager inside a coroutine on the view tree owner's
 * lifecycle scope and then handed to Glide. Both kinds of tap go to the single callback given at
 * construction, and an action string tells them apart: a card tap sends "ITEM_CLICK" and a tap on
 * the foreground view sends "ITEM_DELETE". The holder keeps the last bound entry.
 */
package com.lanrivel.privacydefender.newUI.viewHolder

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.lanrivel.privacydefender.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.firewall.stats.AppNameAndUid

class BlockedAppViewHolder(
    private val parent: ViewGroup,
    private val clickCallBack: (AppNameAndUid, String) -> Unit,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_new_blocked_app_card, parent, false)
) {

    private val iconView: ImageView = itemView.findViewById(R.id.app_icon)
    private val titleView: TextView = itemView.findViewById(R.id.app_name)
    private val contentLayout: FrameLayout = itemView.findViewById(R.id.foreground_view)
    private val cardView: CardView = itemView.findViewById(R.id.card_root)

    /**
     * Left public, unlike the other view fields, so this is the only view of the row reachable
     * from outside the holder.
     */
    val swipeLayout: SwipeRevealLayout = itemView.findViewById(R.id.swipeLayout)

    private var data: AppNameAndUid? = null

    fun bind(data: AppNameAndUid) {
        this.data = data

        // The scope comes from the parent's root view. If no lifecycle owner is attached there,
        // the launch is skipped and no icon is loaded for this bind.
        val activity = parent.rootView.findViewTreeLifecycleOwner()?.lifecycleScope

        activity?.launch {
            try {
                val packageManager: PackageManager = itemView.context.packageManager
                // Throws if the package cannot be found or the name is null. The catch below
                // swallows it, so a recycled row keeps whatever icon it last showed.
                val icon: Drawable = packageManager.getApplicationIcon(data.packageName!!)

                withContext(Dispatchers.Main) {
                    Glide
                        .with(this@BlockedAppViewHolder.itemView.context)
                        .load(icon)
                        .into(iconView)
                }
            } catch (e: Exception) {
                // Icon not available; the image is left as it is
            }
        }

        titleView.text = data.name

        cardView.setOnClickListener { onItemClick(data, it) }

        contentLayout.setOnClickListener { onDeleteClick(data, it) }
    }


    fun onItemClick(data: AppNameAndUid, view: View) {
        clickCallBack(data, "ITEM_CLICK")
    }

    /**
     * Sends the delete action from a coroutine in the tapped view's lifecycle scope. The callback
     * is dropped when no owner is found and may run after the click handler has returned.
     */
    fun onDeleteClick(data: AppNameAndUid, view: View) {
        val activity = view.rootView.findViewTreeLifecycleOwner()?.lifecycleScope
        activity?.launch {
            clickCallBack(data, "ITEM_DELETE")
        }
    }
}
