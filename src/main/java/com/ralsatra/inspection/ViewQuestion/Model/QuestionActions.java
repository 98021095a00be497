/*
 * Holds the per-question behaviour settings that a JSON payload carries, mapped by Gson through
 * the @SerializedName keys, and moves them between Android components as a Parcelable (it is also
 * Serializable). Gson builds objects through the no-argument constructor, so the field
 * initializers supply the defaults for keys the JSON leaves out. The Parcel constructor rebuilds
 * an instance from the stream that writeToParcel produces. The two must handle the same fields in
 * the same order with matching calls: twelve booleans as bytes, then the strings with the proof
 * string list among them, two maps, the TgStep list, a third map, and last the hand-coded bounds
 * block.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plain holder with no logic beyond its defaults and the Parcel round trip; getters hand out the
 * stored lists and maps themselves rather than copies, so a caller that edits one edits this
 * object.
 */
public class QuestionActions implements Parcelable, Serializable {


    /**
     * Starts true, as do aatg, button_comment and button_media, so these stay on unless the JSON
     * sends an explicit false.
     */
    @SerializedName("lpa")
    private boolean lpa = true;

    @SerializedName("aatg")
    private boolean aatg = true;

    @SerializedName("innershorttap")
    private boolean innerShortTap;

    @SerializedName("button_comment")
    private boolean isCommentEnabled = true;

    @SerializedName("button_media")
    private boolean isMediaButtonEnabled = true;

    /**
     * Unlike the button flags above, this one starts false and needs an explicit true in the JSON.
     */
    @SerializedName("answerall")
    private boolean isThumbButtonsEnabled = false;

    @SerializedName("proof")
    private String proofType;

    @SerializedName("speech")
    private String speech;

    @SerializedName("video_res")
    private String videoQuality;

    @SerializedName("photo_res")
    private String photoQuality;


    /**
     * After a Parcel round trip this comes back as an ArrayList, and a list that was null when
     * written comes back null.
     */
    @SerializedName("proof_for")
    private List<String> valuesNeedsProof;

    @SerializedName("value")
    private String defaultValue;

    /**
     * Initialized here so the Parcel constructor can fill it with readMap, which adds entries into
     * the map it is given instead of returning a new one; valuesPopups and proofTypes rely on the
     * same thing.
     */
    @SerializedName("weight")
    private HashMap<String,String> valuesWeights = new HashMap<>();


    @SerializedName("weight_all")
    private String overallWeight;

    @SerializedName("input_type")
    private String inputType;


    @SerializedName("mask")
    private String mask;


    @SerializedName("regex")
    private String regex;



    @SerializedName("p_holder")
    private String placeholder;

    /**
     * Each inner list is a run of doubles; the outer list may be null, but writeToParcel calls
     * size() on every inner list and unboxes every value, so no inner list or element may be null
     * when the object is parcelled.
     */
    @SerializedName("in_bound")
    private List<List<Double>> bounds;


    @SerializedName("popup_for")
    private HashMap<String,String> valuesPopups = new HashMap<>();


    @SerializedName("info")
    private String infoMessage;

    @SerializedName("warning")
    private String warningMessage;

    @SerializedName("critical")
    private String criticalMessage;


    @SerializedName("after_id")
    private String afterId;


    @SerializedName("seconds")
    private String seconds;

    @SerializedName("autocomplete")
    private boolean isAutocomplete = false;

    @SerializedName("force_remove_attachments")
    private boolean forceRemoveAttachments = false;

    @SerializedName("disable_camera")
    private boolean isCameraDisabled;

    @SerializedName("disable_gallery")
    private boolean isGalleryDisabled;

    /**
     * The default only holds for objects made by the no-argument constructor or Gson; a Parcel
     * round trip restores whatever was written, null included, and the same goes for mode and
     * aspectRatio.
     */
    @SerializedName("camera_type")
    private String cameraType = "back_default";


    @SerializedName("minutes")
    private String minutes;

    @SerializedName("hours")
    private String hours;


    @SerializedName("pre_script")
    private String preScript;

    @SerializedName("answer_changed_script")
    private String postScript;

    @SerializedName("question_loaded_script")
    private String questionLoadedScript;

    @SerializedName("question_closed_script")
    private String onClosedScript;

    @SerializedName("question_should_close_script")
    private String shouldCloseScript;

    @SerializedName("link")
    private String link;

    @SerializedName("tag_type")
    private String tagType;


    @SerializedName("tap_to_answer")
    private boolean isTapToAnswer = false;

    @SerializedName("tap_to_answer_next")
    private boolean isAutoMoveNext = false;

    @SerializedName("date_format")
    private String dateFormat;

    @SerializedName("order")
    private List<TgStep> order;


    @Expose
    @SerializedName("type")
    private String type;

    @SerializedName("photo_overlay")
    private String photoOverlay;

    @SerializedName("video_overlay")
    private String videoOverlay;

    @SerializedName("proof_types") //dictionary
    private HashMap<String,String> proofTypes = new HashMap<>();

    @SerializedName("proof_camera_type")
    private String proofCameraType;


    /**
     * Starts at TgMode.DEFAULT, but the setter, Gson and the Parcel path all accept any string,
     * since TgMode only groups constants and checks nothing.
     */
    @SerializedName("mode")
    private String mode = TgMode.DEFAULT;

    @SerializedName("aspect_ratio")
    private String aspectRatio = "image_original";


    @SerializedName("comment_dialog_title")
    private String commentDialogTitle;


    @SerializedName("comment_dialog_placeholder")
    private String commentDialogPlaceholder;


    /**
     * Field initializers have already run by the time this body starts, so the three maps exist
     * for readMap, and every other default is overwritten by the stored value. Each read must sit
     * at the same position as its write: one byte per boolean with non-zero meaning true,
     * readString for each writeString. If one read is out of place, every later field is decoded
     * from the wrong bytes.
     */
    protected QuestionActions(Parcel in) {
        lpa = in.readByte() != 0;
        aatg = in.readByte() != 0;
        innerShortTap = in.readByte() != 0;

        isCommentEnabled = in.readByte() != 0;
        isMediaButtonEnabled = in.readByte() != 0;
        isThumbButtonsEnabled = in.readByte() != 0;

        isAutocomplete = in.readByte() != 0;
        forceRemoveAttachments = in.readByte() != 0;
        isCameraDisabled = in.readByte() != 0;
        isGalleryDisabled = in.readByte() != 0;
        isTapToAnswer = in.readByte() != 0;
        isAutoMoveNext = in.readByte() != 0;

        proofType = in.readString();
        speech = in.readString();
        photoQuality = in.readString();
        videoQuality = in.readString();
        // Pairs with writeStringList and yields null when a null list was written.
        valuesNeedsProof = in.createStringArrayList();
        defaultValue = in.readString();


        overallWeight = in.readString();


        inputType = in.readString();
        mask = in.readString();
        regex = in.readString();
        placeholder = in.readString();


        infoMessage = in.readString();
        warningMessage = in.readString();
        criticalMessage = in.readString();

        afterId = in.readString();

        seconds = in.readString();
        minutes = in.readString();
        hours = in.readString();

        preScript = in.readString();
        postScript = in.readString();
        questionLoadedScript = in.readString();
        onClosedScript = in.readString();
        shouldCloseScript = in.readString();
        link = in.readString();
        tagType = in.readString();
        dateFormat = in.readString();
        type = in.readString();



        cameraType = in.readString();
        photoOverlay = in.readString();
        videoOverlay = in.readString();

        proofCameraType = in.readString();

        mode = in.readString();
        aspectRatio = in.readString();


        commentDialogTitle = in.readString();
        commentDialogPlaceholder = in.readString();


        // Read in the order they were written: popups, proof types, then the TgStep list, then
        // weights; the String class loader is used to resolve the values.
        in.readMap(valuesPopups, String.class.getClassLoader());
        in.readMap(proofTypes, String.class.getClassLoader());
        // Each element is rebuilt through TgStep.CREATOR; a null list written by writeTypedList
        // comes back null.
        order = in.createTypedArrayList(TgStep.CREATOR);
        in.readMap(valuesWeights, String.class.getClassLoader());

        // The outer count comes first, then each inner list's own count followed by that many
        // doubles; for example [[1.0, 2.0], [3.0]] arrives as 2, 2, 1.0, 2.0, 1, 3.0.
        int bndCount = in.readInt();
        // a negative count marks a missing bounds list
        if (bndCount >= 0) {
            // A count of 0 gives an empty list, which stays distinct from the null case.
            bounds = new ArrayList<List<Double>>(bndCount);
            for (int b = 0; b < bndCount; b++) {
                int pCount = in.readInt();
                List<Double> pBounds = new ArrayList<Double>(pCount);
                for (int p = 0; p < pCount; p++) {
                    pBounds.add(in.readDouble());
                }
                bounds.add(pBounds);
            }
        }
    }

    /**
     * Leaves every field at its initializer; Gson goes through this constructor, so JSON keys that
     * are absent keep those defaults.
     */
    public QuestionActions() {

    }

    public boolean isLpa() {
        return lpa;
    }

    public void setLpa(boolean lpa) {
        this.lpa = lpa;
    }

    public boolean isAatg() {
        return aatg;
    }

    public void setAatg(boolean aatg) {
        this.aatg = aatg;
    }

    public boolean isInnerShortTap() {
        return innerShortTap;
    }

    public void setInnerShortTap(boolean innerShortTap) {
        this.innerShortTap = innerShortTap;
    }


    public boolean isCommentEnabled() {
        return isCommentEnabled;
    }

    public void setCommentEnabled(boolean commentEnabled) {
        isCommentEnabled = commentEnabled;
    }

    public boolean isMediaButtonEnabled() {
        return isMediaButtonEnabled;
    }

    public void setMediaButtonEnabled(boolean mediaButtonEnabled) {
        isMediaButtonEnabled = mediaButtonEnabled;
    }

    public boolean isThumbButtonsEnabled() {
        return isThumbButtonsEnabled;
    }

    public void setThumbButtonsEnabled(boolean thumbButtonsEnabled) {
        isThumbButtonsEnabled = thumbButtonsEnabled;
    }

    public String getProofType() {
        return proofType;
    }

    public void setProofType(String proofType) {
        this.proofType = proofType;
    }

    public String getSpeech() {
        return speech;
    }

    public void setSpeech(String speech) {
        this.speech = speech;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    public String getPhotoQuality() {
        return photoQuality;
    }

    public void setPhotoQuality(String photoQuality) {
        this.photoQuality = photoQuality;
    }

    public List<String> getValuesNeedsProof() {
        return valuesNeedsProof;
    }

    public void setValuesNeedsProof(List<String> valuesNeedsProof) {
        this.valuesNeedsProof = valuesNeedsProof;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Returns the stored map, so entries added through it are included by the next writeToParcel.
     */
    public HashMap<String, String> getValuesWeights() {
        return valuesWeights;
    }

    public void setValuesWeights(HashMap<String, String> valuesWeights) {
        this.valuesWeights = valuesWeights;
    }

    public String getOverallWeight() {
        return overallWeight;
    }

    public void setOverallWeight(String overallWeight) {
        this.overallWeight = overallWeight;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Returns the live list; writeToParcel needs every inner list and value in it to be non-null.
     */
    public List<List<Double>> getBounds() {
        return bounds;
    }

    public void setBounds(List<List<Double>> bounds) {
        this.bounds = bounds;
    }

    public HashMap<String, String> getValuesPopups() {
        return valuesPopups;
    }

    /**
     * Even if null is set here, an object rebuilt from a Parcel holds the map created by the field
     * initializer, since readMap fills that map instead of assigning a new one.
     */
    public void setValuesPopups(HashMap<String, String> valuesPopups) {
        this.valuesPopups = valuesPopups;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

    public String getCriticalMessage() {
        return criticalMessage;
    }

    public void setCriticalMessage(String criticalMessage) {
        this.criticalMessage = criticalMessage;
    }

    public String getAfterId() {
        return afterId;
    }

    public void setAfterId(String afterId) {
        this.afterId = afterId;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getPreScript() {
        return preScript;
    }

    public void setPreScript(String preScript) {
        this.preScript = preScript;
    }

    public String getPostScript() {
        return postScript;
    }

    public void setPostScript(String postScript) {
        this.postScript = postScript;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public List<TgStep> getOrder() {
        return order;
    }

    public void setOrder(List<TgStep> order) {
        this.order = order;
    }

    public String getOnClosedScript() {
        return onClosedScript;
    }

    public void setOnClosedScript(String onClosedScript) {
        this.onClosedScript = onClosedScript;
    }

    public String getShouldCloseScript() {
        return shouldCloseScript;
    }

    public void setShouldCloseScript(String shouldCloseScript) {
        this.shouldCloseScript = shouldCloseScript;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isAutocomplete() {
        return isAutocomplete;
    }

    public void setAutocomplete(boolean autocomplete) {
        isAutocomplete = autocomplete;
    }

    public boolean isForceRemoveAttachments() {
        return forceRemoveAttachments;
    }

    public void setForceRemoveAttachments(boolean forceRemoveAttachments) {
        this.forceRemoveAttachments = forceRemoveAttachments;
    }

    public boolean isCameraDisabled() {
        return isCameraDisabled;
    }

    public void setCameraDisabled(boolean cameraDisabled) {
        isCameraDisabled = cameraDisabled;
    }

    public boolean isGalleryDisabled() {
        return isGalleryDisabled;
    }

    public void setGalleryDisabled(boolean galleryDisabled) {
        isGalleryDisabled = galleryDisabled;
    }

    public String getCameraType() {
        return cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public boolean isTapToAnswer() {
        return isTapToAnswer;
    }

    public void setTapToAnswer(boolean tapToAnswer) {
        isTapToAnswer = tapToAnswer;
    }

    public boolean isAutoMoveNext() {
        return isAutoMoveNext;
    }

    public void setAutoMoveNext(boolean autoMoveNext) {
        isAutoMoveNext = autoMoveNext;
    }


    public HashMap<String, String> getProofTypes() {
        return proofTypes;
    }

    public void setProofTypes(HashMap<String, String> proofTypes) {
        this.proofTypes = proofTypes;
    }

    public String getProofCameraType() {
        return proofCameraType;
    }

    public void setProofCameraType(String proofCameraType) {
        this.proofCameraType = proofCameraType;
    }

    public String getQuestionLoadedScript() {
        return questionLoadedScript;
    }

    public void setQuestionLoadedScript(String questionLoadedScript) {
        this.questionLoadedScript = questionLoadedScript;
    }

    /**
     * Android looks this static field up by name to rebuild the class from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<QuestionActions> CREATOR = new Creator<QuestionActions>() {
        @Override
        public QuestionActions createFromParcel(Parcel in) {
            return new QuestionActions(in);
        }

        @Override
        public QuestionActions[] newArray(int size) {
            return new QuestionActions[size];
        }
    };

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }


    public String getCommentDialogTitle() {
        return commentDialogTitle;
    }

    public void setCommentDialogTitle(String commentDialogTitle) {
        this.commentDialogTitle = commentDialogTitle;
    }

    public String getCommentDialogPlaceholder() {
        return commentDialogPlaceholder;
    }

    public void setCommentDialogPlaceholder(String commentDialogPlaceholder) {
        this.commentDialogPlaceholder = commentDialogPlaceholder;
    }

    public String getPhotoOverlay() {
        return photoOverlay;
    }

    public void setPhotoOverlay(String photoOverlay) {
        this.photoOverlay = photoOverlay;
    }

    public String getVideoOverlay() {
        return videoOverlay;
    }

    public void setVideoOverlay(String videoOverlay) {
        this.videoOverlay = videoOverlay;
    }

    /**
     * Zero because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in exactly the order the Parcel constructor reads; flags are ignored, and TgStep
     * elements are written by writeTypedList through their own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes a single byte, 1 for true and 0 for false, in the same sequence the
        // constructor reads them back.
        dest.writeByte((byte) (lpa ? 1 : 0));
        dest.writeByte((byte) (aatg ? 1 : 0));
        dest.writeByte((byte) (innerShortTap ? 1 : 0));
        dest.writeByte((byte) (isCommentEnabled ? 1 : 0));
        dest.writeByte((byte) (isMediaButtonEnabled ? 1 : 0));
        dest.writeByte((byte) (isThumbButtonsEnabled ? 1 : 0));
        dest.writeByte((byte) (isAutocomplete ? 1 : 0));
        dest.writeByte((byte) (forceRemoveAttachments ? 1 : 0));
        dest.writeByte((byte) (isCameraDisabled ? 1 : 0));
        dest.writeByte((byte) (isGalleryDisabled ? 1 : 0));
        dest.writeByte((byte) (isTapToAnswer ? 1 : 0));
        dest.writeByte((byte) (isAutoMoveNext ? 1 : 0));

        dest.writeString(proofType);
        dest.writeString(speech);
        dest.writeString(photoQuality);
        dest.writeString(videoQuality);
        dest.writeStringList(valuesNeedsProof);
        dest.writeString(defaultValue);
        dest.writeString(overallWeight);


        dest.writeString(inputType);
        dest.writeString(mask);
        dest.writeString(regex);
        dest.writeString(placeholder);


        dest.writeString(infoMessage);
        dest.writeString(warningMessage);
        dest.writeString(criticalMessage);

        dest.writeString(afterId);

        dest.writeString(seconds);
        dest.writeString(minutes);
        dest.writeString(hours);

        dest.writeString(preScript);
        dest.writeString(postScript);
        dest.writeString(questionLoadedScript);
        dest.writeString(onClosedScript);
        dest.writeString(shouldCloseScript);
        dest.writeString(link);
        dest.writeString(tagType);
        dest.writeString(dateFormat);
        dest.writeString(type);
        dest.writeString(cameraType);
        dest.writeString(photoOverlay);
        dest.writeString(videoOverlay);
        dest.writeString(proofCameraType);
        dest.writeString(mode);
        dest.writeString(aspectRatio);

        dest.writeString(commentDialogTitle);
        dest.writeString(commentDialogPlaceholder);
        // The map calls must stay in step with the three readMap calls and the typed list read
        // between them; a reordering here shifts every field after it.
        dest.writeMap(valuesPopups);
        dest.writeMap(proofTypes);
        dest.writeTypedList(order);

        dest.writeMap(valuesWeights);

        // A null outer list is sent as the count -1; otherwise the outer size goes first and each
        // inner list's size precedes its values.
        if (bounds != null) {
            dest.writeInt(bounds.size());
            for (List<Double> pBounds : bounds) {
                dest.writeInt(pBounds.size());
                for (Double b : pBounds) {
                    // Each Double is unboxed here, so a null element throws instead of being
                    // written.
                    dest.writeDouble(b);
                }
            }
        } else {
            dest.writeInt(-1);
        }
    }
}
