/*
 * Injects its fields in onAttach and forwards progress and theme calls to the host activity. The
 * host must be a BaseActivity, or the casts throw ClassCastException.
 */
package com.elnorel.elnorel.base;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elnorel.elnorel.R;
import com.elnorel.elnorel.enums.ResponseCode;
import com.elnorel.elnorel.models.IUserDataModel;
import com.elnorel.elnorel.pref.StringPreference;
import com.elnorel.elnorel.ui.login.activity.LoginActivity;
import com.elnorel.elnorel.util.ToastUtils;

import javax.inject.Inject;

/**
 * Fragments of a BaseActivity screen; the progress bar and the theme colour are the activity's.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    protected IUserDataModel userDataModel;
    @Inject
    protected StringPreference authTokenPreference;

    protected abstract void inject();

    protected abstract void handleLoading();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so injected fields can be used from onCreate onward but not
        // before attachment.
        inject();
    }

    public int getThemeColor() {
        return ((BaseActivity) requireActivity()).getThemeColor();
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    public void showProgressBar() {
        ((BaseActivity) requireActivity()).showSpinner(requireActivity());
    }

    public void hideProgressBar() {
        ((BaseActivity) requireActivity()).dismissSpinner();
    }

    /**
     * An auth timeout deletes the stored token and opens the login screen before the toast. Every
     * other code, including null, shows the generic error, and the throwable is not used.
     */
    protected void handleApiError(ResponseCode responseCode, Throwable throwable) {
        if (responseCode == ResponseCode.AUTH_TIMEOUT) {
            authTokenPreference.delete();
            startActivity(new Intent(requireActivity(), LoginActivity.class));
            ToastUtils.showErrorToast(requireActivity(), getString(R.string.error_invalid_authtoken));
        } else {
            ToastUtils.showErrorToast(requireActivity(), getString(R.string.error_unexpected));
        }
    }
}
