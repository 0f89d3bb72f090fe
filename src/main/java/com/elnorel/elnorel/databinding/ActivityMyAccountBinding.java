/*
 * Finds the account screen's views by id once and keeps them in final fields, so callers reach
 * them without repeated lookups. bind either returns a complete binding or throws naming the first
 * missing view. The inflate overloads inflate the layout and then go through bind.
 */
package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.elnorel.elnorel.R;
import com.elnorel.elnorel.ui.views.avatarview.AvatarView;

/**
 * View binding for R.layout.activity_my_account.
 */
public final class ActivityMyAccountBinding implements ViewBinding {
  /**
   * The layout's root, which bind requires to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final RecyclerView childrenRv;

  @NonNull
  public final CircularImageView ivUserProfileNav;

  @NonNull
  public final TextView myAddress;

  @NonNull
  public final TextView myEmail;

  @NonNull
  public final TextView myName;

  @NonNull
  public final TextView myPhone;

  private ActivityMyAccountBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull RecyclerView childrenRv, @NonNull CircularImageView ivUserProfileNav,
      @NonNull TextView myAddress, @NonNull TextView myEmail, @NonNull TextView myName,
      @NonNull TextView myPhone) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.childrenRv = childrenRv;
    this.ivUserProfileNav = ivUserProfileNav;
    this.myAddress = myAddress;
    this.myEmail = myEmail;
    this.myName = myName;
    this.myPhone = myPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below, so the returned root is the
    // inflated view and not the parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so breaking out leaves id naming the view that
    // was not found. The lookups run in a fixed order, and the first missing one is reported.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.children_rv;
      RecyclerView childrenRv = rootView.findViewById(id);
      if (childrenRv == null) {
        break missingId;
      }

      id = R.id.iv_user_profile_nav;
      CircularImageView ivUserProfileNav = rootView.findViewById(id);
      if (ivUserProfileNav == null) {
        break missingId;
      }

      id = R.id.my_address;
      TextView myAddress = rootView.findViewById(id);
      if (myAddress == null) {
        break missingId;
      }

      id = R.id.my_email;
      TextView myEmail = rootView.findViewById(id);
      if (myEmail == null) {
        break missingId;
      }

      id = R.id.my_name;
      TextView myName = rootView.findViewById(id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.my_phone;
      TextView myPhone = rootView.findViewById(id);
      if (myPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMyAccountBinding((LinearLayout) rootView, avatarView, childrenRv,
          ivUserProfileNav, myAddress, myEmail, myName, myPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If my_email were absent, id still holds R.id.my_email and the message ends with its full
    // resource name, such as "com.elnorel.elnorel:id/my_email".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
