/*
 * Presents a chooser for creating new content: a post, an event, a smart alert, an urgent alert or
 * a message. Only the actions the user is permitted to use are shown. onCreate hides every action,
 * requests post permissions for the selected institute, and lets the first READY emission drive
 * configMenu, which reveals the permitted actions or an "unable to post" notice. handleLoading
 * mirrors the view model's permissionState onto a progress dialog. Each action logs an analytics
 * event and starts a child screen for a result. onActivityResult forwards a content-changed result
 * to this screen's caller and closes.
 */
package com.elnorel.elnorel.ui.post.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.flurry.android.FlurryAgent;
import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.R;
import com.elnorel.elnorel.base.BaseActivity;
import com.elnorel.elnorel.databinding.ActivityNewItemBinding;
import com.elnorel.elnorel.di.factory.ViewModelFactory;
import com.elnorel.elnorel.enums.ResponseCode;
import com.elnorel.elnorel.enums.State;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSInstituteType;
import com.elnorel.elnorel.network.data.PSPostPermissions;
import com.elnorel.elnorel.ui.chat.activity.ChatMessagesActivity;
import com.elnorel.elnorel.ui.events.activity.NewEventActivity;
import com.elnorel.elnorel.ui.post.viewmodel.NewItemViewModel;
import com.elnorel.elnorel.ui.smartalert.activity.SelectSmartAlertActivity;
import com.elnorel.elnorel.ui.urgentalert.activity.NewUrgentAlertActivity;

import java.util.HashMap;

import javax.inject.Inject;

public class NewItemActivity extends BaseActivity {

    private static final String TAG = NewItemActivity.class.getCanonicalName();

    @Inject
    ViewModelFactory mViewModelFactory;
    NewItemViewModel newItemViewModel;

    ActivityNewItemBinding binding;
    /**
     * Request codes passed to child screens and echoed back in the forwarded result. Smart alerts
     * and urgent alerts share code 1, so a caller cannot tell those two apart from request_code.
     */
    final int ChildActivityRequestCode = 1;
    final int MessageRequestCode = 2;
    final int PostRequestCode = 3;
    final int EventRequestCode = 4;

    /**
     * Holds the last permissions applied by configMenu. It stays null until the first non-null
     * permissions arrive.
     */
    private PSPostPermissions postPermissions = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_item);
        // Relies on mViewModelFactory having been filled by inject() before this line. The view
        // model must exist before handleLoading, which observes its permissionState.
        newItemViewModel = ViewModelProviders.of(this, mViewModelFactory).get(NewItemViewModel.class);

        showBackOnToolBar();
        handleLoading();

        final int themeColor = getThemeColor();

        // SRC_OVER draws the theme color over each icon's background drawable, tinting all four
        // icons with the current theme.
        binding.ivNewPost.getBackground().setColorFilter(themeColor, PorterDuff.Mode.SRC_OVER);
        binding.ivNewEvent.getBackground().setColorFilter(themeColor, PorterDuff.Mode.SRC_OVER);
        binding.ivNewSmartAlert.getBackground().setColorFilter(themeColor, PorterDuff.Mode.SRC_OVER);
        binding.ivNewMessage.getBackground().setColorFilter(themeColor, PorterDuff.Mode.SRC_OVER);

        // configMenu only ever makes actions visible, so everything must start hidden. Otherwise
        // layout defaults could show actions the user is not permitted to use.
        hideAllActions();

        // get post permissions
        newItemViewModel.fetchPostPermissions(userDataModel.getSelectedInstitute().getValue());
        // Every emission is copied into userDataModel, but the menu is configured only once.
        newItemViewModel.getPostPermissions().observe(this, permissions -> {
            userDataModel.setPostPermissions(permissions);

            // The READY to LOADED switch makes configMenu run on the first emission only. Later
            // emissions while the state is LOADED update userDataModel without changing which
            // actions are shown.
            if (newItemViewModel.permissionState.getValue() == State.READY) {
                newItemViewModel.permissionState.setValue(State.LOADED);
                // A null permissions emission still moves the state to LOADED. All actions then
                // stay hidden and the "unable to post" text is not shown either.
                if (permissions != null)
                    configMenu(permissions);
            }
        });

        // Starts a client-key fetch only if none are cached in userDataModel.
        checkClientKeys();

        binding.actionNewMessage.setOnClickListener(view -> onNewMessageClick());
        binding.actionNewPost.setOnClickListener(view -> onNewPostClick());
        binding.actionNewEvent.setOnClickListener(view -> onNewEventClick());
        binding.actionNewSmartAlert.setOnClickListener(view -> onNewSmartAlertClick());
        binding.actionNewUrgentAlert.setOnClickListener(view -> onNewUrgentAlertClick());
    }

    @Override
    protected void onSelectedInstituteChanged(PSInstitute selectedInstitute) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void finish() {
        super.finish();

        // Plays the reverse slide after closing, matching the forward slide used when child
        // screens open. onActivityResult bypasses this by calling super.finish().
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Only an OK result carrying the content-changed flag set to true closes this screen.
     * Cancelled results, or results without the flag, leave the chooser open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //check if back from any of the child activities.
        if ((resultCode == Activity.RESULT_OK) && data != null) {
            if (data.getBooleanExtra(getString(R.string.key_content_changed), false)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(getString(R.string.key_content_changed), true);
                // The child's request code is passed on so the caller can see which kind of item
                // changed. For example, a new post returns request_code 3.
                resultIntent.putExtra("request_code", requestCode);
                setResult(Activity.RESULT_OK, resultIntent);

                // Calls super.finish() directly, so the overridden finish() and its slide
                // animation are skipped on this path.
                super.finish();
            }
        }
    }

    @Override
    protected void setSelectedInstitute(long instituteId, PSInstituteType instituteType, boolean notify) {
        // No need.
    }

    /**
     * tvUnableToPost is hidden too, so the only thing that can reveal it later is configMenu
     * finding no permissions.
     */
    private void hideAllActions() {
        binding.actionNewPost.setVisibility(View.GONE);
        binding.actionNewEvent.setVisibility(View.GONE);
        binding.actionNewSmartAlert.setVisibility(View.GONE);

        binding.actionNewUrgentAlert.setVisibility(View.GONE);
        binding.actionNewMessage.setVisibility(View.GONE);

        binding.tvUnableToPost.setVisibility(View.GONE);
    }

    private void checkClientKeys() {
        if (userDataModel.getClientKeys() == null) {
            newItemViewModel.getClientKeys().observe(this, clientKeyResponseBaseModel -> {
                // Keys are stored only for a non-null SUCCESS response. A failure leaves them
                // null, so a later onCreate will try again.
                if (clientKeyResponseBaseModel != null && clientKeyResponseBaseModel.getResponseCode() == ResponseCode.SUCCESS) {
                    userDataModel.setClientKeys(clientKeyResponseBaseModel.getData());
                }
            });
        }
    }

    private void configMenu(PSPostPermissions postPermissions) {
        if (postPermissions != null) {
            final PSInstituteType selectedInstituteType = userDataModel.getSelectedInstituteType();
            final boolean isPostPermission = postPermissions.getCanCreatePosts();
            final boolean isSmartAlertPermission = postPermissions.getCanCreateSmartAlerts();
            final boolean isUrgentAlertPermission = postPermissions.getCanCreateUrgentAlerts();
            final boolean isMessagesPermission = postPermissions.getCanCreateMessages();
            // Events need post permission and a selected institute type other than DISTRICT. For
            // example, canCreatePosts true with DISTRICT shows New Post but not New Event.
            final boolean isEventPermission = isPostPermission && (selectedInstituteType != PSInstituteType.DISTRICT);


            // If any permission is granted, each permitted action is shown on its own. If none is,
            // only the "unable to post" text appears.
            if (isPostPermission || isSmartAlertPermission || isUrgentAlertPermission || isMessagesPermission || isEventPermission) {
                if (isPostPermission) {
                    binding.actionNewPost.setVisibility(View.VISIBLE);
                }

                if (isEventPermission) {
                    binding.actionNewEvent.setVisibility(View.VISIBLE);
                }

                if (isSmartAlertPermission) {
                    binding.actionNewSmartAlert.setVisibility(View.VISIBLE);
                }

                if (isUrgentAlertPermission) {
                    binding.actionNewUrgentAlert.setVisibility(View.VISIBLE);
                }

                if (isMessagesPermission) {
                    binding.actionNewMessage.setVisibility(View.VISIBLE);
                }
            } else {
                binding.tvUnableToPost.setVisibility(View.VISIBLE);
            }

            // Stored only after the views are updated, and only for non-null input.
            this.postPermissions = postPermissions;
        }
    }

    public void onNewPostClick() {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "post");
        // Each action logs the same "new_item" event and varies only the "type" parameter. The
        // event is logged before the child screen starts.
        FlurryAgent.logEvent("new_item", params);

        startActivityForResult(new Intent(this, NewPostActivity.class), PostRequestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onNewEventClick() {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "event");
        FlurryAgent.logEvent("new_item", params);

        startActivityForResult(new Intent(this, NewEventActivity.class), EventRequestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onNewSmartAlertClick() {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "smart_alert");
        FlurryAgent.logEvent("new_item", params);

        // Shares request code 1 with the urgent alert action below.
        startActivityForResult(new Intent(this, SelectSmartAlertActivity.class), ChildActivityRequestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onNewUrgentAlertClick() {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "urgent_alert");
        FlurryAgent.logEvent("new_item", params);

        startActivityForResult(new Intent(this, NewUrgentAlertActivity.class), ChildActivityRequestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onNewMessageClick() {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "messages");
        FlurryAgent.logEvent("new_item", params);

        Intent intent = new Intent(this, ChatMessagesActivity.class);
        // Clears any previously selected chat thread in the shared user data model before opening
        // the message screen.
        userDataModel.setSelectedChatThread(null);
        startActivityForResult(intent, MessageRequestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivity(Class activityClass) {
    }

    /**
     * Asks the application's component to inject this activity. This fills mViewModelFactory and
     * the inherited base-class fields.
     */
    @Override
    public void inject() {
        ((ElnoRelApp) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Maps permissionState to the progress dialog. LOADING shows it with the
     * retrieving-permissions text. READY and LOADED hide it. Any other state leaves the dialog as
     * it is.
     */
    @Override
    protected void handleLoading() {
        newItemViewModel.permissionState.observe(this, state -> {
            switch (state) {
                case LOADING:
                    showProgress(this, getString(R.string.retrieving_permissions));
                    break;
                // READY hides the dialog before onCreate's observer advances the state to LOADED.
                // LOADED then calls hideProgress a second time.
                case READY:
                case LOADED:
                    hideProgress();
                    break;
                default:
                    break;
            }
        });
    }
}
