/*
 * Front door of the inspection library: it holds one Inspection whose options every call mutates.
 * Work goes to a remote repository when the device is online, or to a local one when offline mode
 * is enabled. Each start or resume method first rewrites the option flags for its kind of
 * inspection, then checks connectivity and calls the matching repository, building it lazily if
 * absent. Reinspection and edit flows use only the remote repository and do nothing when it is
 * null, while setters that replace options rebuild the repositories.
 */
package com.ralsatra.inspection;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralsatra.inspection.Location.Communication.LocationRequestCallback;
import com.ralsatra.inspection.Repository.Issues.InspectionCallback;
import com.ralsatra.inspection.Repository.Issues.Local.InspectionLocalRepository;
import com.ralsatra.inspection.Repository.Issues.Remote.InspectionRetrofitRepository;
import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody;
import com.ralsatra.inspection.Utils.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity;
import com.ralsatra.inspection.ViewQuestion.Model.Inspection;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions;

public class RalsatraInspection {

    private Context context;

    private Inspection inspection;
    private InspectionRetrofitRepository repository;
    private InspectionLocalRepository localRepository;
    private LocationRequestCallback locationRequestCallback;

    /**
     * Online at construction builds only the remote repository; offline with offline mode builds
     * only the local one; offline without it leaves both null. No location callback is stored, so
     * later rebuilds pass null.
     */
    public RalsatraInspection(Context context, InspectionOptions options) {
        this.context = context;

        inspection = new Inspection(options);
        if (Utils.checkInternetConnection(context)) {

            repository = new InspectionRetrofitRepository(context, inspection.getOptions());

        } else if (options.isInOfflineMode()) {

            localRepository = new InspectionLocalRepository(context, inspection.getOptions());

        }
    }

    /**
     * The location callback is kept whether or not the device is online, so later rebuilds in
     * updateRepository pass it on.
     */
    public RalsatraInspection(Context context, InspectionOptions options, LocationRequestCallback locationRequestCallback) {
        this.context = context;
        this.locationRequestCallback = locationRequestCallback;

        inspection = new Inspection(options);
        if (Utils.checkInternetConnection(context)) {

            repository = new InspectionRetrofitRepository(context, inspection.getOptions());
            // Only the remote repository receives the location callback; the local one is built
            // without it.
            repository.setLocationRequestCallback(locationRequestCallback);

        } else if (options.isInOfflineMode()) {

            localRepository = new InspectionLocalRepository(context, inspection.getOptions());

        }
    }

    /**
     * If the device is offline and offline mode is off, neither branch runs and the callback is
     * never invoked, yet the self flags set beforehand stay on the shared options.
     */
    public void startSelfInspection(VehicleInfoBody vehicleInfo, InspectionCallback inspectionCallback) {
        prepareSelfInspectionOptions();
        // Connectivity is checked again at call time. The repository for the branch taken is
        // built here if it does not exist yet.
        if (Utils.checkInternetConnection(context)) {

            remoteRepository().startInspection(vehicleInfo, inspectionCallback);

        } else if (inspection.getOptions().isInOfflineMode()) {

            offlineRepository().startInspection(vehicleInfo, inspectionCallback);

        }
    }

    public void startInspection(VehicleInfoBody vehicleInfo, InspectionCallback inspectionCallback) {
        prepareInspectionOptions();
        if (Utils.checkInternetConnection(context)) {

            remoteRepository().startInspection(vehicleInfo, inspectionCallback);

        } else if (inspection.getOptions().isInOfflineMode()) {

            offlineRepository().startInspection(vehicleInfo, inspectionCallback);

        }
    }

    /**
     * Unlike start and resume, this does not build a missing repository, so when no remote
     * repository exists yet, such as on an instance created offline with no later setter call, the
     * request is ignored.
     */
    public void startReinspection(boolean isIssue, InspectionCallback inspectionCallback) {
        prepareReinspectionOptions(isIssue);
        if (repository != null)
            repository.startReinspection(inspectionCallback);
    }

    public void editInspection(boolean isIssue, InspectionCallback inspectionCallback) {
        prepareEditInspectionOptions(isIssue);
        if (repository != null)
            repository.editInspection(inspectionCallback);
    }

    public void resumeSelfInspection(InspectionCallback inspectionCallback) {
        prepareSelfInspectionOptions();
        if (Utils.checkInternetConnection(context)) {

            remoteRepository().resumeInspection(inspectionCallback);

        } else if (inspection.getOptions().isInOfflineMode()) {

            offlineRepository().resumeInspection(inspectionCallback);

        }
    }

    public void resumeInspection(InspectionCallback inspectionCallback) {
        prepareInspectionOptions();
        if (Utils.checkInternetConnection(context)) {

            remoteRepository().resumeInspection(inspectionCallback);

        } else if (inspection.getOptions().isInOfflineMode()) {

            offlineRepository().resumeInspection(inspectionCallback);

        }
    }

    /**
     * Keeps the issues-only flag already on the options instead of taking a new one.
     */
    public void resumeReinspection(InspectionCallback inspectionCallback) {
        prepareReinspectionOptions(inspection.getOptions().isIssuesOnly());
        if (repository != null)
            repository.resumeInspection(inspectionCallback);

    }

    public void resumeReinspection(boolean isIssue, InspectionCallback inspectionCallback) {
        prepareReinspectionOptions(isIssue);
        if (repository != null)
            repository.resumeInspection(inspectionCallback);

    }

    /**
     * Uses the edit flags but then resumes through the repository, the same call
     * resumeReinspection makes.
     */
    public void resumeEditInspection(boolean isIssue, InspectionCallback inspectionCallback) {
        prepareEditInspectionOptions(isIssue);
        if (repository != null)
            repository.resumeInspection(inspectionCallback);

    }

    public String getInspectionId() {
        return inspection.getOptions().getInspectionId();
    }

    /**
     * Changes the id in place without rebuilding any repository.
     */
    public RalsatraInspection setInspectionId(String inspectionId) {
        inspection.getOptions().setInspectionId(inspectionId);
        return this;
    }

    /**
     * Replaces the whole options object, then rebuilds the repositories so they are built from the
     * new options.
     */
    public RalsatraInspection setInspectionOptions(InspectionOptions options) {
        inspection.setOptions(options);
        updateRepository();
        return this;
    }

    public RalsatraInspection setNetworkOptions(NetworkOptions options) {
        inspection.getOptions().setNetworkOptions(options);
        updateRepository();
        return this;
    }

    /**
     * Builds fresh NetworkOptions, so values set by an earlier network options call are replaced,
     * not merged.
     */
    public RalsatraInspection setNetworkOptions(String host,
                                      boolean isUserApi,
                                      String apiToken) {
        NetworkOptions networkOptions = new NetworkOptions();
        networkOptions.setHost(host).useUserApi(isUserApi).setApiToken(apiToken);

        inspection.getOptions().setNetworkOptions(networkOptions);
        updateRepository();

        return this;
    }

    /**
     * Clears the raw super set and raw request on the passed inspection's options before putting
     * them in the intent, so the caller's object loses them too; the result comes back with
     * request code 6.
     */
    public void startInspectionActivity(Inspection inspection, AppCompatActivity context) {
        Intent intent = new Intent(context, InspectionActivity.class);
        inspection.getOptions().setRawSuperSet(null);
        inspection.getOptions().setRawRequest(null);
        intent.putExtra("inspection", inspection.getOptions());
        context.startActivityForResult(intent, 6);
    }

    public void startInspectionActivity(Inspection inspection, Fragment context) {
        // Does nothing if the fragment is null or not attached to a context.
        if (context != null && context.getContext() != null) {
            Intent intent = new Intent(context.getContext(), InspectionActivity.class);
            inspection.getOptions().setRawSuperSet(null);
            inspection.getOptions().setRawRequest(null);
            intent.putExtra("inspection", inspection.getOptions());
            context.startActivityForResult(intent, 6);
        }
    }

    /**
     * Both old repositories are invalidated first. The remote one is always rebuilt; the local one
     * is rebuilt only when the offline-mode flag is on, otherwise it keeps its invalidated instance.
     */
    private void updateRepository() {
        if (repository != null) {
            repository.invalidate();
        }
        if (localRepository != null) {
            localRepository.invalidate();
        }
        if (inspection.getOptions().isInOfflineMode()) {
            localRepository = new InspectionLocalRepository(context, inspection.getOptions());
        }
        repository = new InspectionRetrofitRepository(context, inspection.getOptions());
        // Passes the stored callback, which is null when the two-argument constructor was used.
        repository.setLocationRequestCallback(locationRequestCallback);
    }

    /**
     * Lazily creates the remote repository with the stored location callback and keeps it for
     * later calls.
     */
    private InspectionRetrofitRepository remoteRepository() {
        if (repository == null) {
            repository = new InspectionRetrofitRepository(context, inspection.getOptions());
            repository.setLocationRequestCallback(locationRequestCallback);
        }
        return repository;
    }

    /**
     * Lazily creates the local repository, which never receives a location callback.
     */
    private InspectionLocalRepository offlineRepository() {
        if (localRepository == null) {
            localRepository = new InspectionLocalRepository(context, inspection.getOptions());
        }
        return localRepository;
    }

    /**
     * Sets self to true but leaves the resumed flag untouched, so resumeSelfInspection keeps
     * whatever resumed value was already there.
     */
    private void prepareSelfInspectionOptions() {
        inspection.getOptions()
                .setCancelable(true)
                .setFinishable(false)
                .setIssuesOnly(false)
                .setSelf(true)
                .setReinspection(false);
    }

    /**
     * Leaves the self flag as it is, so a value of true from an earlier self-inspection call
     * carries over.
     */
    private void prepareInspectionOptions() {
        inspection.getOptions()
                .setCancelable(true)
                .setFinishable(false)
                .setIssuesOnly(false)
                .setReinspection(false)
                .setResumed(false);
    }

    /**
     * Reinspection is the only mode with the reinspection flag on; it is both cancelable and
     * finishable.
     */
    private void prepareReinspectionOptions(boolean isIssuesOnly) {
        inspection.getOptions()
                .setCancelable(true)
                .setFinishable(true)
                .setIssuesOnly(isIssuesOnly)
                .setReinspection(true)
                .setResumed(false);
    }

    /**
     * Edit is the only mode that is not cancelable.
     */
    private void prepareEditInspectionOptions(boolean isIssuesOnly) {
        inspection.getOptions()
                .setCancelable(false)
                .setFinishable(true)
                .setIssuesOnly(isIssuesOnly)
                .setReinspection(false)
                .setResumed(false);
    }
}
