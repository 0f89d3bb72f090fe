/*
 * Holds the single TextView of the health screening box layout and creates bindings for it, either
 * by inflating the layout or by attaching to a view that already shows it.
 */
package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnorel.elnorel.R;

/**
 * Data-binding base for R.layout.health_screening_box, the box that opens the health screening
 * form. Its root is the box itself.
 */
public abstract class HealthScreeningBoxBinding extends ViewDataBinding {
  @NonNull
  public final TextView healthScreeningBox;

  protected HealthScreeningBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView healthScreeningBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthScreeningBox = healthScreeningBox;
  }

  @NonNull
  public static HealthScreeningBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component; root and attachToRoot act as they do for
    // LayoutInflater.
    return ViewDataBinding.<HealthScreeningBoxBinding>inflateInternal(inflater, R.layout.health_screening_box, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthScreeningBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so layout parameters from a parent are not applied.
    return inflate(inflater, null, false);
  }

  public static HealthScreeningBoxBinding bind(@NonNull View view) {
    return (HealthScreeningBoxBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.health_screening_box);
  }
}
