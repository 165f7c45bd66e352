/*
 * Generic bottom sheet whose view comes from a data-binding layout named in the constructor.
 * onCreateView inflates that layout, stores the binding, runs the attachBinding hook and returns
 * the binding's root. getBinding works only after onCreateView has run.
 */
package com.lanrivel.privacydefender.ui.securityVault.importDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrivel.privacydefender.ui.secureVault.importDialog.BaseBottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BindableBottomSheetDialogFragment<BindingType extends ViewDataBinding> extends BaseBottomSheetDialogFragment {
    public final int layoutResId;
    public BindingType binding;


    public BindableBottomSheetDialogFragment(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned view, not
        // this method.
        BindingType bindingType = (BindingType) DataBindingUtil.inflate(inflater, layoutResId, container, false);
        Intrinsics.checkNotNullExpressionValue(bindingType, "inflate(...)");
        setBinding(bindingType);
        attachBinding(getBinding());
        return getBinding().getRoot();
    }

    /**
     * This is an override hook for subclasses. The base sets this fragment as lifecycle owner so
     * LiveData-bound expressions update; an override that skips super leaves the binding without
     * an owner.
     */
    public void attachBinding(BindingType binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        binding.setLifecycleOwner(this);
    }

    public final BindingType getBinding() {
        BindingType current = binding;
        if (current != null) {
            return current;
        }
        // Reading before onCreateView throws UninitializedPropertyAccessException, so the return
        // after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(BindingType binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }
}
