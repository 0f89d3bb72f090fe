/*
 * Declares the abstract binding for the directory_person_item layout. It holds final references to
 * the row's text views, profile photo, visibility icons and two RecyclerViews. It declares no
 * bindable variables, so it only gives typed access to the views. The static inflate and bind
 * factories resolve R.layout.directory_person_item through ViewDataBinding, which builds the
 * concrete subclass and passes the resolved views to the protected constructor. Each
 * non-deprecated overload supplies DataBindingUtil.getDefaultComponent() and delegates to its
 * deprecated twin.
 */
package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.elnorel.elnorel.R;

public abstract class DirectoryPersonItemBinding extends ViewDataBinding {
  /**
   * A nested list inside the row; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView parentEmailsRv;

  @NonNull
  public final RecyclerView parentPhonesRv;

  @NonNull
  public final TextView personAboutMeText;

  @NonNull
  public final TextView personEmailText;

  @NonNull
  public final ImageView personEmailVisibility;

  @NonNull
  public final TextView personNameText;

  @NonNull
  public final TextView personPhoneText;

  @NonNull
  public final ImageView personPhoneVisibility;

  @NonNull
  public final CircularImageView personProfilePhoto;

  @NonNull
  public final TextView personTitleText;

  @NonNull
  public final View view6;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Typed as ConstraintLayout; the concrete subclass passes the layout's root view into this
   * field.
   */
  @NonNull
  public final ConstraintLayout linearLayout6;

  /**
   * The argument order differs from the field order, with constraintLayout3 and linearLayout6
   * first, so subclasses must pass views in this parameter order.
   */
  protected DirectoryPersonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout3, ConstraintLayout linearLayout6,
      RecyclerView parentEmailsRv, RecyclerView parentPhonesRv, TextView personAboutMeText,
      TextView personEmailText, ImageView personEmailVisibility, TextView personNameText,
      TextView personPhoneText, ImageView personPhoneVisibility,
      CircularImageView personProfilePhoto, TextView personTitleText, View view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout3 = constraintLayout3;
    this.linearLayout6 = linearLayout6;
    this.parentEmailsRv = parentEmailsRv;
    this.parentPhonesRv = parentPhonesRv;
    this.personAboutMeText = personAboutMeText;
    this.personEmailText = personEmailText;
    this.personEmailVisibility = personEmailVisibility;
    this.personNameText = personNameText;
    this.personPhoneText = personPhoneText;
    this.personPhoneVisibility = personPhoneVisibility;
    this.personProfilePhoto = personProfilePhoto;
    this.personTitleText = personTitleText;
    this.view6 = view6;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static DirectoryPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectoryPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DirectoryPersonItemBinding>inflateInternal(inflater, R.layout.directory_person_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is detached and gets no parent layout parameters.
   */
  @NonNull
  public static DirectoryPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectoryPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DirectoryPersonItemBinding>inflateInternal(inflater, R.layout.directory_person_item, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from directory_person_item.
   */
  public static DirectoryPersonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirectoryPersonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when the view was inflated from directory_person_item.
    return (DirectoryPersonItemBinding)bind(component, view, R.layout.directory_person_item);
  }
}
