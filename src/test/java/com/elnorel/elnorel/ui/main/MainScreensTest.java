/*
 * Robolectric tests of the main screen opened with a parent's token, checked through its views.
 * The areas covered are the home tabs and school name as the selected student and institute
 * change, the dashboard rows and where they lead, the health-screening link, the alerts list, and
 * the new-item chooser with the result it passes back. Each test starts MainActivity through
 * start, changes state through the activity's IUserDataModel rather than by taps, and polls with
 * idleUntil until the views settle. The readers tabs, pages, text and rows turn views into plain
 * strings and lists, so the assertions compare values.
 */
package com.elnorel.elnorel.ui.main;

import static com.elnorel.elnorel.StandIns.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.elnorel.elnorel.R;
import com.elnorel.elnorel.StandIns;
import com.elnorel.elnorel.base.BaseActivity;
import com.elnorel.elnorel.models.IUserDataModel;
import com.elnorel.elnorel.ui.events.activity.NewEventActivity;
import com.elnorel.elnorel.ui.main.activity.MainActivity;
import com.elnorel.elnorel.ui.main.fragment.HomeFragmentDirections;
import com.elnorel.elnorel.ui.post.activity.NewItemActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorel.elnorel.network.data.PSInstituteType;
import com.elnorel.elnorel.ui.studentDashboard.assessments.AssessmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The h1000dp qualifier makes the screen 1000dp tall. RecyclerView only keeps the rows that are
 * laid out as children, and rows() reads only those children, so the dashboard row counts below
 * depend on this height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainScreensTest {

    @Before
    public void setUp() {
        // Runs before every test, so state changed through the API by an earlier test does not
        // carry into the next one.
        StandIns.api().reset();
    }

    private static MainActivity start(String token) {
        MainActivity main = StandIns.main(token);
        // tabs() returns an empty list while the TabLayout is not yet in the view tree, so this
        // waits both for the home view to exist and for its first tab.
        idleUntil(() -> tabs(main).size() > 0);
        return main;
    }

    static IUserDataModel model(BaseActivity activity) {
        // Reads the private userDataModel field by name. The tests call its setters directly to
        // switch student and institute.
        return StandIns.field(activity, "userDataModel");
    }

    static List<String> tabs(Activity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.id_tablayout);
        List<String> titles = new ArrayList<>();
        // A missing TabLayout ends the loop at once and gives an empty list instead of throwing.
        // String.valueOf turns a tab without text into "null" instead of failing.
        for (int i = 0; tabLayout != null && i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The pages that the home tabs show now. */
    private static List<Fragment> pages(MainActivity main) {
        // The first child fragment of the nav host is taken to be the home fragment, so this only
        // works while home is the current destination.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments().get(0);
        List<Fragment> shown = new ArrayList<>();
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // Fragments that are detached but still held by the manager are left out, so only
            // pages in use are counted.
            if (page.isAdded() && !page.isDetached()) shown.add(page);
        }
        return shown;
    }

    private static String text(Activity activity, int id) {
        // findViewById gives null for an id that is not in the current layout, and getText then
        // throws NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_dashboard_data);
        List<String> names = new ArrayList<>();
        // The loop runs only while the list exists, so idleUntil on a row count also waits for the
        // dashboard to appear. Names come back in child order, which is the on-screen order.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_dashboard_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void homeTabsFollowStudentAndInstituteAndDashboardShowsTheStudentsData() throws Exception {
        // A saved institute that this account lacks falls back to the first school.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("saved_institute_id", "999").putString("saved_institute_type", "SCHOOL").commit();
        MainActivity main = start(StandIns.PARENT_TOKEN);
        assertEquals("Elm Valley High", text(main, R.id.tv_school_name));
        assertEquals(Arrays.asList("Posts", "Alerts"), tabs(main));
        IUserDataModel model = model(main);
        // The pages are captured before the switch, so the later check can tell rebuilt pages from
        // reused ones.
        List<Fragment> before = pages(main);
        model.setStudentSelectionState(true);
        model.setSelectedStudentId(4);
        model.setSelectedInstitute(102, PSInstituteType.SCHOOL, true);
        // Student 4 at school 102 turns the tabs into Posts and Dashboard and gives two rows. Tabs
        // and rows are awaited together so that neither is read half-updated.
        idleUntil(() -> tabs(main).equals(Arrays.asList("Posts", "Dashboard")) && rows(main).size() == 2);
        assertEquals("Birch Lane Elementary", text(main, R.id.tv_school_name));
        assertEquals(Arrays.asList("Overview", "Classes"), rows(main));
        // The rebuilt tabs get new pages, not the ones made for the earlier institute.
        assertFalse(pages(main).isEmpty());
        for (Fragment page : pages(main)) assertFalse(before.contains(page));
        // Percentage and grades are polled on their own, after the rows. For student 4 both must
        // settle to "-".
        idleUntil(() -> text(main, R.id.tv_percentage).equals("-") && text(main, R.id.tv_grades).equals("-"));

        model.setSelectedStudentId(3);
        model.setSelectedInstitute(101, PSInstituteType.SCHOOL, true);
        // Student 3 at school 101 brings Alerts back as a third tab, and the dashboard shows four
        // rows.
        idleUntil(() -> tabs(main).equals(Arrays.asList("Posts", "Dashboard", "Alerts")) && rows(main).size() == 4);
        assertEquals(Arrays.asList("Overview", "Classes", "Assessments", "Assignments"), rows(main));
        idleUntil(() -> text(main, R.id.tv_grades).equals("3.7") && text(main, R.id.tv_percentage).equals("95%"));
        assertEquals("3 ABSENCES", text(main, R.id.tv_absence));

        RecyclerView list = main.findViewById(R.id.rv_dashboard_data);
        // Child 2 is Assessments, following the row order asserted above. Its click starts
        // AssessmentActivity as a separate activity rather than moving the nav graph.
        list.getChildAt(2).performClick();
        assertEquals(AssessmentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Child 0 is Overview, which instead changes the nav host's current destination.
        list.getChildAt(0).performClick();
        assertEquals(R.id.overviewFragment, Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void homeDirectionsLeadToTheirDestinations() {
        MainActivity main = start(StandIns.PARENT_TOKEN);
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        NavDirections[] directions = {HomeFragmentDirections.dashboardToOverview(), HomeFragmentDirections.dashboardToClasses(),
                HomeFragmentDirections.actionHomeFragmentToAssignmentsViewPagerFragment()};
        int[] destinations = {R.id.overviewFragment, R.id.classesFragment, R.id.assignmentsViewPagerFragment};
        for (int i = 0; i < directions.length; i++) {
            // The back stack is popped after each check, so every direction starts again from the
            // home destination.
            nav.navigate(directions[i]);
            assertEquals(destinations[i], nav.getCurrentDestination().getId());
            nav.popBackStack();
        }
        // dashboardToAssessment is checked outside the loop because it leads to
        // AssessmentActivity, not to a destination whose id can be compared.
        nav.navigate(HomeFragmentDirections.dashboardToAssessment());
        assertEquals(AssessmentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void healthScreeningLinkOpensTheSignedInPageOrShowsTheError() throws Exception {
        MainActivity main = start(StandIns.PARENT_TOKEN);
        View box = main.findViewById(R.id.health_screening_box);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        // The click may not start the activity at once. peekNextStartedActivity leaves the intent
        // queued, so getNextStartedActivity can still take it on the next line.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The redirect parameter names the page for school 101 and person 1, and a non-empty token
        // parameter carries the sign-in.
        assertEquals("/schools/101/health_screening?person_id=1", intent.getData().getQueryParameter("redirect"));
        assertFalse(intent.getData().getQueryParameter("token").isEmpty());

        // With auth_token stored as "expired", the next click is expected to show the
        // unable_to_open toast and start nothing.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("auth_token", "expired").commit();
        box.performClick();
        idleUntil(() -> main.getString(R.string.unable_to_open).equals(ShadowToast.getTextOfLatestToast()));
        // This null check is meaningful only because the first click's intent was already taken by
        // getNextStartedActivity above.
        assertNull(shadowOf(main).getNextStartedActivity());

        model(main).setSelectedInstitute(102, PSInstituteType.SCHOOL, true);
        // Moving to school 102 must hide the box with GONE, not merely INVISIBLE.
        idleUntil(() -> box.getVisibility() == View.GONE);
    }

    @Test
    public void alertTabListsTheInstitutesAlerts() throws Exception {
        MainActivity main = start(StandIns.PARENT_TOKEN);
        RecyclerView alerts = main.findViewById(R.id.rv_alerts);
        idleUntil(() -> alerts.getChildCount() == 1);
        // Each alert row shows its title in the platform's text1 view. School 101 has exactly one
        // alert.
        assertEquals("Picture day", ((TextView) alerts.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_alerts).getVisibility());
    }

    /**
     * chooser() reports the visible ids in this array's order, so the expected lists in the tests
     * must follow the same order.
     */
    private static final int[] ACTIONS = {R.id.action_new_post, R.id.action_new_event, R.id.action_new_smart_alert,
            R.id.action_new_urgent_alert, R.id.action_new_message, R.id.tv_unable_to_post};

    /** Opens the chooser from the bottom bar and waits for the actions it shows. */
    private static List<String> chooser(MainActivity main, List<NewItemActivity> opened) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_bar)).setSelectedItemId(R.id.nav_new_item);
        // Robolectric records the intent that selecting nav_new_item starts but does not launch
        // it. The intent is therefore built into a NewItemActivity here and taken through setup.
        NewItemActivity newItem = Robolectric.buildActivity(NewItemActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Every chooser is kept so the test can later act on one opened for an earlier institute.
        opened.add(newItem);
        List<String> shown = new ArrayList<>();
        // The lambda is re-run until some view shows. An attempt that finds none adds nothing to
        // shown, so the list holds only the views found on the attempt that succeeds.
        idleUntil(() -> {
            for (int id : ACTIONS) {
                if (newItem.findViewById(id).getVisibility() == View.VISIBLE) {
                    shown.add(newItem.getResources().getResourceEntryName(id));
                }
            }
            return !shown.isEmpty();
        });
        return shown;
    }

    @Test
    public void newItemOffersThePermittedActionsAndPassesTheResultBack() throws Exception {
        MainActivity main = start(StandIns.PARENT_TOKEN);
        List<NewItemActivity> opened = new ArrayList<>();
        // School 101 lets the parent post, create events and message.
        assertEquals(Arrays.asList("action_new_post", "action_new_event", "action_new_message"), chooser(main, opened));
        // Client keys are loaded separately from the screen, so they are awaited before being
        // read.
        idleUntil(() -> model(main).getClientKeys() != null);
        assertEquals("elnorel-analytics", model(main).getClientKeys().getAnalyticsKey());
        model(main).setSelectedInstitute(100, PSInstituteType.DISTRICT, true);
        idleUntil(() -> text(main, R.id.tv_school_name).equals("Elm Valley District"));
        // District 100 offers posts and smart alerts.
        assertEquals(Arrays.asList("action_new_post", "action_new_smart_alert"), chooser(main, opened));
        model(main).setSelectedInstitute(102, PSInstituteType.SCHOOL, true);
        idleUntil(() -> text(main, R.id.tv_school_name).equals("Birch Lane Elementary"));
        // At school 102 no action shows, only tv_unable_to_post.
        assertEquals(Arrays.asList("tv_unable_to_post"), chooser(main, opened));

        // Takes the chooser from school 101, the only one of the three that showed
        // action_new_event.
        NewItemActivity newItem = opened.get(0);
        newItem.findViewById(R.id.action_new_event).performClick();
        ShadowActivity.IntentForResult child = shadowOf(newItem).getNextStartedActivityForResult();
        assertEquals(NewEventActivity.class.getName(), child.intent.getComponent().getClassName());
        // A result without key_content_changed must leave the chooser open.
        shadowOf(newItem).receiveResult(child.intent, Activity.RESULT_OK, new Intent());
        assertFalse(newItem.isFinishing());
        shadowOf(newItem).receiveResult(child.intent, Activity.RESULT_OK,
                new Intent().putExtra(newItem.getString(R.string.key_content_changed), true));
        // A result with the flag set true finishes the chooser with RESULT_OK. The result carries
        // the child's request code as request_code and passes the flag on.
        assertTrue(newItem.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(newItem).getResultCode());
        assertEquals(child.requestCode, shadowOf(newItem).getResultIntent().getIntExtra("request_code", 0));
        assertTrue(shadowOf(newItem).getResultIntent().getBooleanExtra(newItem.getString(R.string.key_content_changed), false));
    }
}
