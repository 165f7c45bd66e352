/*
 * Shows a bottom sheet that explains one security scan finding and, for some findings, offers a
 * button that opens the matching system settings screen. onCreateView inflates the binding and
 * copies the issue code from the navigation arguments into data. onViewCreated then calls
 * showIssue, which picks one show method by that code to fill the title, about, rating and detail
 * texts. The NFC, open Wi-Fi, unknown sources and debugging views wire the resolve button to
 * dismiss the sheet and start a settings activity, while the rooted, TKIP, WPA2 and WPA3 views
 * hide both buttons. The binding exists only from onCreateView to onDestroyView.
 */
package com.lanrivel.privacydefender.newUI.ui.securityScan;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.binding.DialogButtonsBinding;

import kotlin.jvm.internal.Intrinsics;

import app.utils.AppUtils;

public final class ScanIssueDialogFragment extends BottomSheetDialogFragment {

    /**
     * Non-null only between onCreateView and onDestroyView. getBinding fails outside that span.
     */
    public DialogButtonsBinding binding;
    /**
     * The issue code taken from the arguments. It stays null when the fragment has no arguments,
     * and showIssue then returns without changing anything.
     */
    public String data;

    /**
     * Fills the texts for the NFC finding. The resolve button dismisses the sheet and then opens
     * the NFC settings screen, while cancel only dismisses it.
     */
    public final void showNfcIssue() {
        this.getBinding().tvIssueTitle.setText(this.getString(2131951646));
        this.getBinding().tvAbout.setText(this.getResources().getString(2131952553));
        this.getBinding().tvExcellent.setText(this.getResources().getString(2131952232));
        this.getBinding().tvRatingTitle.setText(this.getResources().getString(2131952564));
        this.getBinding().tvGood.setText(this.getResources().getString(2131952312));
        this.getBinding().tvBad.setText(this.getResources().getString(2131952017));
        this.getBinding().tvScanDetails.setText(this.getResources().getString(2131952134));
        getBinding().btnResolveScanIssue.setOnClickListener(view -> {
            dismiss();
            startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
        });
        getBinding().btnCancelBottomSheet.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * checkNotNull throws instead of returning null, so any use of the views before onCreateView
     * or after onDestroyView fails at this point.
     */
    public final DialogButtonsBinding getBinding() {
        DialogButtonsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NotNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated with attachToParent set to false. The root is returned to the
        // framework, which attaches it to the container.
        this.binding = DialogButtonsBinding.inflate(inflater,container,false);
        // Arguments are optional here. When they are present, fromBundle throws
        // IllegalArgumentException if "data" is missing or null, so a Bundle without that key
        // fails view creation.
        Bundle extras = this.getArguments();
        if (extras != null) {
            this.data = ScanIssueDialogFragmentArgs.Companion.fromBundle(extras).getData();
        }

        return this.getBinding().getRoot();
    }

    /**
     * Routes data to one show method. A null code, or a code that matches none of the cases,
     * leaves the texts as they were inflated.
     */
    public final void showIssue() {
        String issue = this.data;
        if (issue == null) {
            return;
        }

        // The switch goes by the string's hashCode and then confirms each case with equals,
        // because different strings can share a hash. For example, "ADB" hashes to 65*961 + 68*31
        // + 66 = 64639, so it reaches that case, and equals then selects showDebuggingIssue.
        switch (issue.hashCode()) {
            case -1871982335:
                if (issue.equals("ROOTED")) {
                    this.showRootedIssue();
                    return;
                }
                break;
            case -505262273:
                // Virus threats have no details to show here.
                if (issue.equals("Virus_Threat_Found")) {
                    break;
                }
                break;
            case -379290160:
                if (issue.equals("UNKNOWN_SOURCE")) {
                    this.showUnknownSourceIssue();
                    return;
                }
                break;
            case 64639:
                // ADB and USB_DEBUGGING both lead to the same debugging view.
                if (issue.equals("ADB")) {
                    this.showDebuggingIssue();
                    return;
                }
                break;
            case 77195:
                if (issue.equals("NFC")) {
                    this.showNfcIssue();
                    return;
                }
                break;
            case 2576862:
                if (issue.equals("TKIP")) {
                    this.showTkipIssue();
                    return;
                }
                break;
            case 2670762:
                if (issue.equals("WPA2")) {
                    this.showWpa2Issue();
                    return;
                }
                break;
            case 2670763:
                if (issue.equals("WPA3")) {
                    this.showWpa3Issue();
                    return;
                }
                break;
            case 67608554:
                if (issue.equals("OPEN_WIFI")) {
                    this.showOpenWifiIssue();
                    return;
                }
                break;
            case 1419806131:
                if (issue.equals("USB_DEBUGGING")) {
                    this.showDebuggingIssue();
                    return;
                }
        }


    }

    /**
     * Fills the texts for an open Wi-Fi network. The resolve button dismisses the sheet and opens
     * the general settings screen.
     */
    public final void showOpenWifiIssue() {
        this.getBinding().tvIssueTitle.setText(this.getString(2131951855));
        this.getBinding().tvAbout.setText(this.getString(2131952251));
        this.getBinding().tvAbout.setText(this.getResources().getString(2131952569));
        this.getBinding().tvExcellent.setText(this.getResources().getString(2131952305));
        this.getBinding().tvRatingTitle.setText(this.getResources().getString(2131952566));
        this.getBinding().tvGood.setText(this.getResources().getString(2131952311));
        this.getBinding().tvBad.setText(this.getResources().getString(2131952018));
        this.getBinding().tvScanDetails.setText(this.getResources().getString(2131952137));
        getBinding().btnResolveScanIssue.setOnClickListener(view -> {
            dismiss();
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        });
        getBinding().btnCancelBottomSheet.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Clears the binding once the view is gone so the old view tree is not kept. getBinding fails
     * from here on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * A rooted device gets text only. AppUtils.hide is applied to both the cancel and the resolve
     * buttons, so no settings action is offered.
     */
    public final void showRootedIssue() {
        this.getBinding().tvIssueTitle.setText(this.getString(2131952325));
        this.getBinding().tvAbout.setText(this.getResources().getString(2131952554));
        this.getBinding().tvExcellent.setText(this.getResources().getString(2131952324));
        this.getBinding().tvRatingTitle.setText(this.getResources().getString(2131952565));
        this.getBinding().tvGood.setText(this.getResources().getString(2131952313));
        this.getBinding().tvBad.setText(this.getResources().getString(2131952019));
        this.getBinding().tvScanDetails.setText(this.getResources().getString(2131952135));
        AppCompatButton button = getBinding().btnCancelBottomSheet;
        Intrinsics.checkNotNullExpressionValue(button, "btnCancelBottomSheet");
        AppUtils.hide(button);
        button = getBinding().btnResolveScanIssue;
        Intrinsics.checkNotNullExpressionValue(button, "btnResolveScanIssue");
        AppUtils.hide(button);
    }

    /**
     * The TKIP finding gets text only, with both buttons hidden the same way as in the rooted
     * view.
     */
    public final void showTkipIssue() {

        this.getBinding().tvIssueTitle.setText(this.getString(2131951854));
        this.getBinding().tvAbout.setText(this.getResources().getString(2131952569));
        this.getBinding().tvExcellent.setText(this.getResources().getString(2131952574));
        this.getBinding().tvRatingTitle.setText(this.getResources().getString(2131952435));
        this.getBinding().tvGood.setText(this.getResources().getString(2131952436));
        this.getBinding().tvBad.setText(this.getResources().getString(2131951659));
        this.getBinding().tvScanDetails.setText(this.getResources().getString(2131952437));
        AppCompatButton button = getBinding().btnResolveScanIssue;
        Intrinsics.checkNotNullExpressionValue(button, "btnResolveScanIssue");
        AppUtils.hide(button);

        button = getBinding().btnCancelBottomSheet;
        Intrinsics.checkNotNullExpressionValue(button, "btnCancelBottomSheet");
        AppUtils.hide(button);
    }

    /**
     * Fills the texts for installs from unknown sources. The resolve button opens the system
     * screen for managing which apps may install unknown apps.
     */
    public final void showUnknownSourceIssue() {
        this.getBinding().tvIssueTitle.setText(this.getString(2131952473));
        this.getBinding().tvAbout.setText(this.getString(2131952474));
        this.getBinding().tvExcellent.setText(this.getString(2131952475));
        this.getBinding().tvRatingTitle.setText(this.getString(2131952476));
        this.getBinding().tvGood.setText(this.getString(2131952477));
        this.getBinding().tvBad.setText(this.getString(2131952478));
        this.getBinding().tvScanDetails.setText(this.getString(2131952479));

        getBinding().btnResolveScanIssue.setOnClickListener(view -> {
            dismiss();
            startActivity(new Intent((Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)));
        });
        getBinding().btnCancelBottomSheet.setOnClickListener(view -> {
            dismiss();
        });


    }

    /**
     * Shared by the ADB and USB_DEBUGGING codes. The resolve button dismisses the sheet and opens
     * the general settings screen.
     */
    public final void showDebuggingIssue() {
        this.getBinding().tvIssueTitle.setText(this.getString(2131951864));
        this.getBinding().tvAbout.setText(this.getResources().getString(2131952555));
        this.getBinding().tvExcellent.setText(this.getResources().getString(2131952501));
        this.getBinding().tvRatingTitle.setText(this.getResources().getString(2131952568));
        this.getBinding().tvGood.setText(this.getResources().getString(2131952314));
        this.getBinding().tvBad.setText(this.getResources().getString(2131952020));
        this.getBinding().tvScanDetails.setText(this.getResources().getString(2131952136));

        getBinding().btnResolveScanIssue.setOnClickListener(view -> {
            dismiss();
            startActivity(new Intent((Settings.ACTION_SETTINGS)));
        });
        getBinding().btnCancelBottomSheet.setOnClickListener(view -> {
            dismiss();
        });

    }

    /**
     * The WPA2 finding gets text only, and both buttons are hidden.
     */
    public final void showWpa2Issue() {
        this.getBinding().tvIssueTitle.setText(this.getString(2131951855));
        this.getBinding().tvAbout.setText(this.getResources().getString(2131952569));
        this.getBinding().tvExcellent.setText(this.getResources().getString(2131952574));
        this.getBinding().tvRatingTitle.setText(this.getResources().getString(2131952315));
        this.getBinding().tvGood.setText(this.getResources().getString(2131952311));
        this.getBinding().tvBad.setText(this.getResources().getString(2131952018));
        this.getBinding().tvScanDetails.setText(this.getResources().getString(2131952137));
        AppCompatButton button = getBinding().btnResolveScanIssue;
        Intrinsics.checkNotNullExpressionValue(button, "btnResolveScanIssue");
        AppUtils.hide(button);

        button = getBinding().btnCancelBottomSheet;
        Intrinsics.checkNotNullExpressionValue(button, "btnCancelBottomSheet");
        AppUtils.hide(button);
    }

    /**
     * The WPA3 finding gets text only. Compared with WPA2, the excellent, rating title and good
     * texts differ, and both buttons are hidden here as well.
     */
    public final void showWpa3Issue() {
        this.getBinding().tvIssueTitle.setText(this.getString(2131951855));
        this.getBinding().tvAbout.setText(this.getResources().getString(2131952569));
        this.getBinding().tvExcellent.setText(this.getResources().getString(2131952575));
        this.getBinding().tvRatingTitle.setText(this.getResources().getString(2131952567));
        this.getBinding().tvGood.setText(this.getResources().getString(2131952316));
        this.getBinding().tvBad.setText(this.getResources().getString(2131952018));
        this.getBinding().tvScanDetails.setText(this.getResources().getString(2131952137));
        AppCompatButton button = getBinding().btnResolveScanIssue;
        Intrinsics.checkNotNullExpressionValue(button, "btnResolveScanIssue");
        AppUtils.hide(button);

        button = getBinding().btnCancelBottomSheet;
        Intrinsics.checkNotNullExpressionValue(button, "btnCancelBottomSheet");
        AppUtils.hide(button);

    }

    /**
     * showIssue runs here and not in onCreateView, once the root view has been returned. By this
     * point data has been read and the binding has been set in onCreateView.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.showIssue();
    }

    /**
     * Static form of the NFC resolve action. It dismisses the given fragment and opens NFC
     * settings, and a null fragment is rejected before either step.
     */
    public static final void onNfcSettingsClick(ScanIssueDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
        fragment.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }

    /**
     * Static form of the NFC cancel action. It only dismisses the fragment.
     */
    public static final void onNfcDismissClick(ScanIssueDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }

    /**
     * Static form of the settings action. It dismisses the fragment and then opens the general
     * settings screen.
     */
    public static final void onSettingsClick(ScanIssueDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
        fragment.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * Dismisses the given fragment without opening anything.
     */
    public static final void onSettingsDismissClick(ScanIssueDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }

    /**
     * Dismisses the fragment and then opens the screen for managing unknown app sources.
     */
    public static final void onUnknownSourcesClick(ScanIssueDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
        fragment.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES));
    }

    /**
     * Dismisses the given fragment without opening anything.
     */
    public static final void onUnknownSourcesDismissClick(ScanIssueDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }

    /**
     * Dismisses the fragment and opens the general settings screen, the same action as
     * onSettingsClick.
     */
    public static final void onDebuggingSettingsClick(ScanIssueDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
        fragment.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * Dismisses the given fragment without opening anything.
     */
    public static final void onDebuggingDismissClick(ScanIssueDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }
}
