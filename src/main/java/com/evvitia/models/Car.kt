package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.view.attribute_view.FileAttachment
import com.evvitia.attributes.view.attribute_view.UrlAttribute
import com.google.gson.annotations.SerializedName

data class Car(

        val id: Long = -1,

        @SerializedName("user_id")
        val userId: Long = -1,

        @SerializedName("car_model_id")
        val modelId: String? = null,

        val status: Long = -1,

        val vin: String? = null,

        @SerializedName("purchase_at")
        val purchaseAt: String? = null,

        @SerializedName("decommission_date")
        val decommissionDate: String? = null,

        var mileage: String? = null,

        @SerializedName("created_at")
        val createdAt: String = "",

        @SerializedName("updated_at")
        val updatedAt: String = "",

        @SerializedName("disabled_at")
        val disabledAt: String? = null,

        val transmission: String? = null,

        val year: String? = null,

        @SerializedName("make")
        val maker: String? = null,

        val model: String? = null,

        var picture: String = "",

        val latest: Boolean? = null,

        @SerializedName("sale_pending")
        val onSale: Int = 0,

        @SerializedName("has_requests")
        val hasRequests: Int = 0,

        val nickname: String? = null,

        @SerializedName("license_plate")
        val license: String? = null,

        val trim: String? = null,

        val type: String? = null,

        val body: String? = null,

        val chassis: String? = null,

        val engine: String? = null,

        var hours: String? = null,

        @SerializedName("has_resolvable_issues")
        val hasIssues: Boolean = false,

        @SerializedName("has_wo")
        val hasWO: Boolean = false,

        @SerializedName("has_my_wo")
        val hasMyWO: Boolean = false,

        @SerializedName("car_type_id")
        val vehicleTypeId: String = "",

        @SerializedName("extra_notes")
        val assetNumber: String? = null,

        val notes: String? = null,

        @SerializedName("fuel_type")
        val fuelType: String? = null,

        val manufactured: String? = null,

        val suppliers: String? = null,

        @SerializedName("run_hours")
        val runHours: String? = null,

        @SerializedName("car_type")
        val vehicleType: VehicleType? = VehicleType(),

        val carStatus: CarStatus? = CarStatus(),

        val groups: List<CarGroup>? = null,

        @SerializedName("car_status_id")
        val carStatusId: String? = null,

        @SerializedName("vin_invalid")
        val isVinInvalid: Boolean = false,

        @SerializedName("car_category")
        val carCategory: CarCategory? = null,

        val issues: List<Issue>? = null,

        val attributes: HashMap<String, Attribute>? = null,

        val pictures: List<AssetPicture> = emptyList(),

        val attributeValues: HashMap<Int, String?>? = null,

        val attributeValuesWithList: HashMap<Int, List<FileAttachment>?>? = null,

        val attributeUrls: HashMap<Int, UrlAttribute?>? = null,

        val attributeValuesMultiSelect: HashMap<Int, List<String>>? = null,

        val statusNotes: String? = null,

        val photo: String? = null,

        @SerializedName("field_priority")
        val fieldPriority: List<AssetFieldPriority> = emptyList(),

        @SerializedName("issues_count")
        val issuesCount: Int? = null,

        val pickable: Boolean = false,

        val isStatusChanged: Boolean = false,

        var isAssigned: Boolean = false) : Parcelable {

    // Prints only a subset of fields, so two cars that differ only in, say, notes or attributes
    // print the same.
    override fun toString(): String {
        return "Car{" + "id=" + id + ", userId=" + userId + ", modelId='" + modelId + '\''.toString() +
                ", status='" + status + '\''.toString() + ", vin='" + vin + '\''.toString() + ", purchaseAt='" + purchaseAt + '\''.toString() +
                ", mileage='" + mileage + '\''.toString() + ", createdAt='" + createdAt + '\''.toString() + ", updatedAt='" + updatedAt + '\''.toString() +
                ", transmission='" + transmission + '\''.toString() +
                ", year='" + year + '\''.toString() +
                ", maker='" + maker + '\''.toString() +
                ", model='" + model + '\''.toString() +
                ", picture='" + picture + '\''.toString() +
                ", latest=" + latest +
                ", onSale=" + onSale +
                ", hasRequests=" + hasRequests +
                ", nickname='" + nickname + '\''.toString() +
                ", license='" + license + '\''.toString() +
                ", trim='" + trim + '\''.toString() +
                ", body='" + body + '\''.toString() +
                ", photo='" + photo + '\''.toString() +
                '}'.toString()
    }

    // Null when groups is null, an empty array when groups is empty. Order follows groups, e.g.
    // groups with ids 4 and 9 give ["4", "9"].
    val groupsId: Array<String>?
        get() {
            if (groups == null) return null
            val ids = ArrayList<String>()
            for (i in groups.indices) {
                // Inserting at index i appends, because the list holds exactly i items at that
                // point.
                ids.add(i, groups[i].id.toString())
            }
            return ids.toTypedArray()
        }

    // Compares every constructor field, matching hashCode. A new field must be added to both, and
    // to writeToParcel and createFromParcel.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Car) return false

        val car = other

        if (id != car.id) return false
        if (userId != car.userId) return false
        if (modelId != car.modelId) return false
        if (status != car.status) return false
        if (vin != car.vin) return false
        if (purchaseAt != car.purchaseAt) return false
        if (decommissionDate != car.decommissionDate) return false
        if (mileage != car.mileage) return false
        if (createdAt != car.createdAt) return false
        if (updatedAt != car.updatedAt) return false
        if (disabledAt != car.disabledAt) return false
        if (transmission != car.transmission) return false
        if (year != car.year) return false
        if (maker != car.maker) return false
        if (model != car.model) return false
        if (picture != car.picture) return false
        if (latest != car.latest) return false
        if (onSale != car.onSale) return false
        if (hasRequests != car.hasRequests) return false
        if (nickname != car.nickname) return false
        if (license != car.license) return false
        if (trim != car.trim) return false
        if (type != car.type) return false
        if (body != car.body) return false
        if (chassis != car.chassis) return false
        if (engine != car.engine) return false
        if (hours != car.hours) return false
        if (hasIssues != car.hasIssues) return false
        if (hasWO != car.hasWO) return false
        if (hasMyWO != car.hasMyWO) return false
        if (vehicleTypeId != car.vehicleTypeId) return false
        if (assetNumber != car.assetNumber) return false
        if (notes != car.notes) return false
        if (fuelType != car.fuelType) return false
        if (manufactured != car.manufactured) return false
        if (suppliers != car.suppliers) return false
        if (runHours != car.runHours) return false
        if (vehicleType != car.vehicleType) return false
        if (carStatus != car.carStatus) return false
        if (groups != car.groups) return false
        if (carStatusId != car.carStatusId) return false
        if (isVinInvalid != car.isVinInvalid) return false
        if (carCategory != car.carCategory) return false
        if (issues != car.issues) return false
        if (attributes != car.attributes) return false
        if (pictures != car.pictures) return false
        if (attributeValues != car.attributeValues) return false
        if (attributeValuesWithList != car.attributeValuesWithList) return false
        if (attributeUrls != car.attributeUrls) return false
        if (attributeValuesMultiSelect != car.attributeValuesMultiSelect) return false
        if (statusNotes != car.statusNotes) return false
        if (photo != car.photo) return false
        if (fieldPriority != car.fieldPriority) return false
        if (issuesCount != car.issuesCount) return false
        if (pickable != car.pickable) return false
        return if (isStatusChanged != car.isStatusChanged) false else isAssigned == car.isAssigned
    }

    // Covers the same fields as equals, in declaration order, so equal cars hash equal. Int
    // overflow wraps, and a null field adds 0. With id=1 and userId=2 the first line gives
    // (1*31+2)*31 = 1023. mileage, picture, hours and isAssigned are var and take part, so
    // changing them on a Car kept in a HashSet or used as a map key changes its hash while it is
    // stored.
    override fun hashCode(): Int {
        var result = (id.hashCode() * 31 + userId.hashCode()) * 31
        result = (result + (modelId?.hashCode() ?: 0)) * 31
        result = (result + status.hashCode()) * 31
        result = (result + (vin?.hashCode() ?: 0)) * 31
        result = (result + (purchaseAt?.hashCode() ?: 0)) * 31
        result = (result + (decommissionDate?.hashCode() ?: 0)) * 31
        result = (result + (mileage?.hashCode() ?: 0)) * 31 + createdAt.hashCode()
        result = (result * 31 + updatedAt.hashCode()) * 31
        result = (result + (disabledAt?.hashCode() ?: 0)) * 31
        result = (result + (transmission?.hashCode() ?: 0)) * 31
        result = (result + (year?.hashCode() ?: 0)) * 31
        result = (result + (maker?.hashCode() ?: 0)) * 31
        result = ((result + (model?.hashCode() ?: 0)) * 31 + picture.hashCode()) * 31
        result = (result + (latest?.hashCode() ?: 0)) * 31
        result = (result + onSale.hashCode()) * 31
        result = (result + hasRequests.hashCode()) * 31
        result = (result + (nickname?.hashCode() ?: 0)) * 31
        result = (result + (license?.hashCode() ?: 0)) * 31
        result = (result + (trim?.hashCode() ?: 0)) * 31
        result = (result + (type?.hashCode() ?: 0)) * 31
        result = (result + (body?.hashCode() ?: 0)) * 31
        result = (result + (chassis?.hashCode() ?: 0)) * 31
        result = (result + (engine?.hashCode() ?: 0)) * 31
        result = (((((result + (hours?.hashCode() ?: 0)) * 31 + hasIssues.hashCode()) * 31 + hasWO.hashCode()) * 31 + hasMyWO.hashCode()) * 31 + vehicleTypeId.hashCode()) * 31
        result = (result + (assetNumber?.hashCode() ?: 0)) * 31
        result = (result + (notes?.hashCode() ?: 0)) * 31
        result = (result + (fuelType?.hashCode() ?: 0)) * 31
        result = (result + (manufactured?.hashCode() ?: 0)) * 31
        result = (result + (suppliers?.hashCode() ?: 0)) * 31
        result = (result + (runHours?.hashCode() ?: 0)) * 31
        result = (result + (vehicleType?.hashCode() ?: 0)) * 31
        result = (result + (carStatus?.hashCode() ?: 0)) * 31
        result = (result + (groups?.hashCode() ?: 0)) * 31
        result = ((result + (carStatusId?.hashCode() ?: 0)) * 31 + isVinInvalid.hashCode()) * 31
        result = (result + (carCategory?.hashCode() ?: 0)) * 31
        result = (result + (issues?.hashCode() ?: 0)) * 31
        result = ((result + (attributes?.hashCode() ?: 0)) * 31 + pictures.hashCode()) * 31
        result = (result + (attributeValues?.hashCode() ?: 0)) * 31
        result = (result + (attributeValuesWithList?.hashCode() ?: 0)) * 31
        result = (result + (attributeUrls?.hashCode() ?: 0)) * 31
        result = (result + (attributeValuesMultiSelect?.hashCode() ?: 0)) * 31
        result = (result + (statusNotes?.hashCode() ?: 0)) * 31
        result = ((result + (photo?.hashCode() ?: 0)) * 31 + fieldPriority.hashCode()) * 31
        result = (result + (issuesCount?.hashCode() ?: 0)) * 31
        result = (result + pickable.hashCode()) * 31
        // isAssigned is added last without a trailing *31, matching the last comparison in equals.
        return (result + isStatusChanged.hashCode()) * 31 + isAssigned.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Field order here is the wire format. createFromParcel reads the same values in the same
    // order, so a field added, removed or moved must change both methods the same way or every
    // later read is shifted.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(userId)
        dest.writeString(modelId)
        dest.writeLong(status)
        dest.writeString(vin)
        dest.writeString(purchaseAt)
        dest.writeString(decommissionDate)
        dest.writeString(mileage)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeString(disabledAt)
        dest.writeString(transmission)
        dest.writeString(year)
        dest.writeString(maker)
        dest.writeString(model)
        dest.writeString(picture)
        // A nullable value is written as a presence flag (0 = null, 1 = present) followed by the
        // value. This keeps null apart from false, which one Int could not.
        if (latest == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (latest) 1 else 0)
        }
        dest.writeInt(onSale)
        dest.writeInt(hasRequests)
        dest.writeString(nickname)
        dest.writeString(license)
        dest.writeString(trim)
        dest.writeString(type)
        dest.writeString(body)
        dest.writeString(chassis)
        dest.writeString(engine)
        dest.writeString(hours)
        dest.writeInt(if (hasIssues) 1 else 0)
        dest.writeInt(if (hasWO) 1 else 0)
        dest.writeInt(if (hasMyWO) 1 else 0)
        dest.writeString(vehicleTypeId)
        dest.writeString(assetNumber)
        dest.writeString(notes)
        dest.writeString(fuelType)
        dest.writeString(manufactured)
        dest.writeString(suppliers)
        dest.writeString(runHours)
        if (vehicleType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested writeToParcel must write exactly what VehicleType.CREATOR reads back, or
            // every field after it is misread.
            vehicleType.writeToParcel(dest, flags)
        }
        if (carStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            carStatus.writeToParcel(dest, flags)
        }
        if (groups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Size comes after the flag, so a null list (flag 0) and an empty list (flag 1, size
            // 0) stay distinct.
            dest.writeInt(groups.size)
            for (group in groups) {
                group.writeToParcel(dest, flags)
            }
        }
        dest.writeString(carStatusId)
        dest.writeInt(if (isVinInvalid) 1 else 0)
        if (carCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            carCategory.writeToParcel(dest, flags)
        }
        if (issues == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(issues.size)
            for (issue in issues) {
                issue.writeToParcel(dest, flags)
            }
        }
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attributes.size)
            // HashMap order is unspecified, but the reader rebuilds a map from size and key/value
            // pairs, so order does not matter. Each key is written just before its value.
            for ((key, value) in attributes) {
                dest.writeString(key)
                value.writeToParcel(dest, flags)
            }
        }
        // pictures is non-null, so only its size is written, with no presence flag. The reader at
        // 540 expects no flag here either.
        dest.writeInt(pictures.size)
        for (picture in pictures) {
            picture.writeToParcel(dest, flags)
        }
        if (attributeValues == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attributeValues.size)
            for ((key, value) in attributeValues) {
                dest.writeInt(key)
                dest.writeString(value)
            }
        }
        if (attributeValuesWithList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attributeValuesWithList.size)
            for ((key, value) in attributeValuesWithList) {
                dest.writeInt(key)
                // Each map entry has its own flag, so a key mapped to null comes back as null, not
                // as an empty list.
                if (value == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(value.size)
                    for (attachment in value) {
                        attachment.writeToParcel(dest, flags)
                    }
                }
            }
        }
        if (attributeUrls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attributeUrls.size)
            for ((key, value) in attributeUrls) {
                dest.writeInt(key)
                // Same per-entry flag as above, keeping a key mapped to null apart from a missing
                // key.
                if (value == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    value.writeToParcel(dest, flags)
                }
            }
        }
        if (attributeValuesMultiSelect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attributeValuesMultiSelect.size)
            for ((key, value) in attributeValuesMultiSelect) {
                dest.writeInt(key)
                // Written with the Parcel string-list format, which createStringArrayList reads
                // back at 591.
                dest.writeStringList(value)
            }
        }
        dest.writeString(statusNotes)
        dest.writeString(photo)
        // fieldPriority is non-null, so only a size is written, as with pictures.
        dest.writeInt(fieldPriority.size)
        for (fP in fieldPriority) {
            fP.writeToParcel(dest, flags)
        }
        // The flag keeps a null count apart from a count of 0.
        if (issuesCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(issuesCount)
        }
        dest.writeInt(if (pickable) 1 else 0)
        dest.writeInt(if (isStatusChanged) 1 else 0)
        dest.writeInt(if (isAssigned) 1 else 0)
    }

    // The companion is named CREATOR so it is exposed as the static CREATOR field that Parcelable
    // requires for rebuilding Car from a Parcel.
    companion object CREATOR : Parcelable.Creator<Car> {
        override fun createFromParcel(source: Parcel): Car {
            val id = source.readLong()
            val userId = source.readLong()
            val modelId = source.readString()
            val status = source.readLong()
            val vin = source.readString()
            val purchaseAt = source.readString()
            val decommissionDate = source.readString()
            val mileage = source.readString()
            val createdAt = source.readString()
            val updatedAt = source.readString()
            val disabledAt = source.readString()
            val transmission = source.readString()
            val year = source.readString()
            val maker = source.readString()
            val model = source.readString()
            val picture = source.readString()
            // The flag is read before the value, in the order it was written; a 0 flag means
            // nothing else was written for this field.
            val latest = if (source.readInt() == 0) null else source.readInt() != 0
            val onSale = source.readInt()
            val hasRequests = source.readInt()
            val nickname = source.readString()
            val license = source.readString()
            val trim = source.readString()
            val type = source.readString()
            val body = source.readString()
            val chassis = source.readString()
            val engine = source.readString()
            val hours = source.readString()
            val hasIssues = source.readInt() != 0
            val hasWo = source.readInt() != 0
            val hasMyWo = source.readInt() != 0
            val vehicleTypeId = source.readString()
            val assetNumber = source.readString()
            val notes = source.readString()
            val fuelType = source.readString()
            val manufactured = source.readString()
            val suppliers = source.readString()
            val runHours = source.readString()
            // Reads must follow the same order as writeToParcel: vehicleType, then carStatus, then
            // groups.
            val vehicleType = if (source.readInt() == 0) null else VehicleType.CREATOR.createFromParcel(source)
            val carStatus = if (source.readInt() == 0) null else CarStatus.CREATOR.createFromParcel(source)

            // nullable collections are written as a presence flag followed by their size
            var size: Int
            // The flag is read first; only when it is non-zero does a size follow.
            val groups = if (source.readInt() == 0) {
                null
            } else {
                size = source.readInt()
                // The size read from the parcel sets the initial capacity; the loop then reads
                // exactly that many groups.
                val groups = ArrayList<CarGroup>(size)
                for (i in 0 until size) {
                    groups.add(CarGroup.CREATOR.createFromParcel(source))
                }
                groups
            }
            val carStatusId = source.readString()
            val isVinInvalid = source.readInt() != 0
            val carCategory = if (source.readInt() == 0) null else CarCategory.CREATOR.createFromParcel(source)
            val issues = if (source.readInt() == 0) {
                null
            } else {
                size = source.readInt()
                val issues = ArrayList<Issue>(size)
                for (i in 0 until size) {
                    issues.add(Issue.CREATOR.createFromParcel(source))
                }
                issues
            }
            // Stays null when the flag is 0, matching a null map on the write side.
            var attributes: HashMap<String, Attribute>? = null
            if (source.readInt() != 0) {
                size = source.readInt()
                attributes = HashMap(size)
                for (i in 0 until size) {
                    // Each entry is a key string followed by its Attribute, in the order
                    // writeToParcel wrote them.
                    attributes[source.readString()] = Attribute.CREATOR.createFromParcel(source)
                }
            }

            // No presence flag here. pictures is always written, at least as size 0.
            val photosSize = source.readInt()
            val pictures = ArrayList<AssetPicture>(photosSize)
            for (i in 0 until photosSize) {
                pictures.add(AssetPicture.CREATOR.createFromParcel(source))
            }

            var attributeValues: HashMap<Int, String?>? = null
            if (source.readInt() != 0) {
                size = source.readInt()
                attributeValues = HashMap(size)
                for (i in 0 until size) {
                    attributeValues[source.readInt()] = source.readString()
                }
            }

            var attributeValuesWithList: HashMap<Int, List<FileAttachment>?>? = null
            if (source.readInt() != 0) {
                size = source.readInt()
                attributeValuesWithList = HashMap(size)
                for (i in 0 until size) {
                    val key = source.readInt()
                    var value: ArrayList<FileAttachment>? = null
                    // Inner flag per entry: 0 leaves this key mapped to null, not to an empty
                    // list.
                    if (source.readInt() != 0) {
                        val listSize = source.readInt()
                        value = ArrayList(listSize)
                        for (k in 0 until listSize) {
                            value.add(FileAttachment.CREATOR.createFromParcel(source))
                        }
                    }
                    attributeValuesWithList[key] = value
                }
            }
            var attributeUrls: HashMap<Int, UrlAttribute?>? = null
            if (source.readInt() != 0) {
                size = source.readInt()
                attributeUrls = HashMap(size)
                for (i in 0 until size) {
                    val key = source.readInt()
                    var value: UrlAttribute? = null
                    // Per-entry flag: 0 keeps the key present with a null value.
                    if (source.readInt() != 0) {
                        value = UrlAttribute.CREATOR.createFromParcel(source)
                    }
                    attributeUrls[key] = value
                }
            }

            var attributeValuesMultiSelect: HashMap<Int, List<String>>? = null
            if (source.readInt() != 0) {
                size = source.readInt()
                attributeValuesMultiSelect = HashMap(size)
                for (i in 0 until size) {
                    // A null string list written at 444 comes back from createStringArrayList as
                    // null.
                    attributeValuesMultiSelect[source.readInt()] = source.createStringArrayList()
                }
            }

            val statusNotes = source.readString()
            val photo = source.readString()
            // size is reused. This read is fieldPriority's count, written at 449 without a flag.
            size = source.readInt()
            val fieldPriority = ArrayList<AssetFieldPriority>(size)
            for (i in 0 until size) {
                fieldPriority.add(AssetFieldPriority.CREATOR.createFromParcel(source))
            }
            // Flag, then value, as at 453. 0 gives null.
            val issuesCount = if (source.readInt() == 0) null else source.readInt()
            val pickable = source.readInt() != 0
            val isStatusChanged = source.readInt() != 0
            val isAssigned = source.readInt() != 0
            // Arguments are positional and must follow the constructor order. Many neighbours
            // share a type (String?, Boolean, Int), so swapping two of them still compiles but
            // puts values in the wrong fields.
            return Car(id,
                    userId,
                    modelId,
                    status,
                    vin,
                    purchaseAt,
                    decommissionDate,
                    mileage,
                    createdAt,
                    updatedAt,
                    disabledAt,
                    transmission,
                    year,
                    maker,
                    model,
                    picture,
                    latest,
                    onSale,
                    hasRequests,
                    nickname,
                    license,
                    trim,
                    type,
                    body,
                    chassis,
                    engine,
                    hours,
                    hasIssues,
                    hasWo,
                    hasMyWo,
                    vehicleTypeId,
                    assetNumber,
                    notes,
                    fuelType,
                    manufactured,
                    suppliers,
                    runHours,
                    vehicleType,
                    carStatus,
                    groups,
                    carStatusId,
                    isVinInvalid,
                    carCategory,
                    issues,
                    attributes,
                    pictures,
                    attributeValues,
                    attributeValuesWithList,
                    attributeUrls,
                    attributeValuesMultiSelect,
                    statusNotes,
                    photo,
                    fieldPriority,
                    issuesCount,
                    pickable,
                    isStatusChanged,
                    isAssigned)
        }

        /**
         * Slots start as null; the framework fills them.
         */
        override fun newArray(size: Int): Array<Car?> {
            return arrayOfNulls(size)
        }
    }

}
