/*
 * Holds a user's account and company settings, filled from JSON by Gson (each SerializedName gives
 * the JSON key), and lets Android pass the object between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. The CREATOR companion connects the platform to that constructor. Nullable
 * numbers and nested objects start with an int flag (0 for null, 1 for present), and collections
 * start with their size. Adding, removing or reordering a field means changing both methods the
 * same way, or every later read lands on the wrong data.
 */
package com.evvitia.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.evvitia.api.models.Abilities
import com.evvitia.api.models.ServerDateFormat
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.view.attribute_view.FileAttachment
import com.evvitia.attributes.view.attribute_view.UrlAttribute
import com.google.gson.annotations.SerializedName

/**
 * Several String properties are non-null here and are read back with !!, so name, firstName,
 * lastName, companyName, email, picture and defaultScreen must hold values before the profile is
 * parcelled, or unparcelling throws.
 */
data class Profile(
    val success: Boolean,
    val error: String?,
    val timezone: String?,
    @SerializedName("error_code") val errorCode: Int?,
    @SerializedName("error_messages") val errorMessage: String?,
    val id: Long,
    val name: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("company_name") val companyName: String,
    @SerializedName("mobile") val phone: String?,
    @SerializedName("mobile_verified") val verified: Boolean,
    val gender: String?,
    val email: String,
    val picture: String,
    val login: String?,
    val zip: String?,
    @SerializedName("zip_work") val zipWork: String?,
    @SerializedName("payment_mode_status") val paymentMode: String?,
    @SerializedName("coupon_code") val couponCode: String?,
    @SerializedName("company_daily_log") val showDailyLog: Boolean,
    val behaviors: ArrayList<String>,
    val permissions: ArrayList<Permission>,
    val currency: Currency,
    val measurement: String?,
    @SerializedName("company_custom_attribute_ability") val isCustomAttributesEnabled: Boolean,
    @SerializedName("company_reinspection") val isReinspectionEnabled: Boolean,
    @SerializedName("company_labor_rate_ability") val isCompanyLaborRateAbility: Boolean,
    @SerializedName("company_warehouse_ability") val isCompanyWarehouseAbility: Boolean,
    @SerializedName("company_maintenance") val isCompanyMaintenance: Boolean,
    @SerializedName("company_offline_ability") val isOfflineModeEnabled: Boolean,
    @SerializedName("company_pause") val isPauseEnabled: Boolean,
    @SerializedName("company_scan_to_start") val isScanToStartModeEnabled: Boolean,
    @SerializedName("company_issue_verification_enabled") val isIssueQAFlowEnabled: Boolean,
    val photo: String?,
    val photoUri: Uri?,
    val photoFile: String?,
    @SerializedName("company_mileage_increase_limit") val mileageIncreaseLimit: Int?,
    @SerializedName("company_hours_increase_limit") val hoursIncreaseLimit: Float?,
    @SerializedName("company_resolve_by_related") val isRelationalResolveEnabled: Boolean,
    @SerializedName("company_location_ability") val isLocationsEnabled: Boolean,
    @SerializedName("company_wo_pdf") val isPdfInWorkOrdersEnabled: Boolean,
    val attributes: HashMap<String, Attribute>?,
    val groups: List<UserGroup>?,
    @SerializedName("application_tab") val defaultScreen: String,
    @SerializedName("company_metabase_reports") val isInsightsEnabled: Boolean,
    @SerializedName("company_vendor") val isVendorsEnabled: Boolean,
    val settings: Settings?,
    val abilities: Abilities?,
    val attributeValues: HashMap<Int, String?>?,
    /**
     * Attribute id to list of file attachments
     */
    val fileAttributeValuesList: HashMap<Int, List<FileAttachment>?>? = null,
    val urlAttributeValues: HashMap<Int, UrlAttribute?>? = null,
    val multiSelectAttributeValues: HashMap<Int, List<String>?>? = null,
    @SerializedName("date_formats") val dateFormats: ServerDateFormat? = ServerDateFormat()
): Parcelable {
    // Kotlin evaluates constructor arguments left to right, so each read expression runs in
    // declaration order and consumes exactly what the matching write in writeToParcel produced.
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        ArrayList<Permission>().apply {
            // Reads a size and then that many Permission records in place, so a size of 0 gives an
            // empty list. For example, two permissions arrive as the int 2 followed by two
            // Permission records.
            repeat(parcel.readInt()) {
                add(Permission.createFromParcel(parcel))
            }
        },
        Currency.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readParcelable(Profile::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) hashMapOf<String, Attribute>().apply {
            // The presence flag has already been read as non-zero. This is the entry count,
            // followed by pairs of key string and Attribute record.
            var remaining = parcel.readInt()
            while (remaining > 0) {
                put(
                    parcel.readString()!!,
                    Attribute.createFromParcel(parcel)
                )
                // The countdown ends the loop, so a count of 0 leaves the map empty but non-null.
                remaining--
            }
        } else null,
        if (parcel.readInt() == 0) null else ArrayList<UserGroup>().apply {
            // The groups are rebuilt as an ArrayList from the size, then one UserGroup record per
            // element.
            repeat(parcel.readInt()) {
                add(UserGroup.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Settings.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Abilities.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else hashMapOf<Int, String?>().apply {
            // Each entry is an int key and then a string. writeString/readString carry null
            // themselves, so a null value needs no extra flag.
            var length = parcel.readInt()
            while (length > 0) {
                put(parcel.readInt(), parcel.readString())
                length--
            }
        },
        if (parcel.readInt() == 0) null else hashMapOf<Int, List<FileAttachment>?>().apply {
            var length = parcel.readInt()
            while (length > 0) {
                // An inner flag separates a null list from an empty one. For example, key 7 with
                // an empty list is 7, 1, 0, and key 7 with a null list is just 7, 0.
                put(parcel.readInt(), if (parcel.readInt() == 0) null else ArrayList<FileAttachment>().apply {
                    repeat(parcel.readInt()) {
                        add(FileAttachment.createFromParcel(parcel))
                    }
                })
                length--
            }
        },
        if (parcel.readInt() == 0) null else hashMapOf<Int, UrlAttribute?>().apply {
            var length = parcel.readInt()
            while (length > 0) {
                // A per-entry flag guards each UrlAttribute because the map allows null values.
                put(parcel.readInt(), if (parcel.readInt() == 0) null else UrlAttribute.CREATOR.createFromParcel(parcel))
                length--
            }
        },
        if (parcel.readInt() == 0) null else HashMap<Int, List<String>?>().apply {
            var length = parcel.readInt()
            while (length > 0) {
                // createStringArrayList returns null for a list written as null by
                // writeStringList, so null values survive without a separate flag.
                put(parcel.readInt(), parcel.createStringArrayList())
                length--
            }
        },
        if (parcel.readInt() == 0) null else ServerDateFormat.createFromParcel(parcel),
    )

    // Every write here must match the read at the same position in the Parcel constructor,
    // including the flag and size ints.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(success) 1 else 0)
        parcel.writeString(error)
        parcel.writeString(timezone)
        // For example, an errorCode of 5 is written as the ints 1 and 5, and a null errorCode is
        // written as a single 0.
        if (errorCode == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(errorCode!!)
        }
        parcel.writeString(errorMessage)
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(companyName)
        parcel.writeString(phone)
        parcel.writeInt(if(verified) 1 else 0)
        parcel.writeString(gender)
        parcel.writeString(email)
        parcel.writeString(picture)
        parcel.writeString(login)
        parcel.writeString(zip)
        parcel.writeString(zipWork)
        parcel.writeString(paymentMode)
        parcel.writeString(couponCode)
        parcel.writeInt(if(showDailyLog) 1 else 0)
        // Read back with createStringArrayList()!!, so behaviors being non-null is what lets that
        // read succeed.
        parcel.writeStringList(behaviors)
        // The size goes first so the reader knows how many Permission records follow.
        parcel.writeInt(permissions.size)
        permissions.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Currency has no null flag because the property is non-null and the reader always expects
        // a record.
        currency.writeToParcel(parcel, flags)
        parcel.writeString(measurement)
        parcel.writeInt(if(isCustomAttributesEnabled) 1 else 0)
        parcel.writeInt(if(isReinspectionEnabled) 1 else 0)
        parcel.writeInt(if(isCompanyLaborRateAbility) 1 else 0)
        parcel.writeInt(if(isCompanyWarehouseAbility) 1 else 0)
        parcel.writeInt(if(isCompanyMaintenance) 1 else 0)
        parcel.writeInt(if(isOfflineModeEnabled) 1 else 0)
        parcel.writeInt(if(isPauseEnabled) 1 else 0)
        parcel.writeInt(if(isScanToStartModeEnabled) 1 else 0)
        parcel.writeInt(if(isIssueQAFlowEnabled) 1 else 0)
        parcel.writeString(photo)
        // writeParcelable also writes the class name, which is why the reader passes a class
        // loader to readParcelable.
        parcel.writeParcelable(photoUri, flags)
        parcel.writeString(photoFile)
        // Same flag-then-value layout as errorCode, so a null limit is not confused with 0.
        if (mileageIncreaseLimit == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(mileageIncreaseLimit!!)
        }
        // The value is written as a Float to match the reader's readFloat after the flag.
        if (hoursIncreaseLimit == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeFloat(hoursIncreaseLimit!!)
        }
        parcel.writeInt(if (isRelationalResolveEnabled) 1 else 0)
        parcel.writeInt(if (isLocationsEnabled) 1 else 0)
        parcel.writeInt(if (isPdfInWorkOrdersEnabled) 1 else 0)
        // A null map is one 0. Otherwise the layout is flag 1, size, then key and Attribute pairs.
        // For example, a single entry "a" is 1, 1, "a", Attribute record.
        if (attributes == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(attributes!!.size)
            // HashMap iteration order can differ between runs, but the reader rebuilds the map by
            // key, so order does not affect the result.
            attributes!!.forEach { (k, v) ->
                parcel.writeString(k)
                v.writeToParcel(parcel, flags)
            }
        }
        if (groups == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(groups!!.size)
            groups!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // defaultScreen is written without a flag and read with !!.
        parcel.writeString(defaultScreen)
        parcel.writeInt(if (isInsightsEnabled) 1 else 0)
        parcel.writeInt(if (isVendorsEnabled) 1 else 0)
        // Read back through Settings.CREATOR when the flag is 1.
        if (settings == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            settings!!.writeToParcel(parcel, flags)
        }
        if (abilities == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            abilities!!.writeToParcel(parcel, flags)
        }
        // Layout: flag, size, then an int key and a nullable string for each entry.
        if (attributeValues == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(attributeValues!!.size)
            attributeValues!!.forEach { (k, v) ->
                parcel.writeInt(k)
                parcel.writeString(v)
            }
        }
        // Layout: outer flag, size, then for each key an inner flag and, when that flag is
        // present, a count of FileAttachment records.
        if (fileAttributeValuesList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(fileAttributeValuesList!!.size)
            fileAttributeValuesList!!.forEach { (k, list) ->
                parcel.writeInt(k)
                // This inner flag keeps a null list distinct from an empty list after the round
                // trip.
                if (list == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(list.size)
                    list.forEach {
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        // Each value gets its own flag because UrlAttribute entries may be null.
        if (urlAttributeValues == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(urlAttributeValues!!.size)
            urlAttributeValues!!.forEach { (k, item) ->
                parcel.writeInt(k)
                if (item == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        // No per-value flag is needed because writeStringList and createStringArrayList encode a
        // null list themselves.
        if (multiSelectAttributeValues == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(multiSelectAttributeValues!!.size)
            multiSelectAttributeValues!!.forEach { (k, list) ->
                parcel.writeInt(k)
                parcel.writeStringList(list)
            }
        }
        // dateFormats defaults to a new ServerDateFormat but may still be set to null, so it
        // carries a flag like the other nullable objects.
        if (dateFormats == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            dateFormats!!.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 because the profile writes no file descriptors into the Parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
    // contract looks up on Profile.
    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(parcel)
        }

        /**
         * The framework creates an array of nulls and fills it later with profiles from
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

}
