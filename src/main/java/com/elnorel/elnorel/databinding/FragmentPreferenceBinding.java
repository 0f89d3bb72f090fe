/*
 * Binds the views of the fragment_preference layout to typed final fields, so callers reach them
 * without lookups. The static inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a root that is already
 * inflated. Both paths end in a concrete subclass such as FragmentPreferenceBindingImpl, whose
 * constructor passes every view to the protected constructor here. Each overload without a
 * component argument fetches DataBindingUtil.getDefaultComponent() and delegates to its partner,
 * so every pair shares one body.
 */
package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnorel.elnorel.R;

/**
 * Abstract, so an instance only exists through a subclass that maps the layout's views into the
 * constructor; callers hold this type.
 */
public abstract class FragmentPreferenceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFingerprintLogo;

  @NonNull
  public final ImageView ivLanguagePrefs;

  @NonNull
  public final ImageView ivLanguageSettings;

  @NonNull
  public final ImageView ivNotificationPrefs;

  @NonNull
  public final ImageView ivNotificationSettings;

  @NonNull
  public final ImageView ivOfficeHours;

  @NonNull
  public final ImageView ivOfficeHoursArrow;

  @NonNull
  public final LinearLayout languageSettingContainer;

  @NonNull
  public final LinearLayout llErrorLayout;

  @NonNull
  public final LinearLayout notificationSettingsContainer;

  @NonNull
  public final LinearLayout officeHoursSettingContainer;

  @NonNull
  public final ToggleButton simpleToggleButton;

  @NonNull
  public final TextView tvLanguageSetting;

  @NonNull
  public final TextView tvLanguageSettingDetail;

  @NonNull
  public final TextView tvNotificationSettings;

  @NonNull
  public final TextView tvNotificationSettingsDetail;

  @NonNull
  public final TextView tvOfficeHours;

  @NonNull
  public final TextView tvOfficeHoursDetail;

  @NonNull
  public final LinearLayout useFingerprintContainer;

  /**
   * Receives each view already cast to its type. _localFieldCount tells ViewDataBinding how many
   * observable fields to track, and FragmentPreferenceBindingImpl passes 0.
   */
  protected FragmentPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFingerprintLogo, ImageView ivLanguagePrefs, ImageView ivLanguageSettings,
      ImageView ivNotificationPrefs, ImageView ivNotificationSettings, ImageView ivOfficeHours,
      ImageView ivOfficeHoursArrow, LinearLayout languageSettingContainer,
      LinearLayout llErrorLayout, LinearLayout notificationSettingsContainer,
      LinearLayout officeHoursSettingContainer, ToggleButton simpleToggleButton,
      TextView tvLanguageSetting, TextView tvLanguageSettingDetail,
      TextView tvNotificationSettings, TextView tvNotificationSettingsDetail,
      TextView tvOfficeHours, TextView tvOfficeHoursDetail, LinearLayout useFingerprintContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFingerprintLogo = ivFingerprintLogo;
    this.ivLanguagePrefs = ivLanguagePrefs;
    this.ivLanguageSettings = ivLanguageSettings;
    this.ivNotificationPrefs = ivNotificationPrefs;
    this.ivNotificationSettings = ivNotificationSettings;
    this.ivOfficeHours = ivOfficeHours;
    this.ivOfficeHoursArrow = ivOfficeHoursArrow;
    this.languageSettingContainer = languageSettingContainer;
    this.llErrorLayout = llErrorLayout;
    this.notificationSettingsContainer = notificationSettingsContainer;
    this.officeHoursSettingContainer = officeHoursSettingContainer;
    this.simpleToggleButton = simpleToggleButton;
    this.tvLanguageSetting = tvLanguageSetting;
    this.tvLanguageSettingDetail = tvLanguageSettingDetail;
    this.tvNotificationSettings = tvNotificationSettings;
    this.tvNotificationSettingsDetail = tvNotificationSettingsDetail;
    this.tvOfficeHours = tvOfficeHours;
    this.tvOfficeHoursDetail = tvOfficeHoursDetail;
    this.useFingerprintContainer = useFingerprintContainer;
  }

  /**
   * Inflates with the default component. When attachToRoot is false, root only supplies layout
   * parameters and the caller must add the view itself.
   */
  @NonNull
  public static FragmentPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_preference, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant below, with
    // R.layout.fragment_preference as the layout that is inflated and bound.
    return ViewDataBinding.<FragmentPreferenceBinding>inflateInternal(inflater, R.layout.fragment_preference, root, attachToRoot, component);
  }

  /**
   * Passes no parent and does not attach, so the layout root's layout attributes are not resolved
   * against any container until the caller adds the view.
   */
  @NonNull
  public static FragmentPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_preference, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPreferenceBinding>inflateInternal(inflater, R.layout.fragment_preference, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_preference tree; the default component is
   * used.
   */
  public static FragmentPreferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPreferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // If the root already carries a binding, recorded by setRootTag in the subclass, that binding
    // is returned instead of a new one, and the cast narrows it to this type.
    return (FragmentPreferenceBinding)bind(component, view, R.layout.fragment_preference);
  }
}
