/*
 * Lists scan results as cards, and each card is bound by position from one ScanInfoResult in the
 * shared items list. Binding fills the text and progress views and wires two buttons. Delete
 * removes the file from disk and passes its hash and name to the OnIssueActionListener. Open
 * starts a document chooser. items is public and mutable, so code that replaces or edits it must
 * also tell the adapter to refresh.
 */
package privacy.adapters;

import com.lanrivel.privacydefender.R;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.db.ScanInfoResult;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class ScanIssueAdapter extends RecyclerView.Adapter {
   /**
    * Holds ScanInfoResult entries. The list is a raw type, so every read is cast, and an element
    * of the wrong type fails only at bind or click time.
    */
   public List items;
   public final OnIssueActionListener listener;

   public ScanIssueAdapter(List scanIssuesList, OnIssueActionListener listener) {
      super();
      this.items = scanIssuesList;
      this.listener = listener;
   }

   /**
    * The listener is told about the deletion once the path is free: the file was deleted or was
    * already gone. When deletion fails, it is not told, and the "not deleted" toast shows. A null
    * fileName throws before the disk is touched.
    */
   public static final void onDeleteClick(ScanIssueAdapter adapter, int position, ScanIssueAdapter.IssueViewHolder holder, View view) {
      // All three values are read from items at click time, using the position captured when the
      // row was bound.
      String filePath = ((ScanInfoResult)adapter.items.get(position)).getFilePath();
      String fileHash = ((ScanInfoResult)adapter.items.get(position)).getFileHash();
      String fileName = ((ScanInfoResult)adapter.items.get(position)).getFileName();
      OnIssueActionListener listener = adapter.listener;
      Objects.requireNonNull(fileName);

      try {
         // Paths.get throws InvalidPathException for a malformed path. That is a runtime
         // exception, so the catch below does not handle it.
         Path path = Paths.get(filePath);
         // deleteIfExists returns false for an absent file and throws IOException when an existing
         // file cannot be removed, which leads to the catch block.
         boolean deleted = Files.deleteIfExists(path);
         listener.onDelete(fileHash, fileName);
         if (deleted) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.file_deleted), 0).show();
         } else {
            Toast.makeText(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.file_not_deleted), 0).show();
         }
      } catch (IOException exception) {
         Toast.makeText(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.file_not_deleted), 0).show();
         Log.d("File Deletion Exception", "onBindViewHolder: File not deleted  " + exception.getMessage());
      }
   }

   public static final void onOpenClick(ScanIssueAdapter adapter, int position, ScanIssueAdapter.IssueViewHolder holder, View view) {
      String filePath = ((ScanInfoResult)adapter.items.get(position)).getFilePath();
      // setAction further down replaces OPEN_DOCUMENT, so the chooser is launched with a
      // GET_CONTENT request for any application MIME type.
      Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
      intent.addCategory("android.intent.category.OPENABLE");
      intent.setType("application/*");
      intent.setAction("android.intent.action.GET_CONTENT");
      if (filePath != null) {
         // The chooser title ends with the text after the last '/', so
         // "/sdcard/Download/report.pdf" gives "report.pdf", and a path with no '/' is used whole.
         holder.itemView.getContext().startActivity(Intent.createChooser(intent, "Open folder to see File " + CollectionsKt.last(StringsKt.split(filePath, new String[]{"/"}, false, 0))));
      }
   }

   public void bindItem(IssueViewHolder holder, int position) {
      ((ScanInfoResult)this.items.get(position)).getHealth();
      View itemView = holder.itemView;
      holder.getNameView().setText(((ScanInfoResult)this.items.get(position)).getFileHash());
      holder.getPathView().setText(((ScanInfoResult)this.items.get(position)).getFileName());
      // The score is compared as text, so only a value that prints exactly as "0" counts as zero;
      // 0.0 prints as "0.0" and is shown unchanged.
      String scoreText = String.valueOf(((ScanInfoResult)this.items.get(position)).getScore());
      // A score of 0 is shown as 4.
      if (!Objects.equals(scoreText, "0")) {
         holder.getCountView().setText(String.valueOf(((ScanInfoResult)this.items.get(position)).getScore()));
      } else {
         holder.getCountView().setText("4");
      }

      // Categories are compared by their string form, and an empty list prints as "[]". In that
      // case the view is cleared.
      if (!Objects.equals(String.valueOf(((ScanInfoResult)this.items.get(position)).getCategories()), "[]")) {
         holder.getExtraView().setText(String.valueOf(((ScanInfoResult)this.items.get(position)).getCategories()));
      } else {
         holder.getExtraView().setText("");
      }

      holder.getDetailView().setText(((ScanInfoResult)this.items.get(position)).getFilePath());
      holder.getLabelView().setText(((ScanInfoResult)this.items.get(position)).getHashType() + ": ");
      // Follows the same zero rule as the count, so a zero score sets the bar to 4 to match the
      // count text. A null score prints as "null", fails the "0" check, and reaches the else
      // branch, where the null guard skips setProgress, so the recycled holder keeps its earlier
      // progress.
      if (Objects.equals(String.valueOf(((ScanInfoResult)this.items.get(position)).getScore()), "0")) {
         holder.getProgressBar().setProgress(4);
      } else {
         Number score = ((ScanInfoResult)this.items.get(position)).getScore();
         if (score != null) {
            // intValue truncates, so a score of 7.9 is drawn as 7.
            int progress = score.intValue();
            holder.getProgressBar().setProgress(progress);
         }
      }

      // Both lambdas capture the position from this bind, so a click uses that index even if items
      // has changed since, until the row is bound again.
      holder.getDeleteButton().setOnClickListener(view -> onDeleteClick(this, position, holder, view));
      holder.getOpenButton().setOnClickListener(view -> onOpenClick(this, position, holder, view));
   }

   @Override
   public IssueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row view itself; parent is still
      // passed so the layout params from the XML are applied.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_issue_privacy, parent, false);
      Objects.requireNonNull(view);
      return new IssueViewHolder(view, this.listener);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((IssueViewHolder)holder, position);
   }

   /**
    * An inner class, so a holder can only be created through an adapter instance. It looks up its
    * views once in the constructor, so binding does no further searches.
    */
   public final class IssueViewHolder extends RecyclerView.ViewHolder {
      public final ProgressBar progressBar;
      public final OnIssueActionListener listener;
      public final LinearLayout openButton;
      public final LinearLayout deleteButton;
      public final TextView countView;
      public final TextView labelView;
      public TextView nameView;
      public final TextView subtitleView;
      public final TextView pathView;
      public final TextView extraView;
      public final TextView detailView;

      public IssueViewHolder(View itemView, OnIssueActionListener listener) {
         super(itemView);
         this.listener = listener;
         // Each cast assumes the inflated layout has this id with this view type. A missing id
         // leaves the field null, and a different view type throws ClassCastException here.
         View view = itemView.findViewById(R.id.severity_label);
         this.labelView = (TextView)view;
         view = itemView.findViewById(R.id.issue_name);
         this.nameView = (TextView)view;
         view = itemView.findViewById(R.id.folder_name);
         this.pathView = (TextView)view;
         view = itemView.findViewById(R.id.security_score);
         this.extraView = (TextView)view;
         view = itemView.findViewById(R.id.file_path);
         this.detailView = (TextView)view;
         view = itemView.findViewById(R.id.file_hash);
         this.subtitleView = (TextView)view;
         view = itemView.findViewById(R.id.security_progress);
         this.progressBar = (ProgressBar)view;
         view = itemView.findViewById(R.id.tvCount);
         this.countView = (TextView)view;
         view = itemView.findViewById(R.id.action_delete);
         this.deleteButton = (LinearLayout)view;
         view = itemView.findViewById(R.id.action_open);
         this.openButton = (LinearLayout)view;
      }

      public final ProgressBar getProgressBar() {
         return this.progressBar;
      }

      public final LinearLayout getDeleteButton() {
         return this.deleteButton;
      }

      public final LinearLayout getOpenButton() {
         return this.openButton;
      }

      public final TextView getCountView() {
         return this.countView;
      }

      public final TextView getNameView() {
         return this.nameView;
      }

      public final TextView getPathView() {
         return this.pathView;
      }

      public final TextView getLabelView() {
         return this.labelView;
      }

      public final TextView getExtraView() {
         return this.extraView;
      }

      public final TextView getDetailView() {
         return this.detailView;
      }
   }

   /**
    * Called with the hash and name of a result once its file path is free on disk.
    */
   public interface OnIssueActionListener {
      void onDelete(String fileHash, String fileName);
   }
}
