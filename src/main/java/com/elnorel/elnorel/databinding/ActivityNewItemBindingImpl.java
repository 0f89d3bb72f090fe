/*
 * Resolves the new-item views into an array of slots through the id table and hands them to the
 * base class. There are no variables or observed fields, so the dirty flag only records whether a
 * rebind is pending, and executing bindings just clears it.
 */
package com.elnorel.elnorel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elnorel.elnorel.R;

/**
 * Slot 0 is the root LinearLayout; the views with ids take slots 1 to 10.
 */
public class ActivityNewItemBindingImpl extends ActivityNewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; these numbers must
        // match the indexes read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_new_post, 1);
        sViewsWithIds.put(R.id.iv_new_post, 2);
        sViewsWithIds.put(R.id.action_new_event, 3);
        sViewsWithIds.put(R.id.iv_new_event, 4);
        sViewsWithIds.put(R.id.action_new_smart_alert, 5);
        sViewsWithIds.put(R.id.iv_new_smart_alert, 6);
        sViewsWithIds.put(R.id.action_new_urgent_alert, 7);
        sViewsWithIds.put(R.id.action_new_message, 8);
        sViewsWithIds.put(R.id.iv_new_message, 9);
        sViewsWithIds.put(R.id.tv_unable_to_post, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length must cover the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityNewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes its slot from the table: actionNewEvent gets bindings[3] because
        // action_new_event maps to 3. The leading 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker, and setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings is scheduled once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used, and any nonzero value means a rebind is pending. The
                // field starts with all bits set until this first call replaces them.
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
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the work done, because there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
