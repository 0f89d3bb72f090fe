/*
 * Abstract binding for the home screen that holds the included health screening box as its own
 * nested binding, not a view, next to the tab strip and pager. Static inflate and bind go through
 * the library's default component for fragment_home.
 */
package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.elnorel.elnorel.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Data-binding base for R.layout.fragment_home: the health screening box, the tab strip and its pager.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * A child binding; the subclass forwards invalidation, lifecycle owner and execution to it.
   */
  @NonNull
  public final HealthScreeningBoxBinding healthScreeningBox;

  @NonNull
  public final TabLayout idTablayout;

  @NonNull
  public final ViewPager idViewpager;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HealthScreeningBoxBinding healthScreeningBox, TabLayout idTablayout, ViewPager idViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthScreeningBox = healthScreeningBox;
    this.idTablayout = idTablayout;
    this.idViewpager = idViewpager;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view is not attached.
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from fragment_home.
    return (FragmentHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}
