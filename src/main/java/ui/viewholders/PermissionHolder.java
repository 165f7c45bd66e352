/*
 * Row describing one Android permission and how many items hold it. bind maps the permission
 * string to a localized title, explanation and icon, writes the count and attaches a click
 * handler. Each holder is created with a permission type that stays fixed for its life. Every
 * click passes that type together with the bound permission name to PermissionCallback, so the
 * listener can tell lists of different types apart. bind must run before clicks are handled, and
 * it refreshes permission, limit and context as it goes.
 */
package ui.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.privacydefender.R;

import app.firewall.stats.PermissionCount;

import callbacks.PermissionCallback;

import androidx.core.content.ContextCompat;

public final class PermissionHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView statusText;
    public final ImageView iconView;
    public final TextView messageText;
    @NonNull
    public final ViewGroup parent;
    /**
     * Every bind overwrites this with 10, so the constructor's value holds only until the first
     * bind.
     */
    public int limit;
    @NonNull
    public final PermissionCallback callback;
    /**
     * Last PermissionCount given to bind; null until then.
     */
    public PermissionCount permission;
    /**
     * Taken from the message view in bind and used there to look up strings; null before the first
     * bind.
     */
    public Context context;
    /**
     * Set at construction, sent with every click, and never changed by bind.
     */
    public final String permissionType;

    public PermissionHolder(
            @NonNull ViewGroup parent,
            int limit,
            @NonNull PermissionCallback callBack,
            @NonNull String permissionType
    ) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_permission_item, parent, false)
        );
        this.parent = parent;
        this.limit = limit;
        callback = callBack;
        this.permissionType = permissionType;
        titleText = itemView.findViewById(R.id.text_title);
        statusText = itemView.findViewById(R.id.text_status);
        iconView = itemView.findViewById(R.id.icon);
        messageText = itemView.findViewById(R.id.text_message);
    }

    public void bind(@NonNull PermissionCount data) {
        permission = data;
        limit = 10;
        context = messageText.getContext();
        // Matching is exact, case-sensitive equality on full permission names. For example,
        // "android.permission.CAMERA" selects the camera texts while "CAMERA" alone matches
        // nothing. An unmatched string leaves the title, message and icon as they were: the
        // layout's defaults on a fresh view, or the previous row's content on a recycled one. A
        // null permission string makes this switch throw NullPointerException.
        switch (data.getPermission()) {
            // Thirteen permissions are covered, and every case sets the same three views. Only the
            // order of the title and message calls varies, which does not change the result.
            case "android.permission.CAMERA":
                titleText.setText(context.getString(R.string.exodus_camera));
                messageText.setText(context.getString(R.string.exodus_camera_bd));
                // Icons are loaded through ContextCompat using the item view's context, while
                // strings come from the context field.
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_camera));
                break;
            case "android.permission.NFC":
                titleText.setText(context.getString(R.string.exodus_nfc));
                messageText.setText(context.getString(R.string.exodus_nfc_bd));
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_nfc));
                break;
            case "android.permission.BLUETOOTH":
                messageText.setText(context.getString(R.string.exodus_bluetooth_bd));
                titleText.setText(context.getString(R.string.exodus_bluetooth));
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_bluetooth));
                break;
            case "android.permission.BIND_ACCESSIBILITY_SERVICE":
                messageText.setText(context.getString(R.string.exodus_accessibility_bd));
                titleText.setText(context.getString(R.string.exodus_accessibility));
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_accessibility));
                break;
            case "android.permission.RECORD_AUDIO":
                messageText.setText(context.getString(R.string.exodus_microphone_bd));
                titleText.setText(context.getString(R.string.exodus_microphone));
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_microphone));
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                messageText.setText(context.getString(R.string.exodus_read_storage_bd));
                titleText.setText(context.getString(R.string.exodus_read_storage));
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_storage));
                break;
            case "android.permission.SYSTEM_ALERT_WINDOW":
                titleText.setText(context.getString(R.string.exodus_overlay));
                messageText.setText(context.getString(R.string.exodus_overlay_bd));
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_overlay));
                break;
            case "android.permission.BIND_DEVICE_ADMIN":
                titleText.setText(context.getString(R.string.exodus_admin));
                messageText.setText(context.getString(R.string.exodus_admin_bd));
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_admin));
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
                messageText.setText(context.getString(R.string.exodus_gps_bd));
                titleText.setText(context.getString(R.string.exodus_gps));
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_location));
                break;
            case "android.permission.READ_CONTACTS":
                titleText.setText(context.getString(R.string.exodus_read_contacts));
                messageText.setText(context.getString(R.string.exodus_read_contacts_bd));
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_contacts));
                break;
            case "android.permission.READ_CALL_LOG":
                titleText.setText(context.getString(R.string.exodus_call_log));
                messageText.setText(context.getString(R.string.exodus_call_log_bd));
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_call));
                break;
            case "android.permission.READ_SMS":
                messageText.setText(context.getString(R.string.exodus_sms_bd));
                titleText.setText(context.getString(R.string.exodus_sms));
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_sms));
                break;
            case "android.permission.QUERY_ALL_PACKAGES":
                messageText.setText(context.getString(R.string.exodus_get_app_name_bd));
                titleText.setText(context.getString(R.string.exodus_get_app_name));
                iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_apps));
                break;
        }
        // This guards against a layout without text_status, since findViewById then returns null.
        // The count is written as plain decimal text, so 7 becomes "7".
        if (statusText != null) {
            statusText.setText(String.valueOf(data.getCount()));
        }
        // The lambda captures data, so a recycled row reports the permission it shows now.
        itemView.setOnClickListener((view) -> onItemClick(this, data, view));
    }

    public static void onItemClick(
            @NonNull PermissionHolder holder,
            @NonNull PermissionCount data,
            @SuppressWarnings("unused") View view
    ) {
        // Only the permission name reaches the callback, not the count. The first argument is the
        // type fixed at construction.
        holder.callback.onPermissionClicked(
                holder.permissionType, data.getPermission()
        );
    }
}
