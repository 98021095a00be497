/*
 * Holds one service request: scalar fields for dates, provider, price, rating, report and car
 * details, plus optional nested vehicle, workflow, user and coordinates objects. Gson fills it
 * from the JSON keys in the annotations, and the Parcelable methods let it travel between Android
 * components. writeToParcel and createFromParcel form a pair: the reader consumes values in
 * exactly the order the writer emits them. Adding, removing or reordering a field therefore means
 * changing both.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.evvitia.api.models.Workflow
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so callers can build an Order from any subset of fields; id
 * defaults to an empty string rather than null.
 */
data class Order(

    @SerializedName("request_id")
    var id: String = "",

    @SerializedName("requset_type")
    var type: Int = 0,

    @SerializedName("date")
    var date: String? = null,

    @SerializedName("end_time")
    val endTime: String? = null,

    @SerializedName("provider_name")
    var providerName: String? = null,

    @SerializedName("picture")
    var picture: String? = null,

    @SerializedName("total")
    var price: Double = 0.0,

    @SerializedName("rate")
    var rating: String? = null,

    @SerializedName("report")
    var report: String? = null,

    @SerializedName("share_report")
    var shareReport: String? = null,

    @SerializedName("service_name")
    var serviceName: String? = null,

    @SerializedName("service_icon")
    var serviceIcon: String? = null,

    @SerializedName("car_name")
    var name: String? = null,

    @SerializedName("car_nickname")
    var nickname: String? = null,

    @SerializedName("year")
    var year: String? = null,

    @SerializedName("can_reinspect")
    var editable: Boolean = false,

    @SerializedName("vehicle")
    val vehicle: Car? = null,

    @SerializedName("service")
    val service: Workflow? = null,

    @SerializedName("user")
    val user: User? = null,

    @SerializedName("consumer_coordinates")
    val coordinates: Coordinates? = null
) : Parcelable {

    /**
     * Writes the sixteen scalar fields first, then the four nested objects; this sequence is the
     * layout that createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(type)
        parcel.writeString(date)
        parcel.writeString(endTime)
        parcel.writeString(providerName)
        parcel.writeString(picture)
        parcel.writeDouble(price)
        parcel.writeString(rating)
        parcel.writeString(report)
        parcel.writeString(shareReport)
        parcel.writeString(serviceName)
        parcel.writeString(serviceIcon)
        parcel.writeString(name)
        parcel.writeString(nickname)
        parcel.writeString(year)
        // Parcel stores the Boolean as an Int: true becomes 1 and false 0, and the reader treats
        // any non-zero value as true.
        parcel.writeInt(if (editable) 1 else 0)
        // Each nested object is preceded by a presence flag (1 = present, 0 = null)
        if (vehicle != null) {
            parcel.writeInt(1)
            vehicle.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (service != null) {
            parcel.writeInt(1)
            service.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (coordinates != null) {
            parcel.writeInt(1)
            coordinates.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Order> {
        /**
         * Reads values in the same order writeToParcel wrote them. For each nested object it first
         * reads the presence flag and calls that type's CREATOR only when the flag is non-zero;
         * otherwise the field stays null. The !! on id relies on the writer having stored a
         * non-null id, which the non-null String type of that property ensures.
         */
        override fun createFromParcel(parcel: Parcel): Order = Order(
            id = parcel.readString()!!,
            type = parcel.readInt(),
            date = parcel.readString(),
            endTime = parcel.readString(),
            providerName = parcel.readString(),
            picture = parcel.readString(),
            price = parcel.readDouble(),
            rating = parcel.readString(),
            report = parcel.readString(),
            shareReport = parcel.readString(),
            serviceName = parcel.readString(),
            serviceIcon = parcel.readString(),
            name = parcel.readString(),
            nickname = parcel.readString(),
            year = parcel.readString(),
            editable = parcel.readInt() != 0,
            vehicle = if (parcel.readInt() != 0) Car.CREATOR.createFromParcel(parcel) else null,
            service = if (parcel.readInt() != 0) Workflow.CREATOR.createFromParcel(parcel) else null,
            user = if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
            coordinates = if (parcel.readInt() != 0) Coordinates.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }
}
