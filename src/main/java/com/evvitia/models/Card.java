/*
 * Observable data-binding model for a stored card, mapped by Gson from JSON keys such as
 * card_token and last_four. Every setter stores its value and then calls notifyChange, which
 * refreshes all bound properties, not only the changed one. createCard copies the card fields of
 * an Invoice, and toString masks the number down to its last four characters.
 */
package com.evvitia.models;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

public class Card extends BaseObservable {

    @SerializedName("id")
    private long id;

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("last_four")
    private String lastFour;

    /**
     * Kept as the int from the JSON is_default value; nothing here turns it into a boolean.
     */
    @SerializedName("is_default")
    private int isDefault;

    @SerializedName("card_token")
    private String token;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("created_at")
    private String createdAt;

    @Bindable
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        notifyChange();
    }

    @Bindable
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
        notifyChange();
    }

    @Bindable
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
        notifyChange();
    }

    @Bindable
    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
        notifyChange();
    }

    @Bindable
    public int getIsDefault() {
        return isDefault;
    }

    public void setDefault(int aDefault) {
        isDefault = aDefault;
        notifyChange();
    }

    @Bindable
    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
        notifyChange();
    }

    @Bindable
    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        notifyChange();
    }

    /**
     * Only id, customer id, last four and token are copied; isDefault stays 0 and both timestamps
     * stay null.
     */
    public static Card createCard(Invoice invoice) {
        Card card = new Card();
        card.setId(invoice.getCardId());
        card.setCustomerId(invoice.getCustomerId());
        card.setLastFour(invoice.getLastFour());
        card.setToken(invoice.getCardToken());
        return card;
    }

    @Override
    public String toString() {
        // Example: lastFour "1234" gives "••••-1234", while a null lastFour gives "••••-null".
        return "••••-" + getLastFour();
    }
}
