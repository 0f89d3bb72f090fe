/*
 * Each test drives one view model through an ordered series of calls, then reads the results back
 * through fresh loads instead of trusting each call's own response. Request methods return
 * LiveData of a BaseModel, whose response code is read with await. State LiveData is recorded by a
 * forever observer and waited on with idleUntil. Verification codes the API issued are fetched
 * with AccountHandlers.sentCode, so tests can complete code checks. Several tests end by signing
 * in with an unaccepted token to check the auth-timeout or failed outcome.
 */
package com.elnorel.elnorel.ui;

import static com.elnorel.elnorel.StandIns.await;
import static com.elnorel.elnorel.StandIns.idleUntil;
import static com.elnorel.elnorel.enums.ResponseCode.AUTH_TIMEOUT;
import static com.elnorel.elnorel.enums.ResponseCode.ERROR;
import static com.elnorel.elnorel.enums.ResponseCode.SUCCESS;
import static com.elnorel.elnorel.enums.State.FAILED;
import static com.elnorel.elnorel.enums.State.LOADED;
import static com.elnorel.elnorel.enums.State.LOADING;
import static com.elnorel.elnorel.enums.State.READY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.elnorel.elnorel.StandIns;
import com.elnorel.elnorel.enums.ResponseCode;
import com.elnorel.elnorel.enums.State;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.network.data.PSAccountInfo;
import com.elnorel.elnorel.network.data.PSContact;
import com.elnorel.elnorel.network.data.PSPerson;
import com.elnorel.elnorel.network.data.PSPreflight;
import com.elnorel.elnorel.network.data.jsonapi.ContactChildResource;
import com.elnorel.elnorel.network.data.jsonapi.PSContactCardResource;
import com.elnorel.elnorel.network.data.jsonapi.PSContactVerification;
import com.elnorel.elnorel.network.data.jsonapi.PSOfficeHoursResource;
import com.elnorel.elnorel.network.data.jsonapi.PSUserNotificationPreference;
import com.elnorel.elnorel.ui.account.viewmodel.AccountInfoViewModel;
import com.elnorel.elnorel.ui.contactCard.viewModel.ContactCardViewModel;
import com.elnorel.elnorel.ui.main.activity.MainActivity;
import com.elnorel.elnorel.ui.preference.viewmodel.PreferenceViewModel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.api.AccountHandlers;

/** The account, contact-card and preference view models as the launcher's factory makes them, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountViewModelsTest {
    private MainActivity main;
    private AccountInfoViewModel account;
    private PreferenceViewModel preferences;

    @Before
    public void setUp() {
        StandIns.api().reset();
        main = StandIns.main(StandIns.PARENT_TOKEN);
        account = StandIns.viewModel(main, AccountInfoViewModel.class);
        preferences = StandIns.viewModel(main, PreferenceViewModel.class);
    }

    private static ResponseCode code(LiveData<? extends BaseModel<?>> data) {
        // await waits for the LiveData's value, and only the response code is kept. This serves
        // every call that is checked just for its outcome.
        return await(data).getResponseCode();
    }

    private static String sentCode(String to) {
        // Returns the code that the API recorded as sent to the given login, email, phone or
        // device token.
        return AccountHandlers.sentCode(StandIns.api(), to);
    }

    /** A resource's fields by their JSON names. */
    private static String fields(Object resource, String... names) {
        // Jackson turns the resource into a tree keyed by JSON property names, so fields such as
        // email_status are read without getters. A name absent from the tree makes json.get return
        // null, and asText then throws.
        JsonNode json = new ObjectMapper().valueToTree(resource);
        StringBuilder values = new StringBuilder();
        for (String name : names) {
            // Values are joined by single spaces. A JSON null prints as the text null, which
            // several assertions expect, such as an unverified email_status.
            values.append(values.length() > 0 ? " " : "").append(json.get(name).asText());
        }
        return values.toString();
    }

    private static List<State> record(LiveData<State> states) {
        List<State> recorded = new ArrayList<>();
        // LiveData passes its current value to a new observer, so the list starts with the value
        // held at registration. For a fresh photo state that value is INIT.
        states.observeForever(recorded::add);
        return recorded;
    }

    private static List<State> awaitStates(List<State> recorded, int count) {
        // Returns once at least count states are recorded. Later states may still arrive, so
        // callers index only below count.
        idleUntil(() -> recorded.size() >= count);
        return recorded;
    }

    private PSAccountInfo info() {
        return await(account.getAccountInfo()).getData();
    }

    private String card(int index, String... names) {
        // Loads the contact cards for user 1 and unwraps their data with get(). It then reads the
        // named JSON fields of the card at the given index.
        return fields(await(account.getContactCards(1)).getData().get().get(index), names);
    }

    /** Type and status of an account contact. */
    private static String state(PSContact contact) {
        // Gson serializes the contact and the status is read by its JSON name. A verified contact
        // added by a parent, for example, gives parent verified.
        return contact.getType() + " " + new Gson().toJsonTree(contact).getAsJsonObject().get("status").getAsString();
    }

    @Test
    public void loadsAndUpdatesAccountInfoAndUnregistersDeviceToken() {
        PSAccountInfo info = info();
        // The parent account holds one district, three schools and three students.
        assertEquals("PARENT 1 3 3", info.getMe().getPersonType() + " " + info.getDistricts().size() + " " + info.getSchools().size() + " " + info.getStudents().size());
        PSPerson me = info.getMe();
        me.setFullName("Patricia Parker");
        me.setPhone("5550100777");
        me.setAddress("3 Elm Road");
        assertEquals(SUCCESS, code(account.updateAccountInfo(me)));
        // The update is checked by reloading account info, not by reading back the edited object.
        me = info().getMe();
        assertEquals("Patricia Parker 5550100777 3 Elm Road", me.getFullName() + " " + me.getPhone() + " " + me.getAddress());

        // The FCM token is registered through the preference view model first, so there is a
        // registered token to unregister.
        assertEquals(SUCCESS, code(preferences.sendFcmTokenToServer("fcm-1")));
        assertEquals(SUCCESS, code(account.unregisterDeviceToken("fcm-1", "com.elnorel.elnorel")));
        StandIns.signIn("expired");
        assertEquals(AUTH_TIMEOUT, code(account.getAccountInfo()));
    }

    @Test
    public void uploadsAndDeletesProfilePhoto() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Recording before the call captures the held INIT value followed by LOADING and LOADED.
        List<State> uploads = record(account.getUploadPhotoState());
        account.uploadProfilePhoto(photo);
        assertEquals(Arrays.asList(State.INIT, LOADING, LOADED), awaitStates(uploads, 3));
        assertTrue(info().getMe().getProfilePhotoThumbUrl().endsWith("/" + photo.getName()));

        List<State> deletes = record(account.getDeletePhotoState());
        account.deleteProfilePhoto();
        assertEquals(Arrays.asList(State.INIT, LOADING, LOADED), awaitStates(deletes, 3));
        assertNull(info().getMe().getProfilePhotoThumbUrl());
        // A second delete finds no photo left and fails. Its LOADING is the fourth recorded state
        // and ERROR the fifth.
        account.deleteProfilePhoto();
        assertEquals(State.ERROR, awaitStates(deletes, 5).get(4));
        StandIns.signIn("expired");
        account.uploadProfilePhoto(photo);
        // An upload with an unaccepted token ends in FAILED, unlike the ERROR that the rejected
        // delete gives.
        assertEquals(FAILED, awaitStates(uploads, 5).get(4));
    }

    @Test
    public void verifiesAndCorrectsContactsWithIssuedCodes() {
        assertEquals(SUCCESS, code(account.requestChangePasswordCode("pat.parker")));

        assertEquals(SUCCESS, code(account.requestCode(1, "11", null, "email")));
        // A wrong code is rejected and the card's email_status stays JSON null.
        assertEquals(ERROR, code(account.verifyEmailPhone(1, "11", "pat.parker@mail.test", "email", "wrong")));
        assertEquals("null", card(0, "email_status"));
        assertEquals(SUCCESS, code(account.verifyEmailPhone(1, "11", "pat.parker@mail.test", "email", sentCode("pat.parker@mail.test"))));
        assertEquals("verified", card(0, "email_status"));

        // Passing a new value makes the API send the code to that value, so the correction below
        // uses the code sent there.
        assertEquals(SUCCESS, code(account.requestCode(1, "12", "p.parker@new.test", "email")));
        assertEquals(SUCCESS, code(account.correctEmailPhone(1, "12", "p.parker@work.test", "email", "p.parker@new.test", sentCode("p.parker@new.test"))));
        // The corrected card records status typo with the new value as its correction. The
        // matching account contact shows parent typo.
        assertEquals("typo p.parker@new.test", card(1, "email_status", "email_correction"));
        assertEquals("parent typo", state(info().getSchools().get(1).getEmails().get(0)));
    }

    @Test
    public void addsContactsAsStaffOrNotAndRemovesOne() {
        assertEquals(SUCCESS, code(account.requestAdditionCode("pat.parker")));
        // One addition code, sent for the login, serves both additions below.
        String code = sentCode("pat.parker");
        // The last argument picks the kind of contact: true adds a staff contact and false a
        // parent one. Both are stored as verified at once.
        assertEquals(SUCCESS, code(account.addEmailPhone(1, "11", 101, "school", "pat@new.test", "email", code, true)));
        assertEquals(SUCCESS, code(account.addEmailPhone(1, "11", 100, "district", "5550100555", "phone", code, false)));
        PSAccountInfo info = info();
        assertEquals("pat@new.test staff verified", info.getSchools().get(0).getEmails().get(1).getEmail() + " " + state(info.getSchools().get(0).getEmails().get(1)));
        assertEquals("5550100555 parent verified", info.getDistricts().get(0).getPhones().get(1).getPhone() + " " + state(info.getDistricts().get(0).getPhones().get(1)));

        // Removal marks the phone rejected on card 12 and in account info, rather than dropping
        // it.
        assertEquals(SUCCESS, code(account.removeEmailPhone(1, "12", "5550100199", "phone")));
        assertEquals("rejected", card(1, "phone_status"));
        assertEquals("parent rejected", state(info().getSchools().get(0).getPhones().get(0)));
    }

    private List<PSContactCardResource> cards(ContactCardViewModel viewModel) {
        // Clearing the LiveData first makes await wait for the new load instead of returning the
        // list it already holds.
        viewModel.setContactCardsLiveData(null);
        viewModel.getContactCardsList(1);
        return await(viewModel.getContactCardsLiveData());
    }

    private ContactCardViewModel contactCards() {
        ContactCardViewModel viewModel = StandIns.viewModel(main, ContactCardViewModel.class);
        // No load is requested here, so await returns once the view model has posted a list on its
        // own. After that, getValue is not null.
        await(viewModel.getContactCardsLiveData());
        return viewModel;
    }

    @Test
    public void loadsFiltersAndUpdatesContactCardsInPlace() {
        ContactCardViewModel viewModel = contactCards();
        List<PSContactCardResource> cards = viewModel.getContactCardsLiveData().getValue();
        ContactChildResource jamie = cards.get(0).getChildren().get(1);
        assertEquals("11 501 41 12", cards.get(0).id + " " + cards.get(0).getContactId() + " " + jamie.id + " " + cards.get(1).id);

        viewModel.addSkippedContactCard(cards.get(0));
        List<PSContactCardResource> shown = new ArrayList<>(cards);
        // The skipped card is removed from the list passed in, and that same list is returned. The
        // copy keeps the view model's list unchanged.
        assertSame(shown, viewModel.filterSkippedContactCards(shown));
        assertEquals(Arrays.asList(cards.get(1)), shown);

        List<Object> posts = new ArrayList<>();
        // The observer first receives the held list. Each of the three set calls then changes a
        // card in place and posts the same list again, which gives four identical entries.
        viewModel.getContactCardsLiveData().observeForever(posts::add);
        viewModel.setEmailStatus(cards.get(1), "typo", "p.parker@new.test");
        viewModel.setPhoneStatus(cards.get(1), "verified", null);
        viewModel.setChildStatus(cards.get(0), jamie, "rejected", "not my child");
        assertEquals(Arrays.asList(cards, cards, cards, cards), posts);
        assertEquals("typo p.parker@new.test verified null", fields(cards.get(1), "email_status", "email_correction", "phone_status", "phone_correction"));
        assertEquals("rejected not my child", fields(jamie, "status", "correction"));
    }

    @Test
    public void rejectPreflightChangesNothing() {
        ContactCardViewModel viewModel = contactCards();
        // The preflight echoes the type, value and status it was given. The reload below shows
        // phone_status still null.
        PSPreflight preflight = await(viewModel.rejectContactPreflight(1, "11", "5550100101", "phone", "rejected")).getData();
        assertEquals("phone 5550100101 rejected", preflight.getDataType() + " " + preflight.getDataValue() + " " + preflight.getStatus());
        assertEquals("null", fields(cards(viewModel).get(0), "phone_status"));
        // verifyContactItem for child 41 of card 11 does persist, as the reloaded child status
        // shows.
        assertEquals(SUCCESS, code(viewModel.verifyContactItem(1, "11", "41", "child", "rejected", null, null)));
        assertEquals("rejected", fields(cards(viewModel).get(0).getChildren().get(1), "status"));
    }

    @Test
    public void removesEmailsFromSpamBounceAndInvalidLists() {
        ContactCardViewModel viewModel = contactCards();
        assertEquals(SUCCESS, code(viewModel.removeEmailFromSpam(1, "pat.parker@mail.test")));
        assertEquals(SUCCESS, code(viewModel.removeEmailFromBounce(1, "p.parker@work.test")));
        assertEquals(SUCCESS, code(viewModel.removeInvalidEmail(1, "pat@old-mail.test")));
    }

    /** Email, text, push and general alerts of each institute, as loaded. */
    private String notificationPreferences() {
        List<State> states = record(preferences.getStateLiveData());
        preferences.requestUserNotificationPreferences(1);
        // The first recorded state is the value held at registration, so subList skips it and
        // checks that LOADING and READY follow.
        assertEquals(Arrays.asList(LOADING, READY), awaitStates(states, 3).subList(1, 3));
        StringBuilder loaded = new StringBuilder();
        for (PSUserNotificationPreference p : preferences.getNotificationPreferenceLiveData().getValue()) {
            // Each institute gives its type and id, then E, T and P for email, text and push, and
            // G for general alerts, with a dash for each one switched off. For example, school101
            // ETP- has everything on except general alerts.
            loaded.append(p.getInstitute().getInstituteType()).append(p.getInstitute().getInstituteId()).append(p.getEmailPreference() ? " E" : " -")
                    .append(p.getTextPreference() ? "T" : "-").append(p.getPushPreference() ? "P" : "-").append(p.isReceiveGeneralAlerts() ? "G " : "- ");
        }
        return loaded.toString();
    }

    @Test
    public void loadsAndUpdatesNotificationPreferences() {
        assertEquals("district100 E-PG school101 ETP- school102 --PG ", notificationPreferences());
        // Index 1 is school101 in the loaded order. Turning its text option off changes only its
        // T.
        PSUserNotificationPreference school101 = preferences.getNotificationPreferenceLiveData().getValue().get(1);
        assertEquals(SUCCESS, code(preferences.makeSingleUpdateRequest(1, school101.getInstitute(), "text", false)));
        assertEquals("district100 E-PG school101 E-P- school102 --PG ", notificationPreferences());
        // One field is applied to every institute, so every G becomes a dash.
        assertEquals(SUCCESS, code(preferences.makeUpdateAllRequest(1, "receive_general_alerts", false)));
        assertEquals("district100 E-P- school101 E-P- school102 --P- ", notificationPreferences());

        StandIns.signIn("expired");
        preferences.requestUserNotificationPreferences(1);
        // A recorder attached after the request sees the held value first, so its second state is
        // the FAILED outcome.
        assertEquals(FAILED, awaitStates(record(preferences.getStateLiveData()), 2).get(1));
    }

    private static List<Integer> ranks(List<PSContactVerification> verifications) {
        List<Integer> ranks = new ArrayList<>();
        for (PSContactVerification verification : verifications) {
            // Keeps the list order. A verification without a rank adds null.
            ranks.add(verification.getRank());
        }
        return ranks;
    }

    @Test
    public void storesContactPreferenceOrderOrBestMatch() {
        preferences.getContactVerifications(1);
        List<PSContactVerification> v = await(preferences.getContactVerificationsLiveData());
        // The first two verifications are ranked and the last two are not. The unverified query
        // below returns 2.
        assertEquals(Arrays.asList(0, 1, null, null), ranks(v));
        assertEquals(2, await(preferences.getUnverifiedContactVerifications(1)).getData().get().size());
        // Emails and phones are split in list order: the first two are emails and the last two are
        // phones.
        assertEquals(Arrays.asList(v.get(0), v.get(1)), preferences.getContactVerificationEmails(v));
        assertEquals(Arrays.asList(v.get(2), v.get(3)), preferences.getContactVerificationPhones(v));
        assertTrue(preferences.shouldShowPreferenceOrder(v));
        // The order is shown for the full list, but not for a list of one email and one phone, nor
        // for null.
        assertFalse(preferences.shouldShowPreferenceOrder(Arrays.asList(v.get(0), v.get(2))) || preferences.shouldShowPreferenceOrder(null));

        assertFalse(preferences.isBestMatch(v));
        preferences.setBestMatch();
        // After setBestMatch, isBestMatch is true whatever list is passed, even null, so it
        // reflects a mode held by the view model.
        assertTrue(preferences.isBestMatch(v) && preferences.isBestMatch(null));
        preferences.setPreferred();
        // setPreferred numbers the verifications in list order and fills the gaps: 0, 1, null,
        // null becomes 0, 1, 2, 3.
        assertEquals(Arrays.asList(0, 1, 2, 3), ranks(v));
        v.get(0).setRank(1);
        v.get(1).setRank(0);
        assertEquals(SUCCESS, code(preferences.setContactPreferenceOrder(1, v)));
        // With the first two ranks swapped and saved, a reload returns 1, 0, 2, 3.
        assertEquals(Arrays.asList(1, 0, 2, 3), ranks(await(preferences.getContactPreferenceOrder(1)).getData().get()));
        preferences.setBestMatch();
        assertEquals(SUCCESS, code(preferences.setContactPreferenceOrder(1, v)));
        // Saving in best-match mode makes the reloaded order count as a best match.
        assertTrue(preferences.isBestMatch(await(preferences.getContactPreferenceOrder(1)).getData().get()));
    }

    private String officeHours() {
        PSOfficeHoursResource hours = await(preferences.getOfficeHours(2)).getData().get();
        // Gives the enabled flag, the local start and stop times, and the enabled day numbers, for
        // example true 08:00-16:00 [1, 2, 3, 4, 5].
        return hours.isEnabled() + " " + hours.getLocalStartTime() + "-" + hours.getLocalStopTime() + " " + hours.getEnabledDays();
    }

    @Test
    public void storesOfficeHours() {
        // Office hours are read as staff, so the parent token set up for the test is replaced
        // first.
        StandIns.signIn(StandIns.STAFF_TOKEN);
        assertEquals("true 08:00-16:00 [1, 2, 3, 4, 5]", officeHours());
        assertEquals(SUCCESS, code(preferences.updateOfficeHours(2, false, "09:30", "15:00", new ArrayList<>(Arrays.asList(1, 3)))));
        assertEquals("false 09:30-15:00 [1, 3]", officeHours());
    }

    @Test
    public void storesLanguageAndNotificationSettingsAndSendsTestNotification() {
        assertEquals("en", await(preferences.getLanguageSetting(1)).getData().getLanguageId());
        assertEquals(SUCCESS, code(preferences.updateLanguageSetting(1, "es")));
        assertEquals("es", await(preferences.getLanguageSetting(1)).getData().getLanguageId());
        assertEquals(SUCCESS, code(preferences.updateNotificationSetting(1L, true, false, true, "daily")));

        assertEquals(SUCCESS, code(preferences.sendFcmTokenToServer("fcm-1")));
        assertEquals(SUCCESS, code(preferences.requestTestNotification("fcm-1", "com.elnorel.elnorel", "4321")));
        // The test notification's code 4321 is recorded as sent to the FCM token, and sentCode
        // reads it back.
        assertEquals("4321", sentCode("fcm-1"));
    }
}
