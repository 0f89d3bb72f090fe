package com.elnorel.elnorel.ui.views.avatarview;

public interface IImageLoader {

    /**
     * Shows the photo at avatarUrl in avatarView, or the placeholder when there is no URL.
     */
    void loadImage(AvatarView avatarView, AvatarPlaceholder avatarPlaceholder, String avatarUrl);
}
