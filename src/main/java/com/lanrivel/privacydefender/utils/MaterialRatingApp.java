/*
 * Bottom sheet that asks for a star rating and updates its header, emoji and texts as the stars
 * change. On submit it logs the rating to Firebase Analytics, then either opens the Play Store
 * listing or thanks the user. onCreateView finds all five views before attaching both listeners,
 * so neither handler sees unset fields. Every submit records in the "privacy_defender" preferences
 * that the prompt was shown.
 */
package com.lanrivel.privacydefender.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanrivel.privacydefender.R;

import prefs.PrefsHelper;

public class MaterialRatingApp extends BottomSheetDialogFragment {

    public RatingBar ratingBar;
    public ImageView emojiImage;
    public TextView headerText;
    public TextView subtitleText;
    public TextView descriptionText;

    private void updateRatingUi(RatingBar ratingBar,
                                float rating,
                                boolean fromUser) {

        // The switch reads the bar's current rating as text, not the rating parameter. Whole stars
        // give "1.0" to "5.0"; zero or a half step such as 2.5 gives "0.0" or "2.5" and falls to
        // default.
        switch (String.valueOf(ratingBar.getRating())) {

            case "1.0":
                headerText.setText(getString(R.string.rate_us_header));
                emojiImage.setImageResource(R.drawable.ic_emoji_1);
                subtitleText.setText(getString(R.string.rate_us_quality));
                descriptionText.setText(getString(R.string.rate_us_store_rate));
                break;

            case "2.0":
                headerText.setText(getString(R.string.rate_us_header));
                emojiImage.setImageResource(R.drawable.ic_emoji_2);
                subtitleText.setText(getString(R.string.rate_us_quality));
                descriptionText.setText(getString(R.string.rate_us_store_rate));
                break;

            case "3.0":
                headerText.setText(getString(R.string.rate_us_header));
                emojiImage.setImageResource(R.drawable.ic_emoji_3);
                subtitleText.setText(getString(R.string.rate_us_quality));
                descriptionText.setText(getString(R.string.rate_us_store_rate));
                break;

            // Four and five stars switch the subtitle to the support text; only five stars also
            // change the description.
            case "4.0":
                headerText.setText(getString(R.string.rate_us_header));
                emojiImage.setImageResource(R.drawable.ic_emoji_4);
                subtitleText.setText(getString(R.string.rate_us_support));
                descriptionText.setText(getString(R.string.rate_us_store_rate));
                break;

            case "5.0":
                headerText.setText(getString(R.string.rate_us_header));
                emojiImage.setImageResource(R.drawable.ic_emoji_5);
                subtitleText.setText(getString(R.string.rate_us_support));
                descriptionText.setText(getString(R.string.rate_us_store_rate_support));
                break;

            default:
                headerText.setText(getString(R.string.rate_us_header));
                emojiImage.setImageResource(R.drawable.ic_emoji_default);
                subtitleText.setText(getString(R.string.rate_us_tap_star));
                descriptionText.setText(getString(R.string.rate_us_store));
                break;
        }


    }


    private void onSubmitClicked(View view) {

        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(requireContext(), "privacy_defender");

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        Bundle selectUserRate = new Bundle();
        // Both the event name and the parameter key include the float rating, so four stars give
        // Rate_Us_ButtonClick_4.0 and each distinct value is logged as its own event.
        selectUserRate.putString("Rate_Us_ButtonClick_" + ratingBar.getRating(), "");
        mFirebaseAnalytics.logEvent("Rate_Us_ButtonClick_" + ratingBar.getRating(), selectUserRate);

        // Above 3 means 4 or 5 whole stars, or 3.5 and up with half steps. The else test covers
        // every other value, so exactly one branch runs.
        if (ratingBar.getRating() > 3) {
            try {
                // The market scheme opens the store app. If no app handles it, startActivity
                // throws ActivityNotFoundException and the web listing opens instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lanrivel.privacydefender")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanrivel.privacydefender")));
            }
            dismiss();
        } else if (ratingBar.getRating() <= 3) {
            dismiss();
            Toast.makeText(getContext(), "Thank You for the Feedback!", Toast.LENGTH_SHORT).show();
        }
        // This runs after either branch, so the flag is saved even when the store opened. apply
        // writes in the background.
        sharedPreferences.edit().putBoolean("isRateUsShown", true).apply();


    }

    public void setupSubmitListener() {
        // Submission is bound to the header text view, so tapping the title triggers
        // onSubmitClicked.
        headerText.setOnClickListener(view -> onSubmitClicked(view));
    }


    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rating, container, false);

        subtitleText = view.findViewById(R.id.tv_rating_subtitle);
        descriptionText = view.findViewById(R.id.tv_rating_description);
        headerText = view.findViewById(R.id.tv_rating_title);
        ratingBar = view.findViewById(R.id.rating_bar);
        emojiImage = view.findViewById(R.id.iv_rating_emoji);


        setupRatingListener();
        setupSubmitListener();
        return view;
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle runs before super.onCreateDialog so the built dialog picks up the rounded sheet
        // theme; 0 is STYLE_NORMAL.
        setStyle(0, R.style.LapetaAppTheme_Style_RoundedBottomSheetDialog);
        return super.onCreateDialog(savedInstanceState);
    }


    public void setupRatingListener() {
        // The lambda passes along the listener's arguments, but updateRatingUi reads only the bar
        // itself.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> updateRatingUi(ratingBar, rating, fromUser));
    }
}
