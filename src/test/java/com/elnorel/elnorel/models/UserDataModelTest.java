/*
 * Exercises the user data model held by the launcher, using account info parsed with Gson. Setup
 * resets the API server, starts the launcher as the parent and takes its model by reflection, so
 * each test then replaces the account info itself. The tests cover choosing an institute by id and
 * type when a district and a school share id 5, counting chat threads and unread ones per
 * institute, and the role and feature flags that depend on the person type and the selected
 * institute.
 */
package com.elnorel.elnorel.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnorel.elnorel.StandIns;
import com.elnorel.elnorel.network.data.PSAccountInfo;
import com.elnorel.elnorel.network.data.PSChatThread;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSInstituteType;
import com.elnorel.elnorel.network.data.PSPost;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDataModelTest {

    private final Gson gson = new Gson();
    private IUserDataModel model;

    @Before
    public void setUp() {
        StandIns.api().reset();
        // The launcher has already loaded account info; the tests overwrite it with
        // setMyAccountInfo.
        model = StandIns.field(StandIns.main(StandIns.PARENT_TOKEN), "userDataModel");
    }

    /** A district and a school that share id 5, and a second school 7. */
    private PSAccountInfo account(String personType, boolean canEdit) {
        // Gson's lenient parsing accepts single quotes, which keeps the JSON readable inside Java
        // strings.
        return gson.fromJson("{'me':{'person_id':1,'person_type':'" + personType + "'},"
                + "'can_edit_account_info':" + canEdit + ",'pure_sync_enabled':true,'office_hours_enabled':true,"
                + "'districts':[{'institute_id':5,'name':'D5','has_notices':true}],"
                + "'schools':[{'institute_id':5,'name':'S5','staff_role':true,'has_smart_alerts':true},"
                + "{'institute_id':7,'name':'S7'}]}", PSAccountInfo.class);
    }

    private PSInstitute posted() {
        // The selected institute appears only after queued main-looper work runs, so the looper is
        // drained before reading.
        shadowOf(Looper.getMainLooper()).idle();
        return model.getSelectedInstitute().getValue();
    }

    @Test
    public void selectsInstituteByIdAndTypeAndNotifiesOnlyWhenAsked() {
        model.setMyAccountInfo(account("parent", true));

        // true asks for the change to be published; false below changes the type and id but leaves
        // the LiveData value alone.
        model.setSelectedInstitute(5, PSInstituteType.DISTRICT, true);
        PSInstitute district = posted();
        assertEquals("D5", district.getName());
        assertEquals(PSInstituteType.DISTRICT, model.getSelectedInstituteType());
        assertEquals(5, model.getSelectedInstituteID());

        model.setSelectedInstitute(5, PSInstituteType.SCHOOL, false);
        // Still the same object as before, because notify was false.
        assertSame(district, posted());
        assertEquals(PSInstituteType.SCHOOL, model.getSelectedInstituteType());
        assertEquals("S5", model.getSelectedInstituteByIdAndType(5, "school").getName());
        // Both 'school' and 'District' match, so case does not matter here; id 7 has only a
        // school, so a district lookup gives null.
        assertEquals("D5", model.getSelectedInstituteByIdAndType(5, "District").getName());
        assertNull(model.getSelectedInstituteByIdAndType(7, "district"));

        model.setSelectedInstitute(7, PSInstituteType.SCHOOL, true);
        assertEquals("S7", posted().getName());
        // an institute the account doesn't have leaves the selection as it was
        model.setSelectedInstitute(9, PSInstituteType.SCHOOL, true);
        assertEquals("S7", posted().getName());
        // The id also stays at 7, not just the published institute.
        assertEquals(7, model.getSelectedInstituteID());

        // Initialising again picks the first school in the account, S5.
        model.initializeSelectedInstitute();
        assertEquals("S5", posted().getName());
        assertEquals(PSInstituteType.SCHOOL, model.getSelectedInstituteType());

        model.setMyAccountInfo(gson.fromJson("{'districts':[{'institute_id':3,'name':'D3'}],'schools':[]}",
                PSAccountInfo.class));
        // With no schools, initialisation falls back to the first district.
        model.initializeSelectedInstitute();
        assertEquals("D3", posted().getName());
        assertEquals(PSInstituteType.DISTRICT, model.getSelectedInstituteType());
    }

    @Test
    public void chatThreadsMessagesAndUnreadCounts() {
        model.setMyAccountInfo(account("parent", true));
        // Threads 1 and 2 belong to institute 5, threads 3 and 4 to institute 7; three of them are
        // unread.
        List<PSChatThread> threads = gson.fromJson("[{'id':1,'institute_id':5,'viewed':false},"
                + "{'id':2,'institute_id':5,'viewed':true},{'id':3,'institute_id':7,'viewed':false},"
                + "{'id':4,'institute_id':7,'viewed':false}]", new TypeToken<List<PSChatThread>>() {}.getType());
        model.setChatThreads(threads);
        model.setSelectedInstitute(5, PSInstituteType.SCHOOL, false);

        assertEquals(2, model.getChatThreadsForCurrentInstitute().size());
        // Of institute 5's two threads only thread 1 is unread, so 1; across all institutes the
        // unread ones are threads 1, 3 and 4.
        assertEquals(1, model.getUnreadChatCountForCurrentInstitute());
        assertEquals(3, model.getAllUnreadChatCount());

        model.updateChatThreadViewedState(1, true);
        // After marking 1 viewed and 2 unviewed, institute 5 still has one unread thread, now
        // thread 2.
        model.updateChatThreadViewedState(2, false);
        assertTrue(model.getChatThreadById(1).isViewed());
        assertEquals(1, model.getUnreadChatCountForCurrentInstitute());
        model.updateChatThreadViewedState(2, true);
        assertEquals(0, model.getUnreadChatCountForCurrentInstitute());
        // The total drops to threads 3 and 4.
        assertEquals(2, model.getAllUnreadChatCount());

        model.setSelectedInstitute(7, PSInstituteType.SCHOOL, false);
        assertEquals(2, model.getUnreadChatCountForCurrentInstitute());
    }

    @Test
    public void flagsForStudentAndStaff() {
        PSPost hiddenSignUps = gson.fromJson("{'hide_sign_ups':true}", PSPost.class);

        // A student without edit rights has contact edit options hidden, and sign-ups hidden on a
        // post flagged hide_sign_ups.
        model.setMyAccountInfo(account("student", false));
        model.setSelectedInstitute(7, PSInstituteType.SCHOOL, false);
        assertTrue(model.hideContactEditOptions());
        assertFalse(model.isStaff());
        assertFalse(model.currentUserCanViewSmartAlertStatus());
        assertTrue(model.shouldHideSignUpsForCurrentUserForPost(hiddenSignUps));
        model.setMyAccountInfo(account("student", true));
        assertFalse(model.hideContactEditOptions());

        model.setMyAccountInfo(account("staff", false));
        // School 5 carries staff_role and has_smart_alerts, so the staff user sees smart alert
        // status and sign-ups.
        model.setSelectedInstitute(5, PSInstituteType.SCHOOL, false);
        assertFalse(model.hideContactEditOptions());
        assertTrue(model.isStaff());
        assertTrue(model.currentUserCanViewSmartAlertStatus());
        assertFalse(model.shouldHideSignUpsForCurrentUserForPost(hiddenSignUps));
        // School 5 sets no has_notices.
        assertFalse(model.hasNotices());

        // the district with the same id has notices but no staff role
        model.setSelectedInstitute(5, PSInstituteType.DISTRICT, false);
        assertFalse(model.isStaff());
        assertTrue(model.hasNotices());
        // Attendance notices follow setAttendanceStatus rather than the account JSON.
        assertFalse(model.currentUserUserCanViewAttendanceNotices());
        model.setAttendanceStatus(true);
        assertTrue(model.currentUserUserCanViewAttendanceNotices());
        model.setSecureDocumentAvailableStatus(true);
        // With the district selected this is false even though the status is set; selecting school
        // 5 makes it true.
        assertFalse(model.isSecureDocumentAvailableForCurrentSchool());
        model.setSelectedInstitute(5, PSInstituteType.SCHOOL, false);
        assertTrue(model.isSecureDocumentAvailableForCurrentSchool());
    }
}
