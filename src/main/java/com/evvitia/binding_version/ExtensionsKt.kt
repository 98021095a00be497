/*
 * Top-level Kotlin extensions and helpers shared across screens: version-aware Bundle reads, date
 * and time arithmetic on strings parsed through Utils.parseDate, number and price formatting,
 * display strings for Car, file creation, download and copy, and builders for dialogs and a date
 * range picker. Several UTC helpers set the time zone of the SimpleDateFormat they are given to
 * UTC, so that formatter stays UTC for later callers. downloadAndSaveFile and copyFile both write
 * through the private saveFile, which owns closing the input stream. The dialog and picker
 * builders return objects that the caller still has to show.
 */
@file:JvmName("ExtensionsKt")

package com.evvitia.binding_version

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.webkit.MimeTypeMap
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.paging.PagingState
import com.evvitia.R
import com.evvitia.api.models.CarType
import com.evvitia.extensions.date.DateFormatYearMonthDayPattern
import com.evvitia.extensions.date.DateTimeString
import com.evvitia.extensions.date.toUTCMillis
import com.evvitia.helper.SharedHelper
import com.evvitia.models.Car
import com.evvitia.utils.TimeFormat
import com.evvitia.workflows.startScreen.MeterType
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * On API 33 and later the typed getter is used with the class taken from the reified T. Older
 * versions fall back to the deprecated untyped getter.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key)
}

inline fun <reified T : Parcelable> Bundle.parcelableList(key: String): List<T>? = when {
    // The typed getter returns an ArrayList, and toList copies it into a read-only List so both
    // branches return the same type.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayList(key, T::class.java)?.toList()
    else -> @Suppress("DEPRECATION") getParcelableArrayList<T>(key)
}

@Suppress("USELESS_CAST")
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    // The typed getter is used on API 33 and later. On older versions the result of the untyped
    // getter is cast to T?, and because T is reified that cast is checked at run time.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
    else -> getSerializable(key) as T?
}

fun <Value : Any> PagingState<Int, Value>.getRefreshKey(): Int? {
    // We need to get the previous key (or next key if previous is null) of the page
    // that was closest to the most recently accessed index.
    // Anchor position is the most recently accessed index.
    return anchorPosition?.let { anchorPosition ->
        val anchorPage = closestPageToPosition(anchorPosition)
        // prevKey plus one, or nextKey minus one, gives the key of the anchor page itself. For
        // example, a closest page with prevKey 2 refreshes from key 3, and a first page with no
        // prevKey and nextKey 2 refreshes from key 1.
        anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }
}

/**
 * Convert dp to px
 */
fun Int.dpToPx(context: Context): Int {
    // applyDimension multiplies by the display density, and toInt truncates the result. For
    // example, 10 dp at density 2.625 gives 26.25, which becomes 26 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

/**
 * Returns true only while the current moment is still earlier than the parsed yyyy-MM-dd date,
 * that is, while the date lies in the future.
 */
fun isDateBefore(dateString: String): Boolean {
    val date = Utils.parseDate("yyyy-MM-dd", dateString)
    val now = Calendar.getInstance()
    return now.before(date)
}

/**
 * Both strings must be in yyyy-MM-dd format. If the end date is one day before the start date, the
 * result is -1 + 1 = 0.
 */
fun daysCount(startDate: String, endDate: String): Long {
    val startCal = Utils.parseDate("yyyy-MM-dd", startDate)
    val endCal = Utils.parseDate("yyyy-MM-dd", endDate)
    val startMilliSeconds: Long = startCal.timeInMillis
    val endMilliSeconds: Long = endCal.timeInMillis
    val periodMilliSeconds: Long = endMilliSeconds - startMilliSeconds
    // The +1 makes the count inclusive, so equal dates give 1 and dates one day apart give 2. The
    // period is rounded to the nearest whole day.
    return Math.round(periodMilliSeconds.toDouble() / TimeUnit.DAYS.toMillis(1)) + 1
}

/**
 * The result is positive when the start date lies in the past. convert truncates toward zero, so
 * 36 hours after midnight counts as 1 day.
 */
fun daysCountWithCurrentDay(startDate: String): Long {
    val startCal = Utils.parseDate("yyyy-MM-dd", startDate)
    val todayCal = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }
    val startMilliSeconds: Long = startCal.timeInMillis
    val todayMilliSeconds: Long = todayCal.timeInMillis
    val periodMilliSeconds: Long = todayMilliSeconds - startMilliSeconds
    return TimeUnit.DAYS.convert(periodMilliSeconds, TimeUnit.MILLISECONDS)
}

fun hoursCountWithCurrentDay(startDate: String, format: String = "yyyy-MM-dd"): Long {
    val startCal = Utils.parseDate(format, startDate)
    val milliSeconds = startCal.timeInMillis - System.currentTimeMillis()

    // The truncated hour count is pushed one step away from zero. A start 90 minutes ahead gives
    // 1, which becomes 2. A start 30 minutes behind, or exactly now, gives 0, which becomes -1.
    return TimeUnit.HOURS.convert(milliSeconds, TimeUnit.MILLISECONDS)
        .let { hours -> if (hours > 0) hours + 1 else hours - 1 }
}

fun minutesCountWithCurrentDay(startDate: String, format: String = "yyyy-MM-dd"): Long {
    val startCal = Utils.parseDate(format, startDate)
    val milliSeconds = startCal.timeInMillis - System.currentTimeMillis()

    // Works like hoursCountWithCurrentDay but in minutes. A start 90 seconds ahead gives 1, which
    // becomes 2, and a start 20 seconds behind gives -1.
    return TimeUnit.MINUTES.convert(milliSeconds, TimeUnit.MILLISECONDS)
        .let { minutes -> if (minutes > 0) minutes + 1 else minutes - 1 }
}

/**
 * These treat the receiver as milliseconds and truncate toward zero, so 1.9 days' worth of
 * milliseconds gives 1.
 */
fun Long.toDays() = TimeUnit.DAYS.convert(this, TimeUnit.MILLISECONDS)
fun Long.toHours() = TimeUnit.HOURS.convert(this, TimeUnit.MILLISECONDS)
fun Long.toMinutes() = TimeUnit.MINUTES.convert(this, TimeUnit.MILLISECONDS)

/**
 * Turns a yyyy-MM-dd HH:mm:ss string into a time of day such as 3:05PM. formatDateTime12Hours
 * below adds the month/day/year date in front of a spaced AM/PM time.
 */
fun String.formatTime(): String = Utils.formatDate(this, "yyyy-MM-dd HH:mm:ss", "h:mma")
fun String.formatDateTime12Hours(): String = Utils.formatDate(this, "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy h:mm a")

fun String.dateToMillis(format: SimpleDateFormat): Long? {
    // The string is read in the formatter's current time zone. DateFormat.parse throws
    // ParseException when the start of the string cannot be parsed.
    return format.parse(this)?.time
}

fun String.dateToUTCMillis(format: SimpleDateFormat): Long {
    // This sets the caller's formatter to UTC as a side effect. If parse returns null, the
    // Calendar keeps the current instant.
    format.timeZone = TimeZone.getTimeZone("UTC")
    val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    format.parse(this)?.let { instance.apply { this.time = it } }
    return instance.timeInMillis
}

fun String.toHoursMinutes(format: SimpleDateFormat): Pair<Int, Int> {
    // The parsed time is read back in UTC, so a formatter that only holds HH:mm gives the same
    // hour and minute that appear in the text.
    format.timeZone = TimeZone.getTimeZone("UTC")
    val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    format.parse(this)?.let { instance.apply { this.time = it } }
    return instance[Calendar.HOUR_OF_DAY] to instance[Calendar.MINUTE]
}

fun Date.toHoursMinutes(): Pair<Int, Int> {
    // Hour and minute are read in UTC, not in the device time zone, so this pairs with the String
    // form above.
    val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    instance.time = this
    return instance[Calendar.HOUR_OF_DAY] to instance[Calendar.MINUTE]
}

fun Date.parseToString(format: SimpleDateFormat): String {
    return format.format(this)
}


fun Long.toUTCDateString(format: SimpleDateFormat): String {
    // This leaves the given formatter set to UTC.
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(Date(this))
}

fun toFormattedDateTimeString(
    millis: Long = 0,
    hours: Int,
    minutes: Int,
    format: SimpleDateFormat
): String {
    // Only the hour and minute of the day in millis are replaced, and its seconds and milliseconds
    // are kept. With the default millis of 0, hours 14 and minutes 30 format the epoch day at
    // 14:30 UTC.
    format.timeZone = TimeZone.getTimeZone("UTC")
    val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    instance.timeInMillis = millis
    instance[Calendar.HOUR_OF_DAY] = hours
    instance[Calendar.MINUTE] = minutes

    return format.format(instance.time)
}

/**
 * Worked cases: 400 days ahead gives (1, "year(s)"); 45 days ahead gives (1, "month(s)"); 3 hours
 * past gives (-3, "hour(s)"). Less than a minute ahead gives (1, "minute(s)"), and less than a
 * minute past gives (0, ""). Months count as 30 days and years as 365.
 */
fun timeLeft(dueDate: String): Pair<Long, String> {
    val date = Utils.parseDate("yyyy-MM-dd HH:mm:ss", dueDate)
    val millisLeft = date.timeInMillis - System.currentTimeMillis()
    val isNegative = millisLeft < 0
    val absTime = abs(millisLeft)
    val days = absTime.toDays()
    val timeValue = if (days == 0L) {
        val hours = absTime.toHours()
        if (hours == 0L) {
            val minutes = absTime.toMinutes()
            if (minutes == 0L) {
                if (isNegative) {
                    Pair(0L, "")
                } else {
                    Pair(1L, "minute(s)")
                }
            } else {
                Pair(minutes, "minute(s)")
            }
        } else {
            Pair(hours, "hour(s)")
        }
    } else {
        when {
            days >= 365 -> Pair(days / 365, "year(s)")
            days >= 30 -> Pair(days / 30, "month(s)")
            else -> Pair(days, "day(s)")
        }
    }

    return if (isNegative) timeValue.copy(first = timeValue.first * -1)
    else timeValue
}

fun Float.toHoursMinutes(context: Context, isTotalWO: Boolean): String {
    // The receiver is a number of hours. When isTotalWO is set, 30 seconds are added before
    // dividing, so hours round to the nearest minute boundary. Minutes round up on 30 or more
    // seconds and wrap from 60 to 0.
    val totalSeconds = (this * 3600).toLong()
    val hours = (if (isTotalWO) totalSeconds + 30 else totalSeconds) / 3600
    val minutes = (totalSeconds % 3600 / 60).run {
        if (isTotalWO && totalSeconds % 60 >= 30) {
            (this + 1) % 60
        } else {
            this
        }
    }
    val seconds = totalSeconds % 60
    // Worked case: 3585 seconds with isTotalWO gives hours 1 and minutes (59 + 1) % 60 = 0, so
    // only the hours part shows. Without isTotalWO it gives 0 hours, 59 minutes and 45 seconds.
    val hoursString = if (hours > 0) "$hours ${context.getString(R.string.hours_short)}" else ""
    val minutesString =
        if (minutes > 0) "$minutes ${context.getString(R.string.minutes_short)}" else ""
    // With isTotalWO, seconds are dropped once any hour or minute is shown. A zero total still
    // shows the seconds part.
    val secondsString =
        if (isTotalWO && (minutes > 0 || hours > 0)) {
            ""
        } else {
            "$seconds ${context.getString(R.string.seconds_short)}"
        }
    val fmt = TimeFormat()
    return fmt.addSpaseIfNeed(hoursString) + fmt.addSpaseIfNeed(minutesString) + fmt.addSpaseIfNeed(
        secondsString
    )
}

// Convert fraction number to string
//0.133333 -> 0.13
fun Float.asPrice(): String {
    // Formatter uses the default locale and rounds half up. Replacing the comma gives a dot
    // separator even in locales that write decimal commas.
    return String.format("%.2f", this).replace(",", ".")
}

fun Float.threeDecimalPlaces(): String {
    // Unlike asPrice, this keeps the locale's own decimal separator.
    return String.format("%.3f", this)
}

/**
 * Return a string that represents the three number decimal strip trailing zeros
 */
fun Float.threeDecimalPlacesWithDot(): String {
    // Float.toString supplies the shortest decimal text. RoundingMode.DOWN then cuts off rather
    // than rounds, and toPlainString avoids exponent form. For example, 1.23456 gives "1.234", 2.5
    // gives "2.5" and 100.0 gives "100".
    return BigDecimal(this.toString()).setScale(3, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
}

fun toHoursMinutesSecond(hours: Long, minutes: Long, seconds: Long): String {
    // Each field is padded to two digits but is never cut, so 123 hours print as 123:05:09.
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

/**
 * Returns a color resource id, not a resolved color. A null or unknown priority gives the
 * transparent platform color.
 */
fun Int?.getPriorityColor(): Int {
    return when {
        this == WorkOrderTaskPriority.HIGH.id -> R.color.severity_high
        this == WorkOrderTaskPriority.MEDIUM.id -> R.color.severity_medium
        this == WorkOrderTaskPriority.LOW.id -> R.color.severity_low
        else -> android.R.color.transparent
    }
}

fun Car.getNicknameYearMakeModel(separator: String = ","): String {
    return with(StringBuilder()) {
        append(nickname)
        // The separator goes after the nickname only when a nickname and at least one other part
        // exist. With nickname N, year Y, maker M and model D the result is "N, Y M D". If model
        // is blank, the result ends with a space.
        if (!nickname.isNullOrBlank() && listOf(year, maker, model).any { !it.isNullOrBlank() }) {
            append("$separator ")
        }
        if (!year.isNullOrBlank()) {
            append("$year ")
        }
        if (!maker.isNullOrBlank()) {
            append("$maker ")
        }
        if (!model.isNullOrBlank()) {
            append(model)
        }

        toString()
    }
}

/**
 * Parts are not skipped here; a null part prints as the text null.
 */
fun Car.getYearMakeModel() = "$year " + "$maker " + model

fun Car.getAssetMeter(context: Context): String {
    // Heavy assets show engine hours. Any other type shows mileage, labelled in miles when the
    // stored "metric_system" value is "USCS" or "USMI" and in kilometres for every other value,
    // including a missing one.
    return if (vehicleType?.type == CarType.HEAVY_ASSET.id) {
        "$hours " + context.getString(R.string.hours_label)
    } else {
        val metricSystem = SharedHelper.getKey(context, "metric_system")
        if ("USCS" == metricSystem || "USMI" == metricSystem) {
            "$mileage " + context.getString(R.string.ml_label)
        } else {
            "$mileage " + context.getString(R.string.km_label)
        }
    }
}

fun Car.getAssetRawMeter(): String {
    // Gives the same number as getAssetMeter without a unit label.
    return if (vehicleType?.type == CarType.HEAVY_ASSET.id) {
        "$hours"
    } else {
        "$mileage"
    }
}

fun Car.getAssetMeterType(): MeterType {
    // ROO_ASSET, unknown types and a null vehicleType all map to MeterType.none.
    return when (vehicleType?.type) {
        CarType.HEAVY_ASSET.id -> {
            MeterType.hours
        }
        CarType.CAR.id -> {
            MeterType.odometer
        }
        CarType.ROO_ASSET.id -> {
            MeterType.none
        }
        else -> MeterType.none
    }
}

/**
 * boolean value for use on server side that represented by the different int value.
 * For example in the server when not active then int value 1 else 0
 * Another possible way is to use for higher level backing properties that convert int to boolean
 */
fun String.toServerBoolean() = this.toInt() == 0
/**
 * True maps to "0" here, which matches toServerBoolean. toServerIntBoolean below maps true to 1.
 */
fun Boolean.toServerStringBoolean() = if (this) "0" else "1"
fun Boolean.toServerIntBoolean() = if (this) 1 else 0

/**
 * safe string convert to double
 */
fun String.toDoubleSafe(): Double {
    // Empty text gives 0.0. A trailing dot or comma is dropped, so "12." gives 12.0. A comma is
    // read as a decimal point, so "3,5" gives 3.5. Text such as "1,234.5" turns into "1.234.5",
    // fails to parse and gives 0.0.
    try {
        if (this.isEmpty())
            return 0.0
        if (TextUtils.isDigitsOnly(this)) {
            return this.toDouble()
        }
        if (this.endsWith('.')) {
            return this.removeSuffix(".").toDouble()
        }
        if (this.endsWith(',')) {
            return this.removeSuffix(",").toDouble()
        }
        if (this.contains(',')) {
            return this.replace(',', '.').toDouble()
        }
        return this.toDouble()
    } catch (exception: NumberFormatException) {
        return 0.0
    }
}

fun File.getUri(context: Context): Uri {
    // The authority must match a FileProvider declared by the app. getUriForFile throws
    // IllegalArgumentException for a file outside its configured paths.
    return "com.evvitia.fileprovider".let {
        FileProvider.getUriForFile(
            context,
            it,
            this
        )
    }
}

fun createVideoFile(context: Context): File {
    val timestamp: String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    // Takes the first external files directory. If that entry is null, createTempFile falls back
    // to the system temp directory.
    val storageDir: File? =
        ContextCompat.getExternalFilesDirs(
            context, Environment.DIRECTORY_MOVIES
        ).first()
    // createTempFile adds random characters after the timestamp prefix, so two calls in the same
    // second still give distinct files.
    return File.createTempFile(
        timestamp,
        ".mp4",
        storageDir
    )
}

fun createImageFile(context: Context): File {
    val timestamp: String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    val storageDir: File? =
        ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES).first()
    return File.createTempFile(
        timestamp, /* prefix */
        ".${"JPEG".lowercase()}", /* suffix */
        storageDir /* directory */
    )
}

/**
 * Download image (or video) and save into file system if not exists.
 */
suspend fun downloadAndSaveFile(url: String, path: String): Boolean {
    // An existing file is taken as complete because saveFile deletes a partly written file when
    // writing fails.
    if (File(path).exists()) {
        return true
    }

    // execute blocks, so the request runs on the IO dispatcher. Only IOException is caught; an
    // invalid URL makes Request.Builder throw IllegalArgumentException to the caller.
    return withContext(Dispatchers.IO) {
        var result = false
        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            client.newCall(request).execute().use { response ->
                val body = response.body
                if (response.isSuccessful && body != null) {
                    result = saveFile(body.byteStream(), path)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        result
    }
}

/**
 * Copies the stream in 2048-byte chunks and closes the input stream on both success and failure,
 * so callers must not reuse it. On IOException the output file is deleted and false is returned.
 */
private fun saveFile(stream: InputStream, path: String): Boolean {
    val data = ByteArray(2048)
    val file = File(path)
    try {
        FileOutputStream(file).use { output ->
            var read = stream.read(data)
            while (read != -1) {
                output.write(data, 0, read)
                read = stream.read(data)
            }
            output.flush()
            stream.close()
            return true
        }
    } catch (e: IOException) {
        e.printStackTrace()
        stream.close()
        file.delete()
    }

    return false
}

fun copyFile(fileUrl: String, path: String): Boolean {
    // FileInputStream is opened before saveFile's try block, so a missing source file throws
    // FileNotFoundException to the caller instead of returning false.
    return saveFile(FileInputStream(fileUrl), path)
}

fun hasCameraPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * @param view TextInputEditText
 * @param isEditMode Boolean
 */
fun setEditMode(view: View, isEditMode: Boolean) {
    (view as TextInputEditText).apply {
        isEnabled = isEditMode
        // The text colour is set in both modes so that disabled fields keep the same colour as
        // editable ones.
        setTextColor(ContextCompat.getColor(context, R.color.text_black))
    }
}

fun getMimeType(context: Context, uri: Uri): String {
    return if (uri.scheme.equals("content")) {
        context.contentResolver.getType(uri)
    } else {
        uri.path?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(it).extension.lowercase()) }
    } ?: "image/*"
}

fun String.isValidPassword(): Boolean {
    // Requires at least one letter, at least one digit and six or more characters of any kind.
    // "abc123" matches, while "abcdef" does not.
    val regex = "^(?=.*[a-zA-Z])(?=.*\\d).{6,}$"
    return Regex(regex).matches(this)
}

fun TextInputEditText.addZeroBeforeDot() {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s?.toString().isNullOrEmpty()) return
            // Replacing the leading dot calls afterTextChanged again, but the text then starts
            // with '0', so it does not loop. ".5" becomes "0.5".
            if (s!!.toString().toCharArray()[0] == '.')
                s.replace(0, 1, "0.")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun sharePhoto(uri: Uri, context: Context) {
    val shareIntent = Intent()
    shareIntent.apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_STREAM, uri)
        type = "image/*"
    }
    // A null chooser title leaves the choice of title to the system.
    context.startActivity(Intent.createChooser(shareIntent, null))
}

fun Fragment.alertDialog(
    cancelable: Boolean = true,
    @StringRes title: Int? = null,
    message: String? = null,
    @StringRes positiveText: Int? = null,
    @StringRes negativeText: Int? = null,
    @StringRes neutralText: Int? = null,
    view: View? = null,
    negativeCallback: (() -> Unit)? = null,
    positiveCallback: () -> Unit = {},
): AlertDialog {
    // The dialog is created but not shown, so the caller must call show(). Requires the fragment
    // to be attached, because requireContext throws otherwise.
    val dialog =
        MaterialAlertDialogBuilder(requireContext(), R.style.FleetDialogTheme)
            .setCancelable(cancelable)
            .setView(view)
            .create()

    // A button is added only when its text resource is given. The callbacks here take no
    // arguments, unlike the Activity form.
    positiveText?.let {
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, requireContext().getString(it)) { _, _ ->
            positiveCallback()
        }
    }
    title?.let(dialog::setTitle)
    message?.let(dialog::setMessage)

    negativeText?.let {
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, requireContext().getString(it)) { _, _ ->
            negativeCallback?.invoke()
        }
    }
    // The neutral button only dismisses the dialog and has no callback.
    neutralText?.let {
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, requireContext().getString(it)) { _, _ ->
            dialog.dismiss()
        }
    }
    return dialog
}

/**
 * Works like the Fragment form but passes the dialog to both callbacks, so they can read its views
 * or dismiss it.
 */
fun Activity.alertDialog(
    cancelable: Boolean = true,
    @StringRes title: Int? = null,
    message: String? = null,
    @StringRes positiveText: Int? = null,
    @StringRes negativeText: Int? = null,
    @StringRes neutralText: Int? = null,
    view: View? = null,
    negativeCallback: ((AlertDialog) -> Unit)? = null,
    positiveCallback: (AlertDialog) -> Unit = {},
): AlertDialog {

    val dialog =
        MaterialAlertDialogBuilder(this, R.style.FleetDialogTheme)
            .setCancelable(cancelable)
            .setView(view)
            .create()

    positiveText?.let {
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(it)) { _, _ ->
            positiveCallback(dialog)
        }
    }
    title?.let(dialog::setTitle)
    message?.let(dialog::setMessage)

    negativeText?.let {
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(it)) { _, _ ->
            negativeCallback?.invoke(dialog)
        }
    }
    neutralText?.let {
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(it)) { _, _ ->
            dialog.dismiss()
        }
    }
    return dialog
}

/**
 * inline lets the crossinline callback be captured by the positive-button listener.
 */
inline fun getDateRangePicker(
    dates: Pair<DateTimeString, DateTimeString>?,
    crossinline onDateRangeSelected: (from: DateTimeString, to: DateTimeString) -> Unit,
): MaterialDatePicker<androidx.core.util.Pair<Long, Long>> {
    val calendarConstrains = CalendarConstraints.Builder()
    val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()

    if (dates != null) {
        // The calendar opens at the stored end date, and that stored range becomes the initial
        // selection.
        calendarConstrains.setOpenAt(dates.second.toUTCMillis())
        val datePickerSelection =
            androidx.core.util.Pair(
                dates.first.toUTCMillis(),
                dates.second.toUTCMillis()
            )

        if (dateRangePicker.setSelection(datePickerSelection) == null) {
            calendarConstrains.setOpenAt(MaterialDatePicker.todayInUtcMilliseconds())
        }
    } else {
        calendarConstrains.setOpenAt(MaterialDatePicker.todayInUtcMilliseconds())
    }

    // DateValidatorPointBackward.now() allows only today and earlier dates to be picked.
    calendarConstrains.setValidator(DateValidatorPointBackward.now())

    dateRangePicker.setCalendarConstraints(calendarConstrains.build())
    dateRangePicker.setTitleText(R.string.date_range_dialog_title)

    return dateRangePicker.build().apply {
        // The chosen UTC millis are wrapped as DateTimeString values with
        // DateFormatYearMonthDayPattern. A null range skips the callback.
        addOnPositiveButtonClickListener { range ->
            range?.let {
                onDateRangeSelected(
                    DateTimeString(it.first, DateFormatYearMonthDayPattern()),
                    DateTimeString(it.second, DateFormatYearMonthDayPattern())
                )
            }
        }
    }
}

/**
 * remove all backStack entry and child fragments by fragmentManager
 */
fun FragmentManager.clear() {
    // Pops every back stack entry, then removes each remaining fragment in its own transaction.
    // commit is asynchronous, so the removals take effect later.
    popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    for (fragment in this.fragments) {
        this.beginTransaction().remove(fragment).commit()
    }
}

fun String.tryToOpenUrl(context: Context) {
    try {
        // Uri.parse does not validate the text. When no app handles the URI, an error dialog shows
        // the exception message.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
    } catch (e: ActivityNotFoundException) {
        Utils.showErrorDialog(context, e.localizedMessage)
    }
}

inline fun oneDayInMillis() = TimeUnit.DAYS.toMillis(1)
/**
 * For example, 5,400,000 ms gives 1.5f.
 */
inline fun Long.toDecimalHours() = this / 60.0f / 60.0f / 1000.0f // convert milliseconds to decimal hours

/**
 * Context and Fragment forms of Utils' static helpers.
 */
fun Context.checkInternetConnection() = Utils.checkInternetConnection(this)
fun Context.checkStoragePermissions() = Utils.checkStoragePermissions(this)
fun Fragment.requestStoragePermissions(requestCode: Int) = Utils.requestStoragePermissions(this, requestCode)
fun IntArray.checkPermissionsGranted() = Utils.checkPermissionsGranted(this)
fun Context.getAssignedAssetId() = Utils.getAssignedAssetId(this)
/**
 * orEmpty turns a null name into an empty string.
 */
fun Context.getAssignedAssetName(): String = Utils.getAssignedAssetName(this).orEmpty()
fun Context.isOfflineModeEnabled() = Utils.isOfflineModeEnabled(this)
fun Context.removeHistoryFilters() = Utils.removeHistoryFilters(this)
fun Context.removeIssueManagementFilters(assetId: Long) = Utils.removeIssueManagementFilters(this, assetId)
fun Context.removeWorkOrdersFilters(assetId: Long) = Utils.removeWorkOrdersFilters(this, assetId)
fun Context.showErrorDialog(message: String) = Utils.showErrorDialog(this, message)
