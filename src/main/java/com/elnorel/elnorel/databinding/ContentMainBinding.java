/*
 * Declares the abstract binding for the content_main layout. It holds final references to the
 * layout's views and to the included health-screening box binding, plus one bindable
 * IUserDataModel variable whose setter a subclass supplies. Callers get an instance through the
 * static inflate or bind factories, which pass R.layout.content_main to the ViewDataBinding
 * machinery. That machinery builds the concrete subclass and hands the resolved views to the
 * protected constructor. Each non-deprecated factory only adds
 * DataBindingUtil.getDefaultComponent() as the component and calls its deprecated twin.
 */
package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elnorel.elnorel.R;
import com.elnorel.elnorel.models.IUserDataModel;

public abstract class ContentMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomBar;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final View divSchoolNameContainer;

  @NonNull
  public final LinearLayout healthScreeningBox;

  /**
   * A nested binding rather than a View; the included layout's own views are reached through this
   * object, not as fields here.
   */
  @NonNull
  public final HealthScreeningBoxBinding healthScreeningInclude;

  @NonNull
  public final ImageView ivLargeSchoolLogo;

  @NonNull
  public final CircularImageView ivProfileImage;

  @NonNull
  public final ImageView ivSchoolLogo;

  @NonNull
  public final LinearLayout llSchoolName;

  @NonNull
  public final RelativeLayout rlSchoolImage;

  @NonNull
  public final ConstraintLayout schoolNameContainer;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvSchoolName;

  @Bindable
  protected IUserDataModel mUserDataModel;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks;
   * the view arguments arrive already resolved and must match the layout's view types, since they
   * are stored unchanged in final fields.
   */
  protected ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomBar, LinearLayout contentFrame, View divSchoolNameContainer,
      LinearLayout healthScreeningBox, HealthScreeningBoxBinding healthScreeningInclude,
      ImageView ivLargeSchoolLogo, CircularImageView ivProfileImage, ImageView ivSchoolLogo,
      LinearLayout llSchoolName, RelativeLayout rlSchoolImage,
      ConstraintLayout schoolNameContainer, TextView tvGradeName, TextView tvSchoolName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.contentFrame = contentFrame;
    this.divSchoolNameContainer = divSchoolNameContainer;
    this.healthScreeningBox = healthScreeningBox;
    this.healthScreeningInclude = healthScreeningInclude;
    this.ivLargeSchoolLogo = ivLargeSchoolLogo;
    this.ivProfileImage = ivProfileImage;
    this.ivSchoolLogo = ivSchoolLogo;
    this.llSchoolName = llSchoolName;
    this.rlSchoolImage = rlSchoolImage;
    this.schoolNameContainer = schoolNameContainer;
    this.tvGradeName = tvGradeName;
    this.tvSchoolName = tvSchoolName;
  }

  public abstract void setUserDataModel(@Nullable IUserDataModel userDataModel);

  @Nullable
  public IUserDataModel getUserDataModel() {
    return mUserDataModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentMainBinding>inflateInternal(inflater, R.layout.content_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentMainBinding>inflateInternal(inflater, R.layout.content_main, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from content_main instead of inflating a new one.
   */
  public static ContentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so this cast only succeeds when the view came from
    // the content_main layout.
    return (ContentMainBinding)bind(component, view, R.layout.content_main);
  }
}
