/*
 * Shows one app's name and count in a list row and loads its icon asynchronously. bind looks up a
 * package name for the entry's name through the injected PermissionDao, inside the root view's
 * lifecycle scope, and then sets the icon. A tap passes the bound QueryCountData to callBack.
 */
package com.lanrivel.privacydefender.newUI.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dao.PermissionDao
import app.firewall.stats.QueryCountData
import com.lanrivel.privacydefender.R
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class AppsListViewHolder(private val parent: ViewGroup, private val callBack: (QueryCountData) -> Unit) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_app_list, parent, false
        )
    ) {

    private val resolver: PermissionDao by KoinJavaComponent.inject(PermissionDao::class.java)
    private val titleView: TextView = itemView.findViewById(R.id.appName)
    private val countView: TextView = itemView.findViewById(R.id.count)
    private val appIconView: ImageView = itemView.findViewById(R.id.appIconView)

    private var boundData: QueryCountData? = null

    fun bind(data: QueryCountData) {
        boundData = data
        titleView.text = data.name

        val rootView = parent.rootView
        val lifecycleOwner = rootView.findViewTreeLifecycleOwner()

        lifecycleOwner?.lifecycleScope?.launch {
            // Resolve the package name of this entry to load its icon
            val packageName = resolver.findAppIcon(data.name)
            // boundData is compared by identity. If this recycled holder was rebound to another
            // entry while the lookup ran, the stale icon is not drawn. A null package name also
            // leaves the previous icon in place.
            if(packageName==null || boundData !== data) return@launch
            try {
                val icon = parent.context.packageManager.getApplicationIcon(packageName)
                appIconView.setImageDrawable(icon)
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }



        countView.text = data.count.toString()

        itemView.setOnClickListener { callBack.invoke(data) }
    }
}
