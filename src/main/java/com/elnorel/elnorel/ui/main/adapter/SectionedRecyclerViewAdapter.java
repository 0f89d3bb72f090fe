package com.elnorel.elnorel.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its sections one after another, each as its header row and then its item rows.
 * The view type of a row is twice its section's index, plus one for an item row.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Section> sections = new ArrayList<>();

    public void addSection(Section section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += 1 + section.getContentItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int rows = 1 + sections.get(i).getContentItemsTotal();
            if (position < rows) {
                return 2 * i + (position == 0 ? 0 : 1);
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext()).inflate(
                header ? section.getHeaderResourceId() : section.getItemResourceId(), parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections) {
            if (position == 0) {
                section.onBindHeaderViewHolder(holder);
                return;
            }
            if (position <= section.getContentItemsTotal()) {
                section.onBindItemViewHolder(holder, position - 1);
                return;
            }
            position -= 1 + section.getContentItemsTotal();
        }
    }
}
