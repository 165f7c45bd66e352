package callback;

import android.view.View;

/**
 * The click listener that data binding generates for a layout's click expressions: it hands each
 * click on to its binding together with the number of the expression it stands for.
 */
public final class ViewClickListener implements View.OnClickListener {
    private final ClickCallback listener;
    private final int sourceId;

    public ViewClickListener(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    /** The binding, which runs the expression numbered sourceId. */
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
