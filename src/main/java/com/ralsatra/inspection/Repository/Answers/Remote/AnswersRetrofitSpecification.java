/*
 * Builds the PUT call that uploads the current answers together with the visit logs, the error
 * logs and the location state. The repository creates it with a destination of "consumer" or
 * "provider". toRetrofitCall assembles the body when it is called, so a location set through
 * setLocation before then is included.
 */
package com.ralsatra.inspection.Repository.Answers.Remote;

import android.location.Location;

import com.ralsatra.inspection.Location.Manager.RalsatraLocationManager;
import com.ralsatra.inspection.Repository.Specification.RetrofitSpecification;
import com.ralsatra.inspection.Utils.AnswersUtils;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.ElementLog;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AnswersRetrofitSpecification implements RetrofitSpecification<AnswersResponse> {
    private String uuid;
    private String inspectionId;
    private Location location;
    private Map<String, Answer> answers;
    private List<ElementLog> logs;
    private List<String> errorLogs;
    private String destination;
    private String token;

    AnswersRetrofitSpecification(String inspectionId, String uuid, Map<String, Answer> answers, List<ElementLog> logs, List<String> errorLogs, String token, String destination) {
        this.inspectionId = inspectionId;
        this.answers = answers;
        this.logs = logs;
        this.errorLogs = errorLogs;
        this.token = token;
        this.uuid = uuid;
        this.destination = destination;
    }

    @Override
    public Call<AnswersResponse> toRetrofitCall(Retrofit retrofit) {
        AnswersSchema answersSchema = retrofit.create(AnswersSchema.class);
        // "provider" goes to inspect/report; "consumer" and any other value go to inspect/issues.
        switch (destination) {
            case "consumer":
                return answersSchema.uploadAnswersConsumer(prepareAnswersBody(), token);
            case "provider":
                return answersSchema.uploadAnswersProvider(prepareAnswersBody(), token);
        }
        return answersSchema.uploadAnswersConsumer(prepareAnswersBody(), token);
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * The two location flags are read from the manager's static fields when the body is built, so
     * they reflect the state at call creation.
     */
    private AnswersBody prepareAnswersBody() {
        AnswersBody body = new AnswersBody();
        body.setAnswerId(uuid);
        body.setRequestId(inspectionId);
        body.setAnswers(AnswersUtils.convertAnswersToServerAnswers(answers));
        body.setLocation(location);
        body.setLogs(logs);
        body.setErrorLogs(errorLogs);
        body.setLocationIsTurnedOff(RalsatraLocationManager.isLocationTurnedOff);
        body.setLocationPermissionPermanentlyDenied(RalsatraLocationManager.isLocationPermissionPermanentlyDenied);
        return body;
    }
}
