/*
 * Declares the in-memory state store for the signed-in user that the app reads and writes. It
 * covers client keys, account info, chat threads and messages, and the selected institute,
 * student, section, group, form, post, and wish or volunteer list. It also holds permission flags
 * and unread counts. Most members are getter and setter pairs over single values. The selected
 * institute is the only value exposed as LiveData, so screens can observe it rather than poll.
 */
package com.elnorel.elnorel.models;

import androidx.lifecycle.LiveData;

import com.elnorel.elnorel.network.data.PSAccountInfo;
import com.elnorel.elnorel.network.data.PSChatMessage;
import com.elnorel.elnorel.network.data.PSChatThread;
import com.elnorel.elnorel.network.data.PSClientKeys;
import com.elnorel.elnorel.network.data.PSCompletedForm;
import com.elnorel.elnorel.network.data.PSDistrict;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSInstituteType;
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

import java.util.HashMap;
import java.util.List;

public interface IUserDataModel {
    void clear();

    void setClientKeys(PSClientKeys keys);

    PSClientKeys getClientKeys();

    /**
     * Messages are stored per chat thread id, and the setter takes that id after the list.
     */
    List<PSChatMessage> getChatMessagesForThreadId(long chatId);

    void setChatMessages(List<PSChatMessage> messages, long threadId);

    List<PSChatThread> getChatThreads();

    void setChatThreads(List<PSChatThread> threads);

    LiveData<PSInstitute> getSelectedInstitute();

    /**
     * Lookup needs both the id and a type string, so the same numeric id can name different
     * institutes of different types.
     */
    PSInstitute getSelectedInstituteByIdAndType(long id, String type);

    PSInstituteType getSelectedInstituteType();

    void setSelectedInstituteType(PSInstituteType instituteType);

    /**
     * Takes the id and the PSInstituteType separately rather than a PSInstitute; the caller
     * decides through notifyChange for each selection.
     */
    void setSelectedInstitute(long instituteId, PSInstituteType instituteType, boolean notifyChange);

    /**
     * Plain id counterpart to the LiveData returned by getSelectedInstitute.
     */
    long getSelectedInstituteID();

    void setSelectedInstituteID(long selectedInstituteID);

    void setMyAccountInfo(PSAccountInfo info);

    PSAccountInfo getMyAccountInfo();

    PSChatThread getChatThreadById(long chatThreadId);

    PSDistrict getDistrictById(long districtId);

    PSSchool getSchoolById(long schoolId);

    PSInstitute getLastSelectedInstitute();

    void setLastSelectedInstitute(PSInstitute institute);

    void setSelectedChatThread(PSChatThread thread);

    PSChatThread getSelectedChatThread();

    void setSelectedForm(PSSignableFormResource signableFormResource);

    PSSignableFormResource getSelectedForm();

    void setSelectedCompletedForm(PSCompletedForm completedForm);

    PSCompletedForm getSelectedCompletedForm();

    void setSelectedPost(PSPost selectedPost);

    PSPost getSelectedPost();

    void setSelectedStudentId(long studentId);

    long getSelectedStudentID();

    void setSelectedStudentName(String studentName);

    String getSelectedStudentName();

    boolean isChatSupportAllowed();

    boolean isPhoneSupportAllowed();

    boolean isOfficeHoursEnabled();

    String getSelectedStudentExternalID();

    String getSectionExternalId();

    /**
     * Setter without the "set" prefix, paired with getSectionExternalId above.
     */
    void sectionExternalId(String sectionExternalId);

    void setSelectedStudentExternalId(String selectedStudentExternalID);

    /**
     * Maps each school to the student's section associations there. As HashMap keys, PSSchool
     * lookups depend on that class's equals and hashCode.
     */
    HashMap<PSSchool, List<PSSectionStudentAssociation>> getStudentClassesMap();

    void setStudentClassesMap(HashMap<PSSchool, List<PSSectionStudentAssociation>> studentClassesMap);

    PSPostPermissions getPostPermissions();

    void setPostPermissions(PSPostPermissions permissions);

    /**
     * Getter and setter differ in casing (IdID versus IdId), so both spellings must be searched
     * when renaming.
     */
    long getSelectedSectionIdID();

    void setSelectedSectionIdId(long selectedSectionIdID);

    long getSelectedGroupId();

    void setSelectedGroupId(long selectedGroupId);

    /**
     * The group, student and section selection flags are set and read independently. Nothing in
     * these signatures ties a flag to the matching selected id.
     */
    void setGroupSelectionState(boolean selectionState);

    boolean getGroupSelectedState();

    void setStudentSelectionState(boolean selectionState);

    boolean getStudentSelectedState();

    void setSectionSelectionState(boolean selectionState);

    boolean getSectionSelectedState();

    void setSelectedVolunteerListItem(PSWishListItem wishListItem);

    PSWishListItem getSelectedVolunteerListItem();

    void setSelectedVolunteerList(PSVolunteerList volunteerList);

    PSVolunteerList getSelectedVolunteerList();

    void setSelectedWishListItem(PSWishListItem wishListItem);

    PSWishListItem getSelectedWishListItem();

    void setSelectedWishList(PSWishListResource wishList);

    PSWishListResource getSelectedWishList();

    /**
     * Uses the jsonapi resource type directly rather than a plain data class.
     */
    PSVolunteerBgResource getVolBackgroundStatus();

    void setVolBackgroundStatus(PSVolunteerBgResource status);

    boolean isStaff();

    boolean hasNotices();

    boolean isGradeAvailable();

    boolean currentUserCanViewSmartAlertStatus();

    boolean hideContactEditOptions();

    boolean currentUserUserCanViewAttendanceNotices();

    boolean isAttendanceAvailable();

    boolean currentUserCanSendMessages();

    long getSectionSchoolId();

    /**
     * Setter without the "set" prefix, paired with getSectionSchoolId.
     */
    void sectionSchoolId(long sectionSchoolId);

    boolean shouldHideSignUpsForCurrentUserForPost(PSPost post);

    /**
     * Directory items are kept per type string, and getDirectoryItems must be given the same
     * string to read them back.
     */
    void setDirectoryItems(PSSchoolDirectory directoryItems, String type);

    PSSchoolDirectory getDirectoryItems(String type);

    HashMap<PSSchool, List<PSSectionStaffAssociation>> getMyClassesMap();

    void setMyClassesMap(HashMap<PSSchool, List<PSSectionStaffAssociation>> myClassesMap);

    boolean hasStudentWithClassesAtSchool(PSSchool school);

    /**
     * The unread counts are scoped to the current institute, except getAllUnreadChatCount, which
     * spans every thread.
     */
    int getUnreadChatCountForCurrentInstitute();

    int getUnreadNoticesCountForCurrentInstitute();

    void setUnreadNoticesCountForCurrentInstitute(int count);

    List<PSChatThread> getChatThreadsForCurrentInstitute();

    /**
     * Changes the viewed flag of one thread by id, which feeds the unread chat counts.
     */
    void updateChatThreadViewedState(long threadId, boolean isViewed);

    int getAllUnreadChatCount();

    void setAlertData(PSSmartAlertStatus smartAlertStatus);

    PSSmartAlertStatus getSmartAlertData();

    /**
     * Converts a jsonapi institute resource into the PSInstitute type that the other institute
     * members use.
     */
    PSInstitute getInstituteFromResource(PSInstituteResource instituteResource);

    void setTrigger(boolean hasTrigger);

    boolean isTrigger();

    void setAttendanceStatus(boolean canViewAttendanceStatus);

    void setGradeStatus(boolean availableGradeStatus);

    void setSecureDocumentAvailableStatus(boolean isAvailable);

    boolean isSecureDocumentAvailableForCurrentSchool();

    /**
     * isPureSyncEnabled has no setter in this interface, so its value must come from elsewhere in
     * the implementation.
     */
    void initializeSelectedInstitute();
    boolean isPureSyncEnabled();
}
