/*
 * Row showing one browser endpoint session. bind converts the session's duration from milliseconds
 * to whole seconds and formats the start and end instants separately as a date and a time. It then
 * wraps each pair in HTML font tags, which AppUtils.toSpanned turns into the styled text of the
 * two labels.
 */
package ui.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import com.lanrivel.privacydefender.R;

import app.db.BrowserEndPointEntity;

import app.util.DeviceUtils;

import app.utils.AppUtils;

public final class TimestampHolder extends RecyclerView.ViewHolder {

    public final TextView durationText;
    public final TextView startText;
    public final TextView endText;
    public BrowserEndPointEntity entity;

    public TimestampHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_timestamp, parent, false
        ));
        durationText = itemView.findViewById(R.id.durationText);
        startText = itemView.findViewById(R.id.startText);
        endText = itemView.findViewById(R.id.endText);
    }

    public void bind(@NonNull BrowserEndPointEntity data) {
        entity = data;
        // The conversion truncates: 90,500 ms becomes 90 seconds, and anything below one second is
        // dropped.
        long durationSeconds = TimeUnit.MILLISECONDS.toSeconds(data.getDuration());
        durationText.setText(DeviceUtils.formatCount((double) durationSeconds));
        // Each instant is formatted twice, once with a time pattern and once with a day-month-year
        // pattern, and the date is placed first in the label.
        String startTime = DeviceUtils.formatTimestamp(data.getStartTime(), "HH:mm:ss");
        String startDate = DeviceUtils.formatTimestamp(data.getStartTime(), "dd-MM-yyyy");

        String endTime = DeviceUtils.formatTimestamp(data.getEndTime(), "HH:mm:ss");
        String endDate = DeviceUtils.formatTimestamp(data.getEndTime(), "dd-MM-yyyy");

        // Only the date and time values sit inside the color tag; the words "Date:" and "and
        // Time:" stay outside it.
        String startTimeHtml = "Date: <font COLOR='#F8BE03'>" + startDate + "</font>" +
                " and Time: <font COLOR='#F8BE03'>" + startTime + "</font>";
        startText.setText(AppUtils.toSpanned(startTimeHtml));

        String endTimeHtml = "Date: <font COLOR='#F8BE03'>" + endDate + "</font>" +
                " and Time: <font COLOR='#F8BE03'>" + endTime + "</font>";
        endText.setText(AppUtils.toSpanned(endTimeHtml));
    }
}
