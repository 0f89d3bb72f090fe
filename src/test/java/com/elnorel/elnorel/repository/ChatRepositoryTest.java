/*
 * Exercises ChatRepository as the main activity holds it, against the API that StandIns resets
 * before each test, so every test starts from the same threads and messages. Callback methods
 * report into a Result, which the test waits on with idleUntil. Methods that return LiveData are
 * read with await. To check what the repository actually sent, helpers read the server's stored
 * messages through StandIns.api().list, and they read unread counts straight from the repository's
 * DAO. The last two tests sign in with an unaccepted token or stop the server, then check how each
 * method maps that outcome to an error, auth-timeout or fail result.
 */
package com.elnorel.elnorel.repository;

import static com.elnorel.elnorel.StandIns.await;
import static com.elnorel.elnorel.StandIns.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elnorel.elnorel.StandIns;
import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.enums.ResponseCode;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.models.IUserDataModel;
import com.elnorel.elnorel.network.data.PSChatMessage;
import com.elnorel.elnorel.network.data.PSChatQuickSelectList;
import com.elnorel.elnorel.network.data.PSChatThread;
import com.elnorel.elnorel.network.data.PSOutgoingChatMessageAttachment;
import com.elnorel.elnorel.network.data.PSSearchUsersResultItem;
import com.elnorel.elnorel.room.entities.UnreadEntity;
import com.elnorel.elnorel.ui.main.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class ChatRepositoryTest {
    private ChatRepository repository;
    private IUserDataModel userDataModel;

    /** Records how an ApiHandler call ended. */
    static class Result<T> implements ApiHandler<T> {
        /**
         * The callback writes this field and idleUntil polls it, so volatile makes the write
         * visible to the polling thread. It stays null until one of the four callbacks runs.
         */
        volatile String end;
        /**
         * Only onSuccess sets this, and it does so before the volatile end. Once end reads
         * success, the data is already visible.
         */
        T data;

        public void onSuccess(T data) {
            this.data = data;
            end = "success";
        }

        public void onError() {
            end = "error";
        }

        public void onFail(Throwable t) {
            end = "fail";
        }

        public void onAuthTimeout() {
            end = "auth";
        }
    }

    @Before
    public void setUp() {
        // Each test gets a fresh server state and a newly opened main activity signed in as the
        // parent. The repository and data model come from that activity's fields, so the tests use
        // the instances the app wires up.
        StandIns.api().reset();
        MainActivity main = StandIns.main(StandIns.PARENT_TOKEN);
        repository = StandIns.field(main, "chatRepository");
        userDataModel = StandIns.field(main, "userDataModel");
    }

    private Result<List<PSChatThread>> threads() {
        Result<List<PSChatThread>> result = new Result<>();
        repository.getChatThreads(result);
        // The wait ends when any of the four callbacks has recorded an end. Callers that read data
        // assume success, because data stays null otherwise.
        idleUntil(() -> result.end != null);
        return result;
    }

    /**
     * Looks up the thread in a freshly fetched list, so the result reflects the server's current
     * state. A missing id yields null, which the deletion test relies on.
     */
    private PSChatThread thread(long id) {
        for (PSChatThread thread : threads().data) {
            if (thread.getId() == id) {
                return thread;
            }
        }
        return null;
    }

    private JsonObject lastServerMessage() {
        // Lets tests check fields the repository put on the wire, such as callback_options and
        // attachments. This throws if the server holds no messages.
        JsonArray messages = StandIns.api().list("chat", "messages");
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    private PSOutgoingChatMessageAttachment attachment() throws Exception {
        // Each call makes a new temporary file whose name starts with report. The attachment
        // assertion checks the stored file_name for that prefix.
        File file = File.createTempFile("report", ".txt");
        Files.write(file.toPath(), "grades".getBytes());
        return new PSOutgoingChatMessageAttachment(file, "text/plain");
    }

    private static String names(List<PSSearchUsersResultItem> users) {
        StringBuilder names = new StringBuilder();
        for (PSSearchUsersResultItem user : users) {
            names.append(user.getId()).append(' ').append(user.getFirstName()).append(' ').append(user.getLastName()).append(';');
        }
        return names.toString();
    }

    private String lastMessage(long threadId) {
        // getChatMessages fills the user data model as a side effect. Awaiting its result first
        // ensures the model is current before the last message is read.
        await(repository.getChatMessages(threadId, userDataModel));
        List<PSChatMessage> messages = userDataModel.getChatMessagesForThreadId(threadId);
        return messages.get(messages.size() - 1).getMessage();
    }

    /** The stored unread count, read off the main thread as the app's database requires. */
    private Integer unread(long instituteId) {
        // supplyAsync runs the query on the common pool and join waits for it, so the DAO is never
        // called on the test's main thread.
        UnreadEntity unread = CompletableFuture.supplyAsync(() -> repository.psDao.getUnreadForInstitute(instituteId)).join();
        // null means no row is stored yet for that institute. This lets idleUntil wait for the
        // counts, which are written after the thread list arrives.
        return unread == null ? null : unread.getUnreadChatCount();
    }

    @Test
    public void threadsStoreUnreadCountsPerInstitute() {
        assertEquals(3, threads().data.size());
        // The counts may land after the thread callback fires, so the test waits until both
        // institutes have a row before reading either.
        idleUntil(() -> unread(101) != null && unread(102) != null);
        assertEquals(2, (int) unread(101));
        assertEquals(0, (int) unread(102));
    }

    @Test
    public void quickSelectListAndUserSearch() {
        Result<PSChatQuickSelectList> quickSelect = new Result<>();
        repository.getChatQuickSelectList(101, quickSelect);
        idleUntil(() -> quickSelect.end != null);
        assertEquals("success", quickSelect.end);
        // names writes id, first name and last name for each user, followed by a semicolon, so the
        // server's order is checked as well.
        assertEquals("2 Sam Stone;3 Alex Parker;", names(quickSelect.data.getUsers()));

        BaseModel<List<PSSearchUsersResultItem>> found = await(repository.searchUser(102, "rob"));
        assertEquals(ResponseCode.SUCCESS, found.getResponseCode());
        assertEquals("5 Robin Reed;", names(found.getData()));
        // The same query scoped to institute 101 finds nobody, so the search covers only the given
        // institute.
        assertEquals(0, await(repository.searchUser(101, "rob")).getData().size());
    }

    @Test
    public void messagesAreStoredInTheModelAndSentOnesListed() {
        assertEquals(ResponseCode.SUCCESS, await(repository.getChatMessages(1, userDataModel)).getResponseCode());
        PSChatMessage first = userDataModel.getChatMessagesForThreadId(1).get(0);
        assertEquals("1 1 1 How is Alex doing? 2024-03-01T09:00:00Z", first.getId() + " " + first.getChatId() + " "
                + first.getSenderId() + " " + first.getMessage() + " " + first.getCreatedAt());
        assertEquals(2, userDataModel.getChatMessagesForThreadId(1).size());

        // Option 7 is the callback the sender opts into. The server stores it in callback_options
        // with do_perform true.
        BaseModel<PSChatMessage> sent = await(repository.sendChatMessage(1, "Thanks", Arrays.asList(7L)));
        assertEquals(ResponseCode.SUCCESS, sent.getResponseCode());
        assertEquals("Thanks", sent.getData().getMessage());
        // The opted-in callback goes with the message.
        JsonObject stored = lastServerMessage();
        assertEquals(7, stored.getAsJsonArray("callback_options").get(0).getAsJsonObject().get("id").getAsInt());
        assertTrue(stored.getAsJsonArray("callback_options").get(0).getAsJsonObject().get("do_perform").getAsBoolean());

        // Reloading thread 1 shows the sent message last and raises its stored count from 2 to 3.
        assertEquals("Thanks", lastMessage(1));
        assertEquals(3, userDataModel.getChatMessagesForThreadId(1).size());
    }

    @Test
    public void sendAndCreateWithAttachments() throws Exception {
        // The arguments are the text, one attachment, thread 3 and no callback options. The
        // returned message carries chat id 3.
        BaseModel<PSChatMessage> sent = await(repository.sendChatMessageWithAttachment("See the file", Arrays.asList(attachment()), 3, Collections.emptyList()));
        assertEquals(ResponseCode.SUCCESS, sent.getResponseCode());
        assertEquals("3 See the file", sent.getData().getChatId() + " " + sent.getData().getMessage());
        JsonObject stored = lastServerMessage();
        assertTrue(stored.getAsJsonArray("attachments").get(0).getAsJsonObject().get("file_name").getAsString().startsWith("report"));

        // Empty text with one attachment still creates a thread in institute 101. The server's
        // newest message then holds exactly one attachment.
        BaseModel<PSChatThread> created = await(repository.createChatThreadWithAttachment(101, Arrays.asList(2L), Arrays.asList(attachment()), true, "", Collections.emptyList()));
        assertEquals(ResponseCode.SUCCESS, created.getResponseCode());
        assertEquals(101, created.getData().getInstituteId());
        assertNotNull(thread(created.getData().getId()));
        assertEquals(1, lastServerMessage().getAsJsonArray("attachments").size());
    }

    @Test
    public void createdThreadIsListed() {
        BaseModel<PSChatThread> created = await(repository.createChatThread(102, Arrays.asList(5L), true, "Hello", Collections.emptyList()));
        assertEquals(ResponseCode.SUCCESS, created.getResponseCode());
        assertEquals(102, created.getData().getInstituteId());
        assertTrue(created.getData().isViewed());
        assertNotNull(thread(created.getData().getId()));
        // The three threads present at the start plus the created one give 4.
        assertEquals(4, threads().data.size());
        assertEquals("Hello", lastMessage(created.getData().getId()));
    }

    @Test
    public void viewedAndNotViewedStick() {
        // The model holds the threads first, so setThreadViewed can update the cached thread as
        // well as the server. Both are checked below, in each direction.
        userDataModel.setChatThreads(threads().data);
        assertEquals(ResponseCode.SUCCESS, await(repository.setThreadViewed(1, true, userDataModel)).getResponseCode());
        assertTrue(userDataModel.getChatThreadById(1).isViewed());
        assertTrue(thread(1).isViewed());

        assertEquals(ResponseCode.SUCCESS, await(repository.setThreadViewed(1, false, userDataModel)).getResponseCode());
        assertFalse(userDataModel.getChatThreadById(1).isViewed());
        assertFalse(thread(1).isViewed());
    }

    @Test
    public void deletedThreadIsGone() {
        assertEquals(ResponseCode.SUCCESS, await(repository.deleteChatThread(2)).getResponseCode());
        assertNull(thread(2));
        // After deletion the thread is absent from the list, and loading its messages gives ERROR.
        assertEquals(ResponseCode.ERROR, await(repository.getChatMessages(2, userDataModel)).getResponseCode());
    }

    @Test
    public void unknownTokenGivesAuthTimeoutWhereSetElseError() throws Exception {
        // With a token the server does not accept, getChatThreads ends in onError and
        // sendChatMessage returns ERROR. setThreadViewed and both attachment methods return
        // AUTH_TIMEOUT, so each method's mapping is asserted on its own.
        StandIns.signIn("expired");
        assertEquals("error", threads().end);
        assertEquals(ResponseCode.ERROR, await(repository.sendChatMessage(1, "x", Collections.emptyList())).getResponseCode());
        assertEquals(ResponseCode.AUTH_TIMEOUT, await(repository.setThreadViewed(1, true, userDataModel)).getResponseCode());
        assertEquals(ResponseCode.AUTH_TIMEOUT, await(repository.sendChatMessageWithAttachment("x", Arrays.asList(attachment()), 1, Collections.emptyList())).getResponseCode());
        assertEquals(ResponseCode.AUTH_TIMEOUT, await(repository.createChatThreadWithAttachment(101, Arrays.asList(2L), Arrays.asList(attachment()), true, "x", Collections.emptyList())).getResponseCode());
    }

    @Test
    public void serverDownGivesFail() throws Exception {
        // The finally block starts the server again whether or not an assertion fails.
        StandIns.api().stop();
        try {
            // Connection failures reach onFail, and the LiveData methods report them as FAIL.
            assertEquals("fail", threads().end);
            assertEquals(ResponseCode.FAIL, await(repository.getChatMessages(1, userDataModel)).getResponseCode());
            assertEquals(ResponseCode.FAIL, await(repository.sendChatMessageWithAttachment("x", Arrays.asList(attachment()), 1, Collections.emptyList())).getResponseCode());
        } finally {
            StandIns.start();
        }
    }
}
