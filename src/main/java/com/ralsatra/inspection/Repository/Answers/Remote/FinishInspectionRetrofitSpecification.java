/*
 * Builds the POST that finishes an inspection. It sends the inspection id, the issues-only flag,
 * the converted answers and any location set before the call is created. Unlike the progress
 * upload, it leaves the uuid, logs and location flags unset. Its destination comes from the
 * inspection options, not from the user-API setting used by the upload.
 */
package com.ralsatra.inspection.Repository.Answers.Remote;

import android.location.Location;

import com.ralsatra.inspection.Repository.Specification.RetrofitSpecification;
import com.ralsatra.inspection.Utils.AnswersUtils;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

public class FinishInspectionRetrofitSpecification implements RetrofitSpecification<AnswersResponse> {
    private String inspectionId;
    private boolean isIssues;
    private Location location;
    private Map<String, Answer> answers;
    private String token;
    private String destination;

    FinishInspectionRetrofitSpecification(String inspectionId, boolean isIssues, Map<String, Answer> answers, String token, String destination) {
        this.inspectionId = inspectionId;
        this.isIssues = isIssues;
        this.answers = answers;
        this.token = token;
        this.destination = destination;
    }

    @Override
    public Call<AnswersResponse> toRetrofitCall(Retrofit retrofit) {
        AnswersSchema answersSchema = retrofit.create(AnswersSchema.class);
        // "provider" posts to inspect/report; "consumer" and any other value post to
        // inspect/issues.
        switch (destination) {
            case "consumer":
                return answersSchema.finishInspectionConsumer(prepareAnswersBody(), token);
            case "provider":
                return answersSchema.finishInspectionProvider(prepareAnswersBody(), token);
        }
        return answersSchema.finishInspectionConsumer(prepareAnswersBody(), token);
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    private AnswersBody prepareAnswersBody() {
        AnswersBody body = new AnswersBody();
        body.setRequestId(inspectionId);
        // Filled from the options' issues-only setting, which the repository passes to the
        // constructor.
        body.setIssues(isIssues);
        body.setAnswers(AnswersUtils.convertAnswersToServerAnswers(answers));
        body.setLocation(location);
        return body;
    }
}
