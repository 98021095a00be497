/*
 * Sends answers to the server and turns each reply into callback events and updated finish actions
 * in the shared InspectionOptions. Every public entry first stores its callback and then passes a
 * specification to the inherited get. The reply arrives in onResponse or onFailure, which report
 * to the callback stored last, so overlapping calls all report to the newest caller. Strings added
 * through writeErrorLogs go into one list, and that list is passed to every later upload.
 */
package com.ralsatra.inspection.Repository.Answers.Remote;

import android.content.Context;

import com.ralsatra.inspection.Repository.RetrofitRepository;
import com.ralsatra.inspection.Utils.AnswersUtils;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.ElementLog;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AnswersRetrofitRepository extends RetrofitRepository<AnswersResponse> {

    /**
     * Replaced by each entry call; it may be null, in which case replies are handled without
     * notifying anyone.
     */
    private AnswersUploadCallback callback;
    private List<String> errorLogs;

    public AnswersRetrofitRepository(Context context, InspectionOptions inspectionOptions) {
        super(context, inspectionOptions);
        errorLogs = new ArrayList<>();
    }

    public void uploadAnswers(String id, Map<String, Answer> answers, List<ElementLog> logs, AnswersUploadCallback callback) {
        this.callback = callback;
        // The user-API setting selects the consumer endpoint; otherwise the provider endpoint is
        // used.
        if (getOptions().getNetworkOptions().isUserApi()) {
            get(new AnswersRetrofitSpecification(getOptions().getInspectionId(), id, answers, logs, errorLogs, getToken(), "consumer"));
        } else {
            get(new AnswersRetrofitSpecification(getOptions().getInspectionId(), id, answers, logs, errorLogs, getToken(), "provider"));
        }
    }

    public void finishInspection(Map<String, Answer> answers, AnswersUploadCallback callback) {
        this.callback = callback;
        get(new FinishInspectionRetrofitSpecification(getOptions().getInspectionId(), getOptions().isIssuesOnly(), answers, getToken(), getOptions().getDestination()));
    }

    public void finishReinspection(Map<String, Answer> answers, AnswersUploadCallback callback) {
        this.callback = callback;
        get(new FinishReinspectionRetrofitSpecification(getOptions().getInspectionId(), getOptions().isIssuesOnly(), answers, getToken()));
    }


    @Override
    public void onResponse(Call<AnswersResponse> call, Response<AnswersResponse> response) {
        super.onResponse(call, response);
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                if (callback != null) {
                    // A missing action leaves the options unchanged, but the callback is still
                    // told that the upload succeeded.
                    if (response.body().getActions() != null && response.body().getActions().OnFinish() != null) {
                        String action = response.body().getActions().OnFinish();
                        if (action.startsWith("next:")) {
                            // For example, "next:x,additional:42" sets onFinish to "next:x" and
                            // looks up field 42 in the returned fields. A found value "1001"
                            // becomes asset id 1001, while a missing or empty value replaces
                            // onFinish with "default". Both the id and the found value must parse
                            // as a long.
                            if (action.contains("additional:")) {
                                String[] nextAndAdditionalField = action.split(",");
                                getOptions().getActions().setOnFinish(nextAndAdditionalField[0]);
                                String additionalFieldId = nextAndAdditionalField[1].replace("additional:", "");
                                // With "next:x,additional:", the id is empty, so the lookup is
                                // skipped and onFinish stays "next:x".
                                if (!additionalFieldId.isEmpty()) {
                                    String assetId = AnswersUtils.findAddFieldValue(Long.parseLong(additionalFieldId), response.body().getAddFields());
                                    if (assetId == null || assetId.isEmpty()) {
                                        getOptions().getActions().setOnFinish("default");
                                    } else {
                                        getOptions().getActions().setAssetId(Long.parseLong(assetId));
                                    }
                                }
                            } else {
                                // For a plain next action, the returned vehicle's id, when
                                // present, becomes the asset id.
                                if (response.body().getAsset() != null) {
                                    getOptions().getActions().setAssetId(response.body().getAsset().getId());
                                }
                                getOptions().getActions().setOnFinish(action);
                            }
                        } else {
                            // Any action that does not start with "next:" is stored unchanged.
                            getOptions().getActions().setOnFinish(action);
                            if (response.body().getAsset() != null) {
                                getOptions().getActions().setAssetId(response.body().getAsset().getId());
                            }

                        }
                    }
                    callback.onAnswersUploaded();
                }
            } else {
                if (callback != null) {
                    // Error code 652 counts as a successful upload. Other failures report
                    // errorMessage, or message when errorMessage is null.
                    if (response.body().getErrorCode() == 652) {
                        callback.onAnswersUploaded();
                    } else {
                        String errorMessage = response.body().getErrorMessage() == null ? response.body().getMessage() : response.body().getErrorMessage();
                        callback.onFailure(errorMessage);
                    }
                }
            }
        } else {
            // HTTP 401 is reported as the literal "401"; any other unsuccessful status reports the
            // HTTP status message.
            if (callback != null && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                callback.onFailure("401");
            } else if (callback != null) {
                callback.onFailure(response.message());
            }
        }
    }

    @Override
    public void onFailure(Call<AnswersResponse> call, Throwable e) {
        // A transport failure passes on the throwable's message, which can be null.
        super.onFailure(call, e);
        if (callback != null) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * The list is the one handed to each progress upload, so entries added here appear in the
     * error_logs of later upload bodies.
     */
    public void writeErrorLogs(String error) {
        if (errorLogs != null) {
            errorLogs.add(error);
        }
    }


}
