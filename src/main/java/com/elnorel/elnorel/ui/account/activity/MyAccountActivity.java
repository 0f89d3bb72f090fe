/*
 * Shows the signed-in user's account screen: name, email, phone, address, avatar, and a list of
 * districts and schools with the user's students grouped under each. getData reads account info
 * from AccountInfoViewModel's LiveData and stores it in userDataModel. updateUi then reads it back
 * from there to fill the views and rebuild the sectioned list. Clicks inside list sections arrive
 * through the ChildrenPerSchoolSection.ClickCallback methods, and each one starts another activity
 * with extras built from this class's constants. getData runs on create, on every resume and after
 * an edit screen reports changed content, so the screen reloads after edits.
 */
package com.elnorel.elnorel.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.R;
import com.elnorel.elnorel.base.BaseActivity;
import com.elnorel.elnorel.databinding.ActivityMyAccountBinding;
import com.elnorel.elnorel.di.factory.ViewModelFactory;
import com.elnorel.elnorel.enums.ResponseCode;
import com.elnorel.elnorel.network.data.PSAccountInfo;
import com.elnorel.elnorel.network.data.PSContact;
import com.elnorel.elnorel.network.data.PSContactEmail;
import com.elnorel.elnorel.network.data.PSContactPhone;
import com.elnorel.elnorel.network.data.PSDistrict;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSInstituteType;
import com.elnorel.elnorel.network.data.PSPerson;
import com.elnorel.elnorel.network.data.PSPersonType;
import com.elnorel.elnorel.network.data.PSSchool;
import com.elnorel.elnorel.network.data.PSStudent;
import com.elnorel.elnorel.ui.account.model.ChildrenPerSchoolSection;
import com.elnorel.elnorel.ui.account.viewmodel.AccountInfoViewModel;
import com.elnorel.elnorel.ui.login.activity.LoginActivity;
import com.elnorel.elnorel.ui.main.adapter.SectionedRecyclerViewAdapter;
import com.elnorel.elnorel.ui.views.avatarview.AvatarPlaceholder;
import com.elnorel.elnorel.ui.views.avatarview.GlideLoader;
import com.elnorel.elnorel.ui.views.avatarview.IImageLoader;
import com.elnorel.elnorel.util.PSColorUtils;
import com.elnorel.elnorel.util.PhoneNumberUtil;
import com.elnorel.elnorel.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Extends BaseActivity, which supplies the userDataModel, preference fields, spinner helpers and
 * getThemeColor used throughout, since none of them are declared here.
 */
public class MyAccountActivity extends BaseActivity implements ChildrenPerSchoolSection.ClickCallback
{

    /**
     * onCreate passes this factory to ViewModelProvider, so inject() must have filled it before
     * that line runs.
     */
    @Inject
    ViewModelFactory mViewModelFactory;
    AccountInfoViewModel viewModel;
    ActivityMyAccountBinding binding;
    SectionedRecyclerViewAdapter adapter;
    /**
     * Request code for EditAccountInfoActivity, matched again in onActivityResult.
     */
    public final int EDIT_ACCOUNT_ACTIVITY_REQUEST_CODE = 1;

    /**
     * The TAG constants name intent extras, and the TYPE and ACTION constants are the values sent
     * under ACCOUNT_DATA_TYPE_TAG and ACCOUNT_ACTION_TAG to the verify, add and edit screens.
     */
    public static final String ACCOUNT_DATA_TYPE_TAG="com.elnorel.elnorel.ui.account.activity.account_data_type_tag";
    public static final String ACCOUNT_DATA_TYPE_EMAIL="com.elnorel.elnorel.ui.account.activity.account_data_type_email";
    public static final String ACCOUNT_DATA_TYPE_PHONE="com.elnorel.elnorel.ui.account.activity.account_data_type_phone";
    public static final String ACCOUNT_ACTION_TAG="com.elnorel.elnorel.ui.account.activity.account_action_tag";
    public static final String ACCOUNT_ACTION_VERIFY ="com.elnorel.elnorel.ui.account.activity.account_action_verify";
    public static final String ACCOUNT_ACTION_ADD ="com.elnorel.elnorel.ui.account.activity.account_action_add";
    public static final String ACCOUNT_ACTION_EDIT ="com.elnorel.elnorel.ui.account.activity.account_action_edit";
    public static final String ACCOUNT_DATA_VALUE_TAG="com.elnorel.elnorel.ui.account.activity.account_data_value_tag";
    public static final String ACCOUNT_CARD_ID_TAG="com.elnorel.elnorel.ui.account.activity.account_card_id_tag";
    public static final String ACCOUNT_IS_STAFF_TAG="com.elnorel.elnorel.ui.account.activity.account_is_staff_tag";
    public static final String ACCOUNT_INSTITUTE_ID_TAG="com.elnorel.elnorel.ui.account.activity.account_institute_id_tag";
    public static final String ACCOUNT_INSTITUTE_TYPE_TAG="com.elnorel.elnorel.ui.account.activity.account_institute_type_tag";
    public static final String ACCOUNT_CORRECTION_TAG="com.elnorel.elnorel.ui.account.activity.account_correction_tag";

    /**
     * When true, updateUi replaces each institute's emails and phones with generated entries
     * before anything is drawn.
     */
    private boolean debug = false;


    @Override
    public void inject() {
        ElnoRelApp app = (ElnoRelApp) getApplication();
        app.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyAccountBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Shows the up arrow; its clicks arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The provider is scoped to this activity, so the same AccountInfoViewModel instance is
        // returned again after a configuration change.
        viewModel = new ViewModelProvider(this, mViewModelFactory).get(AccountInfoViewModel.class);
        // onResume follows onCreate and calls getData again, so on first launch the request runs
        // twice.
        getData();
        initializeUi();
        setClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after returning from the verify, add and edit screens, which are started without
        // a result and so never reach onActivityResult.
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For both request codes, data reloads only when the result is OK and the returned intent
        // carries the content-changed flag set to true. A cancel, a null intent or a missing flag
        // leaves the screen as it is.
        if (requestCode == EDIT_ACCOUNT_ACTIVITY_REQUEST_CODE) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                if (data.getBooleanExtra(getString(R.string.key_content_changed), false))
                    getData();
            }
        } else if (requestCode == 2) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                if (data.getBooleanExtra(getString(R.string.key_content_changed), false))
                    getData();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_account_info_activity, menu);
        // hide edit menu item for students who can't edit their account info
        if (userDataModel.getMyAccountInfo().getMe().getPersonType().equals(PSPersonType.STUDENT) &&
                !userDataModel.getMyAccountInfo().canEditAccountInfo()) {
            menu.findItem(R.id.action_edit).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Home returns true to consume the click, while the edit branch falls through to the
        // superclass call.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_edit) {
            onEdit();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onEdit() {
        Intent intent = new Intent(this, EditAccountInfoActivity.class);
        // Started for a result so that onActivityResult can reload when the editor reports a
        // change.
        startActivityForResult(intent, EDIT_ACCOUNT_ACTIVITY_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Clears the first-login flag once this screen opens; when the flag is already false nothing
     * is written.
     */
    private void checkFirstLogin() {
        if (firstLoginPreference.get()) {
            firstLoginPreference.set(false);
        }
    }

    private void getData() {
        // The observer dismisses the spinner before checking the response code, so every emission
        // closes it, whether it succeeds or fails.
        showSpinner(this);
        viewModel.getAccountInfo().observe(this, baseModel -> {
            dismissSpinner();

            if (baseModel.getResponseCode() == ResponseCode.SUCCESS) {
                // Stores the data in userDataModel before drawing, because updateUi and every
                // helper it calls read account info only from there.
                userDataModel.setMyAccountInfo(baseModel.getData());
                updateUi();

            } else if (baseModel.getResponseCode() == ResponseCode.AUTH_TIMEOUT) {
                // On an expired token, deletes the stored token and impersonation state. It then
                // finishes this activity and those below it with the same affinity, and opens
                // login with an error toast.
                authTokenPreference.delete();
                isImpersonating.delete();
                finishAffinity();
                startLoginActivity();
                ToastUtils.showErrorToast(this, getString(R.string.error_invalid_authtoken));

            } else {
                ToastUtils.showErrorToast(this, getString(R.string.error_retrieving_account_info));
                // Any other code shows an error and finishes the screen 500 ms later on the main
                // thread.
                new Handler(Looper.getMainLooper()).postDelayed(this::finish, 500);
            }
        });
    }

    private void updateUi() {
        PSAccountInfo accountInfo = userDataModel.getMyAccountInfo();

        if (debug)
            debugAddEmailsPhones(accountInfo);

        PSPerson me = accountInfo.getMe();
        String myName = me.getFullName();
        String emailAddress = me.getEmail();
        String phoneNumber = me.getPhone();
        String address = me.getAddress();

        setUserProfileImage();

        binding.myName.setText(myName);

        // Each contact row shows only for a non-null, non-empty value and is set to GONE
        // otherwise, so an empty row takes no space.
        if (emailAddress != null && !emailAddress.isEmpty()) {
            binding.myEmail.setVisibility(View.VISIBLE);
            binding.myEmail.setText(emailAddress);
        } else
            binding.myEmail.setVisibility(View.GONE);

        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            binding.myPhone.setVisibility(View.VISIBLE);
            // Only the displayed text is formatted; the phone stored in me is left unchanged.
            phoneNumber = PhoneNumberUtil.formattedPhoneNumber(phoneNumber);
            binding.myPhone.setText(phoneNumber);
        } else
            binding.myPhone.setVisibility(View.GONE);

        if (address != null && !address.isEmpty()) {
            binding.myAddress.setVisibility(View.VISIBLE);
            binding.myAddress.setText(address);
        } else
            binding.myAddress.setVisibility(View.GONE);

        setChildrenPerSchoolList();
        // This runs after the per-field visibility checks, so its result wins. With pure sync on,
        // email and phone are hidden even when present. With it off, the rows stay as set above.
        checkGlobalContactInfo();
    }

    /**
     * Overwrites every institute's email and phone lists with four entries each, with card ids 0
     * to 3. Index 0 is the staff email and the only primary phone, index 1 is rejected, index 2
     * has a null status and index 3 is verified.
     */
    private void debugAddEmailsPhones(PSAccountInfo accountInfo) {
        for (PSInstitute institute : accountInfo.getSchools()){
            List<PSContactEmail> emails = new ArrayList<>();
            List<PSContactPhone> phones = new ArrayList<>();
            for (int i=0; i<4; i++){
                PSContactEmail contactEmail = new PSContactEmail();
                contactEmail.setCardId(String.valueOf(i));
                contactEmail.setEmail("email" + i);
                if (i==0)
                    contactEmail.setType("staff");
                else
                    contactEmail.setType("parent");
                if (i == 1)
                    contactEmail.setStatus("rejected");
                else if (i == 2)
                    contactEmail.setStatus(null);
                else
                    contactEmail.setStatus("verified");
                emails.add(contactEmail);

                PSContactPhone contactPhone = new PSContactPhone();
                contactPhone.setCardId(String.valueOf(i));
                contactPhone.setPhone("123456789" + i);
                contactPhone.setPrimary(i == 0);
                if (i == 1)
                    contactPhone.setStatus("rejected");
                else if (i == 2)
                    contactPhone.setStatus(null);
                else
                    contactPhone.setStatus("verified");
                phones.add(contactPhone);
            }
            institute.setEmails(emails);
            institute.setPhones(phones);
        }
    }

    private void setChildrenPerSchoolList() {
        // A new adapter is built on every refresh, so setAdapter at the end drops all sections
        // made from earlier data.
        adapter = new SectionedRecyclerViewAdapter();
        binding.childrenRv.setLayoutManager(new LinearLayoutManager(this));

        List<PSDistrict> districts = userDataModel.getMyAccountInfo().getDistricts();
        // Both lists are sorted in place, ignoring case, so the account info held in userDataModel
        // keeps this order afterwards.
        Collections.sort(districts, (district1, district2) -> district1.getName().compareToIgnoreCase(district2.getName())); // sort by name

        List<PSSchool> schools = userDataModel.getMyAccountInfo().getSchools();
        Collections.sort(schools, (school1, school2) -> school1.getName().compareToIgnoreCase(school2.getName())); // sort by name

        List<PSInstitute> teachingInstitutions = new ArrayList<>();
        teachingInstitutions.addAll(districts);
        teachingInstitutions.addAll(schools);

        for (PSInstitute institute : teachingInstitutions) {
            Log.d("JJJ", "institute: " + institute.getInstituteId() + " canEdit: " + institute.canEditAccount() + " type: " + institute.getInstituteType() + " canEditEmail: " + institute.canEditSelfEmail() + " canEditPhone: " + institute.canEditSelfPhone());
        }

        // institutions with children first
        for (int i=0; i<districts.size(); i++) {
            // Produces four groups in this order: districts with students, schools with students,
            // districts without, then schools without, each keeping the name order. For example,
            // districts A and B and schools C and D, where only B and D have students, come out as
            // B, D, A, C.
            List<PSStudent> children = getChildrenInSchool(districts.get(i).getInstituteId());
            if (children.size() > 0) {
                // Every section gets the theme color, its institute, its student list and the
                // current pure-sync flag. The two false arguments are the same for all four
                // groups.
                ChildrenPerSchoolSection childrenPerDistrictSection = new ChildrenPerSchoolSection(this,
                        getThemeColor(), districts.get(i), children, false,
                        userDataModel.isPureSyncEnabled(), false);
                adapter.addSection(childrenPerDistrictSection);
            }
        }
        for (int i=0; i<schools.size(); i++) {
            List<PSStudent> children = getChildrenInSchool(schools.get(i).getInstituteId());
            if (children.size() > 0) {
                ChildrenPerSchoolSection childrenPerSchoolSection = new ChildrenPerSchoolSection(this,
                        getThemeColor(), schools.get(i), children, false,
                        userDataModel.isPureSyncEnabled(), false);
                adapter.addSection(childrenPerSchoolSection);
            }
        }
        // institutions with no children
        for (int i=0; i<districts.size(); i++) {
            List<PSStudent> children = getChildrenInSchool(districts.get(i).getInstituteId());
            if (children.size() <= 0) {
                ChildrenPerSchoolSection childrenPerDistrictSection = new ChildrenPerSchoolSection(this,
                        getThemeColor(), districts.get(i), children, false,
                        userDataModel.isPureSyncEnabled(), false);
                adapter.addSection(childrenPerDistrictSection);
            }
        }
        for (int i=0; i<schools.size(); i++) {
            List<PSStudent> children = getChildrenInSchool(schools.get(i).getInstituteId());
            if (children.size() <= 0) {
                ChildrenPerSchoolSection childrenPerSchoolSection = new ChildrenPerSchoolSection(this,
                        getThemeColor(), schools.get(i), children, false,
                        userDataModel.isPureSyncEnabled(), false);
                adapter.addSection(childrenPerSchoolSection);
            }
        }

        binding.childrenRv.setAdapter(adapter);
    }

    /**
     * Matches each student's school id against the given institute id, so a district section
     * collects only students whose school id equals the district's id. Returns a new list, which
     * is empty when nothing matches.
     */
    private List<PSStudent> getChildrenInSchool(long  schoolID) {
        List<PSStudent> children = userDataModel.getMyAccountInfo().getStudents();
        List<PSStudent> childrenInThisSchool = new ArrayList<>();

        for (PSStudent child : children) {
            if (child.getSchoolID() == schoolID) {
                childrenInThisSchool.add(child);
            }
        }
        return childrenInThisSchool;
    }

    /**
     * Returns true when getChildrenInSchool finds at least one student for this id. The loop
     * checks again the id that list was already filtered by.
     */
    private boolean childrenInInstitute(long schoolID) {
        List<PSStudent> children = getChildrenInSchool(schoolID);

        for (PSStudent child : children) {
            if (child.getSchoolID() == schoolID) {
                return true;
            }
        }
        return false;
    }

    private void setUserProfileImage() {
        IImageLoader imageLoader = new GlideLoader();

        String photoURL = userDataModel.getMyAccountInfo().getMe().getProfilePhotoThumbUrl();
        // TextUtils.isEmpty treats both null and "" as no photo. With a URL, the Glide image view
        // replaces the initials avatar, and a failed load shows ic_user_light.
        if (!TextUtils.isEmpty(photoURL)) {
            binding.avatarView.setVisibility(View.GONE);
            binding.ivUserProfileNav.setVisibility(View.VISIBLE);
            binding.ivUserProfileNav.setBorderColor(getThemeColor());
            Glide.with(this)
                    .load(photoURL)
                    .asBitmap()
                    .error(R.drawable.ic_user_light)
                    .into(binding.ivUserProfileNav);
        } else {
            // Without a photo, draws the user's initials on a placeholder in the theme color, with
            // a darker version of that color as the border.
            binding.avatarView.setVisibility(View.VISIBLE);
            binding.ivUserProfileNav.setVisibility(View.GONE);
            AvatarPlaceholder avatarPlaceholder = new AvatarPlaceholder(userDataModel.getMyAccountInfo().getMe().getInitials(), 40);
            avatarPlaceholder.setPlaceholderColor(getThemeColor());
            binding.avatarView.setBorderColor(PSColorUtils.darkenColor(getThemeColor()));
            imageLoader.loadImage(binding.avatarView, avatarPlaceholder, null);
        }
    }

    /**
     * Reads the pure-sync flag from userDataModel, the same value passed to every list section.
     */
    private void checkGlobalContactInfo() {
        Log.d("JJJ", "-----check global");
        Log.d("JJJ", "pureSyncEnabled: " + userDataModel.isPureSyncEnabled());
        if (userDataModel.isPureSyncEnabled()) {
            Log.d("JJJ", "true");
            binding.myEmail.setVisibility(View.GONE);
            binding.myPhone.setVisibility(View.GONE);
        } else {
            Log.d("JJJ", "false");
        }
    }

    private void setAccountList() {
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    protected void handleLoading() {

    }

    @Override
    protected void onSelectedInstituteChanged(PSInstitute psInstitute) {

    }

    @Override
    protected void setSelectedInstitute(long instituteId, PSInstituteType instituteType, boolean fromPush) {

    }

    @Override
    public void startActivity(Class target) {

    }

    /**
     * Runs once from onCreate, after getData has already started the request.
     */
    private void initializeUi() {
        checkFirstLogin();
        setTitle(getString(R.string.my_account));
    }

    private void setClickListeners() {
    }

    @Override
    public void verifyEmailClicked(PSContact contact) {
        Log.d("JJJ", "verifyEmail: " + contact.getEmail());

        Intent intent = new Intent(this, VerifyEditCodeActivity.class);
        intent.putExtra(ACCOUNT_DATA_VALUE_TAG, contact.getEmail());
        intent.putExtra(ACCOUNT_DATA_TYPE_TAG, ACCOUNT_DATA_TYPE_EMAIL);
        intent.putExtra(ACCOUNT_CARD_ID_TAG, contact.getCardId());
        intent.putExtra(ACCOUNT_ACTION_TAG, ACCOUNT_ACTION_VERIFY);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public void verifyPhoneClicked(PSContact contact) {
        Log.d("JJJ", "verify phone: " + contact.getPhone());

        Intent intent = new Intent(this, VerifyEditCodeActivity.class);
        intent.putExtra(ACCOUNT_DATA_VALUE_TAG, contact.getPhone());
        intent.putExtra(ACCOUNT_DATA_TYPE_TAG, ACCOUNT_DATA_TYPE_PHONE);
        intent.putExtra(ACCOUNT_CARD_ID_TAG, contact.getCardId());
        intent.putExtra(ACCOUNT_ACTION_TAG, ACCOUNT_ACTION_VERIFY);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void addEmailClicked(PSInstitute institute) {
        Log.d("JJJ", "add Email type: " + institute.getInstituteType());

        Intent intent = new Intent(this, EditItemActivity.class);
        intent.putExtra(ACCOUNT_DATA_TYPE_TAG, ACCOUNT_DATA_TYPE_EMAIL);
        intent.putExtra(ACCOUNT_ACTION_TAG, ACCOUNT_ACTION_ADD);
        intent.putExtra(ACCOUNT_CARD_ID_TAG, "dummy_1234");
        intent.putExtra(ACCOUNT_INSTITUTE_ID_TAG, institute.getInstituteId());
        if (institute.getInstituteType() == PSInstituteType.DISTRICT)
            intent.putExtra(ACCOUNT_INSTITUTE_TYPE_TAG, "District");
        else
            intent.putExtra(ACCOUNT_INSTITUTE_TYPE_TAG, "School");
        // The staff flag is true only when the institute reports a staff role and at least one of
        // the user's students has this institute's id as its school id. For example, a staff-role
        // school with no matching student sends false.
        if (institute.isStaffRole() && childrenInInstitute(institute.getInstituteId())) {
            Log.d("JJJ", "isStaff true");
            intent.putExtra(ACCOUNT_IS_STAFF_TAG, true);
        } else {
            Log.d("JJJ", "isStaff false");
            intent.putExtra(ACCOUNT_IS_STAFF_TAG, false);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void addPhoneClicked(PSInstitute institute) {
        Log.d("JJJ", "add phone");

        Intent intent = new Intent(this, EditItemActivity.class);
        intent.putExtra(ACCOUNT_DATA_TYPE_TAG, ACCOUNT_DATA_TYPE_PHONE);
        intent.putExtra(ACCOUNT_ACTION_TAG, ACCOUNT_ACTION_ADD);
        intent.putExtra(ACCOUNT_CARD_ID_TAG, "dummy_1234");
        intent.putExtra(ACCOUNT_INSTITUTE_ID_TAG, institute.getInstituteId());
        if (institute.getInstituteType() == PSInstituteType.DISTRICT)
            intent.putExtra(ACCOUNT_INSTITUTE_TYPE_TAG, "District");
        else
            intent.putExtra(ACCOUNT_INSTITUTE_TYPE_TAG, "School");
        if (institute.isStaffRole() && childrenInInstitute(institute.getInstituteId())) {
            Log.d("JJJ", "isStaff true");
            intent.putExtra(ACCOUNT_IS_STAFF_TAG, true);
        } else {
            Log.d("JJJ", "isStaff false");
            intent.putExtra(ACCOUNT_IS_STAFF_TAG, false);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void editEmailClicked(PSContact contact, PSInstitute institute) {
        Log.d("JJJ", "edit Email: " + contact.getEmail());
        Intent intent = new Intent(this, EditItemSelectorActivity.class);
        intent.putExtra(ACCOUNT_DATA_VALUE_TAG, contact.getEmail());
        intent.putExtra(ACCOUNT_DATA_TYPE_TAG, ACCOUNT_DATA_TYPE_EMAIL);
        intent.putExtra(ACCOUNT_CARD_ID_TAG, contact.getCardId());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void editPhoneClicked(PSContact contact, PSInstitute institute) {
        Intent intent = new Intent(this, EditItemSelectorActivity.class);
        Log.d("JJJ", "edit Phone: " + contact.getPhone());
        intent.putExtra(ACCOUNT_DATA_VALUE_TAG, contact.getPhone());
        intent.putExtra(ACCOUNT_DATA_TYPE_TAG, ACCOUNT_DATA_TYPE_PHONE);
        intent.putExtra(ACCOUNT_CARD_ID_TAG, contact.getCardId());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void verifyContactClicked(PSContact contact) {
        Log.d("JJJ", "contact clicked: " + contact.getType() + " " + contact.getEmail() + " " + contact.getPhone());
    }
}
