/*
 * Declares the host operations that inspection scripts call: JsEvaluator passes an implementation
 * to the JsWrapper object it publishes in the script scope as "wrapper". The methods read and
 * change questions, answers, proofs and dialogs, and run asynchronous requests whose outcome comes
 * back through the nested single-method interfaces.
 */
package com.ralsatra.inspection;

public interface JsCallback {

    void say(String message);

    void setValidationError(String message);

    boolean isInspector();

    void setTGAnswerRequiredMessage(String message);

    long getDuration();

    String getSet(String setId);

    /**
     * Results arrive later through onSuccess, with the response headers and body, or through
     * onFailure with an error string, rather than as a return value.
     */
    void request(String method, String url, String fields, onSuccess onSuccess, onFailure onFailure);

    void cancelRequest(String message);

    void pauseRequest(String message);

    void finishRequest();

    void finishRequest(String message);

    /**
     * Overloaded: this form applies one required flag to every listed question id, and the next
     * form applies it to a single id.
     */
    void setRequired(String[] questions, boolean required);

    void setRequired(String questionId, boolean required);

    void setAnswer(String questionId, String answer);

    String getAnswer(String questionId);

    void setWiseTags(String questionId, String wiseTags);

    void hideAndClear(String questionId);

    void setHidden(String questionId, boolean hidden);

    void log(String message);

    void setValues(String questionId, String fields);

    void callDeeplink(String fields);

    void setQuestionText(String questionId, String text);

    void addProof(String questionId, String proofType, String values);

    void removeProof(String questionId);

    void showNotification(String text);

    void setNextEnabled(boolean enable);

    void showDialog(String title, String message);

    void showDialogAndThen(String title, String message, onSubmit onSubmit);

    boolean checkExist(String questionId);

    String getRequest();

    String getSuperSet();

    String getQuestion(String questionId);

    String getElement(String componentId);

    String getAsset();

    String getPayload();

    String getUser();

    String getLocale();

    String getCurrentUuid();

    int getState();

    String getLocation();

    String getOrientation();

    String getStartTime();

    String getDateTime();

    interface onSubmit {
        void onSubmit();
    }

    interface onFailure {
        void onFailure(String error);
    }

    interface onSuccess {
        void onSuccess(String[] headers, String body);
    }
}
