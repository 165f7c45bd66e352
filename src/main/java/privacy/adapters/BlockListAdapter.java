/*
 * Shows paged BlockedItem rows in a RecyclerView, building every row as a BlockListHolder. The
 * paging base class compares incoming pages using DIFF_CALLBACK. The two click callbacks given to
 * the constructor are handed to each holder it creates, so taps on a row reach the caller.
 */
package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.firewall.stats.BlockedItem;

import java.util.Objects;

import kotlin.Unit;

import androidx.paging.PagingDataAdapter;

import ui.blocklist.BlockListHolder;

public final class BlockListAdapter extends PagingDataAdapter<BlockedItem, RecyclerView.ViewHolder> {
   public static final BlockListAdapter.Companion Companion = new BlockListAdapter.Companion();
   /**
    * Rows count as the same item when their ids are equal, and as unchanged when the whole items
    * are equal; the id check dereferences both items, so it needs both to be non-null.
    */
   public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
      @Override
      public boolean areContentsTheSame(Object oldItem, Object newItem) {
         // Delegates to sameItem, which compares whole items with equals rather than only their
         // ids.
         return this.sameItem((BlockedItem)oldItem, (BlockedItem)newItem);
      }

      @Override
      public boolean areItemsTheSame(Object oldItem, Object newItem) {
         return this.sameContent((BlockedItem)oldItem, (BlockedItem)newItem);
      }

      public boolean sameItem(BlockedItem oldItem, BlockedItem newItem) {
         return Objects.equals(oldItem, newItem);
      }

      public boolean sameContent(BlockedItem oldItem, BlockedItem newItem) {
         return Objects.equals(oldItem.getId(), newItem.getId());
      }
   };
   public final kotlin.jvm.functions.Function1<BlockedItem, Unit> blockButton;
   public final kotlin.jvm.functions.Function1<BlockedItem, Unit> clearButton;

   public BlockListAdapter(kotlin.jvm.functions.Function1<BlockedItem, Unit> blockBtn, kotlin.jvm.functions.Function1<BlockedItem, Unit> clearBtn) {
      super(DIFF_CALLBACK);
      this.blockButton = blockBtn;
      this.clearButton = clearBtn;
   }

   public void bindItem(BlockListHolder holder, int position) {
      // getItem returns null for a placeholder that has not loaded yet, and such a row is left
      // unbound.
      BlockedItem item = (BlockedItem)getItem(position);
      if (item == null) {
         return;
      }
      holder.bind(item);
   }

   @Override
   public BlockListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // viewType is ignored, so every row uses the same holder type.
      return new BlockListHolder(parent, this.blockButton, this.clearButton);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((BlockListHolder)holder, position);
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
