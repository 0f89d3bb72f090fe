/*
 * Binds the fragment_videos layout: a container, a RecyclerView, a TextView and a nested
 * TopSearchLayoutBinding become final fields, set once by a subclass through the protected
 * constructor. The static inflate and bind overloads come in pairs. Each one without a component
 * fetches DataBindingUtil.getDefaultComponent() and delegates to its partner, so inflation and
 * binding run through ViewDataBinding with R.layout.fragment_videos.
 */
package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorel.elnorel.R;

public abstract class FragmentVideosBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final RecyclerView rvVideosList;

  @NonNull
  public final TextView tvNoPost;

  /**
   * Holds a binding object rather than a view; its views are reached through its own fields.
   */
  @NonNull
  public final TopSearchLayoutBinding videosSearchLayout;

  /**
   * The subclass supplies each view already cast to its type. _localFieldCount sets how many
   * observable fields ViewDataBinding tracks.
   */
  protected FragmentVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fragmentContainer, RecyclerView rvVideosList, TextView tvNoPost,
      TopSearchLayoutBinding videosSearchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.rvVideosList = rvVideosList;
    this.tvNoPost = tvNoPost;
    this.videosSearchLayout = videosSearchLayout;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_videos, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideosBinding>inflateInternal(inflater, R.layout.fragment_videos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_videos, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing resolves the root's layout parameters until the view is added to a
    // container.
    return ViewDataBinding.<FragmentVideosBinding>inflateInternal(inflater, R.layout.fragment_videos, null, false, component);
  }

  public static FragmentVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // If view already carries a binding from an earlier inflate or bind, that binding is returned,
    // and the cast narrows it to this type.
    return (FragmentVideosBinding)bind(component, view, R.layout.fragment_videos);
  }
}
