/*
 * Gives subclasses a shared loading flag whose initial value is false.
 */
package com.elnorel.elnorel.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    protected MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
}
