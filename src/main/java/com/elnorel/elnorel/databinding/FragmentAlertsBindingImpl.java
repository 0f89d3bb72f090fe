/*
 * Resolves the alerts screen's twelve views with ids and its root into slots and passes them to
 * the base class in its parameter order. The root is kept only as the base field
 * fragmentContainer. The dirty flag only tracks pending rebinds, because nothing is observed.
 */
package com.elnorel.elnorel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elnorel.elnorel.R;

/**
 * 13 slots: 0 is the root fragmentContainer, and 1 to 12 are the views with ids.
 */
public class FragmentAlertsBindingImpl extends FragmentAlertsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must equal the indexes cast in the private constructor; edt_search
        // maps to 6, which becomes the EditText argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_tabs_layout, 1);
        sViewsWithIds.put(R.id.tv_received, 2);
        sViewsWithIds.put(R.id.tv_sent, 3);
        sViewsWithIds.put(R.id.search_container, 4);
        sViewsWithIds.put(R.id.search_layout, 5);
        sViewsWithIds.put(R.id.edt_search, 6);
        sViewsWithIds.put(R.id.btn_cancel_search, 7);
        sViewsWithIds.put(R.id.ll_alerts_data, 8);
        sViewsWithIds.put(R.id.ll_alerts_received, 9);
        sViewsWithIds.put(R.id.rv_alerts, 10);
        sViewsWithIds.put(R.id.tv_no_alerts, 11);
        sViewsWithIds.put(R.id.tv_no_post, 12);
    }

    public FragmentAlertsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAlertsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, so slot 7 (btn_cancel_search) comes
        // first as the Button and slot 0 comes third as the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's layout tag, then records this binding on the root view.
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        // Queues the first execution of bindings and replaces the flag's all-ones starting value
        // with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, 0x1, marks a pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as set, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated; resetting the flag makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
