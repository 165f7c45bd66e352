/*
 * An abstract data-binding type for a layout with a LinearLayout container, holding the import
 * menu dialog that its buttons act on. setImportMenu is implemented by ImportMenuBindingImpl,
 * which stores the dialog in mImportMenu.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrivel.privacydefender.ui.secureVault.importDialog.ImportMenuDialog;

public abstract class ImportMenuBinding extends ViewDataBinding {
  public ImportMenuDialog mImportMenu;

  @NonNull
  public final LinearLayout container;

  public ImportMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setImportMenu(@Nullable ImportMenuDialog importMenu);
}
