/*
 * Builds an Attribute from one JSON object for Gson. Plain fields are read directly, and nested
 * objects go back through the Gson context. All sixteen results are then passed by position to the
 * Attribute constructor. Most optional keys accept both a missing key and a JSON null. The "value"
 * key is split into a string or a string list, depending on its JSON shape.
 */
package com.evvitia.api

import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.model.AttributeAttachFile
import com.evvitia.attributes.model.Options
import com.evvitia.attributes.model.Section
import com.evvitia.attributes.model.Visibility
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AttributeDeserializer : JsonDeserializer<Attribute> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Attribute {
        val jsonObject = json.asJsonObject


        // id and order have no null guard, so a missing key or a JSON null makes these calls
        // throw.
        val id = jsonObject.get("id").asInt
        val order = jsonObject.get("order").asInt
        val type = jsonObject.get("type")?.takeIf { !it.isJsonNull }?.asString
        val isActive = jsonObject.get("is_active")?.takeIf { !it.isJsonNull }?.asBoolean
        val isRequired = jsonObject.get("is_required")?.takeIf { !it.isJsonNull }?.asBoolean
        val isReadonly = jsonObject.get("is_readonly")?.takeIf { !it.isJsonNull }?.asBoolean
        val label = jsonObject.get("label")?.takeIf { !it.isJsonNull }?.asString
        val valueElement = jsonObject.get("value")
        // A primitive such as "12" or 12 gives value "12" and valueList null. An array such as
        // ["a","b"] gives valueList [a, b] and value null. A JSON null or an object gives null for
        // both.
        val value: String? = if (valueElement != null && valueElement.isJsonPrimitive) valueElement.asString else null
        val valueList: List<String>? = if (valueElement != null && valueElement.isJsonArray) {
            valueElement.asJsonArray.map { it.asString }
        } else {
            null
        }

        val options = jsonObject.get("options")?.let { context.deserialize<Options>(it, Options::class.java) }
        val visibility = context.deserialize<Visibility>(jsonObject.get("visibility"), Visibility::class.java)
        val section = jsonObject.get("section")?.let { context.deserialize<Section>(it, Section::class.java) }
        // This field filters out a JSON null, so a null here gives null instead of reaching
        // asString.
        val formattedValue = jsonObject.get("formatted_value")?.takeIf { !it.isJsonNull }
            ?.asString
        val count = jsonObject.get("count")?.takeIf { !it.isJsonNull }?.asInt
        val urlLabel = jsonObject.get("url_label")?.takeIf { !it.isJsonNull }?.asString
        // Each array element is deserialized into an AttributeAttachFile in array order.
        val attachments = jsonObject.get("attachments")?.asJsonArray?.map {
            context.deserialize<AttributeAttachFile>(
                it,
                AttributeAttachFile::class.java
            )
        }

        // The arguments are positional, so their order must match the Attribute constructor's
        // parameter order.
        return Attribute(
            id, order, type, isActive, isRequired, isReadonly, label, value, valueList,
            options, visibility, section, formattedValue, count, urlLabel, attachments
        )
    }
}
