package com.elnorel.elnorel.ui.main.adapter;

/**
 * The layouts of a section's header row and item rows.
 */
public final class SectionParameters {

    final int headerResourceId;
    final int itemResourceId;

    private SectionParameters(Builder builder) {
        this.headerResourceId = builder.headerResourceId;
        this.itemResourceId = builder.itemResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int headerResourceId;
        private int itemResourceId;

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
