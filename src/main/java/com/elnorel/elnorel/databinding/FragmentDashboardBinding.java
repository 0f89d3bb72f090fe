/*
 * Abstract binding holding the dashboard's grade, attendance and configuration views and its list
 * as final fields, filled in by the concrete subclass. Its static methods go through the data
 * binding library's default component for fragment_dashboard.
 */
package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorel.elnorel.R;

/**
 * Data-binding base for R.layout.fragment_dashboard: GPA and attendance above the dashboard list.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAttendance;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llGrades;

  @NonNull
  public final RecyclerView rvDashboardData;

  @NonNull
  public final TextView tvAbsence;

  @NonNull
  public final TextView tvGrades;

  @NonNull
  public final TextView tvPercentage;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View viewConfig;

  /**
   * Parameters are in alphabetical order, and the subclass must pass each view from its matching
   * slot.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAttendance, LinearLayout llConfig, LinearLayout llGrades, RecyclerView rvDashboardData, TextView tvAbsence, TextView tvGrades, TextView tvPercentage, View viewConfig) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAttendance = llAttendance;
    this.llConfig = llConfig;
    this.llGrades = llGrades;
    this.rvDashboardData = rvDashboardData;
    this.tvAbsence = tvAbsence;
    this.tvGrades = tvGrades;
    this.tvPercentage = tvPercentage;
    this.viewConfig = viewConfig;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the inflated view is also
    // added to it.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentDashboardBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from fragment_dashboard.
    return (FragmentDashboardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dashboard);
  }
}
