/*
 * Renders one institute's block in a sectioned account list: a header with the institute name, an
 * optional role, a theme-colored box and nested email and phone lists, followed by one row per
 * student. The Section base class drives it by asking getContentItemsTotal for the row count and
 * calling the header and item view-holder factories and bind methods. Header contact lists are
 * built with ContactAdapter, which reports taps back to this section through ContactClickCallback.
 * The section then routes each tap to its own ClickCallback, adding the institute where the edit
 * and add handlers need it. When an institute has no emails or phones and canAddInfo is set, a
 * placeholder contact whose type string marks it as an "add" row is shown instead, and
 * addContactClicked checks for that same string.
 */
package com.elnorel.elnorel.ui.account.model;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.R;
import com.elnorel.elnorel.network.data.PSContact;
import com.elnorel.elnorel.network.data.PSContactEmail;
import com.elnorel.elnorel.network.data.PSContactPhone;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSStudent;
import com.elnorel.elnorel.pureSync.ContactAdapter;
import com.elnorel.elnorel.ui.main.adapter.Section;
import com.elnorel.elnorel.ui.main.adapter.SectionParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChildrenPerSchoolSection extends Section implements ContactAdapter.ContactClickCallback
{

    private List<PSStudent> childrenList;
    private ClickCallback clickCallback;
    private int themeColor;
    private PSInstitute institute;

    /**
     * canEditAccountInfo and canVerify are passed unchanged to every ContactAdapter built in the
     * header, while canAddInfo only decides whether an empty email or phone list gets a
     * placeholder add row.
     */
    private boolean canEditAccountInfo;
    private boolean canVerify;
    private boolean canAddInfo = false;

    public ChildrenPerSchoolSection(ClickCallback clickCallback,
                                    int color,
                                    PSInstitute institute,
                                    List<PSStudent> students,
                                    boolean canEditAccountInfo,
                                    boolean canVerify,
                                    boolean canAddInfo)
    {
        // The view holders below look up fixed view ids, so the item layout must contain
        // child_name, child_grade and child_profile, and the header layout must contain the
        // institute name, role, header box and both contact RecyclerViews.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.my_account_section_item)
                .headerResourceId(R.layout.my_account_section_header)
                .build());
        this.clickCallback = clickCallback;
        this.themeColor = color;
        this.institute = institute;
        this.childrenList = students;
        this.canEditAccountInfo = canEditAccountInfo;
        this.canVerify = canVerify;
        this.canAddInfo = canAddInfo;
    }

    @Override
    public int getContentItemsTotal()
    {
        // A null student list counts as zero rows, so the institute shows only its header.
        if (childrenList != null) {
            return childrenList.size();
        }else {
            return 0;
        }
    }

    // header

    static class MyAccountSectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView instituteName;
        TextView instituteRole;
        View headerBox;
        RecyclerView emailsRv;
        RecyclerView phonesRv;

        public MyAccountSectionHeaderViewHolder(View itemView) {
            super(itemView);
            instituteName = itemView.findViewById(R.id.my_account_institute_name);
            instituteRole = itemView.findViewById(R.id.my_account_role);
            headerBox = itemView.findViewById(R.id.my_account_header_box);
            emailsRv = itemView.findViewById(R.id.account_emails_rv);
            phonesRv = itemView.findViewById(R.id.account_phones_rv);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view)
    {
        return new MyAccountSectionHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder)
    {
        // The cast holds because getHeaderViewHolder is the only place this section creates header
        // holders.
        MyAccountSectionHeaderViewHolder headerHolder = (MyAccountSectionHeaderViewHolder) holder;
        headerHolder.instituteName.setText(institute.getName());
        String role = institute.getMyTitle();
        // The role is shown again explicitly in the else branch because a recycled header holder
        // may still have it hidden from an earlier institute without a title.
        if (role == null || role.isEmpty()) {
            headerHolder.instituteRole.setVisibility(View.GONE);
        } else {
            headerHolder.instituteRole.setVisibility(View.VISIBLE);
            headerHolder.instituteRole.setText(role);
        }
        headerHolder.headerBox.setBackgroundColor(themeColor);

        // Both contact lists get a new adapter and layout manager on every header bind.
        setHeaderEmailList(headerHolder);
        setHeaderPhoneList(headerHolder);
    }

    private void setHeaderEmailList(MyAccountSectionHeaderViewHolder headerHolder) {
        List<PSContactEmail> emailList = institute.getEmails();

        if (emailList != null) {
            Log.d("JJJ", "Contact print: " + emailList.size());
            for (PSContactEmail contact : emailList) {
                contact.print();
            }
        }
        // There are three outcomes: a non-empty list shows the real contacts, an empty or null
        // list with canAddInfo shows a single add placeholder, and otherwise emailsRv is not
        // touched at all.
        if (emailList != null && emailList.size() > 0) {
            // The contacts are copied into a new ArrayList, so the adapter holds its own list
            // rather than the institute's.
            ContactAdapter adapter = new ContactAdapter(this, new ArrayList<>(emailList), true, true, canVerify, canEditAccountInfo);

            headerHolder.emailsRv.setLayoutManager(new LinearLayoutManager(ElnoRelApp.getAppContext()));
            headerHolder.emailsRv.setAdapter(adapter);
        } else if (canAddInfo) {
            // placeholder entry that shows the "add email" row
            PSContactEmail addEmail = new PSContactEmail();
            // This type string must match the one compared in addContactClicked, or tapping the
            // placeholder does nothing.
            addEmail.setType("contact_type_add_email");
            ContactAdapter adapter = new ContactAdapter(this, new ArrayList<>(Collections.singletonList(addEmail)), true, true, canVerify, canEditAccountInfo);

            headerHolder.emailsRv.setLayoutManager(new LinearLayoutManager(ElnoRelApp.getAppContext()));
            headerHolder.emailsRv.setAdapter(adapter);
        }
    }

    private void setHeaderPhoneList(MyAccountSectionHeaderViewHolder headerHolder) {
        List<PSContactPhone> phoneList = institute.getPhones();

        if (phoneList != null) {
            Log.d("JJJ", "Contact print: " + phoneList.size());
            for (PSContactPhone contact : phoneList) {
                contact.print();
            }
        }

        // This follows the same three cases as the email list, but for phonesRv and the add-phone
        // placeholder.
        if (phoneList != null && phoneList.size() > 0) {
            ContactAdapter adapter = new ContactAdapter(this, new ArrayList<>(phoneList), true, true, canVerify, canEditAccountInfo);
            headerHolder.phonesRv.setLayoutManager(new LinearLayoutManager(ElnoRelApp.getAppContext()));
            headerHolder.phonesRv.setAdapter(adapter);
        } else if (canAddInfo) {
            // placeholder entry that shows the "add phone" row
            PSContactPhone addPhone = new PSContactPhone();
            // This must match the "contact_type_add_phone" check in addContactClicked.
            addPhone.setType("contact_type_add_phone");
            ContactAdapter adapter = new ContactAdapter(this, new ArrayList<>(Collections.singletonList(addPhone)), true, true, canVerify, canEditAccountInfo);
            headerHolder.phonesRv.setLayoutManager(new LinearLayoutManager(ElnoRelApp.getAppContext()));
            headerHolder.phonesRv.setAdapter(adapter);
        }
    }

    // child

    static class MyAccountSectionItemViewHolder extends RecyclerView.ViewHolder
    {
        TextView childName;
        TextView childGrade;
        CircularImageView profileImage;

        public MyAccountSectionItemViewHolder(View itemView){
            super(itemView);
            childName = itemView.findViewById(R.id.child_name);
            childGrade = itemView.findViewById(R.id.child_grade);
            profileImage = itemView.findViewById(R.id.child_profile);
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view)
    {
        return new MyAccountSectionItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        MyAccountSectionItemViewHolder contentHolder = (MyAccountSectionItemViewHolder) holder;
        // The position indexes childrenList directly, which stays in range because
        // getContentItemsTotal reports that list's size.
        contentHolder.childName.setText(childrenList.get(position).getFullName());
        contentHolder.childGrade.setText(childrenList.get(position).getGradeName());
        // The photo is loaded as a bitmap into the circular view, and using the application
        // context ties the request to the app rather than to a screen.
        Glide.with(ElnoRelApp.getAppContext())
                .load(childrenList.get(position).getProfilePhotoUrl())
                .asBitmap()
                .into(contentHolder.profileImage);
    }

    // ContactAdapter.ContactClickCallback

    @Override
    public void verifyContactClicked(PSContact contact) {
        // Email is checked before phone, so a contact with both is treated as an email, and a
        // contact with neither is ignored.
        if (contact.getEmail() != null) {
            clickCallback.verifyEmailClicked(contact);
        } else if (contact.getPhone() != null) {
            clickCallback.verifyPhoneClicked(contact);
        }
    }

    @Override
    public void editContactClicked(PSContact contact) {
        if (contact.getEmail() != null) {
            clickCallback.editEmailClicked(contact, institute);
        } else if (contact.getPhone() != null) {
            clickCallback.editPhoneClicked(contact, institute);
        }
    }

    @Override
    public void addContactClicked(PSContact contact) {
        // Only the two placeholder type strings trigger an add callback; a null or any other type
        // is ignored.
        String addType = contact.getType();
        if (addType != null) {
            if (addType.equals("contact_type_add_email")) {
                clickCallback.addEmailClicked(institute);
            } else if (addType.equals("contact_type_add_phone")) {
                clickCallback.addPhoneClicked(institute);
            }
        }
    }

    @Override
    public void contactClicked(PSContact contact) {
        // A plain tap is forwarded without the email/phone split or the institute, unlike the
        // verify and edit paths.
        clickCallback.verifyContactClicked(contact);
    }

    /**
     * Receives the routed contact actions, where the edit and add variants carry this section's
     * institute so the receiver knows which school the contact belongs to.
     */
    public interface ClickCallback
    {
        void verifyEmailClicked(PSContact emailContact);
        void verifyPhoneClicked(PSContact phoneContact);

        void editEmailClicked(PSContact emailContact, PSInstitute institute);
        void editPhoneClicked(PSContact phoneContact, PSInstitute institute);

        void verifyContactClicked(PSContact contact);

        void addEmailClicked(PSInstitute institute);
        void addPhoneClicked(PSInstitute institute);


    }
}
