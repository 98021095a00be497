/*
 * Holds one work-order issue, decoded from JSON through the Gson field names and passed between
 * Android components as a Parcel. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so any change to one must be
 * mirrored in the other. Nullable Int and list fields are written behind a 0/1 presence flag,
 * while nullable strings rely on Parcel's own null handling. Attachments, estimates, reporter and
 * service type write and read their own bytes inline.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class WorkOrderIssueObject(
    @SerializedName("issue_id")
    val issueId: Int,
    val status: Int,
    @SerializedName("status_string")
    val statusString: String?,
    val severity: Int?,
    @SerializedName("severity_string")
    val severityString: String?,
    val score: Int,
    val set: String?,
    val label: String?,
    val answer: String?,
    val comment: String?,
    val attachments: List<WorkOrderAttachment>,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("reported_at")
    val reportedAt: String?,
    val days: Int,
    @SerializedName("resolved_at")
    val resolvedAt: String?,
    val estimates: List<WorkOrderEstimate>?,
    val report: String?,
    val reporter: User,
    @SerializedName("service_type")
    val serviceType: Service,
    @SerializedName("comments_count")
    val commentsCount: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WorkOrderIssueObject> {
        override fun createFromParcel(parcel: Parcel): WorkOrderIssueObject {
            return WorkOrderIssueObject(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt().let { it -> if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.let {
                    // Attachments have no presence flag because the list is never null: a count
                    // comes first, then each element, so an empty list is just 0.
                    val size = it.readInt()
                    ArrayList<WorkOrderAttachment>(size).apply {
                        for (index in 0 until size)
                            add(
                                parcelableCreator<WorkOrderAttachment>().createFromParcel(parcel)
                            )
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt().let {
                    // The flag keeps null apart from empty: null was written as 0, an empty list
                    // as 1 then 0, and two estimates as 1, 2, then each estimate's bytes.
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<WorkOrderEstimate>(size)
                            .apply {
                                for (index in 0 until size)
                                    add(
                                        WorkOrderEstimate.CREATOR.createFromParcel(
                                            parcel
                                        )
                                    )
                            }
                    }
                },
                parcel.readString(),
                User.CREATOR.createFromParcel(parcel),
                Service.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WorkOrderIssueObject?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel field for field, or every
     * later field is read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(issueId)
        dest.writeInt(status)
        dest.writeString(statusString)
        // Writes the presence flag that createFromParcel checks before reading severity.
        if (severity == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(severity)
        }
        dest.writeString(severityString)
        dest.writeInt(score)
        dest.writeString(set)
        dest.writeString(label)
        dest.writeString(answer)
        dest.writeString(comment)
        // The count goes first so that the reader knows how many attachments to build.
        dest.writeInt(attachments.size)
        attachments.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(createdAt)
        dest.writeString(reportedAt)
        dest.writeInt(days)
        dest.writeString(resolvedAt)
        if (estimates == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(estimates.size)
            estimates.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(report)
        // Nested objects append their bytes inline, in the same order the reader expects them.
        reporter.writeToParcel(dest, flags)
        serviceType.writeToParcel(dest, flags)
        dest.writeInt(commentsCount)
    }
}
