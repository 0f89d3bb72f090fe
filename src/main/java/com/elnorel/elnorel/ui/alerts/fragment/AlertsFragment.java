package com.elnorel.elnorel.ui.alerts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.R;
import com.elnorel.elnorel.base.BaseFragment;
import com.elnorel.elnorel.databinding.FragmentAlertsBinding;
import com.elnorel.elnorel.di.factory.ViewModelFactory;
import com.elnorel.elnorel.enums.ResponseCode;
import com.elnorel.elnorel.network.data.PSSmartAlertStatus;
import com.elnorel.elnorel.ui.main.viewmodel.MainViewModel;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the alert statuses of the selected institute, or tells that there are none.
 */
public class AlertsFragment extends BaseFragment {

    @Inject
    ViewModelFactory mViewModelFactory;
    MainViewModel mainViewModel;

    FragmentAlertsBinding binding;

    public static AlertsFragment newInstance() {
        return new AlertsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alerts, container, false);
        mainViewModel = ViewModelProviders.of(getActivity(), mViewModelFactory).get(MainViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rvAlerts.setLayoutManager(new LinearLayoutManager(getContext()));
        mainViewModel.getSmartAlertStatuses(userDataModel.getSelectedInstitute().getValue()).observe(getViewLifecycleOwner(), model -> {
            if (model.getResponseCode() == ResponseCode.SUCCESS) {
                List<PSSmartAlertStatus> alerts = model.getData();
                binding.tvNoAlerts.setVisibility(alerts.isEmpty() ? View.VISIBLE : View.GONE);
                binding.rvAlerts.setAdapter(new AlertsAdapter(alerts));
            } else {
                handleApiError(model.getResponseCode(), model.getThrowable());
            }
        });
    }

    @Override
    protected void inject() {
        ((ElnoRelApp) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void handleLoading() {

    }

    /**
     * One row per alert: its title over its message.
     */
    static class AlertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<PSSmartAlertStatus> alerts;

        AlertsAdapter(List<PSSmartAlertStatus> alerts) {
            this.alerts = alerts;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(alerts.get(position).getTitle());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(alerts.get(position).getMessage());
        }

        @Override
        public int getItemCount() {
            return alerts.size();
        }
    }
}
