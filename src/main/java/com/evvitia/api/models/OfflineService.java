/*
 * Gson model for one service usable offline: identity and display fields, a token and archive
 * link, and feature switches such as NFC, odometer and gallery settings. It also holds a car
 * category, Actions, availability rules and behavior strings. Each field has a plain getter and
 * setter, and nothing is validated or derived.
 */
package com.evvitia.api.models;

import com.ralsatra.inspection.ViewQuestion.Model.Actions;
import com.evvitia.models.CarCategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfflineService {



    @Expose
    @SerializedName("id")
    private long id;

    /**
     * Read from "wise_token" and stored as given; a missing key leaves it null.
     */
    @Expose
    @SerializedName("wise_token")
    private String wiseToken;

    /**
     * Bound to the JSON key "archive"; the value is kept as a plain string, and nothing here
     * fetches or checks it.
     */
    @Expose
    @SerializedName("archive")
    private String archiveLink;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("icon")
    private String iconUrl;

    /**
     * A plain int from JSON; this class applies no ordering, so any sort by priority happens in
     * the caller.
     */
    @Expose
    @SerializedName("priority")
    private int priority;

    /**
     * Gson binds this by the "available" key, not the field name, and the accessors are
     * isAvailable and setAvailable.
     */
    @Expose
    @SerializedName("available")
    private boolean isAvailable;

    /**
     * An int, not a boolean, as sent under "nfc"; a missing key yields 0.
     */
    @Expose
    @SerializedName("nfc")
    private int needNfc;

    @Expose
    @SerializedName("show_odometer")
    private boolean showOdometer;

    /**
     * aatg and lpa hold the "aatg_mode" and "allow_previous_answers" ints, the same keys that
     * GetInspectInfoResponse maps to autoFill and allowPrevAnswers.
     */
    @Expose
    @SerializedName("aatg_mode")
    private int aatg;

    @Expose
    @SerializedName("allow_previous_answers")
    private int lpa;

    @Expose
    @SerializedName("gallery_disabled")
    private boolean disableGallery;

    @SerializedName("category")
    private CarCategory category;

    /**
     * Reads "meter_empty", the key that GetInspectInfoResponse maps to emptyMeter.
     */
    @Expose
    @SerializedName("meter_empty")
    private boolean emptyOdometer;

    @Expose
    @SerializedName("actions")
    private Actions actions;

    /**
     * Each AvailabilityRule wraps one AssetRule. When the key is absent, the list stays null
     * rather than empty.
     */
    @Expose
    @SerializedName("availability_rules")
    private List<AvailabilityRule> rules;

    /**
     * Raw behavior strings; nothing here checks them against a known set.
     */
    @Expose
    @SerializedName("behaviors")
    private List<String> behaviors;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWiseToken() {
        return wiseToken;
    }

    public void setWiseToken(String wiseToken) {
        this.wiseToken = wiseToken;
    }

    public String getArchiveLink() {
        return archiveLink;
    }

    public void setArchiveLink(String archiveLink) {
        this.archiveLink = archiveLink;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public int getNeedNfc() {
        return needNfc;
    }

    public void setNeedNfc(int needNfc) {
        this.needNfc = needNfc;
    }

    public boolean isShowOdometer() {
        return showOdometer;
    }

    public void setShowOdometer(boolean showOdometer) {
        this.showOdometer = showOdometer;
    }

    public int getAatg() {
        return aatg;
    }

    public void setAatg(int aatg) {
        this.aatg = aatg;
    }

    public int getLpa() {
        return lpa;
    }

    public void setLpa(int lpa) {
        this.lpa = lpa;
    }

    public boolean isDisableGallery() {
        return disableGallery;
    }

    public void setDisableGallery(boolean disableGallery) {
        this.disableGallery = disableGallery;
    }

    public boolean isEmptyOdometer() {
        return emptyOdometer;
    }

    public void setEmptyOdometer(boolean emptyOdometer) {
        this.emptyOdometer = emptyOdometer;
    }

    public Actions getActions() {
        return actions;
    }

    public void setActions(Actions actions) {
        this.actions = actions;
    }

    public List<AvailabilityRule> getRules() {
        return rules;
    }

    public void setRules(List<AvailabilityRule> rules) {
        this.rules = rules;
    }

    public List<String> getBehaviors() {
        return behaviors;
    }

    public void setBehaviors(List<String> behaviors) {
        this.behaviors = behaviors;
    }

    public CarCategory getCategory() {
        return category;
    }

    public void setCategory(CarCategory category) {
        this.category = category;
    }
}
