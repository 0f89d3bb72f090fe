package com.elnorel.elnorel.ui.post.fragment;

import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.base.BaseFragment;

public class PostsFragment extends BaseFragment {

    public static PostsFragment newInstance() {
        return new PostsFragment();
    }

    @Override
    protected void inject() {
        ((ElnoRelApp) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void handleLoading() {

    }
}
