/*
 * Loads the signed-in person's contact cards into a LiveData list as soon as it is built. It then
 * lets screens verify, reject, correct or request codes for contact items, and remove emails from
 * spam, bounce and invalid lists, all through PureSyncRepository. Each request method passes its
 * work to the repository and returns the repository's LiveData for the caller to observe. The
 * local status setters change cards inside the held list and republish it, so observers refresh
 * without a new fetch. Cards the user skips are collected separately and dropped from a list by
 * filterSkippedContactCards.
 */
package com.elnorel.elnorel.ui.contactCard.viewModel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.elnorel.elnorel.base.BaseViewModel;
import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.models.IUserDataModel;
import com.elnorel.elnorel.network.data.PSPreflight;
import com.elnorel.elnorel.network.data.jsonapi.ContactChildResource;
import com.elnorel.elnorel.network.data.jsonapi.PSContactCardResource;
import com.elnorel.elnorel.repository.PureSyncRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactCardViewModel extends BaseViewModel {

    private IUserDataModel userDataModel;
    private PureSyncRepository pureSyncRepository;

    /**
     * Holds the list last delivered by getContactCardsList or passed to setContactCardsLiveData.
     * It stays null until the first successful fetch or set. The status setters edit the cards
     * inside it in place.
     */
    private MutableLiveData<List<PSContactCardResource>> contactCardsLiveData = new MutableLiveData<>();
    /**
     * Cards the user chose to skip. Only the id of each entry is used when filtering, and
     * duplicates are kept as added.
     */
    private ArrayList<PSContactCardResource> skippedContactCards = new ArrayList<>();

    /**
     * Selection state kept for the screens. Nothing in this class reads these three fields apart
     * from their own getters and setters.
     */
    private PSContactCardResource selectedContactCard;
    private ContactChildResource selectedContactChild;

    private String correction;

    public ContactCardViewModel(IUserDataModel userDataModel, PureSyncRepository pureSyncRepository) {

        this.userDataModel = userDataModel;
        this.pureSyncRepository = pureSyncRepository;

        // The fetch starts during construction for the person returned by
        // getMyAccountInfo().getMe(), so that account info must already be available when the view
        // model is created.
        getContactCardsList(userDataModel.getMyAccountInfo().getMe().getPersonID());

    }

    /**
     * Returns the repository's wrapped JSON:API document LiveData rather than filling
     * contactCardsLiveData. Here it only raises isLoading.
     */
    public MutableLiveData<BaseModel<JSONAPIDocument<List<PSContactCardResource>>>> getContactCards(long id) {

        isLoading.setValue(true);

        return pureSyncRepository.getContactCards(id);
    }

    /**
     * Results arrive through ApiHandler. Only onSuccess acts, and it replaces the whole list. On
     * error, failure or auth timeout the LiveData keeps its previous value, which is null if
     * nothing has loaded yet.
     */
    public void getContactCardsList(long id){


        pureSyncRepository.getContactCards(id, new ApiHandler<List<PSContactCardResource>>() {
            @Override
            public void onSuccess(List<PSContactCardResource> response) {

                contactCardsLiveData.setValue(response);

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFail(Throwable throwable) {

            }

            @Override
            public void onAuthTimeout() {

            }
        });
    }

    /**
     * Removes, in place, every card whose id equals the id of a skipped card, and returns the same
     * list object, so the caller's list changes too. The inner loop stops at the first match.
     * Example: cards [A, B, C] with B skipped. At i = 1, B is removed and C moves to index 1. The
     * index drops to 0 and the loop increment brings it back to 1, so C is still checked, and the
     * result is [A, C].
     */
    public List<PSContactCardResource> filterSkippedContactCards(List<PSContactCardResource> contactCardList)
    {

        Log.d("JJJ", "skippedContactCards size: " + skippedContactCards.size());

        for(int i = 0; i < contactCardList.size(); i++)
        {
            PSContactCardResource card = contactCardList.get(i);

            for(int j = 0; j < skippedContactCards.size(); j++)
            {
                PSContactCardResource skippedCard = skippedContactCards.get(j);

                if(card.id.equals(skippedCard.id)){

                    Log.d("JJJ", "removing skipped card: " + card.id);

                    // step back so the card that moved into this index is checked too
                    contactCardList.remove(i);
                    i--;

                    break;
                }
            }
        }

        return contactCardList;

    }

    /**
     * Builds the body from data_value, data_type and status. Correction and code are added only
     * when non-null, so in that case the body has no such keys at all rather than null values. The
     * correction parameter shadows the field of the same name, and that field is not touched here.
     */
    public MutableLiveData<BaseModel<Void>> verifyContactItem(long personId, String contactCardId, String dataValue, String dataType, String status, String correction, String code){

        isLoading.setValue(true);

        Log.d("JJJ", "verifyContactItem: userId: " + personId + " contactCArdId: " + contactCardId);

        HashMap bodyMap = new HashMap<>();
        bodyMap.put("data_value", dataValue);
        bodyMap.put("data_type", dataType);
        bodyMap.put("status", status);

        if(correction != null){
            bodyMap.put("correction", correction);
        }

        if(code != null){
            bodyMap.put("code", code);
        }

        Log.d("JJJ", "verifyContactItem: " + bodyMap.keySet());

        return pureSyncRepository.verifyContact(personId, contactCardId, bodyMap);

    }

    /**
     * Sends the same three fields as verifyContactItem plus preflight set to true. The reply is
     * typed as a PSPreflight instead of an empty body.
     */
    public MutableLiveData<BaseModel<PSPreflight>> rejectContactPreflight(long personId, String contactCardId, String dataValue, String dataType, String status){

        isLoading.setValue(true);

        Log.d("JJJ", "verifyContactItem: userId: " + personId + " contactCArdId: " + contactCardId);

        HashMap bodyMap = new HashMap<>();
        bodyMap.put("data_value", dataValue);
        bodyMap.put("data_type", dataType);
        bodyMap.put("status", status);
        bodyMap.put("preflight", true);

        Log.d("JJJ", "rejectContactPreflight: " + bodyMap);

        return pureSyncRepository.rejectContactPreflight(personId, contactCardId, bodyMap);

    }

    /**
     * Each of these three email-list calls only raises isLoading and passes the person id and
     * email straight to the repository.
     */
    public LiveData<BaseModel<Void>> removeEmailFromSpam(long personId, String email){

        isLoading.setValue(true);

        return pureSyncRepository.removeEmailFromSpam(personId,email);

    }

    public LiveData<BaseModel<Void>> removeEmailFromBounce(long personId, String email){

        isLoading.setValue(true);

        return pureSyncRepository.removeEmailFromBounce(personId, email);
    }

    public MutableLiveData<BaseModel<Void>> removeInvalidEmail(long personId, String email){

        isLoading.setValue(true);

        return pureSyncRepository.removeEmailFromInvalidList(personId, email);
    }



    /**
     * Finds the card with the same id in the held list and sets its email status. The email
     * correction is set only when one is given, so a null correction leaves any earlier one in
     * place. Matching is by id, so the passed card may be a different instance. setValue then gets
     * the same list object; LiveData still notifies observers, and the call must run on the main
     * thread.
     */
    public void setEmailStatus(PSContactCardResource contactCard, String status, String correction){

        List<PSContactCardResource> contactCardList = contactCardsLiveData.getValue();

        for(PSContactCardResource card : contactCardList)
        {
            Log.d("JJJ", "id: " + card.id + " contact_id: " + card.getContactId());

            if(card.id.equals(contactCard.id)){

                Log.d("JJJ", "setting email status");

                card.setEmailStatus(status);

                if(correction != null){
                    card.setEmailCorrection(correction);
                }

                break;
            }

        }

        contactCardsLiveData.setValue(contactCardList);

    }


    /**
     * Same steps as setEmailStatus, applied to the phone status and phone correction.
     */
    public void setPhoneStatus(PSContactCardResource contactCard, String status, String correction){

        List<PSContactCardResource> contactCardList = contactCardsLiveData.getValue();

        for(PSContactCardResource card : contactCardList)
        {
            Log.d("JJJ", "id: " + card.id + " contact_id: " + card.getContactId());

            if(card.id.equals(contactCard.id)){

                Log.d("JJJ", "setting email status");

                card.setPhoneStatus(status);

                if(correction != null){
                    card.setPhoneCorrection(correction);
                }

                break;
            }

        }

        contactCardsLiveData.setValue(contactCardList);

    }

    /**
     * Finds the card by id, then its child by id, and updates the child's status and, if non-null,
     * its correction. isSet lets the outer loop stop once the inner loop has found the child. If
     * the matching card has no such child, the outer loop goes on through the remaining cards.
     * setChildren is given back the same list it was read from.
     */
    public void setChildStatus(PSContactCardResource contactCard, ContactChildResource child, String status, String correction)
    {

        List<PSContactCardResource> contactCardList = contactCardsLiveData.getValue();

        boolean isSet = false;

        for(PSContactCardResource card : contactCardList)
        {
            if(card.id.equals(contactCard.id)){

                List<ContactChildResource> childList = card.getChildren();

                for(ContactChildResource c : childList)
                {
                    if(c.id.equals(child.id)){

                        c.setStatus(status);

                        if(correction != null){
                            c.setCorrection(correction);
                        }

                        card.setChildren(childList);

                        isSet = true;

                        break;
                    }
                }

            }

            if(isSet){
                break;
            }

        }

        contactCardsLiveData.setValue(contactCardList);

    }


    /**
     * Sends only data_value and data_type, with no status.
     */
    public MutableLiveData<BaseModel<Void>> requestCode(long personId, String contactCardId, String dataValue, String dataType){

        isLoading.setValue(true);


        HashMap bodyMap = new HashMap<>();
        bodyMap.put("data_value", dataValue);
        bodyMap.put("data_type", dataType);

        Log.d("JJJ", "requestCode bodyMap: " + bodyMap);


        return pureSyncRepository.requestCode(personId, contactCardId, bodyMap);

    }

    /**
     * Uses the same verifyContact repository call as verifyContactItem, but fixes status to "typo"
     * and always puts correction, even when it is null. Code is added only when non-null. Unlike
     * the other request methods, it does not raise isLoading.
     */
    public MutableLiveData<BaseModel<Void>> correctContact(long personId, String contactCardId, String dataValue, String dataType, String correction, String code){


        HashMap bodyMap = new HashMap<>();
        bodyMap.put("data_value", dataValue);
        bodyMap.put("data_type", dataType);
        bodyMap.put("status", "typo");
        bodyMap.put("correction", correction);


        if(code != null){
            bodyMap.put("code", code);
        }

        Log.d("JJJ", "correctContact: " + bodyMap.keySet());

        return pureSyncRepository.verifyContact(personId, contactCardId, bodyMap);


    }



    public MutableLiveData<List<PSContactCardResource>> getContactCardsLiveData() {
        return contactCardsLiveData;
    }

    /**
     * Replaces the held list, for example with the output of filterSkippedContactCards, and
     * notifies observers.
     */
    public void setContactCardsLiveData(List<PSContactCardResource> contactCardList)
    {
        contactCardsLiveData.setValue(contactCardList);
    }

    /**
     * A skipped card affects only later calls to filterSkippedContactCards. The held list is not
     * changed here.
     */
    public void addSkippedContactCard(PSContactCardResource card)
    {
        skippedContactCards.add(card);

    }

    public PSContactCardResource getSelectedContactCard() {
        return selectedContactCard;
    }

    public void setSelectedContactCard(PSContactCardResource selectedContactCard) {
        this.selectedContactCard = selectedContactCard;
    }

    public ContactChildResource getSelectedContactChild() {
        return selectedContactChild;
    }

    public void setSelectedContactChild(ContactChildResource selectedContactChild) {
        this.selectedContactChild = selectedContactChild;
    }

    public String getCorrection() {
        return correction;
    }

    public void setCorrection(String correction) {
        this.correction = correction;
    }
}
