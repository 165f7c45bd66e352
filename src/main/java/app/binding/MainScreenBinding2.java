/*
 * Binds the main screen layout, whose root is a CoordinatorLayout, to typed references for its
 * direct views and for five included sub-layouts, each wrapped in its own binding class. inflate
 * creates the view tree from a layout resource and then delegates to bind. bind finds each
 * required view by ID in a fixed order, hands the included-layout views to the nested classes'
 * bind methods, and throws on the first missing one. The finished object holds only view and
 * binding references, set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

/**
 * root and contentLayout refer to the same CoordinatorLayout when built through bind, because that
 * method passes one cast root for both parameters.
 */
public final class MainScreenBinding2 {
    public final CoordinatorLayout root;
    public final NestedScrollView scrollView;
    public final MaterialButton primaryButton;
    public final MaterialButton scanButton;
    public final RowLayoutBinding rowLayout;
    public final ImageView scanStatusImage;
    public final CoordinatorLayout contentLayout;
    public final CardRowBinding cardRow;
    public final TextView lastScanText;
    public final LottieAnimationView scanAnimation;
    public final SummaryGridBinding summaryGrid;
    public final LinearLayout footerLayout;
    public final DialogOptionsBinding surveillanceCard;
    public final ItemCardBinding itemCard;
    public final FrameLayout anchorView;
    public final SettingsCardBinding settingsCard;

    /**
     * Several fields take names different from their parameters: secondaryButton is stored as
     * scanButton, heroImage as scanStatusImage, titleText as lastScanText, animationView as
     * scanAnimation, dialogOptions as surveillanceCard and frameContainer as anchorView. Searching
     * by parameter name will not find where the fields are used.
     */
    public MainScreenBinding2(CoordinatorLayout root, NestedScrollView scrollView, MaterialButton primaryButton,
            MaterialButton secondaryButton, RowLayoutBinding rowLayout, ImageView heroImage,
            CoordinatorLayout contentLayout, CardRowBinding cardRow, TextView titleText,
            LottieAnimationView animationView, SummaryGridBinding summaryGrid,
            LinearLayout footerLayout, DialogOptionsBinding dialogOptions,
            ItemCardBinding itemCard, FrameLayout frameContainer,
            SettingsCardBinding settingsCard) {
        this.root = root;
        this.scrollView = scrollView;
        this.primaryButton = primaryButton;
        this.scanButton = secondaryButton;
        this.rowLayout = rowLayout;
        this.scanStatusImage = heroImage;
        this.contentLayout = contentLayout;
        this.cardRow = cardRow;
        this.lastScanText = titleText;
        this.scanAnimation = animationView;
        this.summaryGrid = summaryGrid;
        this.footerLayout = footerLayout;
        this.surveillanceCard = dialogOptions;
        this.itemCard = itemCard;
        this.anchorView = frameContainer;
        this.settingsCard = settingsCard;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static MainScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the attach branch calls
     * parent.addView on it directly.
     */
    public static MainScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and attaching manually afterwards lets a non-null parent still supply
        // layout parameters for the root while this method decides whether it is added. The value
        // passed on to bind is the inflated layout itself, never the parent.
        View root = inflater.inflate(2131558493, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses the same fall-through pattern as CardRowBinding.bind: id tracks the most recent lookup,
     * and the first null skips everything after it.
     */
    public static MainScreenBinding2 bind(View root) {
        int id = 2131362042;
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
        if (scrollView != null) {
            id = 2131362049;
            MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (primaryButton != null) {
                id = 2131362052;
                MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
                if (secondaryButton != null) {
                    id = 2131362269;
                    View rowLayoutView = ViewBindings.findChildViewById(root, id);
                    if (rowLayoutView != null) {
                        // The included row layout's view is handed to RowLayoutBinding.bind as
                        // soon as it is found; an exception thrown there propagates out of this
                        // method before the remaining IDs are checked.
                        RowLayoutBinding rowLayout = RowLayoutBinding.bind(rowLayoutView);
                        id = 2131362350;
                        ImageView heroImage = (ImageView) ViewBindings.findChildViewById(root, id);
                        if (heroImage != null) {
                            // The root is cast here instead of looked up, so id is not updated. A
                            // root that is not a CoordinatorLayout fails with ClassCastException
                            // even if every lookup so far succeeded.
                            CoordinatorLayout contentLayout = (CoordinatorLayout) root;
                            id = 2131362445;
                            View cardRowView = ViewBindings.findChildViewById(root, id);
                            if (cardRowView != null) {
                                CardRowBinding cardRow = CardRowBinding.bind(cardRowView);
                                id = 2131362711;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                                if (titleText != null) {
                                    id = 2131362714;
                                    LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
                                    if (animationView != null) {
                                        id = 2131362732;
                                        View summaryGridView = ViewBindings.findChildViewById(root, id);
                                        if (summaryGridView != null) {
                                            SummaryGridBinding summaryGrid = SummaryGridBinding.bind(summaryGridView);
                                            id = 2131362735;
                                            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                            if (footerLayout != null) {
                                                id = 2131362809;
                                                View dialogOptionsView = ViewBindings.findChildViewById(root, id);
                                                if (dialogOptionsView != null) {
                                                    DialogOptionsBinding dialogOptions = DialogOptionsBinding.bind(dialogOptionsView);
                                                    id = 2131362910;
                                                    View itemCardView = ViewBindings.findChildViewById(root, id);
                                                    if (itemCardView != null) {
                                                        ItemCardBinding itemCard = ItemCardBinding.bind(itemCardView);
                                                        id = 2131362931;
                                                        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                                        if (frameContainer != null) {
                                                            id = 2131363016;
                                                            View settingsCardView = ViewBindings.findChildViewById(root, id);
                                                            if (settingsCardView != null) {
                                                                SettingsCardBinding settingsCard = SettingsCardBinding.bind(settingsCardView);
                                                                // contentLayout is passed as both the first and the
                                                                // seventh argument, which is why getRoot and the
                                                                // contentLayout field return the same object.
                                                                return new MainScreenBinding2(contentLayout, scrollView, primaryButton, secondaryButton, rowLayout, heroImage, contentLayout, cardRow, titleText, animationView, summaryGrid, footerLayout, dialogOptions, itemCard, frameContainer, settingsCard);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still names the lookup that returned null; for instance, it holds the footer's ID if
        // every view before the footer was found.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the CoordinatorLayout that bind received, the view to hand to setContentView or to
     * return from a fragment's view creation.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

}
