/*
 * Concrete binding for content_main. A static table assigns view ids to slots in a 14-entry array,
 * mapBindings fills that array from the inflated tree, and the private constructor passes the
 * slots to the abstract parent. Rebind state lives in mDirtyFlags, guarded by synchronizing on
 * this. invalidateAll, onChangeHealthScreeningInclude and executeBindings write it, and
 * hasPendingBindings reads it. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings also reach the included health-screening binding, so both bindings rebind
 * together.
 */
package com.elnorel.elnorel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elnorel.elnorel.R;

public class ContentMainBindingImpl extends ContentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 is the slot count and must equal the count passed to mapBindings; slot 1, the
        // health_screening_box container, holds an include whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"health_screening_box"},
            new int[] {2},
            new int[] {R.layout.health_screening_box});
        // Views that have ids get slots 3 to 13; slot 0 is the root RelativeLayout and slots 1 and
        // 2 come from the include table above.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.school_name_container, 3);
        sViewsWithIds.put(R.id.rl_school_image, 4);
        sViewsWithIds.put(R.id.iv_school_logo, 5);
        sViewsWithIds.put(R.id.iv_profile_image, 6);
        sViewsWithIds.put(R.id.ll_school_name, 7);
        sViewsWithIds.put(R.id.tv_school_name, 8);
        sViewsWithIds.put(R.id.tv_grade_name, 9);
        sViewsWithIds.put(R.id.iv_large_school_logo, 10);
        sViewsWithIds.put(R.id.div_school_name_container, 11);
        sViewsWithIds.put(R.id.content_frame, 12);
        sViewsWithIds.put(R.id.bottom_bar, 13);
    }
    /**
     * The root view from slot 0, kept so its tag can be cleared after mapping.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ContentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the filled slot array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ContentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field id 0 for the include, which onFieldChange routes to
        // onChangeHealthScreeningInclude. Each cast index must match the static table; for
        // example, tvSchoolName takes bindings[8] because R.id.tv_school_name was put at 8.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (com.elnorel.elnorel.databinding.HealthScreeningBoxBinding) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (com.github.siyamed.shapeimageview.CircularImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags left on the include container and root; setRootTag then tags the root
        // with this binding.
        this.healthScreeningBox.setTag(null);
        // Links the include to this binding as its containing binding.
        setContainedBinding(this.healthScreeningInclude);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, because it touches healthScreeningInclude
        // and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so hasPendingBindings returns true until
                // executeBindings zeroes it.
                mDirtyFlags = 0x4L;
        }
        healthScreeningInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, pending work in the include makes the whole binding
        // report pending.
        if (healthScreeningInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is recognised; any other id returns false, telling the caller the
        // variable was not taken.
        if (7 == variableId) {
            setUserDataModel((com.elnorel.elnorel.models.IUserDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserDataModel(@Nullable com.elnorel.elnorel.models.IUserDataModel UserDataModel) {
        // Stores the reference that getUserDataModel returns.
        this.mUserDataModel = UserDataModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include uses the same lifecycle owner as this binding.
        healthScreeningInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other field id falls through and
                // returns false.
                return onChangeHealthScreeningInclude((com.elnorel.elnorel.databinding.HealthScreeningBoxBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHealthScreeningInclude(HealthScreeningBoxBinding HealthScreeningInclude, int fieldId) {
        switch (fieldId) {
            // Field id 0 on the include sets a dirty bit and returns true, telling the caller a
            // rebind is needed; other field ids return false and change nothing.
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
            // Flags are cleared under the lock before binding, so changes that arrive while
            // bindings run set fresh flags instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass.
        executeBindingsOn(healthScreeningInclude);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
