/*
 * Gson model for one asset rule block: four Rule values read from the JSON keys type, status,
 * group and cars. It only exposes them through getters and setters and has no logic of its own.
 */
package com.evvitia.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetRule{

    @SerializedName("type")
    @Expose
    private Rule typeRule;

    @SerializedName("status")
    @Expose
    private Rule statusRule;

    @SerializedName("group")
    @Expose
    private Rule groupRule;

    /**
     * Bound to the JSON key "cars", not "id". Renaming the field keeps the mapping, but changing
     * the annotation breaks it.
     */
    @SerializedName("cars")
    @Expose
    private Rule idRule;

    public Rule getTypeRule() {
        return typeRule;
    }

    public void setTypeRule(Rule typeRule) {
        this.typeRule = typeRule;
    }

    public Rule getStatusRule() {
        return statusRule;
    }

    public void setStatusRule(Rule statusRule) {
        this.statusRule = statusRule;
    }

    public Rule getGroupRule() {
        return groupRule;
    }

    public void setGroupRule(Rule groupRule) {
        this.groupRule = groupRule;
    }

    public Rule getIdRule() {
        return idRule;
    }

    public void setIdRule(Rule idRule) {
        this.idRule = idRule;
    }
}
