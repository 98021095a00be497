/*
 * Carries one answer from the app to the server. Only the value is fixed by the constructor, and
 * every other field is filled through its setter before the object is serialized. A reference that
 * is never set stays null, and a number or flag that is never set stays 0 or false.
 */
package com.ralsatra.inspection.Repository.Answers.Remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralsatra.inspection.ViewQuestion.Model.DynamicConfig;

import java.util.List;

/**
 * One answer as the server takes it, keyed by question id in AnswersBody: the value, comment,
 * issue flags, tags, and the uploaded media (one URL or a list).
 */
public class ServerAnswer {

    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("dynamic_config")
    private DynamicConfig dynamicConfig;
    @Expose
    @SerializedName("tags")
    private List<String> wiseTags;
    @Expose
    @SerializedName("is_issue")
    private boolean issue;
    /**
     * This is a plain int, so an answer that is not tied to an issue goes out with 0 here rather
     * than without the key.
     */
    @Expose
    @SerializedName("issue_id")
    private int issueId;
    @Expose
    @SerializedName("issue_status")
    private int issueStatus;
    @Expose
    @SerializedName("user_id")
    private int userId;
    @Expose
    @SerializedName("attachment_urls")
    private List<String> urls;
    @Expose
    @SerializedName("attachment_url")
    private String url;

    /**
     * The value cannot change after construction, and getValue is the only read access the class
     * gives.
     */
    public ServerAnswer(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDynamicConfig(DynamicConfig dynamicConfig) {
        this.dynamicConfig = dynamicConfig;
    }

    public void setWiseTags(List<String> wiseTags) {
        this.wiseTags = wiseTags;
    }

    public void setIssue(boolean issue) {
        this.issue = issue;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public void setIssueStatus(int issueStatus) {
        this.issueStatus = issueStatus;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
