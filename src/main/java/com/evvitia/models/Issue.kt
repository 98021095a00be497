/*
 * Holds one issue record filled from JSON through Gson's serialized names, and lets it pass
 * between Android components as a Parcelable. The parcel constructor and writeToParcel are a pair:
 * fields are written and read back by position, so both must list the same fields in the same
 * order with the same encodings. A mismatch makes every later read land on the wrong data. Nested
 * objects travel as their own Parcelables, and each list is preceded by its length.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.workOrders.Selectable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import roo.ai.chat.dto.Message

data class Issue(
    @Expose @SerializedName("issue_id") val issueId: Int,
    @Expose @SerializedName("status") val status: Int,
    @Expose @SerializedName("status_string") val statusLabel: String,
    @Expose @SerializedName("severity") val severity: Int,
    @Expose @SerializedName("score") val score: String,
    @Expose @SerializedName("set") val set: String,
    @Expose @SerializedName("label") val label: String,
    @Expose @SerializedName("answer") val answer: String,
    @Expose @SerializedName("comment") val comment: String?,
    @Expose @SerializedName("created_at") val createdAt: String,
    @Expose @SerializedName("reported_at") val reportedAt: String,
    @Expose @SerializedName("days") val days: Int,
    @Expose @SerializedName("resolved_at") val resolvedAt: String,
    @Expose @SerializedName("uuid") val uuid: String,
    @Expose @SerializedName("is_resolvable") val isResolvable: Boolean,
    @Expose @SerializedName("first_finding_report") val firstFindingReport: String,
    @Expose @SerializedName("report") val report: String,
    @Expose @SerializedName("reporter") val reporter: User,
    @Expose @SerializedName("service_type") val service: Service?,
    @Expose @SerializedName("resolve") val resolve: Resolve?,
    @Expose @SerializedName("assignee") val assignee: User?,
    @Expose @SerializedName("work_order") val workOrder: WorkOrder?,
    @Expose @SerializedName("attachments") val attachments: List<Media>?,
    @Expose @SerializedName("uuids") val uuids: List<String>,
    @Expose @SerializedName("comments") val comments: List<Message>,
    @Expose @SerializedName("vehicle") val vehicle: Car
) : Parcelable, Selectable {
    // Selection state is not a constructor field, so it is not written to the parcel, and a
    // rebuilt Issue always starts unselected.
    override var isSelected = false

    // Reads fields in exactly the order writeToParcel wrote them. Non-null strings and Parcelables
    // are asserted with !!, so a null there throws NullPointerException. Only comment, service,
    // resolve, assignee and workOrder may come back null.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(Issue::class.java.classLoader)!!,
        parcel.readParcelable(Issue::class.java.classLoader),
        parcel.readParcelable(Issue::class.java.classLoader),
        parcel.readParcelable(Issue::class.java.classLoader),
        parcel.readParcelable(Issue::class.java.classLoader),
        parcel.readInt().run {
            // A leading 0 means a null list, and 1 is followed by the count. Two attachments read
            // as 1, 2, then two items. An empty list reads as 1, 0 and comes back empty, not null.
            if (this == 0) return@run null
            val result = mutableListOf<Media>()
            repeat(parcel.readInt()) { result.add(parcel.readParcelable(Issue::class.java.classLoader)!!) }
            return@run result
        },
        parcel.createStringArrayList()!!,
        mutableListOf<Message>().apply {
            // Comments have no null marker, only a count, because the list type is non-null.
            val size = parcel.readInt()
            for (i in 0 until size)
                add(parcel.readParcelable(Issue::class.java.classLoader)!!)
        },
        parcel.readParcelable(Issue::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(issueId)
        parcel.writeInt(status)
        parcel.writeString(statusLabel)
        parcel.writeInt(severity)
        parcel.writeString(score)
        parcel.writeString(set)
        parcel.writeString(label)
        parcel.writeString(answer)
        parcel.writeString(comment)
        parcel.writeString(createdAt)
        parcel.writeString(reportedAt)
        parcel.writeInt(days)
        parcel.writeString(resolvedAt)
        parcel.writeString(uuid)
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isResolvable) 1 else 0)
        parcel.writeString(firstFindingReport)
        parcel.writeString(report)
        // writeParcelable also records the object's class name and accepts null, which lets the
        // nullable references make the round trip.
        parcel.writeParcelable(reporter, flags)
        parcel.writeParcelable(service, flags)
        parcel.writeParcelable(resolve, flags)
        parcel.writeParcelable(assignee, flags)
        parcel.writeParcelable(workOrder, flags)
        if (attachments == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(attachments.size)
            for (attachment in attachments)
                parcel.writeParcelable(attachment, flags)
        }
        parcel.writeStringList(uuids)
        parcel.writeInt(comments.size)
        for (comment in comments)
            parcel.writeParcelable(comment, flags)
        parcel.writeParcelable(vehicle, flags)
    }

    // Zero declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion named CREATOR provides the static field Android looks up to rebuild an Issue,
    // and it hands the work to the parcel constructor.
    companion object CREATOR : Parcelable.Creator<Issue> {
        override fun createFromParcel(parcel: Parcel): Issue {
            return Issue(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Issue?> {
            return arrayOfNulls(size)
        }
    }

}
