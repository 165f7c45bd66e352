/*
 * Holds a mutable list of self-describing items. Each item's layout id doubles as the view type,
 * the holder is inflated from that id, and binding is handed back to the item along with the
 * adapter and the position.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pd.BaseItem
import pd.ItemViewHolder

/** The vault's media grids: each item inflates its own layout and binds itself. */
class VaultMediaAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    private val items = mutableListOf<BaseItem>()

    fun setItems(newItems: List<BaseItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addAll(newItems: List<BaseItem>) {
        // The old size is taken before adding, so the reported range starts at the old end: 4
        // items plus 3 new ones gives 3 insertions starting at position 4.
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getLayoutId()

    /**
     * viewType is the layout resource id from getItemViewType; inflating against the parent
     * without attaching gives the row the RecyclerView's layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = items[position].bindTo(this, holder, position)
}
