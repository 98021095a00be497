/*
 * Shows a file attribute as a row of chips, one per attachment, with an upload button that stays
 * visible only while another file may be added. Starting attachments come from the attribute. New
 * ones arrive through setData as a content Uri in a Bundle, are copied locally, checked against
 * size and extension limits, then appended. The close icon on a chip removes that entry from the
 * shared attachment list and recomputes button and title visibility. Tapping a chip copies or
 * downloads the file into the external cache and opens it in a viewer through FileProvider.
 */
package com.evvitia.attributes.view.attribute_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evvitia.R
import com.evvitia.attributes.model.Attribute
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.copyFile
import com.evvitia.binding_version.downloadAndSaveFile
import com.evvitia.databinding.FileAttributeViewBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.io.File
import kotlinx.coroutines.launch

class FileAttributeView(
    val context: Context,
    val attribute: Attribute,
    val editable: Boolean,
    val parent: ViewGroup,
    val onClick: (attributeId: Int) -> Unit
): AttributeView(context, parent) {

    private val binding = FileAttributeViewBinding.bind(view)
    /**
     * Single source of truth: chips, fileValues, the upload-button rule and the title/hint toggle
     * all read this list, so every add or remove must also refresh those views.
     */
    private val attachmentList: MutableList<FileAttachment> = mutableListOf()

    init {
        // Starting from an empty group keeps chips one-to-one with attachmentList entries.
        binding.chipGroup.removeAllViews()

        attribute.attachments?.forEach { file ->
            attachmentList.add(
                FileAttachment(
                    file.name,
                    file.url,
                    file.isLocal
                )
            )
        }

        attachmentList.forEach {
            setChip(it)
        }

        checkTitleVisibility()

        binding.uploadImage.visibility = if (editable && attribute.isReadonly == false) View.VISIBLE else View.GONE

        if (editable && attribute.isReadonly == false) {
            // Hidden once files exist and either multiple is not true, maxFiles is null, or the
            // count has reached maxFiles. Example: multiple with maxFiles 3 stays visible at 2
            // files and hides at 3. Single mode hides after one file. With zero files it is always
            // shown.
            binding.uploadImage.visibility = if ((attribute.options?.multiple != true || attribute.options.maxFiles == null || attribute.options.maxFiles <= attachmentList.size) && attachmentList.isNotEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            binding.uploadImage.setOnClickListener {
                // Mirrors the visibility rule. The host receives the attribute id so it can pick a
                // file and hand it back through setData.
                if ((attribute.options?.multiple == true && attribute.options.maxFiles != null && attribute.options.maxFiles > attachmentList.size) || attachmentList.isEmpty()) {
                    onClick(attribute.id)
                } else {
                    Utils.showErrorDialog(context, context.getString(R.string.file_limit_error))
                }
            }
        }

    }

    override val layoutResource: Int get() = R.layout.file_attribute_view

    override val values: List<String>? get() = null

    override val value: String? get() = null

    override val urlValue: UrlAttribute? get() = null

    /**
     * Returns the live list itself, so callers see later additions and removals.
     */
    override val fileValues: List<FileAttachment> get() = attachmentList

    @SuppressLint("SetTextI18n")
    override fun setLabel(label: String?) {
        // The same label feeds both views; checkTitleVisibility decides which one is shown.
        binding.chipGroupTitle.text = label
        binding.chipGroupHint.text = label
        checkTitleVisibility()
    }

    override fun setData(data: Bundle) {
        // API 33+ uses the typed lookup. Older versions use the untyped call with a safe cast, so
        // a non-Uri value yields null and nothing is added.
        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelable(URI, Uri::class.java)
        }
        else {
            @Suppress("DEPRECATION")
            data.getParcelable<Parcelable>(URI) as? Uri
        }

        uri?.let {
            // The file is copied before validation. The extension is taken after the last dot of
            // the copied path; with no dot, substringAfterLast returns the whole path.
            val imageFile = Utils.copyExternalFile(context, uri)
            val imagePath = imageFile.absolutePath
            val imageExtension = imagePath.substringAfterLast(".")
            // A size of 0 means the size is unknown, and such a file always passes the limit
            // below.
            val fileSize = getFileSize(uri)

            // The limit is given in megabytes and converted to bytes, e.g. 5 becomes 5 * 1024 *
            // 1024 = 5,242,880. Without a limit, Long.MAX_VALUE means no size exceeds it.
            val maxFileSize = if (attribute.options?.maxFileSize != null) attribute.options.maxFileSize * 1024 * 1024 else Long.MAX_VALUE

            if (fileSize > maxFileSize) {
                attribute.options?.let { options ->
                    options.maxFileSize?.let { maxSize ->
                        Utils.showErrorDialog(context, context.getString(R.string.file_size_error, maxSize))
                        // A non-local return out of the inline lets ends setData, so the file is
                        // not added.
                        return
                    }
                }
            }

            attribute.options?.let { options ->
                options.extensions?.let { extensions ->
                    if (!extensions.contains(imageExtension)) {
                        Utils.showErrorDialog(context, context.getString(R.string.file_type_error, extensions.joinToString(",")))
                        return
                    }
                }
            }

            val fileName = imagePath.substringAfterLast("/")
            val fileAttachment = FileAttachment(fileName, imagePath, true)
            attachmentList.add(fileAttachment)

            setChip(fileAttachment)

            checkTitleVisibility()

            // A successful add clears any earlier validation error.
            hideErrorMessage()

            binding.uploadImage.visibility = if ((attribute.options?.multiple != true || attribute.options.maxFiles == null || attribute.options.maxFiles <= attachmentList.size) && attachmentList.isNotEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    override fun clearValue() {}

    override fun showErrorMessage() {
        binding.chipGroupError.visibility = View.VISIBLE
        binding.chipGroupError.text = errorMessage
    }

    override fun showErrorMessage(message: Int) {
        binding.chipGroupError.visibility = View.VISIBLE
        binding.chipGroupError.text = context.getString(message)
    }

    override fun showErrorMessage(message: String) {
        binding.chipGroupError.visibility = View.VISIBLE
        binding.chipGroupError.text = message
    }

    override fun hideErrorMessage() {
        binding.chipGroupError.visibility = View.GONE
    }

    /**
     * Returns 0 when the query gives no cursor, there is no SIZE column, or there are no rows. use
     * closes the cursor on every path.
     */
    private fun getFileSize(uri: Uri): Long {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (sizeIndex != -1 && cursor.moveToFirst()) {
                return cursor.getLong(sizeIndex)
            }
        }
        return 0
    }

    @SuppressLint("InflateParams")
    private fun createChipView(
        parent: ChipGroup,
        name: String,
        editable: Boolean = true,
        onDelete: () -> Unit,
        onClick: () -> Unit
    ): Chip {
        // The chip group is passed only to supply layout params. attachToRoot is false because
        // setChip adds the chip itself.
        val chip = LayoutInflater.from(context).inflate(R.layout.filter_entry, binding.chipGroup, false) as Chip

        chip.text = name

        chip.setOnClickListener {
            onClick()
        }

        // The close icon calls onDelete first, so the list and visibility update, and then removes
        // the chip view. Read-only chips hide the icon.
        if (editable) {
            chip.setOnCloseIconClickListener {
                onDelete()
                parent.removeView(it)
            }
        }
        else {
            chip.isCloseIconVisible = false
        }

        return chip
    }

    private fun openFile(attachment: FileAttachment) {
        val baseDir = File("${context.externalCacheDir?.absolutePath}")
        val localPath = "${context.externalCacheDir?.absolutePath}/${attachment.name}"
        val file = File(localPath)
        // Canonical-path containment rejects attachment names that resolve outside the cache, e.g.
        // "../x", so nothing is written or opened there.
        if (!isInsideDirectory(baseDir, file)) {
            return
        }
        // A remote file is opened once its download has finished.
        if (attachment.isLocal) {
            // Local files are copied synchronously. Remote ones download in the view tree's
            // lifecycle scope; with no lifecycle owner, nothing happens.
            if (copyFile(attachment.url, localPath)) viewFile(file)
        } else {
            parent.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                if (downloadAndSaveFile(attachment.url, localPath)) viewFile(file)
            }
        }
    }

    private fun viewFile(file: File) {
        try {
            // The authority must match a FileProvider declared as packageName plus
            // ".fileprovider". Any failure, such as a path the provider does not cover or no
            // activity for the intent, ends in an error dialog.
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider",file)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, context.contentResolver.getType(uri))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (e: Exception) {
            Utils.showErrorDialog(context, e.localizedMessage)
        }
    }

    private fun isInsideDirectory(baseDir: File, file: File): Boolean {
        return try {
            val basePath = baseDir.canonicalPath
            val filePath = file.canonicalPath
            // Appending the separator stops a sibling match: with base /a/cache, /a/cache2/f
            // fails, and the base directory itself fails too.
            filePath.startsWith(basePath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    private fun checkTitleVisibility() {
        // The hint stands in for the title while no files are attached.
        binding.chipGroupHint.visibility = if (attachmentList.isEmpty()) View.VISIBLE else View.GONE
        binding.chipGroupTitle.visibility = if (attachmentList.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setChip(file: FileAttachment) {
        binding.chipGroup.addView(createChipView(
            binding.chipGroup,
            file.name,
            editable && attribute.isReadonly == false,
            {
                // Removes the attachment this chip was built for, then applies the same
                // upload-button rule as init.
                attachmentList.remove(file)

                binding.uploadImage.visibility =
                    if ((attribute.options?.multiple != true || attribute.options.maxFiles == null || attribute.options.maxFiles <= attachmentList.size) && attachmentList.isNotEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                checkTitleVisibility()
            },
            {
                openFile(file)
            }
        ))
    }

    companion object {
        /**
         * Bundle key under which setData expects the picked file's Uri.
         */
        const val URI = "uri"
    }

}
