/*
 * Loads one saved offline request by file path and exposes it through three LiveData fields: the
 * request header, its answers grouped by category, and the media URL of its signature answer.
 * getReport reads the request and its answers from OfflineModeManager and posts all three values
 * with postValue, so observers receive them asynchronously.
 */
package com.evvitia.offline_mode.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.evvitia.api.models.OfflineRequestData;
import com.evvitia.offline_mode.OfflineModeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineReportViewModel extends ViewModel {

    MutableLiveData<HashMap<String, List<Answer>>> reportLiveData;
    MutableLiveData<OfflineRequestData> headerLiveData;
    MutableLiveData<String> signatureLiveData;

    public OfflineReportViewModel() {
        reportLiveData = new MutableLiveData();
        headerLiveData = new MutableLiveData();
        signatureLiveData = new MutableLiveData();
    }

    public void getReport(String filePath) {
        HashMap<String, Answer> requestAnswerMap = OfflineModeManager.getInstance().getRequestAnswers(filePath);
        OfflineRequestData request = OfflineModeManager.getInstance().getRequest(filePath);
        headerLiveData.postValue(request);
        // The answers come from the values of a HashMap, so their order is not fixed, and both
        // helpers below read this same list.
        List<Answer> allAnswers = new ArrayList<>(requestAnswerMap.values());
        reportLiveData.postValue(sortByCategories(allAnswers));
        signatureLiveData.postValue(getSignature(allAnswers));
    }

    /**
     * Returns the media URL of the first answer whose question type is signature, or null if there
     * is none. When there are several signature answers, the one picked depends on map order.
     */
    private String getSignature(List<Answer> answers) {
        for (Answer answer : answers) {
            if (answer.getQuestionType() != null && answer.getQuestionType().equals("signature")) {
                return answer.getMediaUrl();
            }
        }
        return null;
    }

    /**
     * Drops answers that have neither a value nor a media URL, and answers with no category, then
     * groups the rest by category in list order. Example: (A, value x), (B, no value or media),
     * (A, media only) gives {A: [first, third]}.
     */
    private HashMap<String, List<Answer>> sortByCategories(List<Answer> inspectionAnswers) {
        HashMap<String, List<Answer>> filteredAnswers = new HashMap<>();
        for (Answer answer : inspectionAnswers) {
            if (
                    (answer.getValue() == null || answer.getValue().isEmpty()) &&
                            (answer.getMediaUrl() == null || answer.getMediaUrl().isEmpty())
            ) {
                continue;
            }
            String key = answer.getCategory();
            if (key == null || key.isEmpty()) {
                continue;
            }
            if (!filteredAnswers.containsKey(key)) {
                filteredAnswers.put(key, new ArrayList<>());
            }
            filteredAnswers.get(key).add(answer);
        }

        return filteredAnswers;
    }
}
