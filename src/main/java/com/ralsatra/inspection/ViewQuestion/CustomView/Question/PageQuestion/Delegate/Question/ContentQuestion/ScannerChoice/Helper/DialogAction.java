package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Abstract class including important methods used by Confirmation dialogs.
 *
 */
public abstract class DialogAction {

    /**
     * accept action title
     */
    private String acceptAction;

    /**
     * decline action title
     */
    private String declineAction;

    /**
     * Construct new {@link DialogAction} with given parameter.
     * Another parameter set to null.
     *
     * @param acceptAction accept action title
     */
    public DialogAction(String acceptAction) {
        // The decline title stays null, and getDeclineAction() returns null.
        this.acceptAction = acceptAction;
    }

    /**
     * Construct new {@link DialogAction} with given parameter.
     * Another parameter set to null.
     *
     * @param context  the current context.
     * @param acceptAction accept action string resource Id.
     */
    public DialogAction(Context context, @StringRes int acceptAction) {
        // The resource is resolved to text once here. Later resource or locale changes don't
        // update the stored title.
        this.acceptAction = context.getString(acceptAction);
    }

    /**
     * Construct new {@link DialogAction} with given parameter.
     *
     * @param acceptAction accept action title.
     * @param declineAction  decline action title
     */
    public DialogAction(String acceptAction, String declineAction) {
        this.acceptAction = acceptAction;
        this.declineAction = declineAction;
    }

    /**
     * Construct new {@link DialogAction} with given parameters.
     *
     * @param context  the current context.
     * @param acceptAction accept action string resource Id.
     * @param declineAction  decline action string resource id.
     */
    public DialogAction(Context context, @StringRes int acceptAction, @StringRes int declineAction) {
        // Both titles are resolved with the same context at construction time.
        this.acceptAction = context.getString(acceptAction);
        this.declineAction = context.getString(declineAction);
    }

    /**
     * Either title may be null when the constructor used left it unset.
     */
    public String getAcceptAction() {
        return acceptAction;
    }

    /**
     * Called when the accept action is chosen.
     */
    public abstract void onAccept();

    /**
     * The setters let a caller replace a title after construction.
     */
    public void setAcceptAction(String acceptAction) {
        this.acceptAction = acceptAction;
    }

    public String getDeclineAction() {
        return declineAction;
    }

    /**
     * Called when the decline action is chosen.
     */
    public abstract void onDecline();

    public void setDeclineAction(String declineAction) {
        this.declineAction = declineAction;
    }
}
