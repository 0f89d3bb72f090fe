package com.elnorel.elnorel.ui.studentDashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorel.elnorel.R;
import com.elnorel.elnorel.models.DashboardModel;
import com.elnorel.elnorel.models.IUserDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per named dashboard entry. Entries without a name take no row, but a click still
 * reports the entry's position in the full list.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {

    private Context context;
    private List<DashboardModel> dashboardModelList;
    private IUserDataModel userDataModel;
    private DashboardFragmentInteractionListener listener;
    private List<Integer> positions = new ArrayList<>();

    public DashboardAdapter(Context context, List<DashboardModel> dashboardModelList, IUserDataModel userDataModel, DashboardFragmentInteractionListener listener) {
        this.context = context;
        this.dashboardModelList = dashboardModelList;
        this.userDataModel = userDataModel;
        this.listener = listener;
        for (int i = 0; i < dashboardModelList.size(); i++) {
            if (dashboardModelList.get(i).getName() != null) {
                positions.add(i);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.dashboard_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int modelPosition = positions.get(position);
        DashboardModel model = dashboardModelList.get(modelPosition);
        holder.icon.setImageResource(model.getIcon());
        holder.name.setText(model.getName());
        holder.itemView.setOnClickListener(view -> listener.onSelected(view, modelPosition));
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    public interface DashboardFragmentInteractionListener {
        void onSelected(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_dashboard_icon);
            name = itemView.findViewById(R.id.tv_dashboard_name);
        }
    }
}
