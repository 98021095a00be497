/*
 * Holds the text keys that each end with a colon and that the inspection code uses as prefixes for
 * action values, grouped loosely by the feature they configure: input rules, proof requirements,
 * buttons, popups, scripts, camera and comment dialogs. The interface itself carries no members
 * beyond string constants and one array. Because every field is a compile-time String constant,
 * other classes get the text copied in at compile time, and `array` gathers all of them so they
 * can be walked as one list.
 */
package com.ralsatra.inspection.Utils.ActionUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the compiler drops any use of this annotation type, so it leaves no trace
 * in the built classes; the constants still work because they are plain interface fields.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActionValue {


    /**
     * The text of TYPE also occurs at the end of TAG_TYPE, INPUT_TYPE, CAMERA_TYPE and
     * PROOF_CAMERA_TYPE, so a plain substring search for "type:" would match those keys as well.
     */
    String TYPE = "type:", VALUE = "value:", LINK = "link:", TAG_TYPE = "tag_type:", REGEX = "regex:", MASK = "mask:",
            INPUT_TYPE = "input_type:";

    String PROOF = "proof:", PROOF_TYPES = "proof_types:", WEIGHT = "weight:", LPA = "LPA:", AATG = "AATG:", ANSWER_ALL = "answerall:", IN_BOUNDS = "in_bound:",
            VIDEO_RES = "video_res:", PHOTO_RES = "photo_res:", ASPECT_RATIO = "aspect_ratio:", DATE_FORMAT = "date_format:";

    String PROOF_FOR = "proof_for:";

    String BUTTON_COMMENT = "button_comment:", BUTTON_MEDIA = "button_media:";

    String PLACEHOLDER = "p_holder:";

    String SPEECH = "speech:";

    String POPUP_FOR = "popup_for:";

    String WARNING = "warning:", INFO = "info:", CRITICAL = "critical:", TG_MODE ="mode:";

    String INNER_BY_TAP = "innerShortTap:";

    String PRE_SCRIPT = "pre_script:", POST_SCRIPT = "answer_changed_script:", SHOULD_CLOSE_SCRIPT = "question_should_close_script:",
            CLOSED_SCRIPT = "question_closed_script:", QUESTION_LOADED_SCRIPT = "question_loaded_script:";

    String PROOF_CAMERA_TYPE = "proof_camera_type:";

    String AUTOCOMPLETE = "autocomplete:";

    String FORCE_REMOVE_ATTACHMENTS = "force_remove_attachments:", IS_CAMERA_DISABLED = "disable_camera:", IS_GALLERY_DISABLED = "disable_gallery:";

    String CAMERA_TYPE = "camera_type:";

    String TAP_TO_ANSWER = "tap_to_answer:", TAP_TO_ANSWER_MOVE_NEXT = "tap_to_answer_next:";

    /**
     * Collects every prefix declared in this interface, including the four declared below it; they
     * can be referenced here because they are qualified with the interface name. A new key is left
     * out of any loop over this array unless it is also added here.
     */
    String[] array = new String[]{LINK, TAG_TYPE, REGEX, VALUE, MASK,
            INPUT_TYPE, BUTTON_COMMENT, BUTTON_MEDIA, PROOF, PROOF_FOR, PROOF_TYPES,
            WEIGHT, LPA, AATG, ANSWER_ALL, IN_BOUNDS, VIDEO_RES, PHOTO_RES, DATE_FORMAT,
            PLACEHOLDER, SPEECH, POPUP_FOR, WARNING, INFO, CRITICAL, INNER_BY_TAP, PRE_SCRIPT, POST_SCRIPT,
            SHOULD_CLOSE_SCRIPT, CLOSED_SCRIPT, TYPE,AUTOCOMPLETE, FORCE_REMOVE_ATTACHMENTS, IS_CAMERA_DISABLED, IS_GALLERY_DISABLED, CAMERA_TYPE,
            TAP_TO_ANSWER, TAP_TO_ANSWER_MOVE_NEXT, PROOF_CAMERA_TYPE, QUESTION_LOADED_SCRIPT, ASPECT_RATIO, TG_MODE,
            ActionValue.CAMERA_PHOTO_OVERLAY, ActionValue.CAMERA_VIDEO_OVERLAY,
            ActionValue.COMMENT_DIALOG_TITLE, ActionValue.COMMENT_DIALOG_PLACEHOLDER };



    String CAMERA_PHOTO_OVERLAY = "photo_overlay:";
    String CAMERA_VIDEO_OVERLAY = "video_overlay:";

    String COMMENT_DIALOG_TITLE = "comment_dialog_title:";

    String COMMENT_DIALOG_PLACEHOLDER = "comment_dialog_placeholder:";
}
