/*
 * Helpers for styled text, date reformatting, alert dialogs, reading Parcelables across API
 * levels, the camera permission check and media files. The file helpers form one path: the create
 * functions make timestamped temp files in app-specific external media directories, getUri exposes
 * a File as a content Uri through the app's FileProvider, and copyExternalFile copies a picked
 * content Uri into the app's external files directory under a name cleaned by getFilePath. The
 * functions keep no shared state.
 */
package roo.ai

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.DocumentsContract
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The bold span covers index 0 to the string's length, so the whole text is bold; copying into
 * SpannableString returns text that cannot be edited further.
 */
fun String.toBoldSpan(): SpannableString {
    val spannableStr = SpannableStringBuilder(this).apply {
        setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            this@toBoldSpan.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return SpannableString(spannableStr)
}

fun CharSequence.substringAfterSafe(delimiter: Char): String {
    // lastIndexOf gives -1 when the delimiter is absent, so index becomes 0 and the whole text is
    // returned. For "a/b.txt" with '/', index is 2 and the result is "b.txt". For "abc/", index 4
    // is past lastIndex 3, so the result is "".
    val index = lastIndexOf(delimiter) + 1
    return if (index <= lastIndex) subSequence(index, length).toString() else ""
}

fun String.formatToDate(importPattern: String, exportPattern: String): String {
    // Locale.US keeps month and day names independent of the device locale. New formatters are
    // built per call, so no SimpleDateFormat instance is shared between threads.
    val importDateFormat = SimpleDateFormat(importPattern, Locale.US)
    val exportDateFormat = SimpleDateFormat(exportPattern, Locale.US)
    // Input that does not match importPattern, or that parses to null, comes back unchanged
    // instead of failing.
    return try {
        val date = importDateFormat.parse(this)
        date?.let {
            exportDateFormat.format(it)
        } ?: this
    } catch (e: ParseException) {
        e.printStackTrace()
        this
    }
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
    positiveCallback: () -> Unit = {}
): AlertDialog {
    // The dialog is only created here, not shown; the caller must call show(). Each button is
    // added only when its text resource is given.
    val alertDialog = MaterialAlertDialogBuilder(requireContext())
        .setCancelable(cancelable)
        .setView(view)
        .create()
    positiveText?.let {
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            requireContext().getString(positiveText)
        ) { dialog, which -> positiveCallback() }
    }
    title?.let {
        alertDialog.setTitle(it)
    }
    message?.let {
        alertDialog.setMessage(it)
    }
    negativeText?.let {
        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            requireContext().getString(negativeText)
        ) { dialog, which -> negativeCallback?.invoke() }
    }
    // The neutral button runs no callback and only dismisses the dialog.
    neutralText?.let {
        alertDialog.setButton(
            AlertDialog.BUTTON_NEUTRAL,
            requireContext().getString(neutralText)
        ) { dialog, which -> alertDialog.dismiss() }
    }
    return alertDialog
}

/**
 * The typed getParcelable overload exists from API 33; older versions fall back to the untyped
 * overload, and the reified T supplies the class and the result type.
 */
inline fun <reified T: Parcelable> Bundle.parcelable(key: String):T? = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
    getParcelable(key, T::class.java)
}else {
    getParcelable(key)
}

/** ✅ 카메라 권한 확인 */
fun hasCameraPermission(context: Context) = ContextCompat.checkSelfPermission(
    context, Manifest.permission.CAMERA
) == PackageManager.PERMISSION_GRANTED

/** ✅ File → Uri 변환 */
internal fun File.getUri(context: Context): Uri {
    // The authority "<package>.fileprovider" must match the FileProvider declared for the app.
    // getUriForFile throws IllegalArgumentException when the file is outside the provider's
    // configured paths.
    val packageName = context.applicationContext?.applicationInfo?.packageName
    return FileProvider.getUriForFile(
        context, "${packageName}.fileprovider", this
    )
}

/** ✅ 비디오 파일 생성 */
@Throws(IOException::class)
internal fun createVideoFile(context: Context): File {
    // The timestamp meets createTempFile's three-character prefix minimum, and random digits are
    // added after it. first() picks the primary external storage volume.
    val timeStamp: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    val videoDir = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_MOVIES)
    val videoFile = File.createTempFile(timeStamp, ".mp4", videoDir.first())
    return videoFile
}

/** ✅ 사진 파일 생성 */
@Throws(IOException::class)
internal fun createImageFile(context: Context): File {
    val timeStamp: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    val mediaDir = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES).first()
    // The suffix resolves to ".jpeg".
    return File.createTempFile(timeStamp, ".${"JPEG".lowercase()}", mediaDir)
}

/** ✅ 외부 Uri 내용을 앱 외부 저장소 파일로 복사 */
internal fun copyExternalFile(context: Context, uri: Uri): File? {
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    val cr: ContentResolver = context.contentResolver
    // The display name is read so that the copy keeps the source file's name.
    val cursor: Cursor? = cr.query(uri, null, null, null, null)
    val nameIndex = cursor!!.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
    cursor.moveToFirst()
    val fileName = cursor.getString(nameIndex)
    cursor.close()
    // A file already there with the same name is overwritten by FileOutputStream.
    val file = File(getFilePath(context, fileName))
    try {
        // Each read fills up to DEFAULT_BUFFER_SIZE bytes, and only the count actually read is
        // written, until read returns -1. The nested use blocks close every stream even when a
        // copy step throws.
        cr.openInputStream(uri).use { inputStream ->
            FileOutputStream(file).use { fos ->
                BufferedInputStream(inputStream, DEFAULT_BUFFER_SIZE).use { bis ->
                    BufferedOutputStream(fos, DEFAULT_BUFFER_SIZE).use { bos ->
                        var read = bis.read(buffer, 0, DEFAULT_BUFFER_SIZE)
                        while (read != -1) {
                            bos.write(buffer, 0, read)
                            read = bis.read(buffer, 0, DEFAULT_BUFFER_SIZE)
                        }
                        bos.flush()
                    }
                }

            }
        }


    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        return null
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }

    return file
}

private fun getFilePath(context: Context, fileName: String): String {
    // Returns "" when external storage is unavailable.
    val externalPath = context.getExternalFilesDir(null) ?: return ""
    // Taking only the last path segment turns a display name like "../x.jpg" into "x.jpg", so the
    // copy stays inside the external files directory; "." and ".." are rejected.
    val name = File(fileName).name
    if (name.isEmpty() || name == "." || name == "..") return ""
    return String.format(Locale.US, "%s/%s", externalPath.absolutePath, name)
}
