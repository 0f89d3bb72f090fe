/*
 * Drives MyAccountActivity through Robolectric, with the API reset before each test. open puts one
 * token's account info into the shared user data model before the screen starts, then swaps the
 * stored token so the screen's own loads use another. This lets tests reach the expired-token and
 * server-error paths. Completed loads are counted by matching a log line, and RecyclerView rows
 * are created and bound by hand so their views can be read.
 */
package com.elnorel.elnorel.ui.account.activity;

import static com.elnorel.elnorel.StandIns.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorel.elnorel.R;
import com.elnorel.elnorel.StandIns;
import com.elnorel.elnorel.base.BaseActivity;
import com.elnorel.elnorel.models.IUserDataModel;
import com.elnorel.elnorel.repository.UserRepository;
import com.elnorel.elnorel.ui.login.activity.LoginActivity;
import com.elnorel.elnorel.ui.views.avatarview.AvatarPlaceholder;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    /**
     * These are the app's default shared preferences, which hold the auth_token and
     * is_impersonating keys. The tests set both keys and later expect them to be removed.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        StandIns.api().reset();
    }

    /**
     * Opens the screen as the app reaches it: the account info of the signed-in user already in the
     * shared model (the menu is built from it), then the screen's own loads made with token.
     */
    private MyAccountActivity open(String signedIn, String token) throws Exception {
        // commit writes synchronously, so the repository used just below already sees this token.
        preferences.edit().putString("auth_token", signedIn).putBoolean("is_impersonating", true).commit();
        ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class);
        // inject runs before setup, so the repository and model exist before onCreate. The account
        // info loaded with the signedIn token is placed in the model, which the menu reads.
        controller.get().inject();
        UserRepository users = (UserRepository) injected(controller.get(), "userRepository");
        ((IUserDataModel) injected(controller.get(), "userDataModel")).setMyAccountInfo(StandIns.await(users.getAccountInfo()).getData());
        // The token for the screen's own loads is written only now. setup then runs the lifecycle
        // through resume.
        preferences.edit().putString("auth_token", token).commit();
        return controller.setup().get();
    }

    private static Object injected(BaseActivity activity, String name) throws Exception {
        // The fields are declared on BaseActivity, so the lookup uses that class rather than the
        // subclass. setAccessible allows a private field to be read.
        Field field = BaseActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    /** The times the screen has drawn the account info. */
    private static int draws() {
        // Each log entry under this tag with this exact message counts as one drawing of the
        // account info.
        return (int) ShadowLog.getLogsForTag("JJJ").stream().filter(log -> log.msg.equals("-----check global")).count();
    }

    /** Opens the screen and waits until both loads (onCreate and onResume) are drawn. */
    private MyAccountActivity loaded(String token) throws Exception {
        int before = draws();
        MyAccountActivity activity = open(token, token);
        // Waiting for two more than before, not a fixed total, keeps the count right when a test
        // opens more than one screen.
        idleUntil(() -> draws() == before + 2);
        return activity;
    }

    /** The menu the action bar shows. */
    private static Menu menu(MyAccountActivity activity) {
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Creating and binding a holder directly means a row can be read even when the
        // RecyclerView has not laid it out.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAccountAndSectionsWithChildrenFirstByName() throws Exception {
        MyAccountActivity activity = loaded(StandIns.PARENT_TOKEN);

        assertEquals("Pat Parker", activity.binding.myName.getText().toString());
        assertEquals("(555) 010-0101", activity.binding.myPhone.getText().toString());
        assertEquals("12 Oak Street, Elm Valley", activity.binding.myAddress.getText().toString());
        assertTrue(activity.binding.avatarView.getDrawable() instanceof AvatarPlaceholder);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            View row = row(activity.binding.childrenRv, i).itemView;
            // Only child rows have a child_name view, so a row gives either a name with a grade or
            // an institute name.
            rows.add(row.findViewById(R.id.child_name) != null ? text(row, R.id.child_name) + " " + text(row, R.id.child_grade)
                    : text(row, R.id.my_account_institute_name));
        }
        assertEquals(List.of("Elm Valley District", "Casey Parker Pre-K", "Birch Lane Elementary", "Jamie Parker 3",
                "Elm Valley High", "Alex Parker 9", "Aspen Grove Academy"), rows);
    }

    @Test
    public void pureSyncHidesEmailAndPhoneAndVerifyOpensVerifyScreen() throws Exception {
        MyAccountActivity activity = loaded(StandIns.PARENT_TOKEN);
        assertEquals(View.GONE, activity.binding.myEmail.getVisibility());
        assertEquals(View.GONE, activity.binding.myPhone.getVisibility());

        RecyclerView verifiedEmails = row(activity.binding.childrenRv, 0).itemView.findViewById(R.id.account_emails_rv);
        // The first email of section 0 is already verified, so its verify button is hidden.
        assertEquals(View.GONE, row(verifiedEmails, 0).itemView.findViewById(R.id.contact_verify).getVisibility());
        RecyclerView emails = row(activity.binding.childrenRv, 2).itemView.findViewById(R.id.account_emails_rv);
        View unverified = row(emails, 0).itemView;
        assertEquals("p.parker@work.test", text(unverified, R.id.contact_value));
        // Clicking verify on an unverified email starts VerifyEditCodeActivity with that value,
        // type email, card id 12 and the verify action.
        unverified.findViewById(R.id.contact_verify).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyEditCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p.parker@work.test", intent.getStringExtra(MyAccountActivity.ACCOUNT_DATA_VALUE_TAG));
        assertEquals(MyAccountActivity.ACCOUNT_DATA_TYPE_EMAIL, intent.getStringExtra(MyAccountActivity.ACCOUNT_DATA_TYPE_TAG));
        assertEquals("12", intent.getStringExtra(MyAccountActivity.ACCOUNT_CARD_ID_TAG));
        assertEquals(MyAccountActivity.ACCOUNT_ACTION_VERIFY, intent.getStringExtra(MyAccountActivity.ACCOUNT_ACTION_TAG));
    }

    @Test
    public void expiredTokenOpensLoginClearsTokenAndShowsError() throws Exception {
        // Account info is seeded with the parent token, but the screen's loads use a token the API
        // does not accept.
        MyAccountActivity activity = open(StandIns.PARENT_TOKEN, "token-expired");
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The failure clears both keys, shows the invalid-token toast, starts login and finishes
        // the screen.
        assertFalse(preferences.contains("auth_token"));
        assertFalse(preferences.contains("is_impersonating"));
        assertEquals(activity.getString(R.string.error_invalid_authtoken), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorShowsErrorAndCloses() throws Exception {
        MyAccountActivity activity = open(StandIns.PARENT_TOKEN, "token-no-account");
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.error_retrieving_account_info), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The error toast shows first, and the screen finishes only after the main looper advances
        // 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editHiddenForStudentWhoCannotEditAndItsResultReloads() throws Exception {
        MyAccountActivity student = loaded("token-student");
        assertFalse(menu(student).findItem(R.id.action_edit).isVisible());

        MyAccountActivity activity = loaded(StandIns.PARENT_TOKEN);
        assertTrue(menu(activity).findItem(R.id.action_edit).isVisible());
        menu(activity).performIdentifierAction(R.id.action_edit, 0);
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditAccountInfoActivity.class.getName(), edit.getComponent().getClassName());

        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent());
        // The sleep gives background work time to finish before the looper is drained, so an
        // unwanted reload would be counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Two screens drawn twice each give 4, so a result without the content-changed extra
        // causes no reload.
        assertEquals(4, draws());
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK,
                new Intent().putExtra(activity.getString(R.string.key_content_changed), true));
        // With the content-changed extra set, the screen reloads once, which brings the count to
        // 5.
        idleUntil(() -> draws() == 5);
    }
}
