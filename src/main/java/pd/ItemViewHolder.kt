package pd

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of a [BaseItem]'s view. */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
