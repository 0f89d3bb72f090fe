/*
 * Gives typed access to the views of form_signature_view using view binding rather than data
 * binding. bind looks up each required child by id and fails on the first one that is missing. The
 * inflate overloads inflate the layout and delegate to bind. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnorel.elnorel.R;

public final class FormSignatureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSignature;

  @NonNull
  public final EditText edtUserEmail;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final EditText edtUserPhone;

  @NonNull
  public final TextView tvConsent;

  private FormSignatureViewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtSignature,
      @NonNull EditText edtUserEmail, @NonNull EditText edtUserName, @NonNull EditText edtUserPhone,
      @NonNull TextView tvConsent) {
    this.rootView = rootView;
    this.edtSignature = edtSignature;
    this.edtUserEmail = edtUserEmail;
    this.edtUserName = edtUserName;
    this.edtUserPhone = edtUserPhone;
    this.tvConsent = tvConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSignatureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSignatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, because inflating with true would
    // return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.form_signature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSignatureViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so break missingId leaves id naming the
    // first view not found.
    missingId: {
      id = R.id.edt_signature;
      EditText edtSignature = rootView.findViewById(id);
      if (edtSignature == null) {
        break missingId;
      }

      id = R.id.edt_user_email;
      EditText edtUserEmail = rootView.findViewById(id);
      if (edtUserEmail == null) {
        break missingId;
      }

      id = R.id.edt_user_name;
      EditText edtUserName = rootView.findViewById(id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.edt_user_phone;
      EditText edtUserPhone = rootView.findViewById(id);
      if (edtUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_consent;
      TextView tvConsent = rootView.findViewById(id);
      if (tvConsent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FormSignatureViewBinding((ConstraintLayout) rootView, edtSignature, edtUserEmail,
          edtUserName, edtUserPhone, tvConsent);
    }
    // For example, if edt_user_name is absent, id still holds R.id.edt_user_name, and the message
    // shows that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
