/*
 * Bottom sheet that collects free-text feedback and passes it to an email app. onCreateView
 * inflates the layout, finds the send button and the text field, and then wires the click
 * listener, so both fields are set before any click arrives. onCreateDialog applies the rounded
 * sheet style, with 0 meaning STYLE_NORMAL, before the dialog is built.
 */
package com.lanrivel.privacydefender.utils;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanrivel.privacydefender.R;

public class MaterialFeedbackApp extends BottomSheetDialogFragment {

    public TextView sendButton;
    public EditText etFeedback;
    public String mailId;

    private void onSendClicked(View view) {
        String feedbackText = etFeedback.getText().toString();
        // Empty text on the send button shows a toast and returns, so the sheet stays open.
        // Non-empty text builds the email. Any other view goes straight to dismiss.
        if (view.getId() == R.id.tv_btn_send && feedbackText.length() > 0) {
            // Compose the email Intent
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setType("text/plain");
            emailIntent.setData(Uri.parse("mailto:"));  // Must use 'mailto:' for email data
            // EXTRA_EMAIL expects an array of addresses, so mailId is wrapped in a one-element
            // array.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailId});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " App Rating...!");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback: " + feedbackText);

            // Try to start the email client
            requireActivity().startActivity(Intent.createChooser(emailIntent, "Send email"));
        } else if (view.getId() == R.id.tv_btn_send) {
            Toast.makeText(requireActivity(), "Please enter your feedback!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached after the chooser is started or for a non-send view. The chooser runs in the
        // activity, so dismissing the sheet does not cancel it.
        dismiss();
    }


    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_feedback, container, false);

        sendButton = view.findViewById(R.id.tv_btn_send);
        etFeedback = view.findViewById(R.id.etFeedback);


        setupListeners();
        return view;
    }


    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(0, R.style.LapetaAppTheme_Style_RoundedBottomSheetDialog);
        return super.onCreateDialog(savedInstanceState);
    }


    public void setupListeners() {
        sendButton.setOnClickListener(view -> onSendClicked(view));
    }
}
