package com.ralsatra.inspection.Repository.Answers.Remote;

/**
 * Result of an answers upload, finish or reinspection finish. A failure carries the server's
 * message, or "401" when the token was refused.
 */
public interface AnswersUploadCallback {
    void onAnswersUploaded();

    void onFailure(String message);
}
