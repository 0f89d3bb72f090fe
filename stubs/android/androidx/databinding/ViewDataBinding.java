/*
 * Stand-in for androidx.databinding.ViewDataBinding of the data-binding runtime (not served by the registries here).
 * Layouts are plain Android layouts: mapBindings puts the root in slot 0, a view tagged "binding_<slot>" in that
 * slot, a view whose id is in viewsWithIds in its slot, and for an included layout (its root tagged with the
 * layout's name) the included layout's binding in the slot that includes names. Nothing is observed, so a rebind
 * only runs executeBindings, posted to the root view. A binding is kept in its root's tag, so binding that root
 * again returns it.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.Arrays;

public abstract class ViewDataBinding {

    private final View mRoot;
    private ViewDataBinding mContainingBinding;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** No binding here observes LiveData, so the owner is not needed. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else {
            mRoot.post(this::executeBindings);
        }
    }

    protected void setContainedBinding(ViewDataBinding included) {
        included.mContainingBinding = this;
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindings();
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, 0, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, int index, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (index >= 0) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] layouts = index >= 0 && includes != null ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            int include = layouts == null ? -1 : Arrays.asList(layouts).indexOf(tag);
            if (include >= 0) {
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][include]);
            } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                mapBindings(bindingComponent, child, Integer.parseInt(((String) tag).substring(8)), bindings,
                        includes, viewsWithIds);
            } else {
                mapBindings(bindingComponent, child, viewsWithIds == null ? -1 : viewsWithIds.get(child.getId(), -1),
                        bindings, includes, viewsWithIds);
            }
        }
    }

    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
