/*
 * Gson model wrapping one AssetRule under the JSON key "assets"; OfflineService holds a list of
 * these as its availability rules.
 */
package com.evvitia.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailabilityRule {

    @SerializedName("assets")
    @Expose
    private AssetRule assetRule;

    public AssetRule getAssetRule() {
        return assetRule;
    }

    public void setAssetRule(AssetRule assetRule) {
        this.assetRule = assetRule;
    }
}
