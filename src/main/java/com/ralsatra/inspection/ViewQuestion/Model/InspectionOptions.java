/*
 * Holds the mutable settings for one inspection session: identity, storage directories, workflow
 * flags, the vehicle, network options, location and raw request data. Most setters return this so
 * callers can chain them, while the later setters return void. A few answers are derived rather
 * than stored: showVehicleMenuIcon reads the vehicle and the type, and getDestination and
 * isProvider read the nested NetworkOptions. The location is kept as two primitive doubles and
 * rebuilt on demand, so the object itself never holds a Location.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.content.pm.ActivityInfo;
import android.location.Location;

import java.io.Serializable;

public class InspectionOptions implements Serializable {
    private String inspectionId;
    private String inspectionName;
    /**
     * Stays null until setLastAnswerId is called, so callers must handle a null id.
     */
    private String lastAnswerId = null;
    /**
     * The default "vin" is one of the four types that showVehicleMenuIcon accepts, so a default
     * object with a vehicle id that is not zero shows the icon.
     */
    private String type = "vin";
    /**
     * Has no initializer, so getActions returns null until setActions is called.
     */
    private Actions actions;
    private String rootDir;
    private String answersDir;
    private String mediaDir;
    private String language = "en";
    /**
     * Defaults to "default" until setOriginalSource replaces it.
     */
    private String originalSource = "default";

    private long serviceTypeID;
    private long userId;
    private String userName;
    private String metricSystemFormat;

    private boolean isResumed = false;
    private boolean isIssuesOnly = false;
    private boolean isReinspection = false;
    /**
     * Odometer input starts enabled, unlike most flags here, which start false.
     */
    private boolean isOdometerEnabled = true;
    /**
     * This flag and the next have no initializer, so they start false like any Java boolean field.
     */
    private boolean prefillAnswers;
    private boolean countNotAnsweredTurboGraphics;

    private boolean finishable = false;
    private boolean cancelable = false;
    private boolean pausable = false;

    private boolean isSelf = false;
    private boolean isGalleryDisabled = false;
    private boolean isDebugVariants = false;
    private boolean canEditPreviousAnswers = true;

    /**
     * Both nested objects are created up front, so their getters return non-null unless a setter
     * is passed null. getDestination dereferences networkOptions without a check, so
     * networkOptions must stay non-null.
     */
    private Vehicle vehicle = new Vehicle();
    private NetworkOptions networkOptions = new NetworkOptions();

    /**
     * Starts as the Android portrait constant. It is an int because it holds an ActivityInfo
     * orientation value.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Starts at 0 because it has no initializer.
     */
    private int status;
    private boolean isInOfflineMode;
    private boolean isResolvable = true;
    private boolean isVerificationFlowEnabled = false;
    private boolean isRelatedResolveEnabled = false;
    private boolean forceStartScan = false;
    private boolean canResolveIssues = false;
    private boolean isCommentViewWorkflow;
    private boolean isCommentAddWorkflow;
    private boolean isMentionEnabled = false;
    private boolean isLocationPermissionPermanentlyDenied = false;

    /**
     * These coordinates start at 0.0 and stay at 0.0 until setLocation receives a non-null
     * Location.
     */
    private double lat;
    private double lng;

    /**
     * These raw strings are stored and returned unchanged, and nothing in this class parses them.
     */
    private String rawSuperSet;
    private String rawRequest;
    private String payload;
    private String startTime;

    /**
     * True only when all three checks pass: the vehicle is non-null, its id is not 0, and the type
     * equals one of "vin", "vehicle", "heavy" or "roo". The comparison is case-sensitive. For
     * example, type "heavy" with vehicle id 42 gives true, but id 0 gives false, and so does type
     * "Heavy". A null type throws NullPointerException, because getType().equals is called on it.
     */
    public boolean showVehicleMenuIcon() {
        return null != getVehicle() && 0 != getVehicle().getId() &&
                ((getType().equals("vin"))
                        || (getType().equals("vehicle"))
                        || (getType().equals("heavy"))
                        || (getType().equals("roo")));
    }

    public String getInspectionId() {
        return inspectionId;
    }

    public InspectionOptions setInspectionId(String inspectionId) {
        this.inspectionId = inspectionId;
        return this;
    }

    public String getInspectionName() {
        return inspectionName;
    }

    public InspectionOptions setInspectionName(String inspectionName) {
        this.inspectionName = inspectionName;
        return this;
    }

    public boolean isResumed() {
        return isResumed;
    }

    public InspectionOptions setResumed(boolean resumed) {
        this.isResumed = resumed;
        return this;
    }

    public boolean isIssuesOnly() {
        return isIssuesOnly;
    }

    public InspectionOptions setIssuesOnly(boolean issuesOnly) {
        this.isIssuesOnly = issuesOnly;
        return this;
    }

    public boolean isReinspection() {
        return isReinspection;
    }

    public InspectionOptions setReinspection(boolean reinspection) {
        this.isReinspection = reinspection;
        return this;
    }

    public boolean prefillAnswers() {
        return prefillAnswers;
    }

    public InspectionOptions setPrefillAnswers(boolean prefillAnswers) {
        this.prefillAnswers = prefillAnswers;
        return this;
    }

    public boolean countNotAnsweredTurboGraphics() {
        return countNotAnsweredTurboGraphics;
    }

    public InspectionOptions setCountNotAnsweredTurboGraphics(boolean countNotAnsweredTurboGraphics) {
        this.countNotAnsweredTurboGraphics = countNotAnsweredTurboGraphics;
        return this;
    }


    public boolean isCancelable() {
        return cancelable;
    }

    public InspectionOptions setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public boolean isFinishable() {
        return finishable;
    }

    public InspectionOptions setFinishable(boolean finishable) {
        this.finishable = finishable;
        return this;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public InspectionOptions setSelf(boolean self) {
        this.isSelf = self;
        return this;
    }

    public boolean isGalleryDisabled() {
        return isGalleryDisabled;
    }

    public InspectionOptions setGalleryDisabled(boolean galleryDisabled) {
        this.isGalleryDisabled = galleryDisabled;
        return this;
    }

    public boolean isOdometerEnabled() {
        return isOdometerEnabled;
    }

    public InspectionOptions setOdometerEnabled(boolean odometerEnabled) {
        this.isOdometerEnabled = odometerEnabled;
        return this;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public InspectionOptions setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        return this;
    }

    public NetworkOptions getNetworkOptions() {
        return networkOptions;
    }

    public InspectionOptions setNetworkOptions(NetworkOptions networkOptions) {
        this.networkOptions = networkOptions;
        return this;
    }

    public String getType() {
        return type;
    }

    public InspectionOptions setType(String type) {
        this.type = type;
        return this;
    }

    public String getLastAnswerId() {
        return lastAnswerId;
    }

    public InspectionOptions setLastAnswerId(String lastAnswerId) {
        this.lastAnswerId = lastAnswerId;
        return this;
    }

    /**
     * Derived from the network options each time rather than stored. If isUserApi() is true the
     * result is "consumer", otherwise "provider".
     */
    public String getDestination() {
        return (getNetworkOptions().isUserApi()) ? "consumer" : "provider";
    }

    /**
     * True exactly when the user API is off, because getDestination can only return "consumer" or
     * "provider".
     */
    public boolean isProvider() {
        return getDestination().equals("provider");
    }

    public boolean isDebugVariants() {
        return isDebugVariants;
    }

    public InspectionOptions setDebugVariants(boolean debugVariants) {
        isDebugVariants = debugVariants;
        return this;
    }

    public boolean isResolvable() {
        return isResolvable;
    }

    public InspectionOptions setResolvable(boolean resolvable) {
        isResolvable = resolvable;
        return this;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Returns void, unlike the chained setters above, so it cannot be chained.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public Actions getActions() {
        return actions;
    }

    public String getLanguage() {
        return language;
    }

    public InspectionOptions setLanguage(String language) {
        this.language = language;
        return this;
    }

    public InspectionOptions setActions(Actions actions) {
        this.actions = actions;
        return this;
    }

    public String getRootDir() {
        return rootDir;
    }

    public InspectionOptions setRootDir(String rootDir) {
        this.rootDir = rootDir;
        return this;
    }

    public String getAnswersDir() {
        return answersDir;
    }

    public InspectionOptions setAnswersDir(String answersDir) {
        this.answersDir = answersDir;
        return this;
    }

    public String getMediaDir() {
        return mediaDir;
    }

    public InspectionOptions setMediaDir(String mediaDir) {
        this.mediaDir = mediaDir;
        return this;
    }

    public boolean isInOfflineMode() {
        return isInOfflineMode;
    }

    public InspectionOptions setInOfflineMode(boolean inOfflineMode) {
        isInOfflineMode = inOfflineMode;
        return this;
    }

    public boolean isPausable() {
        return pausable;
    }

    public InspectionOptions setPausable(boolean pausable) {
        this.pausable = pausable;
        return this;
    }

    public boolean canEditPreviousAnswers() {
        return canEditPreviousAnswers;
    }

    public InspectionOptions setCanEditPreviousAnswers(boolean canEditPreviousAnswers) {
        this.canEditPreviousAnswers = canEditPreviousAnswers;
        return this;
    }

    /**
     * Builds a new Location with provider "gps" on every call and restores only latitude and
     * longitude. Changing the returned object does not change the stored coordinates.
     */
    public Location getLocation() {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);

        return location;
    }

    /**
     * A null argument resets both coordinates to 0.0. After that, getLocation still returns a
     * Location, set at 0,0, rather than null.
     */
    public void setLocation(Location location) {
        this.lat = (location != null) ? location.getLatitude() : 0.0;
        this.lng = (location != null) ? location.getLongitude() : 0.0;
    }

    public String getRawSuperSet() {
        return rawSuperSet;
    }

    /**
     * This setter and every setter after it return void, so they cannot be chained.
     */
    public void setRawSuperSet(String rawSuperSet) {
        this.rawSuperSet = rawSuperSet;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getRawRequest() {
        return rawRequest;
    }

    public void setRawRequest(String rawRequest) {
        this.rawRequest = rawRequest;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOriginalSource() {
        return originalSource;
    }

    public void setOriginalSource(String originalSource) {
        this.originalSource = originalSource;
    }

    public long getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(long serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isVerificationFlowEnabled() {
        return isVerificationFlowEnabled;
    }

    public void setVerificationFlowEnabled(boolean verificationFlowEnabled) {
        isVerificationFlowEnabled = verificationFlowEnabled;
    }

    public boolean isRelatedResolveEnabled() {
        return isRelatedResolveEnabled;
    }

    public void setRelatedResolveEnabled(boolean relatedResolveEnabled) {
        isRelatedResolveEnabled = relatedResolveEnabled;
    }

    public boolean isForceStartScan() {
        return forceStartScan;
    }

    public void setForceStartScan(boolean forceStartScan) {
        this.forceStartScan = forceStartScan;
    }

    public boolean isCanResolveIssues() {
        return canResolveIssues;
    }

    public void setCanResolveIssues(boolean canResolveIssues) {
        this.canResolveIssues = canResolveIssues;
    }

    public boolean isMentionEnabled() {
        return isMentionEnabled;
    }

    public void setMentionEnabled(boolean mentionEnabled) {
        isMentionEnabled = mentionEnabled;
    }

    public boolean isLocationPermissionPermanentlyDenied() {
        return isLocationPermissionPermanentlyDenied;
    }

    public void setLocationPermissionPermanentlyDenied(boolean locationPermissionPermanentlyDenied) {
        isLocationPermissionPermanentlyDenied = locationPermissionPermanentlyDenied;
    }

    public boolean isCommentViewWorkflow() {
        return isCommentViewWorkflow;
    }

    public void setCommentViewWorkflow(boolean commentWorkflow) {
        isCommentViewWorkflow = commentWorkflow;
    }

    public boolean isCommentAddWorkflow() {
        return isCommentAddWorkflow;
    }

    public void setCommentAddWorkflow(boolean commentAddWorkflow) {
        isCommentAddWorkflow = commentAddWorkflow;
    }

    public String getMetricSystemFormat() {
        return metricSystemFormat;
    }

    public void setMetricSystemFormat(String metricSystemFormat) {
        this.metricSystemFormat = metricSystemFormat;
    }
}
