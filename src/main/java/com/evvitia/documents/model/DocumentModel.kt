/*
 * Holds one document for the documents screen and lets it travel between Android components as a
 * Parcelable. The companion helpers turn raw server values into derived fields: days left until
 * expiry, the file kind, the line of text shown and the alert icon. writeToParcel and the nested
 * Creator must handle the same fields in the same order.
 */
package com.evvitia.documents.model

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.R
import com.evvitia.api.models.Document
import com.evvitia.extensions.date.DateTimeString
import com.evvitia.extensions.date.getDaysFromDate
import java.util.concurrent.TimeUnit

/**
 * Every field is mutable. expiredAt keeps the parsed expiry for day arithmetic, expiredDate holds
 * the text shown to the user, and alertRes holds a drawable resource id.
 */
data class DocumentModel(
    var id: Long,
    var url: String?,
    var type: DocumentType,
    var name: String? = null,
    var number: String? = null,
    var notes: String? = null,
    var message: String? = null,
    var uploadedAt: String? = null,
    var expiredAt: DateTimeString? = null,
    var expiredDate: String? = null,
    var isShowAlert: Boolean,
    var alertRes: Int
) : Parcelable {

    override fun toString(): String {
        return "DocumentModel{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", notes='" + notes + '\'' +
                ", message='" + message + '\'' +
                ", uploadedAt='" + uploadedAt + '\'' +
                ", expiredAt='" + expiredAt + '\'' +
                ", expiredDate='" + expiredDate + '\'' +
                ", showAlert=" + isShowAlert +
                ", alertRes=" + alertRes +
                '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order, and createFromParcel reads them back in that order, so
     * adding or moving a field needs the same change there. The type goes as its enum name and the
     * flag as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(url)
        dest.writeString(type.name)
        dest.writeString(name)
        dest.writeString(number)
        dest.writeString(notes)
        dest.writeString(message)
        dest.writeString(uploadedAt)
        // A null expiry is written as null and read back as null.
        dest.writeParcelable(expiredAt, flags)
        dest.writeString(expiredDate)
        dest.writeInt(if (isShowAlert) 1 else 0)
        dest.writeInt(alertRes)
    }

    /**
     * Compares fields one by one; hashCode mixes the same fields, so a field added to one must be
     * added to the other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentModel) return false

        if (id != other.id) return false
        if (url != other.url) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (number != other.number) return false
        if (notes != other.notes) return false
        if (message != other.message) return false
        if (uploadedAt != other.uploadedAt) return false
        if (expiredAt != other.expiredAt) return false
        if (expiredDate != other.expiredDate) return false
        if (isShowAlert != other.isShowAlert) return false
        if (alertRes != other.alertRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (uploadedAt?.hashCode() ?: 0)
        result = 31 * result + (expiredAt?.hashCode() ?: 0)
        result = 31 * result + (expiredDate?.hashCode() ?: 0)
        result = 31 * result + isShowAlert.hashCode()
        result = 31 * result + alertRes.hashCode()
        return result
    }

    class Creator : Parcelable.Creator<DocumentModel> {
        override fun createFromParcel(parcel: Parcel): DocumentModel {
            // The !! and valueOf throw when the stored type name is null or not a DocumentType
            // name.
            return DocumentModel(
                parcel.readLong(),
                parcel.readString(),
                DocumentType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(DocumentModel::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DocumentModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val OTHER_TYPE = "Other"
        private const val PDF = "pdf"
        private const val RED_TERM = 60
        const val YELLOW_TERM = 90
        const val NO_EXPIRE_DAY = -1
        const val EMPTY_DATE = ""

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentModel> = Creator()

        /**
         * Treats the helper's result as milliseconds and truncates to whole days toward zero: 36
         * hours gives 1, minus 36 hours gives -1. A null expiry gives NO_EXPIRE_DAY.
         */
        fun calculateExpiredTime(expiredAt: DateTimeString?): Int {
            return if (expiredAt != null) {
                val diff = getDaysFromDate(expiredAt)
                TimeUnit.MILLISECONDS.toDays(diff).toInt()
            } else NO_EXPIRE_DAY
        }

        /**
         * Only the exact lowercase "pdf" maps to PDF; "PDF", any other value or null gives IMAGE.
         */
        fun processType(type: String?): DocumentType {
            return when (type) {
                PDF -> DocumentType.PDF
                else -> DocumentType.IMAGE
            }
        }

        /**
         * Prefers number, then notes, each only if something besides spaces or control characters
         * remains after trimming; the untrimmed original is returned. Number "  " with notes
         * "renewal" gives "renewal", and both blank gives EMPTY_DATE.
         */
        fun chooseMessage(document: Document): String {
            return when {
                document.number != null && document.number!!.trim { it <= ' ' }.isNotEmpty() -> document.number!!
                document.notes != null && document.notes!!.trim { it <= ' ' }.isNotEmpty() -> document.notes!!
                else -> EMPTY_DATE
            }
        }

        /**
         * Under 60 days, including overdue values and the -1 no-expiry value, gives the red icon;
         * 60 and above gives yellow, so 59 is red while 75 and 200 are yellow.
         */
        fun chooseNeedIcon(countDay: Int): Int {
            return when {
                countDay < RED_TERM -> R.drawable.ic_red_alert
                countDay < YELLOW_TERM -> R.drawable.ic_yellow_alert
                else -> R.drawable.ic_yellow_alert
            }
        }
    }
}
