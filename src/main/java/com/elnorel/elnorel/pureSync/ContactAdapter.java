/*
 * RecyclerView adapter that binds PSContact rows to contact_item views and sends taps to a
 * ContactClickCallback. Four flags fixed at construction decide, for each real row, whether the
 * status text, verify button, edit button and whole-row tap are active. Placeholder rows skip all
 * of that and only report addContactClicked.
 */
package com.elnorel.elnorel.pureSync;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorel.elnorel.R;
import com.elnorel.elnorel.network.data.PSContact;
import com.elnorel.elnorel.util.PhoneNumberUtil;

import java.util.List;

/**
 * One row per email or phone contact with its status, a verify action for an unverified contact
 * when verifying is allowed and an edit action when editing is allowed. The placeholder types
 * "contact_type_add_email" and "contact_type_add_phone" show an add row instead.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    private final ContactClickCallback callback;
    private final List<PSContact> contacts;
    private final boolean showStatus;
    private final boolean clickable;
    private final boolean canVerify;
    private final boolean canEdit;

    public ContactAdapter(ContactClickCallback callback, List<PSContact> contacts, boolean showStatus,
                          boolean clickable, boolean canVerify, boolean canEdit) {
        this.callback = callback;
        this.contacts = contacts;
        this.showStatus = showStatus;
        this.clickable = clickable;
        this.canVerify = canVerify;
        this.canEdit = canEdit;
    }

    /**
     * Looks the four views up once per inflated row, so binding only sets text, visibility and
     * listeners.
     */
    static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView value;
        TextView status;
        TextView verify;
        TextView edit;

        ContactViewHolder(View itemView) {
            super(itemView);
            value = itemView.findViewById(R.id.contact_value);
            status = itemView.findViewById(R.id.contact_status);
            verify = itemView.findViewById(R.id.contact_verify);
            edit = itemView.findViewById(R.id.contact_edit);
        }
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        PSContact contact = contacts.get(position);
        String type = contact.getType();
        // Placeholder rows are handled before any email, phone or status is read.
        // "contact_type_add_email" shows R.string.add_email, and the other placeholder shows
        // R.string.add_phone.
        if ("contact_type_add_email".equals(type) || "contact_type_add_phone".equals(type)) {
            holder.value.setText(type.equals("contact_type_add_email") ? R.string.add_email : R.string.add_phone);
            // Rows are recycled, so every view a real row may show is hidden here and set again in
            // the real-row branch below.
            holder.status.setVisibility(View.GONE);
            holder.verify.setVisibility(View.GONE);
            holder.edit.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> callback.addContactClicked(contact));
            return;
        }

        // A non-null email wins; otherwise the phone is formatted, so a contact with both shows
        // only the email.
        holder.value.setText(contact.getEmail() != null ? contact.getEmail() : PhoneNumberUtil.formattedPhoneNumber(contact.getPhone()));
        String status = contact.getStatus();
        boolean verified = "verified".equals(status);
        holder.status.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        // "verified" and "rejected" have their own texts; any other status, null included, shows
        // as unverified.
        holder.status.setText(verified ? R.string.contact_verified
                : "rejected".equals(status) ? R.string.contact_rejected : R.string.contact_unverified);
        // For example, a rejected contact with canVerify true still shows the verify button, since
        // only "verified" hides it.
        holder.verify.setVisibility(canVerify && !verified ? View.VISIBLE : View.GONE);
        holder.verify.setOnClickListener(v -> callback.verifyContactClicked(contact));
        holder.edit.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        holder.edit.setOnClickListener(v -> callback.editContactClicked(contact));
        // Setting null when the row is not clickable clears a listener left over from a recycled
        // placeholder or clickable row.
        holder.itemView.setOnClickListener(clickable ? v -> callback.contactClicked(contact) : null);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public interface ContactClickCallback {
        void verifyContactClicked(PSContact contact);

        void editContactClicked(PSContact contact);

        void addContactClicked(PSContact contact);

        void contactClicked(PSContact contact);
    }
}
