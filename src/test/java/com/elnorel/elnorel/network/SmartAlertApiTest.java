package com.elnorel.elnorel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnorel.elnorel.StandIns;
import com.elnorel.elnorel.network.data.PSSmartAlertStatus;
import com.elnorel.elnorel.network.data.PSSmartAlertTemplateMessagesResponse;
import com.elnorel.elnorel.network.data.PSSmartAlertTemplateResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SmartAlertApiTest {
    private static final String AUTH = "Bearer " + StandIns.STAFF_TOKEN;
    private ISmartAlertApi api;

    @Before
    public void setUp() {
        StandIns.api().reset();
        api = ApiClient.create(RuntimeEnvironment.getApplication()).create(ISmartAlertApi.class);
    }

    private List<PSSmartAlertStatus> school(long id) throws Exception {
        return api.getSchoolSmartAlertStatus(AUTH, null, null, null, id).execute().body();
    }

    private List<PSSmartAlertStatus> district(long id) throws Exception {
        return api.getDistrictSmartAlertStatus(AUTH, null, null, null, id).execute().body();
    }

    private static PSSmartAlertStatus last(List<PSSmartAlertStatus> statuses) {
        return statuses.get(statuses.size() - 1);
    }

    @Test
    public void statusesOfSchoolAndDistrict() throws Exception {
        assertEquals("Picture day", school(101L).get(0).getTitle());
        assertEquals(0, school(102L).size());
        PSSmartAlertStatus snowDay = district(100L).get(0);
        assertEquals("All schools are closed today.", snowDay.getMessage());
        assertTrue(snowDay.isUrgent());
    }

    @Test
    public void createdAlertsAreListed() throws Exception {
        Map<String, Object> plain = new HashMap<>();
        plain.put("title", "Early release");
        plain.put("message", "School ends at noon.");
        assertTrue(api.addSchoolSmartAlert(AUTH, null, null, null, 102L, plain).execute().isSuccessful());
        assertEquals("School ends at noon.", last(school(102L)).getMessage());

        Map<String, Object> fromTemplate = new HashMap<>();
        fromTemplate.put("template_id", 4);
        fromTemplate.put("message_id", 42);
        assertTrue(api.addSchoolSmartAlertUsingTemplate(AUTH, null, null, null, 101L, fromTemplate).execute().isSuccessful());
        assertEquals("Forms are due tomorrow.", last(school(101L)).getMessage());
        assertFalse(last(school(101L)).isUrgent());

        Map<String, Object> districtTemplate = new HashMap<>();
        districtTemplate.put("template_id", 1);
        assertTrue(api.addDistrictSmartAlertUsingTemplate(AUTH, null, null, null, 100L, districtTemplate).execute().isSuccessful());
        assertEquals("Late start", last(district(100L)).getTitle());

        Map<String, Object> urgent = new HashMap<>();
        urgent.put("template_id", 3);
        assertTrue(api.createUrgentAlertForSchool(AUTH, null, null, null, 101L, urgent).execute().isSuccessful());
        assertTrue(last(school(101L)).isUrgent());
        urgent.put("template_id", 2);
        assertTrue(api.createUrgentAlertForDistrict(AUTH, null, null, null, 100L, urgent).execute().isSuccessful());
        assertEquals(3, district(100L).size());
        assertTrue(api.addDistrictSmartAlert(AUTH, null, null, null, 100L, plain).execute().isSuccessful());
        assertEquals(4, district(100L).size());
    }

    @Test
    public void templatesAndTemplateMessages() throws Exception {
        assertEquals(2, api.getSchoolSmartAlertTemplates(AUTH, null, null, null, 101L).execute().body().getTemplates().size());
        List<PSSmartAlertTemplateResponse.Template> urgent = api.getSchoolUrgentSmartAlertTemplates(AUTH, null, null, null, 101L).execute().body().getTemplates();
        assertEquals(1, urgent.size());
        assertEquals("Lockdown", urgent.get(0).getTitle());
        assertEquals(2, api.getDistrictSmartAlertTemplates(AUTH, null, null, null, 100L).execute().body().getTemplates().size());
        assertEquals(2L, api.getDistrictUrgentSmartAlertTemplates(AUTH, null, null, null, 100L).execute().body().getTemplates().get(0).getId());

        List<PSSmartAlertTemplateMessagesResponse.Message> messages = api.getSchoolSmartAlertTemplateMessages(AUTH, null, null, null, 101L, 4L).execute().body().getMessages();
        assertEquals("Reports go home today.", messages.get(0).getMessage());
        assertEquals(2, api.getDistrictSmartAlertTemplateMessages(AUTH, null, null, null, 100L, 2L).execute().body().getMessages().size());
    }
}
