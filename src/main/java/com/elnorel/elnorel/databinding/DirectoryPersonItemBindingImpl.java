/*
 * Concrete binding for directory_person_item. A static table assigns twelve view ids to slots 1 to
 * 12, mapBindings fills a 13-entry array with the root at slot 0, and the private constructor
 * passes those slots to the parent. With no variables and no observed fields, the rebind cycle
 * only sets mDirtyFlags in invalidateAll and clears it in executeBindings, both under a lock on
 * this.
 */
package com.elnorel.elnorel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elnorel.elnorel.R;

public class DirectoryPersonItemBindingImpl extends DirectoryPersonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout3, 1);
        sViewsWithIds.put(R.id.person_profile_photo, 2);
        sViewsWithIds.put(R.id.person_name_text, 3);
        sViewsWithIds.put(R.id.person_title_text, 4);
        sViewsWithIds.put(R.id.person_email_text, 5);
        sViewsWithIds.put(R.id.person_phone_text, 6);
        sViewsWithIds.put(R.id.person_email_visibility, 7);
        sViewsWithIds.put(R.id.person_phone_visibility, 8);
        sViewsWithIds.put(R.id.parent_emails_rv, 9);
        sViewsWithIds.put(R.id.parent_phones_rv, 10);
        sViewsWithIds.put(R.id.person_about_me_text, 11);
        sViewsWithIds.put(R.id.view6, 12);
    }

    public DirectoryPersonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the twelve id-mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DirectoryPersonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because nothing is observed. Indices must match the static table:
        // for example, personNameText takes bindings[3] because R.id.person_name_text was put at
        // 3, and the root in slot 0 becomes linearLayout6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.github.siyamed.shapeimageview.CircularImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            );
        // Clears the tag left on the root, then setRootTag tags it with this binding.
        this.linearLayout6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value makes hasPendingBindings report true until executeBindings runs.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole bind pass, since no view receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
