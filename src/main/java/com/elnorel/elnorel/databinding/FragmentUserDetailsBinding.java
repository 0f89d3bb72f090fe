/*
 * Holds direct references to the views of the fragment_user_details layout, resolved once so
 * callers avoid repeated findViewById calls. inflate creates the view tree and passes it to bind.
 * bind looks up each required id in turn inside a labeled block and builds the binding only if all
 * of them are found. A missing view breaks out of the block with id still naming the failed
 * lookup, and that id becomes the message of a NullPointerException. The root must be a
 * ConstraintLayout, and getRoot returns that same object.
 */
package com.elnorel.elnorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.elnorel.elnorel.R;

/**
 * Final, and built only inside bind, so each instance comes from a lookup in which every view was
 * found.
 */
public final class FragmentUserDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView childrenHiddenIcon;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView detailsAboutText;

  @NonNull
  public final TextView detailsEmail;

  @NonNull
  public final TextView detailsEmailCopy;

  @NonNull
  public final ImageView detailsEmailVisibility;

  @NonNull
  public final ImageView detailsEmailVisibilityCopy;

  @NonNull
  public final TextView detailsName;

  @NonNull
  public final TextView detailsNameCopy;

  @NonNull
  public final TextView detailsPhone;

  @NonNull
  public final TextView detailsPhoneCopy;

  @NonNull
  public final ImageView detailsPhoneVisibility;

  @NonNull
  public final ImageView detailsPhoneVisibilityCopy;

  @NonNull
  public final CircularImageView detailsProfilePhoto;

  @NonNull
  public final CircularImageView detailsProfilePhotoCopy;

  @NonNull
  public final TextView detailsRole;

  @NonNull
  public final TextView detailsRoleCopy;

  @NonNull
  public final ConstraintLayout emailListHeader;

  @NonNull
  public final RecyclerView emailListRv;

  /**
   * bind requires it like every other view, so removing it from the XML makes bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  /**
   * Same object as rootView and getRoot(); bind casts the root instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final ConstraintLayout phoneListHeader;

  @NonNull
  public final RecyclerView phonesRv;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final ConstraintLayout userDetailsBanner;

  @NonNull
  public final TextView userDetailsBannerText;

  @NonNull
  public final ProgressBar userDetailsProgressBar;

  @NonNull
  public final RecyclerView userDetailsRv;

  /**
   * Private, so bind is the only way to build an instance. Each argument is stored unchanged in
   * the field of the same name.
   */
  private FragmentUserDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView childrenHiddenIcon, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView detailsAboutText, @NonNull TextView detailsEmail,
      @NonNull TextView detailsEmailCopy, @NonNull ImageView detailsEmailVisibility,
      @NonNull ImageView detailsEmailVisibilityCopy, @NonNull TextView detailsName,
      @NonNull TextView detailsNameCopy, @NonNull TextView detailsPhone,
      @NonNull TextView detailsPhoneCopy, @NonNull ImageView detailsPhoneVisibility,
      @NonNull ImageView detailsPhoneVisibilityCopy,
      @NonNull CircularImageView detailsProfilePhoto,
      @NonNull CircularImageView detailsProfilePhotoCopy, @NonNull TextView detailsRole,
      @NonNull TextView detailsRoleCopy, @NonNull ConstraintLayout emailListHeader,
      @NonNull RecyclerView emailListRv, @NonNull Guideline guideline3,
      @NonNull ConstraintLayout linearLayout4, @NonNull ConstraintLayout phoneListHeader,
      @NonNull RecyclerView phonesRv, @NonNull TextView textView54, @NonNull TextView textView57,
      @NonNull ConstraintLayout userDetailsBanner, @NonNull TextView userDetailsBannerText,
      @NonNull ProgressBar userDetailsProgressBar, @NonNull RecyclerView userDetailsRv) {
    this.rootView = rootView;
    this.childrenHiddenIcon = childrenHiddenIcon;
    this.constraintLayout = constraintLayout;
    this.detailsAboutText = detailsAboutText;
    this.detailsEmail = detailsEmail;
    this.detailsEmailCopy = detailsEmailCopy;
    this.detailsEmailVisibility = detailsEmailVisibility;
    this.detailsEmailVisibilityCopy = detailsEmailVisibilityCopy;
    this.detailsName = detailsName;
    this.detailsNameCopy = detailsNameCopy;
    this.detailsPhone = detailsPhone;
    this.detailsPhoneCopy = detailsPhoneCopy;
    this.detailsPhoneVisibility = detailsPhoneVisibility;
    this.detailsPhoneVisibilityCopy = detailsPhoneVisibilityCopy;
    this.detailsProfilePhoto = detailsProfilePhoto;
    this.detailsProfilePhotoCopy = detailsProfilePhotoCopy;
    this.detailsRole = detailsRole;
    this.detailsRoleCopy = detailsRoleCopy;
    this.emailListHeader = emailListHeader;
    this.emailListRv = emailListRv;
    this.guideline3 = guideline3;
    this.linearLayout4 = linearLayout4;
    this.phoneListHeader = phoneListHeader;
    this.phonesRv = phonesRv;
    this.textView54 = textView54;
    this.textView57 = textView57;
    this.userDetailsBanner = userDetailsBanner;
    this.userDetailsBannerText = userDetailsBannerText;
    this.userDetailsProgressBar = userDetailsProgressBar;
    this.userDetailsRv = userDetailsRv;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than parent. When parent is given, it only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so when a view is missing the root has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a ConstraintLayout whose tree, itself included, holds all 28
   * ids looked up below. If a view under a found id has the wrong class, the assignment fails with
   * a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.children_hidden_icon;
      // findViewById checks rootView and its descendants. If an id appears twice in the tree, one
      // match is taken and the other is not bound.
      ImageView childrenHiddenIcon = rootView.findViewById(id);
      if (childrenHiddenIcon == null) {
        // The break skips the remaining lookups and the return and lands on the exception code
        // after the block. Lookup order decides which id is reported: if both details_email and
        // phones_rv are absent, details_email is named.
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.details_about_text;
      TextView detailsAboutText = rootView.findViewById(id);
      if (detailsAboutText == null) {
        break missingId;
      }

      id = R.id.details_email;
      TextView detailsEmail = rootView.findViewById(id);
      if (detailsEmail == null) {
        break missingId;
      }

      id = R.id.details_email_copy;
      TextView detailsEmailCopy = rootView.findViewById(id);
      if (detailsEmailCopy == null) {
        break missingId;
      }

      id = R.id.details_email_visibility;
      ImageView detailsEmailVisibility = rootView.findViewById(id);
      if (detailsEmailVisibility == null) {
        break missingId;
      }

      id = R.id.details_email_visibility_copy;
      ImageView detailsEmailVisibilityCopy = rootView.findViewById(id);
      if (detailsEmailVisibilityCopy == null) {
        break missingId;
      }

      id = R.id.details_name;
      TextView detailsName = rootView.findViewById(id);
      if (detailsName == null) {
        break missingId;
      }

      id = R.id.details_name_copy;
      TextView detailsNameCopy = rootView.findViewById(id);
      if (detailsNameCopy == null) {
        break missingId;
      }

      id = R.id.details_phone;
      TextView detailsPhone = rootView.findViewById(id);
      if (detailsPhone == null) {
        break missingId;
      }

      id = R.id.details_phone_copy;
      TextView detailsPhoneCopy = rootView.findViewById(id);
      if (detailsPhoneCopy == null) {
        break missingId;
      }

      id = R.id.details_phone_visibility;
      ImageView detailsPhoneVisibility = rootView.findViewById(id);
      if (detailsPhoneVisibility == null) {
        break missingId;
      }

      id = R.id.details_phone_visibility_copy;
      ImageView detailsPhoneVisibilityCopy = rootView.findViewById(id);
      if (detailsPhoneVisibilityCopy == null) {
        break missingId;
      }

      id = R.id.details_profile_photo;
      CircularImageView detailsProfilePhoto = rootView.findViewById(id);
      if (detailsProfilePhoto == null) {
        break missingId;
      }

      id = R.id.details_profile_photo_copy;
      CircularImageView detailsProfilePhotoCopy = rootView.findViewById(id);
      if (detailsProfilePhotoCopy == null) {
        break missingId;
      }

      id = R.id.details_role;
      TextView detailsRole = rootView.findViewById(id);
      if (detailsRole == null) {
        break missingId;
      }

      id = R.id.details_role_copy;
      TextView detailsRoleCopy = rootView.findViewById(id);
      if (detailsRoleCopy == null) {
        break missingId;
      }

      id = R.id.email_list_header;
      ConstraintLayout emailListHeader = rootView.findViewById(id);
      if (emailListHeader == null) {
        break missingId;
      }

      id = R.id.email_list_rv;
      RecyclerView emailListRv = rootView.findViewById(id);
      if (emailListRv == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is cast directly, so a root that is
      // not a ConstraintLayout throws ClassCastException at this line. id still holds
      // R.id.guideline3, whose lookup already succeeded.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.phone_list_header;
      ConstraintLayout phoneListHeader = rootView.findViewById(id);
      if (phoneListHeader == null) {
        break missingId;
      }

      id = R.id.phones_rv;
      RecyclerView phonesRv = rootView.findViewById(id);
      if (phonesRv == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = rootView.findViewById(id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = rootView.findViewById(id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.user_details_banner;
      ConstraintLayout userDetailsBanner = rootView.findViewById(id);
      if (userDetailsBanner == null) {
        break missingId;
      }

      id = R.id.user_details_banner_text;
      TextView userDetailsBannerText = rootView.findViewById(id);
      if (userDetailsBannerText == null) {
        break missingId;
      }

      id = R.id.user_details_progress_bar;
      ProgressBar userDetailsProgressBar = rootView.findViewById(id);
      if (userDetailsProgressBar == null) {
        break missingId;
      }

      id = R.id.user_details_rv;
      RecyclerView userDetailsRv = rootView.findViewById(id);
      if (userDetailsRv == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The root is passed twice, as rootView and as
      // linearLayout4.
      return new FragmentUserDetailsBinding((ConstraintLayout) rootView, childrenHiddenIcon,
          constraintLayout, detailsAboutText, detailsEmail, detailsEmailCopy,
          detailsEmailVisibility, detailsEmailVisibilityCopy, detailsName, detailsNameCopy,
          detailsPhone, detailsPhoneCopy, detailsPhoneVisibility, detailsPhoneVisibilityCopy,
          detailsProfilePhoto, detailsProfilePhotoCopy, detailsRole, detailsRoleCopy,
          emailListHeader, emailListRv, guideline3, linearLayout4, phoneListHeader, phonesRv,
          textView54, textView57, userDetailsBanner, userDetailsBannerText, userDetailsProgressBar,
          userDetailsRv);
    }
    // id still holds the lookup that failed. getResourceName turns it into the
    // "package:type/entry" form, for example "com.elnorel.elnorel:id/phones_rv".
    String missingId = rootView.getResources().getResourceName(id);
    // Every exit from bind is either the full return above or this throw, so bind never returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
