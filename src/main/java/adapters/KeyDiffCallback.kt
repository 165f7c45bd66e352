/*
 * Gives DiffUtil a key-based identity test and an equality-based change test, so both paged
 * adapters share one callback.
 */
package adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Paged rows are the same item when [key] gives the same value, and unchanged when they are equal.
 */
class KeyDiffCallback<T : Any>(private val key: (T) -> Any?) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = key(oldItem) == key(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
