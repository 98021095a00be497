/*
 * Holds a work-order user record that Gson fills from the JSON field names given in the
 * annotations and that Android can carry inside a Parcel. writeToParcel writes every field in a
 * fixed order, and Creator.createFromParcel reads them back in that same order, so any field
 * added, removed or moved must change in both places. Booleans travel as ints, and each nullable
 * nested value (groups, currency, assignee) is preceded by a 0/1 presence flag. Because assignee
 * is itself a WorkOrderUser, a chain of assignees is written and read recursively.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * User record used by work orders, deserialized with Gson and passed around as a [Parcelable].
 */
data class WorkOrderUser(
    val id: Int,
    val name: String? = "",
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    val gender: String?,
    val login: String?,
    val email: String?,
    val phone: String?,
    val type: String?,
    @SerializedName("mobile_verified") val mobileVerified: Boolean,
    val picture: String?,
    val language: String?,
    val zip: String?,
    @SerializedName("role_updatable") val roleUpdatable: Boolean,
    @SerializedName("has_system_global_role") val hasSystemGlobalRole: Boolean,
    val company: String?,
    val timezone: String?,
    @SerializedName("default_visibility") val defaultVisibility: Int,
    val notes: String?,
    @SerializedName("notification_channels") val notificationChannels: Int,
    @SerializedName("last_login") val lastLogin: String?,
    @SerializedName("last_activity") val lastActivity: String?,
    val groups: List<UserGroup>?,
    val role: String?,
    val currency: Currency?,
    val assignee: WorkOrderUser?
) : Parcelable {

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence of writes here is the wire format; createFromParcel reads the same fields in
     * the same order and types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(gender)
        dest.writeString(login)
        dest.writeString(email)
        dest.writeString(phone)
        dest.writeString(type)
        // Written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (mobileVerified) 1 else 0)
        dest.writeString(picture)
        dest.writeString(language)
        dest.writeString(zip)
        dest.writeInt(if (roleUpdatable) 1 else 0)
        dest.writeInt(if (hasSystemGlobalRole) 1 else 0)
        dest.writeString(company)
        dest.writeString(timezone)
        dest.writeInt(defaultVisibility)
        dest.writeString(notes)
        dest.writeInt(notificationChannels)
        dest.writeString(lastLogin)
        dest.writeString(lastActivity)

        // Written as a presence flag, then the count, then each group's own record; two groups
        // give 1, 2, group, group. An empty list gives 1, 0 and reads back as an empty list, not
        // null.
        if (groups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(groups.size)
            for (group in groups) {
                group.writeToParcel(dest, flags)
            }
        }

        dest.writeString(role)
        // Presence flag 1 is followed by the currency's own fields, 0 by nothing.
        if (currency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currency.writeToParcel(dest, flags)
        }

        // Writing a non-null assignee recurses into the same method, so the record grows with each
        // assignee in the chain.
        if (assignee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            assignee.writeToParcel(dest, flags)
        }
    }

    /**
     * Rebuilds a WorkOrderUser by reading fields in exactly the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<WorkOrderUser> {
        override fun createFromParcel(parcel: Parcel): WorkOrderUser {
            val id = parcel.readInt()
            val name = parcel.readString()
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            val gender = parcel.readString()
            val login = parcel.readString()
            val email = parcel.readString()
            val phone = parcel.readString()
            val type = parcel.readString()
            val mobileVerified = parcel.readInt() != 0
            val picture = parcel.readString()
            val language = parcel.readString()
            val zip = parcel.readString()
            val roleUpdatable = parcel.readInt() != 0
            val hasSystemGlobalRole = parcel.readInt() != 0
            val company = parcel.readString()
            val timezone = parcel.readString()
            val defaultVisibility = parcel.readInt()
            val notes = parcel.readString()
            val notificationChannels = parcel.readInt()
            val lastLogin = parcel.readString()
            val lastActivity = parcel.readString()
            val groups: List<UserGroup>?
            val groupsNull = parcel.readInt() == 0
            // A flag of 0 means writeToParcel saw a null list and wrote no count or elements.
            if (groupsNull) {
                groups = null
            } else {
                val groupsLength = parcel.readInt()
                val groupList = ArrayList<UserGroup>(groupsLength)
                var i = 0
                // Reads exactly groupsLength records; each UserGroup read must consume exactly
                // what its writeToParcel produced, or every later field is misread.
                while (i != groupsLength) {
                    groupList.add(UserGroup.CREATOR.createFromParcel(parcel))
                    i++
                }
                groups = groupList
            }
            val role = parcel.readString()
            // Same flag convention as groups: 0 means null and nothing else follows for currency.
            val currencyNull = parcel.readInt() == 0
            val currency = if (currencyNull) {
                null
            } else {
                Currency.CREATOR.createFromParcel(parcel)
            }

            val assigneeNull = parcel.readInt() == 0
            val assignee = if (!assigneeNull) {
                // Recursive read mirroring the recursive write of the assignee chain.
                WorkOrderUser.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            // Arguments are positional and follow the constructor's declaration order.
            return WorkOrderUser(
                id,
                name,
                firstName,
                lastName,
                gender,
                login,
                email,
                phone,
                type,
                mobileVerified,
                picture,
                language,
                zip,
                roleUpdatable,
                hasSystemGlobalRole,
                company,
                timezone,
                defaultVisibility,
                notes,
                notificationChannels,
                lastLogin,
                lastActivity,
                groups,
                role,
                currency,
                assignee
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; slots start as null.
         */
        override fun newArray(size: Int): Array<WorkOrderUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WorkOrderUser> = Creator()
    }

    /**
     * Shows only the name, or an empty string when name is null.
     */
    override fun toString() = name ?: ""
}
