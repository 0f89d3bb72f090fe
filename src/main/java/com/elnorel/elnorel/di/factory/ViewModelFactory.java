/*
 * Builds view models for ViewModelProvider by matching the requested class and passing each
 * constructor the repositories and user model it needs, all received once through the injected
 * constructor. ViewModelProvider calls create only when it holds no stored instance for that key,
 * so a view model outlives configuration changes.
 */
package com.elnorel.elnorel.di.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.elnorel.elnorel.models.IUserDataModel;
import com.elnorel.elnorel.repository.AuthenticationRepository;
import com.elnorel.elnorel.repository.MainRepository;
import com.elnorel.elnorel.repository.PureSyncRepository;
import com.elnorel.elnorel.repository.SettingRepository;
import com.elnorel.elnorel.repository.UserRepository;
import com.elnorel.elnorel.ui.account.viewmodel.AccountInfoViewModel;
import com.elnorel.elnorel.ui.contactCard.viewModel.ContactCardViewModel;
import com.elnorel.elnorel.ui.main.viewmodel.MainViewModel;
import com.elnorel.elnorel.ui.post.viewmodel.NewItemViewModel;
import com.elnorel.elnorel.ui.preference.viewmodel.PreferenceViewModel;

import javax.inject.Inject;

/**
 * Makes every view model the screens ask for, with the app's repositories and its one
 * IUserDataModel.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final IUserDataModel userDataModel;
    private final UserRepository userRepository;
    private final AuthenticationRepository authenticationRepository;
    private final PureSyncRepository pureSyncRepository;
    private final SettingRepository settingRepository;
    private final MainRepository mainRepository;

    @Inject
    public ViewModelFactory(IUserDataModel userDataModel, UserRepository userRepository,
                            AuthenticationRepository authenticationRepository,
                            PureSyncRepository pureSyncRepository, SettingRepository settingRepository,
                            MainRepository mainRepository) {
        // The same repository objects are handed to every view model this factory makes.
        this.userDataModel = userDataModel;
        this.userRepository = userRepository;
        this.authenticationRepository = authenticationRepository;
        this.pureSyncRepository = pureSyncRepository;
        this.settingRepository = settingRepository;
        this.mainRepository = mainRepository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Compares classes with ==, so only the exact class matches; a subclass of one of these
        // falls through to the exception.
        if (modelClass == AccountInfoViewModel.class) {
            return (T) new AccountInfoViewModel(userRepository, authenticationRepository, pureSyncRepository);
        } else if (modelClass == ContactCardViewModel.class) {
            return (T) new ContactCardViewModel(userDataModel, pureSyncRepository);
        } else if (modelClass == PreferenceViewModel.class) {
            return (T) new PreferenceViewModel(authenticationRepository, settingRepository, pureSyncRepository);
        } else if (modelClass == MainViewModel.class) {
            // MainViewModel and ContactCardViewModel are the only two that get the shared user
            // model.
            return (T) new MainViewModel(mainRepository, userDataModel);
        } else if (modelClass == NewItemViewModel.class) {
            return (T) new NewItemViewModel(mainRepository);
        }
        // Asking for any other class, for example a view model added without a branch here, fails
        // at runtime with its class name in the message.
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
