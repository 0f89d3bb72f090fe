/*
 * Binds the videos fragment's layout. It finds the root container, the list, the empty-state text
 * and the included search area once, then uses a dirty-flag word to decide whether a rebind is
 * due. invalidateAll and changes reported by the included search binding set bits in mDirtyFlags,
 * and requestRebind schedules executeBindings. executeBindings clears the bits and runs the
 * included binding's own pending work. Every read or write of mDirtyFlags happens under the lock
 * on this object.
 */
package com.elnorel.elnorel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elnorel.elnorel.R;

/**
 * Slot layout used by mapBindings: 0 is the root fragmentContainer, which hosts the include, 1 is
 * the included search binding, and 2 and 3 are the views with ids.
 */
public class FragmentVideosBindingImpl extends FragmentVideosBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the four slots that mapBindings fills. setIncludes says the view in slot 0
        // holds an include of top_search_layout, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_search_layout"},
            new int[] {1},
            new int[] {R.layout.top_search_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_videos_list, 2);
        sViewsWithIds.put(R.id.tv_no_post, 3);
    }

    public FragmentVideosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of length 4, indexed by
        // the slots above, which the private constructor casts into the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVideosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the included binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.elnorel.elnorel.databinding.TopSearchLayoutBinding) bindings[1]
            );
        // Clears the tag mapBindings used to find this view, now that it has been read.
        this.fragmentContainer.setTag(null);
        // Registers this binding as the container of the search binding, so the child's rebind
        // requests go through this one.
        setContainedBinding(this.videosSearchLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is set only here; bit 0x1 comes from a change in the included binding.
                mDirtyFlags = 0x2L;
        }
        videosSearchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videosSearchLayout.hasPendingBindings()) {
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
        videosSearchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideosSearchLayout((com.elnorel.elnorel.databinding.TopSearchLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideosSearchLayout(TopSearchLayoutBinding VideosSearchLayout, int fieldId) {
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
            // Clearing before the included binding runs means a change reported during that run
            // marks this binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(videosSearchLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
