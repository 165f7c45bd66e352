/*
 * Lets a list row remember its adapter and position when it is bound, so refresh can later ask
 * that adapter to rebind just this row.
 */
package pd

import androidx.recyclerview.widget.RecyclerView

/** One row of a list built from items: it names its layout and binds itself to a holder of it. */
abstract class BaseItem {
    private var adapter: RecyclerView.Adapter<*>? = null
    private var position = RecyclerView.NO_POSITION

    abstract fun getLayoutId(): Int

    abstract fun bind(viewHolder: ItemViewHolder, position: Int)

    /** Binds through the list's adapter, which [refresh] then asks to bind this row again. */
    fun bindTo(adapter: RecyclerView.Adapter<*>, viewHolder: ItemViewHolder, position: Int) {
        this.adapter = adapter
        this.position = position
        bind(viewHolder, position)
    }

    fun refresh() {
        // Before the first bindTo the position is NO_POSITION and the adapter is null, so refresh
        // does nothing.
        if (position != RecyclerView.NO_POSITION) adapter?.notifyItemChanged(position)
    }
}
