/*
 * Builds a display model for one document from an API Document and carries it between Android
 * components as a Parcelable. The constructor copies the identifying fields, maps the file type
 * string to a DocumentType value, picks a message from the number or notes, formats the expiry
 * date, and derives the alert flag and icon from the days left before expiry. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order. No method changes a
 * field after construction.
 */
package com.evvitia.binding_version.documents.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.evvitia.R;
import com.evvitia.api.models.Document;
import com.evvitia.binding_version.Utils;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DocumentModel implements Parcelable {

    /**
     * Shared empty string, returned both for a missing expiry date and by chooseMessage when
     * neither number nor notes has text.
     */
    private static final String EMPTY_DATE = "";
    private static final String PDF = "pdf";
    private static final String OTHER_TYPE = "Other";
    private static final int NO_EXPIRE_DAY = -1;
    /**
     * Day thresholds: fewer than 60 days selects the red icon, and fewer than 90 turns the alert
     * on.
     */
    private static final int RED_TERM = 60;
    private static final int YELLOW_TERM = 90;

    private long id;
    private String url;
    @DocumentType
    private int type;
    private String name;
    private String number;
    private String notes;
    private String message;
    private String uploadedAt;
    private String expiredAt;
    private String expiredDate;
    private boolean showAlert;
    @DrawableRes
    private int alertRes;

    public DocumentModel(@NonNull Document document) {
        // Days left, 59 once expired, or -1 with no date; showAlert and alertRes are both derived
        // from it below.
        int diffDay = calculateExpiredTime(document.getExpiredAt());
        this.id = document.getId();
        this.url = document.getUrl();
        this.type = processType(document.getType());
        this.name = document.getDocumentType().getName();
        this.number = document.getNumber();
        this.notes = document.getNotes();
        this.message = chooseMessage(document);
        this.uploadedAt = document.getUploadedAt();
        this.expiredAt = document.getExpiredAt();
        this.expiredDate = expiredAt != null ? processDate(expiredAt) : EMPTY_DATE;
        // Example: 75 days left gives showAlert true and the yellow icon, and 120 days gives
        // false. An expired document maps to 59, so it gets true and the red icon.
        this.showAlert = diffDay != NO_EXPIRE_DAY && diffDay < YELLOW_TERM;
        this.alertRes = chooseNeedIcon(diffDay);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected DocumentModel(Parcel in) {
        id = in.readLong();
        url = in.readString();
        type = in.readInt();
        name = in.readString();
        number = in.readString();
        notes = in.readString();
        message = in.readString();
        uploadedAt = in.readString();
        expiredAt = in.readString();
        expiredDate = in.readString();
        // showAlert travels as one byte, where any non-zero value reads as true.
        showAlert = in.readByte() != 0;
        alertRes = in.readInt();
    }

    /**
     * Android uses this to rebuild instances and typed arrays when unparcelling.
     */
    public static final Creator<DocumentModel> CREATOR = new Creator<DocumentModel>() {
        @Override
        public DocumentModel createFromParcel(Parcel in) {
            return new DocumentModel(in);
        }

        @Override
        public DocumentModel[] newArray(int size) {
            return new DocumentModel[size];
        }
    };

    /**
     * Only the exact lowercase string pdf maps to PDF; every other value, including PDF in
     * capitals, becomes IMAGE. A null type throws NullPointerException.
     */
    private int processType(String type) {
        if (type.equals(PDF)) {
            return DocumentType.PDF;
        } else {
            return DocumentType.IMAGE;
        }
    }

    /**
     * Prefers the number, then the notes, skipping values that are null or only whitespace; the
     * chosen value is returned untrimmed.
     */
    private String chooseMessage(Document document) {
        if (document.getNumber() != null && !document.getNumber().trim().isEmpty()) {
            return document.getNumber();
        }

        if (document.getNotes() != null && !document.getNotes().trim().isEmpty()) {
            return document.getNotes();
        }

        return EMPTY_DATE;
    }

    /**
     * Reformats the server date through Utils into the MM/dd/yyyy display pattern.
     */
    private String processDate(String serverDate) {
        return Utils.getDateFromFullDate(serverDate, "MM/dd/yyyy");
    }

    /**
     * Returns -1 when there is no date. Otherwise it works on the absolute offset of now from the
     * expiry date: an offset of -75 days gives 75, while any offset of zero or more is fixed at 59,
     * inside the red term.
     */
    private int calculateExpiredTime(String expiredDate) {
        if (expiredDate != null && !expiredDate.isEmpty()) {
            // The expiry is parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone, so a
            // negative difference means the date is still ahead.
            long millisFromNow = System.currentTimeMillis()
                    - Utils.getTimeFromDate(expiredDate, "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault().getID());
            // toDays truncates, so 75 days and 23 hours ahead gives 75.
            int days = (int) TimeUnit.MILLISECONDS.toDays(Math.abs(millisFromNow));

            if (millisFromNow >= 0) {
                days = RED_TERM - 1;
            }

            return days;
        }
        return NO_EXPIRE_DAY;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getNotes() {
        return notes;
    }

    public String getMessage() {
        return message;
    }

    public String getUploadedAt() {
        return uploadedAt;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public boolean isShowAlert() {
        return showAlert;
    }

    public int getAlertRes() {
        return alertRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(notes);
        dest.writeString(message);
        dest.writeString(uploadedAt);
        dest.writeString(expiredAt);
        dest.writeString(expiredDate);
        dest.writeByte((byte) (showAlert ? 1 : 0));
        dest.writeInt(alertRes);
    }

    @Override
    public String toString() {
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
                ", showAlert=" + showAlert +
                ", alertRes=" + alertRes +
                '}';
    }

    /**
     * Picks red below 60 days and yellow otherwise; for example 30 gives red and 75 gives yellow.
     * The -1 no-date value also gets red, and showAlert is false in that case.
     */
    @DrawableRes
    private int chooseNeedIcon(int timeDay) {
        if (timeDay < RED_TERM) {
            return R.drawable.ic_red_alert;
        }

        return R.drawable.ic_yellow_alert;
    }
}
