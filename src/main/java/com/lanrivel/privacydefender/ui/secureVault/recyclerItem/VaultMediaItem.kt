/*
 * A list item that shows one vault media entry, marks it as selected, and opens it on tap. bind
 * looks up the thumbnail and selection-icon views, shows or hides the icon from the selected flag
 * and the shared selectionMode LiveData, and sets a click handler based on the media type.
 * Thumbnail and full-media bytes are read from the repository on the IO dispatcher and then used
 * on the main thread. View tags link each recycled view to the item bound to it last.
 */
package com.lanrivel.privacydefender.ui.secureVault.recyclerItem

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType
import com.lanrivel.privacydefender.reposotries.PhotoRepository
import ad.MediaListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Photo
import org.koin.java.KoinJavaComponent
import pd.BaseItem
import pd.ItemViewHolder

// The parameters that are passed to the item will be saved in the constructor
class VaultMediaItem(
    private val context: Context,
    val photo: Photo,
    private val listener: MediaListener,
    var selected: Boolean,
    private val selectionMode: LiveData<Boolean>
) : BaseItem() {

    /**
     * Assigned in bind before loadThumbnail runs, which the coroutine depends on.
     */
    private lateinit var imageView: ImageView
    /**
     * Koin resolves the repository on first use of photoRepository, not when the item is built.
     */
    private val repository: Lazy<PhotoRepository> = KoinJavaComponent.inject(PhotoRepository::class.java)
    private val photoRepository: PhotoRepository get() = repository.value

    private fun loadThumbnail() {

        // If the repository returns null, the coroutine ends and the view keeps whatever image it
        // already had. A null photo id makes the !! throw inside the coroutine.
        GlobalScope.launch(Dispatchers.IO) {

            val thumbnailByteArray = photoRepository.getThumbnailBytes(
                context,
                photo.id!!
            ) ?: return@launch

            val bitmap = BitmapFactory.decodeByteArray(
                thumbnailByteArray,
                0,
                thumbnailByteArray.size
            )

            withContext(Dispatchers.Main) {
                // The view may have been rebound to another item while the bytes loaded. The
                // identity check on the tag drops the bitmap in that case.
                if (imageView.tag === this@VaultMediaItem) imageView.setImageBitmap(bitmap)
            }

        }

    }

    /**
     * viewPdf, viewPhoto and viewVideo differ only in the PhotoType passed to openMedia. Null
     * bytes mean nothing is opened.
     */
    private fun viewPdf() {

        GlobalScope.launch(Dispatchers.IO) {

            val fullMedia = photoRepository.getMediaBytes(
                context,
                photo.id!!
            ) ?: return@launch

            withContext(Dispatchers.Main) {
                listener.openMedia(
                    photo.name,
                    fullMedia,
                    PhotoType.PDF,
                    this@VaultMediaItem
                )
            }
        }

    }

    private fun viewPhoto() {

        GlobalScope.launch(Dispatchers.IO) {

            val fullMedia = photoRepository.getMediaBytes(
                context,
                photo.id!!
            ) ?: return@launch

            withContext(Dispatchers.Main) {
                listener.openMedia(
                    photo.name,
                    fullMedia,
                    PhotoType.JPEG,
                    this@VaultMediaItem
                )
            }
        }

    }

    private fun viewVideo() {

        GlobalScope.launch(Dispatchers.IO) {

            val fullVideo = photoRepository.getMediaBytes(
                context,
                photo.id!!
            ) ?: return@launch

            withContext(Dispatchers.Main) {
                listener.openMedia(
                    photo.name,
                    fullVideo,
                    PhotoType.MP4,
                    this@VaultMediaItem
                )
            }

        }

    }

    /**
     * This function is called with every item
     * It binds the item to the view here we are checking the type of item we need to display
     *
     * @param viewHolder viewHolder of the current item at [position]
     * @param position position of the current item in the adapter
     */

    override fun bind(viewHolder: ItemViewHolder, position: Int) {

        // accessing the ui of the viewHolder via [view]
        val view = viewHolder.itemView

        // getting the reference of image
        imageView = view.findViewById(R.id.media_thumbnail)
        // Marks this view as owned by this item for the check in loadThumbnail.
        imageView.tag = this
        val selectedIcon = view.findViewById<ImageView>(R.id.selected_icon)

        (selectedIcon.tag as? Runnable)?.run()
        // Leaving selection mode clears selected, so the icon hides. Every later emission sets the
        // icon from the current flag.
        val observer = Observer<Boolean> { isInSelectionMode ->

            if (!isInSelectionMode) selected = false
            if (selected) {
                selectedIcon.visibility = View.VISIBLE
            } else {
                selectedIcon.visibility = View.GONE
            }

        }
        // observeForever is not tied to a lifecycle. The tag Runnable below removes this observer
        // when the same icon view is bound again, just before the new observer is added.
        selectionMode.observeForever(observer)
        selectedIcon.tag = Runnable { selectionMode.removeObserver(observer) }

        // Sets the icon right away as well, which covers the case where selectionMode holds no
        // value yet.
        if (selected) {
            selectedIcon.visibility = View.VISIBLE
        } else {
            selectedIcon.visibility = View.GONE
        }

        // PNG files are opened as JPEG in viewPhoto.
        if (photo.type == PhotoType.JPEG || photo.type == PhotoType.PNG) {

            loadThumbnail()
            view.setOnClickListener {
                viewPhoto()
            }

        }

        if (photo.type == PhotoType.MP4) {

            loadThumbnail()
            view.setOnClickListener {
                viewVideo()
            }

        }

        // PDFs get no thumbnail load, only a click handler.
        if (photo.type == PhotoType.PDF) {

            view.setOnClickListener {
                viewPdf()
            }

        }

    }

    /**
     * The adapter uses this layout to inflate the view that bind fills in.
     */
    override fun getLayoutId(): Int {
        // returning the layout id for this item
        return R.layout.item_vault_photo
    }
}
