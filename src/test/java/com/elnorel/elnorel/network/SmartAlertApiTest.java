/*
 * Runs one ordered scenario against the smart-alert API of schools 101 and 102, after resetting
 * the API served by StandIns. It first takes the ISmartAlertApi instance that the main activity's
 * view model factory and repository hold. It then reads statuses and templates, adds plain,
 * template and urgent alerts, and checks each write through the newest status the school lists.
 * Every call sends the staff header and null for the three middle arguments.
 */
package com.elnorel.elnorel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnorel.elnorel.StandIns;
import com.elnorel.elnorel.network.data.PSSmartAlertStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SmartAlertApiTest {
    /**
     * The activity is opened with the parent token, but every request in this test sends this
     * staff header instead.
     */
    private static final String AUTH = "Bearer " + StandIns.STAFF_TOKEN;
    private ISmartAlertApi api;

    /**
     * The newest status is taken as the last element of the list the server returns. An empty list
     * throws IndexOutOfBoundsException, and a null body throws NullPointerException.
     */
    private PSSmartAlertStatus last(long schoolId) throws Exception {
        List<PSSmartAlertStatus> statuses = api.getSchoolSmartAlertStatus(AUTH, null, null, null, schoolId).execute().body();
        return statuses.get(statuses.size() - 1);
    }

    @Test
    public void statusesTemplatesAndCreatedAlertsOfASchool() throws Exception {
        StandIns.api().reset();
        // The API as the launcher's repositories got it from the app's component.
        api = StandIns.field(StandIns.field(StandIns.field(StandIns.main(StandIns.PARENT_TOKEN), "mViewModelFactory"), "mainRepository"), "smartAlertApi");
        assertEquals("Picture day", last(101L).getTitle());

        Map<String, Object> plain = new HashMap<>();
        plain.put("title", "Early release");
        plain.put("message", "School ends at noon.");
        assertTrue(api.addSchoolSmartAlert(AUTH, null, null, null, 102L, plain).execute().isSuccessful());
        assertEquals("School ends at noon.", last(102L).getMessage());

        // School 101 offers two plain templates. Template 4 is the one whose first message is read
        // next and which is reused below.
        assertEquals(2, api.getSchoolSmartAlertTemplates(AUTH, null, null, null, 101L).execute().body().getTemplates().size());
        assertEquals("Reports go home today.", api.getSchoolSmartAlertTemplateMessages(AUTH, null, null, null, 101L, 4L).execute().body().getMessages().get(0).getMessage());
        Map<String, Object> fromTemplate = new HashMap<>();
        // Template 4 with message 42 picks the canned text that the next assertion expects to
        // become the school's newest message.
        fromTemplate.put("template_id", 4);
        fromTemplate.put("message_id", 42);
        assertTrue(api.addSchoolSmartAlertUsingTemplate(AUTH, null, null, null, 101L, fromTemplate).execute().isSuccessful());
        assertEquals("Forms are due tomorrow.", last(101L).getMessage());
        // An alert built from a plain template is not urgent, unlike the one created below from
        // the urgent template list.
        assertFalse(last(101L).isUrgent());

        assertEquals("Lockdown", api.getSchoolUrgentSmartAlertTemplates(AUTH, null, null, null, 101L).execute().body().getTemplates().get(0).getTitle());
        Map<String, Object> urgent = new HashMap<>();
        urgent.put("template_id", 3);
        assertTrue(api.createUrgentAlertForSchool(AUTH, null, null, null, 101L, urgent).execute().isSuccessful());
        // Only the alert made through createUrgentAlertForSchool, with template 3, sets the urgent
        // flag on the newest status.
        assertTrue(last(101L).isUrgent());
    }
}
