/*
 * Binds the home layout with one observed child: the included health screening box is local field
 * 0. Invalidation, pending checks, the lifecycle owner and execution are each passed on to that
 * child. Its own dirty flag uses bit 0x2 for a full invalidation and bit 0x1 for a change the
 * child reports.
 */
package com.elnorel.elnorel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elnorel.elnorel.R;

/**
 * Slot 0 is the root LinearLayout, slot 1 the included health screening box; the views with ids take slots 2 to 3.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include is registered against view 0, the root, and the array size of 4 covers slots
        // 0 to 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"health_screening_box"},
            new int[] {1},
            new int[] {R.layout.health_screening_box});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_tablayout, 2);
        sViewsWithIds.put(R.id.id_viewpager, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, needed because the child binding is
        // watched.
        super(bindingComponent, root, 1
            , (com.elnorel.elnorel.databinding.HealthScreeningBoxBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Registers the child so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.healthScreeningBox);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the child, so both rebind together; the flag's all-ones starting value
        // becomes 0x2 here.
        healthScreeningBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the child still has bindings to run.
        if (healthScreeningBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as this binding.
        healthScreeningBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHealthScreeningBox((com.elnorel.elnorel.databinding.HealthScreeningBoxBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the child sets bit 0x1 and returns true, which asks for a rebind, and any
     * other id is ignored; flags at 0 become 0x1.
     */
    private boolean onChangeHealthScreeningBox(HealthScreeningBoxBinding HealthScreeningBox, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears the flags first, then runs the child's pending bindings in the same pass.
        executeBindingsOn(healthScreeningBox);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
