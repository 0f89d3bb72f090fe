/*
 * Puts an avatar into an AvatarView: a null or empty URL shows the placeholder directly, otherwise
 * Glide fetches the URL and shows the placeholder until the image arrives.
 */
package com.elnorel.elnorel.ui.views.avatarview;

import android.text.TextUtils;

import com.bumptech.glide.Glide;

public class GlideLoader implements IImageLoader {

    @Override
    public void loadImage(AvatarView avatarView, AvatarPlaceholder avatarPlaceholder, String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarView.setImageDrawable(avatarPlaceholder);
        } else {
            Glide.with(avatarView.getContext())
                    .load(avatarUrl)
                    .placeholder(avatarPlaceholder)
                    .into(avatarView);
        }
    }
}
