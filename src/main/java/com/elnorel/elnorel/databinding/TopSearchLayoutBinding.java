package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnorel.elnorel.R;

/**
 * Data-binding base for R.layout.top_search_layout, the search area at the top of a list. It
 * exposes no views of its own; it is reached through the binding that includes it.
 */
public abstract class TopSearchLayoutBinding extends ViewDataBinding {
  protected TopSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TopSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TopSearchLayoutBinding>inflateInternal(inflater, R.layout.top_search_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TopSearchLayoutBinding bind(@NonNull View view) {
    return (TopSearchLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.top_search_layout);
  }
}
