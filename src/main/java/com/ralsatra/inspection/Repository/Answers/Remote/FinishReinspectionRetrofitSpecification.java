/*
 * Builds the POST to "reinspect" that closes a reinspection. The body has the same fields as when
 * finishing an inspection: the inspection id, the issues-only flag, the converted answers and any
 * location set before the call is created. There is no destination choice, so every reinspection
 * goes to this one endpoint.
 */
package com.ralsatra.inspection.Repository.Answers.Remote;

import android.location.Location;

import com.ralsatra.inspection.Repository.Specification.RetrofitSpecification;
import com.ralsatra.inspection.Utils.AnswersUtils;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

public class FinishReinspectionRetrofitSpecification implements RetrofitSpecification<AnswersResponse> {
    private String inspectionId;
    private boolean isIssues;
    private Location location;
    private Map<String, Answer> answers;
    private String token;

    FinishReinspectionRetrofitSpecification(String inspectionId, boolean isIssues, Map<String, Answer> answers, String token) {
        this.inspectionId = inspectionId;
        this.isIssues = isIssues;
        this.answers = answers;
        this.token = token;
    }

    @Override
    public Call<AnswersResponse> toRetrofitCall(Retrofit retrofit) {
        AnswersSchema answersSchema = retrofit.create(AnswersSchema.class);
        return answersSchema.finishReinspection(prepareAnswersBody(), token);
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * The body is rebuilt on each toRetrofitCall, so a location stored through setLocation before
     * then is included.
     */
    private AnswersBody prepareAnswersBody() {
        AnswersBody body = new AnswersBody();
        body.setRequestId(inspectionId);
        body.setIssues(isIssues);
        body.setAnswers(AnswersUtils.convertAnswersToServerAnswers(answers));
        body.setLocation(location);
        return body;
    }
}
