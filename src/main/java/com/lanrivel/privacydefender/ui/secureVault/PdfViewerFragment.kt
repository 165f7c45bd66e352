/*
 * Shows one stored vault item, chosen by navigation arguments, as a PDF, a video or an image, and
 * offers back, export and delete actions. onCreateView reads the type, type id and uuid.
 * onViewCreated then hides the views that don't match the type and starts one of three loaders.
 * Each loader fetches the bytes from the repository by uuid into the shared file field, which the
 * export action later reuses. The player exists only on the video path, so each callback that
 * touches it first checks that it was initialized.
 */
package com.lanrivel.privacydefender.ui.secureVault

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType
import com.lanrivel.privacydefender.reposotries.PhotoRepository
import app.binding.PlayerPdfBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import kotlin.properties.Delegates

class PdfViewerFragment : Fragment() {
    private lateinit var player: ExoPlayer
    private lateinit var binding: PlayerPdfBinding
    private lateinit var fileType: String
    /**
     * Passed unchanged to exportFile with fileType; the notNull delegate throws if it is read
     * before onCreateView sets it.
     */
    private var typeId by Delegates.notNull<Int>()
    private lateinit var photoName: String
    private lateinit var uuid: String
    /**
     * Holds the item's bytes once a loader has fetched them; export does nothing while it is still
     * unset.
     */
    private lateinit var file: ByteArray
    private val photoRepository: PhotoRepository by KoinJavaComponent.inject(PhotoRepository::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PlayerPdfBinding.inflate(layoutInflater)
        // The !! makes a missing "type" or "uuid" argument throw before the view is returned;
        // getInt gives 0 for a missing "typeid", so that line fails only when arguments itself is
        // null.
        fileType = arguments?.getString("type")!!
        typeId = arguments?.getInt("typeid")!!
        // Every exported copy gets this same fixed name.
        photoName = "exportedFile"
        uuid = arguments?.getString("uuid")!!
        return binding.root
    }

    override fun onDestroyView() {
        // Only the video path builds a player, so for PDFs and images this block is skipped.
        if (::player.isInitialized) {
            player.stop()
            player.release()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (::player.isInitialized) {
            player.stop()
            if (player.isPlaying) {
                player.stop()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        if (::player.isInitialized) {
            player.playWhenReady = false
            player.stop()
            player.seekTo(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The export icon starts visible for every type and is hidden once an export finishes.
        binding.iconThree.visibility = View.VISIBLE
        // Any type that is neither PDF nor MP4 falls through to the image branch, which draws into
        // iconFour.
        if (fileType == PhotoType.PDF.type) {
            binding.iconFour.visibility = View.GONE
            binding.playerView.visibility = View.GONE
            loadPdf()
        } else if (fileType == PhotoType.MP4.type) {
            binding.iconFour.visibility = View.GONE
            binding.pdfView.visibility = View.GONE
            loadVideo()
        } else {
            binding.pdfView.visibility = View.GONE
            binding.playerView.visibility = View.GONE
            loadImage()
        }
        binding.iconOne.setOnClickListener {
            goBack()
        }
        binding.iconThree.setOnClickListener {
            // A tap that comes before a loader has stored the bytes is ignored.
            if (!::file.isInitialized) return@setOnClickListener
            // The application context is captured so the export and the toast use a context that
            // outlives the fragment.
            val appContext = requireContext().applicationContext
            val data = file
            GlobalScope.launch(Dispatchers.IO) {
                photoRepository.exportFile(appContext, data, photoName, typeId, fileType)
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        appContext,
                        appContext.getString(R.string.saved_dcm),
                        Toast.LENGTH_LONG
                    ).show()
                    binding.iconThree.visibility = View.GONE
                }
            }
        }
        binding.iconTwo.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                // Navigates back only when deleteFile reports true; on false the screen stays as
                // it is.
                if (photoRepository.deleteFile(requireContext(), uuid)) {
                    withContext(Dispatchers.Main) {
                        goBack()
                    }
                }
            }
        }
    }

    /**
     * Releases the player before leaving, so video playback ends with the screen.
     */
    private fun goBack() {
        if (::player.isInitialized) {
            player.stop()
            player.release()
        }
        findNavController().navigateUp()
    }

    // Plays the in-memory bytes through a data source that ignores the (empty) uri
    private fun mediaSourceOf(data: ByteArray): MediaSource {
        val dataSource = ByteArrayDataSource(data)
        // The factory returns the same ByteArrayDataSource instance on every call rather than
        // creating a new one.
        val factory = DataSource.Factory { dataSource }
        return ProgressiveMediaSource.Factory(factory)
            .createMediaSource(MediaItem.fromUri(Uri.EMPTY))
    }

    private fun loadImage() {
        lifecycleScope.launch {
            try {
                // A null result makes !! throw, and the catch below only logs it, leaving the
                // image view empty.
                file = photoRepository.getFile(requireContext(), uuid)!!
                Glide.with(requireContext())
                    .load(file)
                    .into(binding.iconFour)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadPdf() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null result ends the coroutine quietly and leaves file unset, so export stays
                // inert.
                file = photoRepository.getFile(requireContext(), uuid)
                    ?: return@launch
                // The fetch runs on the IO dispatcher, but the PDF view must be configured on the
                // main thread.
                withContext(Dispatchers.Main) {
                    // Renders from page 0 with vertical scrolling, each page scaled to the view
                    // width, no annotations, no password and no scroll handle.
                    binding.pdfView.fromBytes(file)
                        .enableSwipe(true) // allows to block changing pages using swipe
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .enableAnnotationRendering(false)
                        .password(null)
                        .scrollHandle(null)
                        .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                        // spacing between pages in dp. To define spacing color, set view background
                        .spacing(0)
                        .pageFitPolicy(FitPolicy.WIDTH) // mode to fit pages in the view
                        .load()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadVideo() {
        lifecycleScope.launch {
            // On a null result the loader returns early, so no player is built and the lifecycle
            // checks skip it.
            file = photoRepository.getFile(requireContext(), uuid) ?: return@launch
            // The player is created only after the bytes arrive, which is why the other methods
            // test isInitialized first.
            player = ExoPlayer.Builder(this@PdfViewerFragment.requireContext()).build()
            binding.playerView.player = player
            val mediaSource = mediaSourceOf(file)
            player.setMediaSource(mediaSource)
            // playWhenReady is not set here, so preparing loads the media without starting
            // playback.
            player.prepare()

        }
    }
}
