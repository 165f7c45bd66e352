/*
 * Shows a loading animation as a full-screen dialog with a transparent window. onCreateView
 * inflates the animation layout through its view binding, and onStart then stretches the dialog
 * window over the screen and clears its background, so only the layout's own content is drawn.
 */
package com.lanrivel.privacydefender.newUI.ui.loader;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.binding.LoadingAnimationBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Set in onCreateView and never cleared here, so it is null until the view is first created.
     */
    public LoadingAnimationBinding binding;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = LoadingAnimationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not being shown as a dialog, and the window
        // setup is skipped in that case.
        Dialog dialog = getDialog();
        if(dialog!=null){
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Both sizes are MATCH_PARENT, so the window covers the whole screen. requireNonNull
            // throws a NullPointerException if the dialog has no window, instead of failing later
            // on a null call.
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        dismiss();
    }
}
