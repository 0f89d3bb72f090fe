package com.elnorel.elnorel.ui.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A header row followed by getContentItemsTotal() item rows of a SectionedRecyclerViewAdapter.
 */
public abstract class Section {

    private final SectionParameters sectionParameters;

    public Section(SectionParameters sectionParameters) {
        this.sectionParameters = sectionParameters;
    }

    public int getHeaderResourceId() {
        return sectionParameters.headerResourceId;
    }

    public int getItemResourceId() {
        return sectionParameters.itemResourceId;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
