/*
 * Loads an inspection from local files with GetIssuesFileSpecification over the inherited root and
 * answers directories, then reports it to the callback synchronously. The repository's options are
 * set on the loaded inspection before it is delivered. resumeInspection and startInspection do the
 * same work, and startInspection ignores its vehicle info argument. When loading returns null, the
 * callback receives error 54.
 */
package com.ralsatra.inspection.Repository.Issues.Local;

import android.content.Context;

import com.ralsatra.inspection.Repository.Issues.InspectionCallback;
import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody;
import com.ralsatra.inspection.Repository.LocalRepository;
import com.ralsatra.inspection.ViewQuestion.Model.Inspection;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;

public class InspectionLocalRepository extends LocalRepository<Inspection> {
    public InspectionLocalRepository(Context context, InspectionOptions options) {
        super(context, options);
    }

    public void resumeInspection(InspectionCallback callback){
        Inspection inspection = this.get(new GetIssuesFileSpecification(getRootDir(), getAnswersDir()));
        if(inspection != null){
            // The repository's current options are set on the inspection before the callback sees
            // it.
            inspection.setOptions(getOptions());
            callback.onIssuesReady(inspection);
        } else{
            callback.onError(54, "Can`t parse question set");
        }
    }

    /**
     * The vehicle info is not used here, so starting from local files gives the same result as
     * resuming.
     */
    public void startInspection(VehicleInfoBody vehicleInfoBody, InspectionCallback callback){
        Inspection inspection = this.get(new GetIssuesFileSpecification(getRootDir(), getAnswersDir()));
        if(inspection != null){
            inspection.setOptions(getOptions());
            callback.onIssuesReady(inspection);
        } else{
            callback.onError(54, "Can`t parse question set");
        }
    }
}
