/*
 * Keeps the signed-in account's data and the user's current choices in memory, and answers
 * permission and count questions from them. Permission checks keep no institute object of their
 * own. They look up the selected id and type among the schools and districts inside myAccountInfo,
 * so selecting or checking an institute works only after setMyAccountInfo.
 * initializeSelectedInstitute picks a default, and setSelectedInstitute validates a choice and may
 * post it to observers. clear resets every field for the next account.
 */
package com.elnorel.elnorel.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elnorel.elnorel.network.data.PSAccountInfo;
import com.elnorel.elnorel.network.data.PSChatMessage;
import com.elnorel.elnorel.network.data.PSChatThread;
import com.elnorel.elnorel.network.data.PSClientKeys;
import com.elnorel.elnorel.network.data.PSCompletedForm;
import com.elnorel.elnorel.network.data.PSDistrict;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSInstituteType;
import com.elnorel.elnorel.network.data.PSPersonType;
import com.elnorel.elnorel.network.data.PSPost;
import com.elnorel.elnorel.network.data.PSPostPermissions;
import com.elnorel.elnorel.network.data.PSSchool;
import com.elnorel.elnorel.network.data.PSSchoolDirectory;
import com.elnorel.elnorel.network.data.PSSectionStaffAssociation;
import com.elnorel.elnorel.network.data.PSSectionStudentAssociation;
import com.elnorel.elnorel.network.data.PSSignableFormResource;
import com.elnorel.elnorel.network.data.PSSmartAlertStatus;
import com.elnorel.elnorel.network.data.PSVolunteerList;
import com.elnorel.elnorel.network.data.PSWishListItem;
import com.elnorel.elnorel.network.data.PSWishListResource;
import com.elnorel.elnorel.network.data.jsonapi.PSInstituteResource;
import com.elnorel.elnorel.network.data.jsonapi.PSVolunteerBgResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's one shared model of account data and selections. The selected institute is posted to
 * its LiveData, so observers run on the main thread.
 */
public class UserDataModel implements IUserDataModel {
    /**
     * Only setSelectedInstitute and clear post to it. The id and type fields below are what the
     * checks read, so the two can differ until a posted change is delivered.
     */
    private final MutableLiveData<PSInstitute> selectedInstitute = new MutableLiveData<>();

    private PSAccountInfo myAccountInfo;
    private PSClientKeys clientKeys;
    /**
     * Keyed by thread id; a thread with no stored messages reads as null, not as an empty list.
     */
    private HashMap<Long, List<PSChatMessage>> chatMessages = new HashMap<>();
    private List<PSChatThread> chatThreads = new ArrayList<>();
    private PSChatThread selectedChatThread;
    private PSInstituteType selectedInstituteType;
    /**
     * Starts at 0 and clear sets it back to 0; it is read together with selectedInstituteType to
     * find the institute.
     */
    private long selectedInstituteID;
    /**
     * Set only through its setter and never derived from the current selection.
     */
    private PSInstitute lastSelectedInstitute;
    private PSSignableFormResource selectedForm;
    private PSCompletedForm selectedCompletedForm;
    private PSPost selectedPost;
    private PSPostPermissions postPermissions;
    private long selectedStudentID;
    private String selectedStudentName;
    private String selectedStudentExternalID;
    private String sectionExternalId;
    private long selectedSectionIdID;
    private long selectedGroupId;
    private long sectionSchoolId;
    /**
     * These three flags are plain switches set and read by callers; this class never derives them.
     */
    private boolean groupSelectionState;
    private boolean studentSelectionState;
    private boolean sectionSelectionState;
    private HashMap<PSSchool, List<PSSectionStudentAssociation>> studentClassesMap = new HashMap<>();
    private HashMap<PSSchool, List<PSSectionStaffAssociation>> myClassesMap = new HashMap<>();
    private HashMap<String, PSSchoolDirectory> directoryItems = new HashMap<>();
    /**
     * Each key joins the institute type's string form and the id with a colon, so counts are kept
     * per institute.
     */
    private HashMap<String, Integer> unreadNoticesCounts = new HashMap<>();
    private PSWishListItem selectedVolunteerListItem;
    private PSVolunteerList selectedVolunteerList;
    private PSWishListItem selectedWishListItem;
    private PSWishListResource selectedWishList;
    private PSVolunteerBgResource volBackgroundStatus;
    private PSSmartAlertStatus smartAlertData;
    private boolean trigger;
    private boolean attendanceStatus;
    private boolean gradeStatus;
    private boolean secureDocumentAvailable;

    @Override
    public void clear() {
        // postValue delivers the null on the main thread later, after the fields below have
        // already been reset.
        selectedInstitute.postValue(null);
        myAccountInfo = null;
        clientKeys = null;
        // New collections replace the old ones rather than emptying them, so a list or map a
        // caller got earlier keeps its contents.
        chatMessages = new HashMap<>();
        chatThreads = new ArrayList<>();
        selectedChatThread = null;
        selectedInstituteType = null;
        selectedInstituteID = 0;
        lastSelectedInstitute = null;
        selectedForm = null;
        selectedCompletedForm = null;
        selectedPost = null;
        postPermissions = null;
        selectedStudentID = 0;
        selectedStudentName = null;
        selectedStudentExternalID = null;
        sectionExternalId = null;
        selectedSectionIdID = 0;
        selectedGroupId = 0;
        sectionSchoolId = 0;
        groupSelectionState = false;
        studentSelectionState = false;
        sectionSelectionState = false;
        studentClassesMap = new HashMap<>();
        myClassesMap = new HashMap<>();
        directoryItems = new HashMap<>();
        unreadNoticesCounts = new HashMap<>();
        selectedVolunteerListItem = null;
        selectedVolunteerList = null;
        selectedWishListItem = null;
        selectedWishList = null;
        volBackgroundStatus = null;
        smartAlertData = null;
        trigger = false;
        attendanceStatus = false;
        gradeStatus = false;
        secureDocumentAvailable = false;
    }

    @Override
    public void setClientKeys(PSClientKeys keys) {
        clientKeys = keys;
    }

    @Override
    public PSClientKeys getClientKeys() {
        return clientKeys;
    }

    @Override
    public List<PSChatMessage> getChatMessagesForThreadId(long chatId) {
        return chatMessages.get(chatId);
    }

    @Override
    public void setChatMessages(List<PSChatMessage> messages, long threadId) {
        // Stores the caller's list itself; a second call for the same thread id replaces it.
        chatMessages.put(threadId, messages);
    }

    @Override
    public List<PSChatThread> getChatThreads() {
        // Returns the stored list itself, so a caller's change to it changes what the lookups and
        // counts see.
        return chatThreads;
    }

    @Override
    public void setChatThreads(List<PSChatThread> threads) {
        // Keeps a reference to the given list; the unread counts and the lookups by id read it
        // directly.
        chatThreads = threads;
    }

    @Override
    public LiveData<PSInstitute> getSelectedInstitute() {
        return selectedInstitute;
    }

    @Override
    public PSInstitute getSelectedInstituteByIdAndType(long id, String type) {
        // Matches the type by enum name ignoring case, so "school" and "SCHOOL" both find a
        // school; any other type, or null, gives null.
        if (PSInstituteType.DISTRICT.name().equalsIgnoreCase(type))
            return getDistrictById(id);
        if (PSInstituteType.SCHOOL.name().equalsIgnoreCase(type))
            return getSchoolById(id);
        return null;
    }

    @Override
    public PSInstituteType getSelectedInstituteType() {
        return selectedInstituteType;
    }

    @Override
    public void setSelectedInstituteType(PSInstituteType instituteType) {
        selectedInstituteType = instituteType;
    }

    @Override
    public void setSelectedInstitute(long instituteId, PSInstituteType instituteType, boolean notifyChange) {
        // instituteType must not be null, since its name is read here.
        PSInstitute institute = getSelectedInstituteByIdAndType(instituteId, instituteType.name());
        // An id not found among the account's schools or districts of that type leaves the
        // previous selection untouched.
        if (institute == null)
            return;
        selectedInstituteID = instituteId;
        selectedInstituteType = instituteType;
        // Without notifyChange the id and type still change, so isStaff and similar checks follow
        // the new institute while observers of getSelectedInstitute keep the old one.
        if (notifyChange)
            selectedInstitute.postValue(institute);
    }

    @Override
    public long getSelectedInstituteID() {
        return selectedInstituteID;
    }

    @Override
    public void setSelectedInstituteID(long selectedInstituteID) {
        // Sets the id alone, without checking it against the account or posting to the LiveData.
        this.selectedInstituteID = selectedInstituteID;
    }

    @Override
    public void setMyAccountInfo(PSAccountInfo info) {
        myAccountInfo = info;
    }

    @Override
    public PSAccountInfo getMyAccountInfo() {
        return myAccountInfo;
    }

    @Override
    public PSChatThread getChatThreadById(long chatThreadId) {
        // Linear scan that returns the first thread with the id, or null.
        for (PSChatThread thread : chatThreads) {
            if (thread.getId() == chatThreadId)
                return thread;
        }
        return null;
    }

    @Override
    public PSDistrict getDistrictById(long districtId) {
        // No account info or no district list gives null rather than an error.
        if (myAccountInfo == null || myAccountInfo.getDistricts() == null)
            return null;
        for (PSDistrict district : myAccountInfo.getDistricts()) {
            if (district.getInstituteId() == districtId)
                return district;
        }
        return null;
    }

    @Override
    public PSSchool getSchoolById(long schoolId) {
        if (myAccountInfo == null || myAccountInfo.getSchools() == null)
            return null;
        // Compares instituteId, so a school and a district sharing a number are told apart only by
        // which list is searched.
        for (PSSchool school : myAccountInfo.getSchools()) {
            if (school.getInstituteId() == schoolId)
                return school;
        }
        return null;
    }

    @Override
    public PSInstitute getLastSelectedInstitute() {
        return lastSelectedInstitute;
    }

    @Override
    public void setLastSelectedInstitute(PSInstitute institute) {
        lastSelectedInstitute = institute;
    }

    @Override
    public void setSelectedChatThread(PSChatThread thread) {
        selectedChatThread = thread;
    }

    @Override
    public PSChatThread getSelectedChatThread() {
        return selectedChatThread;
    }

    @Override
    public void setSelectedForm(PSSignableFormResource signableFormResource) {
        selectedForm = signableFormResource;
    }

    @Override
    public PSSignableFormResource getSelectedForm() {
        return selectedForm;
    }

    @Override
    public void setSelectedCompletedForm(PSCompletedForm completedForm) {
        selectedCompletedForm = completedForm;
    }

    @Override
    public PSCompletedForm getSelectedCompletedForm() {
        return selectedCompletedForm;
    }

    @Override
    public void setSelectedPost(PSPost selectedPost) {
        this.selectedPost = selectedPost;
    }

    @Override
    public PSPost getSelectedPost() {
        return selectedPost;
    }

    @Override
    public void setSelectedStudentId(long studentId) {
        // Sets only the id; the name and external id are set separately, and nothing keeps the
        // three in step.
        selectedStudentID = studentId;
    }

    @Override
    public long getSelectedStudentID() {
        return selectedStudentID;
    }

    @Override
    public void setSelectedStudentName(String studentName) {
        selectedStudentName = studentName;
    }

    @Override
    public String getSelectedStudentName() {
        return selectedStudentName;
    }

    @Override
    public boolean isChatSupportAllowed() {
        // Each of these account flags reads false while no account info is loaded.
        return myAccountInfo != null && myAccountInfo.isChatSupportAllowed();
    }

    @Override
    public boolean isPhoneSupportAllowed() {
        return myAccountInfo != null && myAccountInfo.isPhoneSupportAllowed();
    }

    @Override
    public boolean isOfficeHoursEnabled() {
        return myAccountInfo != null && myAccountInfo.isOfficeHoursEnabled();
    }

    @Override
    public String getSelectedStudentExternalID() {
        return selectedStudentExternalID;
    }

    @Override
    public String getSectionExternalId() {
        return sectionExternalId;
    }

    @Override
    public void sectionExternalId(String sectionExternalId) {
        this.sectionExternalId = sectionExternalId;
    }

    @Override
    public void setSelectedStudentExternalId(String selectedStudentExternalID) {
        this.selectedStudentExternalID = selectedStudentExternalID;
    }

    @Override
    public HashMap<PSSchool, List<PSSectionStudentAssociation>> getStudentClassesMap() {
        return studentClassesMap;
    }

    @Override
    public void setStudentClassesMap(HashMap<PSSchool, List<PSSectionStudentAssociation>> studentClassesMap) {
        // Replaces the whole map; hasStudentWithClassesAtSchool reads whichever map was set last.
        this.studentClassesMap = studentClassesMap;
    }

    @Override
    public PSPostPermissions getPostPermissions() {
        return postPermissions;
    }

    @Override
    public void setPostPermissions(PSPostPermissions permissions) {
        postPermissions = permissions;
    }

    @Override
    public long getSelectedSectionIdID() {
        return selectedSectionIdID;
    }

    @Override
    public void setSelectedSectionIdId(long selectedSectionIdID) {
        this.selectedSectionIdID = selectedSectionIdID;
    }

    @Override
    public long getSelectedGroupId() {
        return selectedGroupId;
    }

    @Override
    public void setSelectedGroupId(long selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    @Override
    public void setGroupSelectionState(boolean selectionState) {
        groupSelectionState = selectionState;
    }

    @Override
    public boolean getGroupSelectedState() {
        return groupSelectionState;
    }

    @Override
    public void setStudentSelectionState(boolean selectionState) {
        studentSelectionState = selectionState;
    }

    @Override
    public boolean getStudentSelectedState() {
        return studentSelectionState;
    }

    @Override
    public void setSectionSelectionState(boolean selectionState) {
        sectionSelectionState = selectionState;
    }

    @Override
    public boolean getSectionSelectedState() {
        return sectionSelectionState;
    }

    @Override
    public void setSelectedVolunteerListItem(PSWishListItem wishListItem) {
        selectedVolunteerListItem = wishListItem;
    }

    @Override
    public PSWishListItem getSelectedVolunteerListItem() {
        return selectedVolunteerListItem;
    }

    @Override
    public void setSelectedVolunteerList(PSVolunteerList volunteerList) {
        selectedVolunteerList = volunteerList;
    }

    @Override
    public PSVolunteerList getSelectedVolunteerList() {
        return selectedVolunteerList;
    }

    @Override
    public void setSelectedWishListItem(PSWishListItem wishListItem) {
        selectedWishListItem = wishListItem;
    }

    @Override
    public PSWishListItem getSelectedWishListItem() {
        return selectedWishListItem;
    }

    @Override
    public void setSelectedWishList(PSWishListResource wishList) {
        selectedWishList = wishList;
    }

    @Override
    public PSWishListResource getSelectedWishList() {
        return selectedWishList;
    }

    @Override
    public PSVolunteerBgResource getVolBackgroundStatus() {
        return volBackgroundStatus;
    }

    @Override
    public void setVolBackgroundStatus(PSVolunteerBgResource status) {
        volBackgroundStatus = status;
    }

    /**
     * The user's role at the selected institute.
     */
    @Override
    public boolean isStaff() {
        // Resolved from the stored id and type on every call, so a change of selection takes
        // effect at once.
        PSInstitute institute = getCurrentInstitute();
        return institute != null && institute.isStaffRole();
    }

    @Override
    public boolean hasNotices() {
        PSInstitute institute = getCurrentInstitute();
        // Like isStaff, returns false when nothing is selected or the selected id is not in the
        // account.
        return institute != null && institute.hasNotices();
    }

    @Override
    public boolean isGradeAvailable() {
        // Reads the flag set by setGradeStatus, not anything from the institute or the account.
        return gradeStatus;
    }

    @Override
    public boolean currentUserCanViewSmartAlertStatus() {
        PSInstitute institute = getCurrentInstitute();
        // The && stops at isStaff when no institute is found, because isStaff is then false.
        return isStaff() && institute.hasSmartAlerts();
    }

    /**
     * Same rule as the account screen's edit item: a student who can't edit the account info.
     */
    @Override
    public boolean hideContactEditOptions() {
        // Each step guards the next: null account info or a null me both give false.
        return myAccountInfo != null && myAccountInfo.getMe() != null
                && myAccountInfo.getMe().getPersonType() == PSPersonType.STUDENT
                && !myAccountInfo.canEditAccountInfo();
    }

    @Override
    public boolean currentUserUserCanViewAttendanceNotices() {
        // Needs both the institute's notices flag and the attendance flag set by
        // setAttendanceStatus.
        return hasNotices() && isAttendanceAvailable();
    }

    @Override
    public boolean isAttendanceAvailable() {
        return attendanceStatus;
    }

    @Override
    public boolean currentUserCanSendMessages() {
        // False until setPostPermissions has stored permissions.
        return postPermissions != null && postPermissions.getCanCreateMessages();
    }

    @Override
    public long getSectionSchoolId() {
        return sectionSchoolId;
    }

    @Override
    public void sectionSchoolId(long sectionSchoolId) {
        this.sectionSchoolId = sectionSchoolId;
    }

    @Override
    public boolean shouldHideSignUpsForCurrentUserForPost(PSPost post) {
        // Staff always see sign-ups; others lose them only when the post asks to hide them.
        return post != null && post.isHideSignUps() && !isStaff();
    }

    @Override
    public void setDirectoryItems(PSSchoolDirectory directoryItems, String type) {
        // One directory per type string; storing a second one for the same type replaces the
        // first.
        this.directoryItems.put(type, directoryItems);
    }

    @Override
    public PSSchoolDirectory getDirectoryItems(String type) {
        return directoryItems.get(type);
    }

    @Override
    public HashMap<PSSchool, List<PSSectionStaffAssociation>> getMyClassesMap() {
        return myClassesMap;
    }

    @Override
    public void setMyClassesMap(HashMap<PSSchool, List<PSSectionStaffAssociation>> myClassesMap) {
        this.myClassesMap = myClassesMap;
    }

    @Override
    public boolean hasStudentWithClassesAtSchool(PSSchool school) {
        // A lookup by PSSchool key depends on PSSchool's equals and hashCode; a missing school and
        // an empty list both give false.
        List<PSSectionStudentAssociation> classes = studentClassesMap.get(school);
        return classes != null && !classes.isEmpty();
    }

    @Override
    public int getUnreadChatCountForCurrentInstitute() {
        // Counts only threads whose institute id is the selected one, unlike
        // getAllUnreadChatCount.
        return countUnread(getChatThreadsForCurrentInstitute());
    }

    @Override
    public int getUnreadNoticesCountForCurrentInstitute() {
        // The key is rebuilt from the current type and id. Before any selection the type is null
        // and the id is 0, so the key is "null:0" and the count is 0.
        Integer count = unreadNoticesCounts.get(selectedInstituteType + ":" + selectedInstituteID);
        return count != null ? count : 0;
    }

    @Override
    public void setUnreadNoticesCountForCurrentInstitute(int count) {
        // Written under the current selection's key, so the institute the count belongs to must be
        // selected first.
        unreadNoticesCounts.put(selectedInstituteType + ":" + selectedInstituteID, count);
    }

    @Override
    public List<PSChatThread> getChatThreadsForCurrentInstitute() {
        List<PSChatThread> threads = new ArrayList<>();
        for (PSChatThread thread : chatThreads) {
            // Filters by institute id only; the institute type is not compared.
            if (thread.getInstituteId() == selectedInstituteID)
                threads.add(thread);
        }
        return threads;
    }

    @Override
    public void updateChatThreadViewedState(long threadId, boolean isViewed) {
        PSChatThread thread = getChatThreadById(threadId);
        // An unknown thread id is ignored. Otherwise the thread object shared with chatThreads
        // changes, so both unread counts see it.
        if (thread != null)
            thread.setViewed(isViewed);
    }

    @Override
    public int getAllUnreadChatCount() {
        // Counts across every stored thread, whatever its institute.
        return countUnread(chatThreads);
    }

    @Override
    public void setAlertData(PSSmartAlertStatus smartAlertStatus) {
        smartAlertData = smartAlertStatus;
    }

    @Override
    public PSSmartAlertStatus getSmartAlertData() {
        return smartAlertData;
    }

    @Override
    public PSInstitute getInstituteFromResource(PSInstituteResource instituteResource) {
        // Resolves through the same id-and-type lookup, so the resource's type string must name a
        // school or a district.
        return getSelectedInstituteByIdAndType(instituteResource.getInstituteId(), instituteResource.getInstituteType());
    }

    @Override
    public void setTrigger(boolean hasTrigger) {
        trigger = hasTrigger;
    }

    @Override
    public boolean isTrigger() {
        return trigger;
    }

    @Override
    public void setAttendanceStatus(boolean canViewAttendanceStatus) {
        attendanceStatus = canViewAttendanceStatus;
    }

    @Override
    public void setGradeStatus(boolean availableGradeStatus) {
        gradeStatus = availableGradeStatus;
    }

    @Override
    public void setSecureDocumentAvailableStatus(boolean isAvailable) {
        secureDocumentAvailable = isAvailable;
    }

    @Override
    public boolean isSecureDocumentAvailableForCurrentSchool() {
        // A district selection gives false even when the flag is set.
        return selectedInstituteType == PSInstituteType.SCHOOL && secureDocumentAvailable;
    }

    @Override
    public void initializeSelectedInstitute() {
        // Without account info there is nothing to choose from, so the selection stays as it is.
        if (myAccountInfo == null)
            return;
        // Schools win over districts. With two schools and a district, the first school in the
        // list is selected and observers are notified; with no schools, the first district is.
        if (myAccountInfo.getSchools() != null && !myAccountInfo.getSchools().isEmpty())
            setSelectedInstitute(myAccountInfo.getSchools().get(0).getInstituteId(), PSInstituteType.SCHOOL, true);
        else if (myAccountInfo.getDistricts() != null && !myAccountInfo.getDistricts().isEmpty())
            setSelectedInstitute(myAccountInfo.getDistricts().get(0).getInstituteId(), PSInstituteType.DISTRICT, true);
    }

    @Override
    public boolean isPureSyncEnabled() {
        return myAccountInfo != null && myAccountInfo.isPureSyncEnabled();
    }

    /**
     * The selected institute by the stored id and type, also when it was chosen without notifying.
     */
    private PSInstitute getCurrentInstitute() {
        // A null type means nothing is selected yet, so the checks built on this return false.
        return selectedInstituteType == null ? null
                : getSelectedInstituteByIdAndType(selectedInstituteID, selectedInstituteType.name());
    }

    private int countUnread(List<PSChatThread> threads) {
        int count = 0;
        // Counts threads whose viewed flag is false; an empty list gives 0.
        for (PSChatThread thread : threads) {
            if (!thread.isViewed())
                count++;
        }
        return count;
    }
}
