/*
 * Binds a layout whose FrameLayout root holds four image views, a PDFView from the barteksc
 * pdfviewer library and an ExoPlayer PlayerView. inflate builds the view tree and hands it to
 * bind. bind finds the six children in a fixed order and throws for the first one that is absent,
 * naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lanrivel.privacydefender.R;

public final class PlayerPdfBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final PlayerView playerView;

    public PlayerPdfBinding(FrameLayout root, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, PDFView pdfView, PlayerView playerView) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.pdfView = pdfView;
        this.playerView = playerView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlayerPdfBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the caller must add the returned root to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. When attachToParent is true the parent
        // must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.player_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerPdfBinding bind(@NonNull View rootView) {
        // i is updated before every lookup. For example, when icon_three is missing the checks
        // stop there, and the exception names icon_three rather than a later id.
        int i = R.id.icon_one;
        ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_one);
        if (iconOne != null) {
            i = R.id.icon_two;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_two);
            if (iconTwo != null) {
                i = R.id.icon_three;
                ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_three);
                if (iconThree != null) {
                    i = R.id.icon_four;
                    ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_four);
                    if (iconFour != null) {
                        i = R.id.pdf_view;
                        PDFView pdf = (PDFView) ViewBindings.findChildViewById(rootView, R.id.pdf_view);
                        if (pdf != null) {
                            i = R.id.player_view;
                            PlayerView player = (PlayerView) ViewBindings.findChildViewById(rootView, R.id.player_view);
                            if (player != null) {
                                // The root is cast only after all children are found, so a root
                                // that is not a FrameLayout throws ClassCastException instead of
                                // the missing-view exception.
                                return new PlayerPdfBinding((FrameLayout) rootView, iconOne, iconTwo, iconThree, iconFour, pdf, player);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

}
