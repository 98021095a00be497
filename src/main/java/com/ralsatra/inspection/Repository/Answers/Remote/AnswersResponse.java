/*
 * Server reply to every answers call. Besides the base success and error fields, it carries the
 * next action, the values of additional fields and a related vehicle. AnswersRetrofitRepository
 * reads these to update the finish action and asset id in the inspection options.
 */
package com.ralsatra.inspection.Repository.Answers.Remote;

import com.ralsatra.inspection.Retrofit.BaseResponse;
import com.ralsatra.inspection.ViewQuestion.Model.Actions;
import com.ralsatra.inspection.ViewQuestion.Model.Vehicle;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import okhttp3.ResponseBody;

public class AnswersResponse extends BaseResponse<ResponseBody> {

    @Expose
    @SerializedName("actions")
    private Actions actions;

    /**
     * The JSON key is "questions", but the entries are read as AddField. The repository searches
     * them by field id to find an asset id.
     */
    @Expose
    @SerializedName("questions")
    private List<AddField> addFields;

    @Expose
    @SerializedName("car")
    public Vehicle asset;

    public Actions getActions() {
        return actions;
    }

    public void setActions(Actions actions) {
        this.actions = actions;
    }

    public List<AddField> getAddFields() {
        return addFields;
    }

    public void setAddFields(List<AddField> addFields) {
        this.addFields = addFields;
    }

    public Vehicle getAsset() {
        return asset;
    }

    public void setAsset(Vehicle asset) {
        this.asset = asset;
    }
}
