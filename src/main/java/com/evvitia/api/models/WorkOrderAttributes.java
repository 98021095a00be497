/*
 * Response whose typed data is a list of Attribute, plus a second Attribute list read from the
 * "item_attributes" key. The two lists are kept separately and never merged here.
 */
package com.evvitia.api.models;

import com.evvitia.attributes.model.Attribute;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkOrderAttributes extends BaseResponse<List<Attribute>> {

    @Expose
    @SerializedName("item_attributes")
    private List<Attribute> itemAttributes;

    public List<Attribute> getItemAttributes() {
        return itemAttributes;
    }

    public void setItemAttributes(List<Attribute> itemAttributes) {
        this.itemAttributes = itemAttributes;
    }
}
