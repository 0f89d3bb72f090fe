/*
 * Declares the abstract binding for the fragment_alerts layout. It holds final references to a
 * search field with its cancel button and containers, tab containers, the alerts RecyclerView and
 * several status text views. It declares no bindable variables, so it only gives typed view
 * access. The static inflate and bind factories pass R.layout.fragment_alerts to ViewDataBinding,
 * which creates the concrete subclass and feeds the resolved views to the protected constructor.
 * The non-deprecated overloads add DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated versions.
 */
package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.elnorel.elnorel.R;

public abstract class FragmentAlertsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelSearch;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final LinearLayout llAlertsData;

  @NonNull
  public final LinearLayout llAlertsReceived;

  @NonNull
  public final LinearLayout llTabsLayout;

  /**
   * Only the view is held here; its adapter and layout manager are not set in this binding.
   */
  @NonNull
  public final RecyclerView rvAlerts;

  @NonNull
  public final ConstraintLayout searchContainer;

  /**
   * The material wrapper around the search field; edtSearch is held separately so callers can read
   * or clear the text directly.
   */
  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextView tvNoAlerts;

  @NonNull
  public final TextView tvNoPost;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvSent;

  /**
   * The parameters follow the same order as the field declarations, and subclasses must pass views
   * matching these types.
   */
  protected FragmentAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelSearch, EditText edtSearch, ConstraintLayout fragmentContainer,
      LinearLayout llAlertsData, LinearLayout llAlertsReceived, LinearLayout llTabsLayout,
      RecyclerView rvAlerts, ConstraintLayout searchContainer, TextInputLayout searchLayout,
      TextView tvNoAlerts, TextView tvNoPost, TextView tvReceived, TextView tvSent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelSearch = btnCancelSearch;
    this.edtSearch = edtSearch;
    this.fragmentContainer = fragmentContainer;
    this.llAlertsData = llAlertsData;
    this.llAlertsReceived = llAlertsReceived;
    this.llTabsLayout = llTabsLayout;
    this.rvAlerts = rvAlerts;
    this.searchContainer = searchContainer;
    this.searchLayout = searchLayout;
    this.tvNoAlerts = tvNoAlerts;
    this.tvNoPost = tvNoPost;
    this.tvReceived = tvReceived;
    this.tvSent = tvSent;
  }

  /**
   * With attachToRoot true the fragment's tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAlertsBinding>inflateInternal(inflater, R.layout.fragment_alerts, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned tree is detached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlertsBinding>inflateInternal(inflater, R.layout.fragment_alerts, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from fragment_alerts.
   */
  public static FragmentAlertsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlertsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding; this cast only succeeds for a view inflated from
    // fragment_alerts.
    return (FragmentAlertsBinding)bind(component, view, R.layout.fragment_alerts);
  }
}
