/*
 * Response whose typed data is a list of Card objects, with one extra top-level string read from
 * the JSON key "stripe_publishable_key".
 */
package com.evvitia.api.models;

import com.evvitia.models.Card;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCardsResponse extends BaseResponse<List<Card>> {

    @SerializedName("stripe_publishable_key")
    @Expose
    private String stripePublicKey;

    public String getStripePublicKey() {
        return stripePublicKey;
    }

    public void setStripePublicKey(String stripePublicKey) {
        this.stripePublicKey = stripePublicKey;
    }
}
