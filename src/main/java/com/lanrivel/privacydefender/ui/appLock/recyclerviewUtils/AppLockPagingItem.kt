/*
 * Shows one app as a row in a list: bind stores an AppInfo, then refreshViews sets the label,
 * loads the icon and attaches the click handler. The icon is fetched on the IO dispatcher in the
 * view's lifecycle scope, and an app whose package no longer resolves is deleted through
 * PermissionDao. A click flips the in-memory isBlocked flag and writes it through the same DAO.
 */
package com.lanrivel.privacydefender.ui.appLock.recyclerviewUtils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.lanrivel.privacydefender.R
import app.dao.PermissionDao
import app.db.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class AppLockPagingItem(
    private val highlightBlocked: Boolean,
    private val parentView: ViewGroup
): RecyclerView.ViewHolder(LayoutInflater.from(parentView.context).inflate(R.layout.app_lock_item_layout, parentView, false)) {

    /**
     * The DAO is resolved through Koin on first use, not when the holder is built.
     */
    private val daoLazy = KoinJavaComponent.inject<PermissionDao>(PermissionDao::class.java)
    private val appLockDao by daoLazy

    /**
     * Set by bind, so bind must run before any other method that reads data.
     */
    private lateinit var data: AppInfo
    private val nameView: TextView = itemView.findViewById(R.id.item_name_text)
    private val iconView: ImageView = itemView.findViewById(R.id.app_icon_image)

    fun bind(appLockData: AppInfo){
        this.data = appLockData
        refreshViews()
    }

    fun setAppIcon() {
        try {
            val pkgName = data.packageName
            // With no lifecycle owner on the parent, nothing is launched and the icon stays
            // unchanged.
            parentView.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                getDrawable(parentView.context, pkgName).run {
                    // A recycled holder may be rebound before the load finishes; comparing against
                    // the current package keeps a stale icon from being shown.
                    if (pkgName == data.packageName) iconView.setImageDrawable(this)
                }
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            // The app is gone, so drop its entry
            CoroutineScope(Dispatchers.IO).launch {
                appLockDao.deleteByPackage(data.packageName)
            }
        }
    }

    private suspend fun getDrawable(context: Context, pkgName: String): Drawable? {
        return withContext(Dispatchers.IO) {
            try {
                // An unresolved package returns null and removes that package's row from the DAO.
                context.packageManager.getApplicationIcon(pkgName)
            }catch (exception: PackageManager.NameNotFoundException){
                appLockDao.deleteByPackage(pkgName)
                null
            }
        }
    }



    fun bindClickListener() {
        itemView.setOnClickListener {
            data.isBlocked = !data.isBlocked
            updateBlockStatusToDB();
        }
    }

    fun updateBlockStatusToDB(){
        // Runs in a new scope not tied to any lifecycle, so the write continues after the view is
        // gone.
        CoroutineScope(Dispatchers.IO).launch {
            appLockDao.setFlagOf(data.packageName, data.isBlocked)
        }
    }

    fun refreshViews(){
        // Color is only set when the flag is true; otherwise the text keeps its existing color.
        if(highlightBlocked){
            nameView.setTextColor(ContextCompat.getColor(itemView.context, R.color.app_blocked_highlight_color))
        }
        nameView.text = data.label
        onBindExtras()
        setAppIcon()
        bindClickListener()
    }

    /**
     * Called on every refresh, before the icon loads; it does nothing here.
     */
    fun onBindExtras() {

    }

}
