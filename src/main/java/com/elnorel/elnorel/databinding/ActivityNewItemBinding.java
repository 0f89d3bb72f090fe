/*
 * Abstract binding that holds the new-item screen's five action rows, four icons and the
 * unable-to-post text as final fields, which a concrete subclass resolves and passes in. The
 * static methods go through the data binding library with its default component, which picks the
 * implementation for the layout.
 */
package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnorel.elnorel.R;

/**
 * Data-binding base for R.layout.activity_new_item: one row per new-item action and the "unable to post" text.
 */
public abstract class ActivityNewItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionNewEvent;

  @NonNull
  public final LinearLayout actionNewMessage;

  @NonNull
  public final LinearLayout actionNewPost;

  @NonNull
  public final LinearLayout actionNewSmartAlert;

  @NonNull
  public final LinearLayout actionNewUrgentAlert;

  @NonNull
  public final ImageView ivNewEvent;

  @NonNull
  public final ImageView ivNewMessage;

  @NonNull
  public final ImageView ivNewPost;

  @NonNull
  public final ImageView ivNewSmartAlert;

  @NonNull
  public final TextView tvUnableToPost;

  /**
   * Parameters come in alphabetical order, not slot order, so the subclass must pass the matching
   * slot for each.
   */
  protected ActivityNewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionNewEvent, LinearLayout actionNewMessage, LinearLayout actionNewPost, LinearLayout actionNewSmartAlert, LinearLayout actionNewUrgentAlert, ImageView ivNewEvent, ImageView ivNewMessage, ImageView ivNewPost, ImageView ivNewSmartAlert, TextView tvUnableToPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionNewEvent = actionNewEvent;
    this.actionNewMessage = actionNewMessage;
    this.actionNewPost = actionNewPost;
    this.actionNewSmartAlert = actionNewSmartAlert;
    this.actionNewUrgentAlert = actionNewUrgentAlert;
    this.ivNewEvent = ivNewEvent;
    this.ivNewMessage = ivNewMessage;
    this.ivNewPost = ivNewPost;
    this.ivNewSmartAlert = ivNewSmartAlert;
    this.tvUnableToPost = tvUnableToPost;
  }

  @NonNull
  public static ActivityNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params during inflation, and attachToRoot decides whether the inflated
    // view is also added to it.
    return ViewDataBinding.<ActivityNewItemBinding>inflateInternal(inflater, R.layout.activity_new_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewItemBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from activity_new_item.
    return (ActivityNewItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_new_item);
  }
}
