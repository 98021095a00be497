/*
 * Gson TypeToken subclass that captures the generic List<Attribute> type for deserialization.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.attributes.model.Attribute
import com.google.gson.reflect.TypeToken

class EditAssetDetailsAttributesTypeToken : TypeToken<List<Attribute>>()
