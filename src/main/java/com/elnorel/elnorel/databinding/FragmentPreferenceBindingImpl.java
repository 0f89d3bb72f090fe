/*
 * Concrete binding for fragment_preference that holds no variables or expressions. A static table
 * gives each view id a slot, mapBindings fills a 20-slot array from the view tree, and the
 * constructor hands those slots to FragmentPreferenceBinding. The dirty-flag methods only mark and
 * clear state, because executeBindings has nothing to write.
 */
package com.elnorel.elnorel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnorel.elnorel.R;

public class FragmentPreferenceBindingImpl extends FragmentPreferenceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the ids take slots 1 through 19, and mapBindings is
        // asked for 20 slots to fit them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notification_settings_container, 1);
        sViewsWithIds.put(R.id.iv_notification_prefs, 2);
        sViewsWithIds.put(R.id.tv_notification_settings, 3);
        sViewsWithIds.put(R.id.tv_notification_settings_detail, 4);
        sViewsWithIds.put(R.id.iv_notification_settings, 5);
        sViewsWithIds.put(R.id.language_setting_container, 6);
        sViewsWithIds.put(R.id.iv_language_prefs, 7);
        sViewsWithIds.put(R.id.tv_language_setting, 8);
        sViewsWithIds.put(R.id.tv_language_setting_detail, 9);
        sViewsWithIds.put(R.id.iv_language_settings, 10);
        sViewsWithIds.put(R.id.use_fingerprint_container, 11);
        sViewsWithIds.put(R.id.iv_fingerprint_logo, 12);
        sViewsWithIds.put(R.id.simpleToggleButton, 13);
        sViewsWithIds.put(R.id.office_hours_setting_container, 14);
        sViewsWithIds.put(R.id.iv_office_hours, 15);
        sViewsWithIds.put(R.id.tv_office_hours, 16);
        sViewsWithIds.put(R.id.tv_office_hours_detail, 17);
        sViewsWithIds.put(R.id.iv_office_hours_arrow, 18);
        sViewsWithIds.put(R.id.ll_error_layout, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPreferenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's hierarchy and stores each view whose id is in sViewsWithIds at
        // its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPreferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // ivFingerprintLogo comes first as bindings[12] because R.id.iv_fingerprint_logo maps to
        // 12.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ToggleButton) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag on the root after mapping; setRootTag then records this binding on
        // root so later bind calls find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses. requestRebind schedules
                // executeBindings rather than running it inline.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the lock with invalidateAll and executeBindings, so a flag set from another
        // thread is seen here.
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
            // Nothing is stored; true is returned for every variableId and value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there are no observables to report, so false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass only resets the flags, which makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
