/*
 * Holds one inspection issue as parsed by Gson from its JSON keys and passes it between Android
 * components as a Parcelable. A Parcel is read by position, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and with matching types. The
 * reporter User is written inline with its own writeToParcel and read back through User.CREATOR
 * rather than through writeParcelable. Each status predicate tests one exact integer code, so a
 * status other than 0, 1, 2 or 12 makes all four return false.
 */
package com.ralsatra.inspection.IssuesResolve

import android.os.Parcel
import android.os.Parcelable
import com.ralsatra.inspection.ViewQuestion.Model.Vehicle
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InspectionIssue (
        @Expose
        @SerializedName("issue_id")
        val issueId: Int,

        @Expose
        @SerializedName("status")
        val status: Int,

        @Expose
        @SerializedName("status_string")
        val statusLabel: String,

        @Expose
        @SerializedName("severity")
        val severity: String,

        @Expose
        @SerializedName("score")
        val score: String,

        @Expose
        @SerializedName("set")
        val set: String,

        @Expose
        @SerializedName("label")
        val label: String,

        @Expose
        @SerializedName("answer")
        val answer: String,

        @Expose
        @SerializedName("comment")
        val comment: String?,

        @Expose
        @SerializedName("created_at")
        val createdAt: String,

        @Expose
        @SerializedName("reported_at")
        val reportedAt: String,

        @Expose
        @SerializedName("uuid")
        val uuid: String?,

        @Expose
        @SerializedName("vehicle")
        val asset: Vehicle?,

        @Expose
        @SerializedName("is_resolvable")
        val isResolvable: Boolean,

        @Expose
        @SerializedName("reporter")
        val reporter: User
): Parcelable {

    // Heavy assets are metered in hours, everything else by odometer
    fun getMeterValue(): String {
        // Returns an empty string when there is no asset or when the chosen meter is null; for
        // example, a heavy asset with null hours gives "" even if its odometer is set.
        return if (asset != null) {
            if (asset.type == "heavy") this.asset.hours ?: ""
            else this.asset.odometer ?: ""
        } else ""
    }

    fun canBeAcknowledgement(): Boolean {
        return status == 0
    }

    fun isAssigned(): Boolean {
        return status == 1
    }

    fun isResolved(): Boolean {
        return status == 2
    }

    fun isFixed(): Boolean {
        return status == 12
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(issueId)
        writeInt(status)
        writeString(statusLabel)
        writeString(severity)
        writeString(score)
        writeString(set)
        writeString(label)
        writeString(answer)
        writeString(comment)
        writeString(createdAt)
        writeString(reportedAt)
        writeString(uuid)
        // writeParcelable records the Vehicle's class name, so the reader supplies this class's
        // loader, and a null asset comes back as null.
        writeParcelable(asset, flags)
        // The flag is written as 1 or 0 and read back as readInt() != 0.
        writeInt((if (isResolvable) 1 else 0))
        // Writes the reporter's fields straight into this parcel with no type header, which is why
        // the reader calls User.CREATOR itself.
        reporter.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InspectionIssue> = object : Parcelable.Creator<InspectionIssue> {
            override fun createFromParcel(source: Parcel): InspectionIssue = InspectionIssue(
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readParcelable<Vehicle>(InspectionIssue::class.java.classLoader),
                    source.readInt() != 0,
                    User.CREATOR.createFromParcel(source)
            )
            // Required by the Parcelable.Creator contract for typed arrays; every slot starts as
            // null.
            override fun newArray(size: Int): Array<InspectionIssue?> = arrayOfNulls(size)
        }
    }
}
