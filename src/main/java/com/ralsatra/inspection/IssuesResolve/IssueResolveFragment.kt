/*
 * Shows a bottom sheet form that resolves or fixes one inspection issue through IssuesRepository.
 * newInstance packs the caller's values into the arguments bundle, and lazy properties read them
 * back on first use. onAttach registers the document picker and builds the repository.
 * onCreateDialog builds the barcode scanner, whose result sets resolverCode and looks up the
 * resolver, and onViewCreated shapes the form from the flags. Submitting validates the form,
 * copies any attachment into app storage and sends an IssueResolution; the shared callback
 * restores the form, and on success it reports true to the OnDismissListener and dismisses, while
 * a user cancel reports false.
 */
package com.ralsatra.inspection.IssuesResolve

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.InputFilter
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.ralsatra.inspection.IssuesResolve.Api.IssueResolution
import com.ralsatra.inspection.IssuesResolve.Api.IssuesRepository
import com.ralsatra.inspection.R
import com.ralsatra.inspection.Retrofit.BaseResponse
import com.ralsatra.inspection.Retrofit.RetrofitClient
import com.ralsatra.inspection.ViewQuestion.View.ConfirmationDialog
import com.ralsatra.inspection.databinding.FragmentIssueResolveBinding
import com.ralsatra.vinscanner.screen.RalsatraScanner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each value equals a literal key used by newInstance and by the lazy properties below; that code
 * reads the literals, not these constants.
 */
const val ODO = "odo"
const val IS_FIX = "is_fix"
const val IS_RELATED_RESOLVE = "is_related_resolve"
const val ASSET_TYPE = "asset_type"
const val ISSUE_LABEL = "issue_label"
const val ISSUE_ID = "issue_id"
const val MAX_ODO_LENGTH = "max_odo_length"
const val IS_FORCE_SCAN_ENABLED = "force_scan_enabled"
const val USER_NAME = "user_name"

class IssueResolveFragment : BottomSheetDialogFragment() {

    private var binding: FragmentIssueResolveBinding? = null

    /**
     * Bundle.getInt returns 0 for a missing key, so -1 applies only when arguments itself is null;
     * the same holds for the default of 6 in maxOdoLength.
     */
    private val issueId: Int by lazy { arguments?.getInt("issue_id") ?: -1 }
    private val issueLabel by lazy { arguments?.getString("issue_label") ?: "" }
    /**
     * newInstance may store a null odo; getString then returns null and the field falls back to an
     * empty string.
     */
    private val odo: String by lazy { arguments?.getString("odo") ?: "" }
    private val assetType: String by lazy { arguments?.getString("asset_type") ?: "" }
    private val maxOdoLength: Int by lazy { arguments?.getInt("max_odo_length") ?: 6 }
    private val userName: String by lazy { arguments?.getString("user_name") ?: "" }
    private val isFix: Boolean by lazy { arguments?.getBoolean("is_fix") ?: false }
    private val isRelationalResolveEnabled: Boolean by lazy { arguments?.getBoolean("is_related_resolve") ?: false }
    private val isForceScanEnabled: Boolean by lazy { arguments?.getBoolean("force_scan_enabled") ?: false }
    private var onDismissListener: OnDismissListener? = null

    // Attach
    private var getAttachLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Content URI chosen in the picker; while it is non-null an invoice is attached and the attach
     * button acts as a remove button.
     */
    private var attach: Uri? = null

    // Resolver relative data
    private var scanner: RalsatraScanner? = null

    /**
     * Created in onAttach, so before then each repository?. call is skipped.
     */
    private var repository: IssuesRepository? = null

    companion object {
        fun newInstance(
            issueId: Int,
            issueLabel: String,
            odo: String?,
            assetType: String,
            maxOdoLength: Int,
            userName: String,
            isFix: Boolean,
            isRelatedResolveEnabled: Boolean,
            isForceScanEnabled: Boolean
        ): IssueResolveFragment {
            return IssueResolveFragment().apply {
                arguments = bundleOf(
                    "issue_id" to issueId,
                    "issue_label" to issueLabel,
                    "odo" to odo,
                    "asset_type" to assetType,
                    "max_odo_length" to maxOdoLength,
                    "is_fix" to isFix,
                    "is_related_resolve" to isRelatedResolveEnabled,
                    "user_name" to userName,
                    "force_scan_enabled" to isForceScanEnabled
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // registerForActivityResult must run before the fragment is started, and onAttach meets
        // that; a cancelled picker delivers null, which is ignored.
        getAttachLauncher =
            registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
                if (uri != null) {
                    onAttachAdded(uri)
                }
            }

        repository = IssuesRepository(RetrofitClient.getInstance(), RetrofitClient.getToken())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's container view exists only once the dialog is shown, so the behavior is set
        // up in the show listener.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // Because the sheet opens fully expanded and skips the collapsed state, a downward
            // swipe goes straight to hidden, which isHideable allows.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            BottomSheetBehavior.from(bottomSheet).isHideable = true
        }

        // The scanner is given this fragment, so it receives activity and permission results only
        // through the two overrides below.
        scanner = RalsatraScanner(this, "all_barcodes").apply {
            setResultListener { contents, _, _ ->
                contents?.let {
                    resolverCode = it
                    getRelatedResolver(it)
                }
            }

            setOnCloseCallback {
                // With forced scanning, closing the scanner clears the resolver name and blocks
                // submission until a scan lookup succeeds.
                if (isRelationalResolveEnabled && isForceScanEnabled) {
                    binding?.resolvedByEditText?.setText(null)
                    binding?.resolvedByInputLayout?.error = "Please fill in all fields"
                    binding?.resolveIssueButton?.isEnabled = false
                }
            }
        }
        return dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scanner sees the results of the requests it started only through this forwarding.
        scanner?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        scanner?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding stays null until this runs, so binding?. calls made earlier do nothing.
        binding = FragmentIssueResolveBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            issueLabelTextView.text = issueLabel
            if (isFix) {
                resolvedByInputLayout.setHint(R.string.inspection_issue_fixed_by)
                resolveIssueButton.setText(R.string.inspection_issue_fix)
            } else {
                resolvedByInputLayout.setHint(R.string.inspection_issue_resolved_by)
            }
            // For asset type "roo" the odometer is hidden and fixOrResolve skips its required
            // check; the odo that is sent is the hidden field's text, not the odo argument.
            if (assetType == "roo") {
                odometerEditText.visibility = View.GONE
            } else {
                // With maxOdoLength 6, a seventh typed character is rejected, and a longer odo
                // argument is cut to six characters by setText.
                odometerEditText.filters = arrayOf(InputFilter.LengthFilter(maxOdoLength))
                odometerEditText.setText(odo)
            }
            // With relational resolve, the end icon opens the scanner and the name comes from the
            // lookup; otherwise the name is fixed to userName and resolverCode stays null, so the
            // request carries no resolver.
            if (isRelationalResolveEnabled) {
                resolvedByInputLayout.setEndIconActivated(true)
                resolvedByInputLayout.isEndIconVisible = true
                resolvedByInputLayout.setEndIconOnClickListener { scanner?.open() }
            } else {
                resolvedByInputLayout.isEndIconVisible = false
                resolvedByEditText.setText(userName)
            }
            // The date field only shows today's date; the date that is sent is computed again in
            // fixOrResolve.
            costInputLayout.prefixText = "$"
            dateEditText.setText(getCurrentDate())
            resolveIssueButton.setOnClickListener { fixOrResolve() }
            // One button toggles: when an attachment exists a click removes it, otherwise the
            // click opens the picker.
            attachInvoiceButton.setOnClickListener {
                if (attach != null) {
                    removeAttach()
                    return@setOnClickListener
                }
                addAttach()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // onCancel covers back presses and outside taps; the success path calls dismiss(), which
        // does not cancel, so the listener hears true there and false only here.
        onDismissListener?.onDismiss(false)
        super.onCancel(dialog)
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    private fun fixOrResolve() {
        binding?.let {
            // Disabling first blocks repeat taps while the request runs; the odometer check turns
            // the button back on for a retry, while the forced-scan check leaves it off until
            // getRelatedResolver succeeds.
            it.resolveIssueButton.isEnabled = false

            if (assetType != "roo" && it.odometerEditText.text.toString().isEmpty()) {
                it.odometerInputLayout.error =
                    resources.getString(R.string.inspection_issue_required_field_txt)
                it.resolveIssueButton.isEnabled = true
                return
            }

            if (isRelationalResolveEnabled && isForceScanEnabled && resolverCode == null) {
                it.resolvedByEditText.setText(null)
                it.resolvedByInputLayout.error = "Please fill in all fields"
                it.resolveIssueButton.isEnabled = false
                return
            }

            // resolveDate is now plus one minute (a timestamp T becomes T + 60000 ms), formatted
            // with a 12-hour clock and AM/PM marker; the attachment is copied before sending, and
            // filePath is null when nothing is attached or the copy fails.
            val resolution = IssueResolution(
                issueId = issueId,
                resolveDate = formatDate(Date().time + DateUtils.MINUTE_IN_MILLIS, "MM/dd/yyyy hh:mm:ss a"),
                odo = it.odometerEditText.text.toString(),
                amount = it.costEditText.text.toString(),
                notes = it.notesEditText.text.toString(),
                costInfo = it.costInfoEditText.text.toString(),
                resolver = resolverCode,
                filePath = copyExternalFile(
                    requireContext(),
                    attach
                )?.absolutePath
            )
            // INVISIBLE keeps the form's layout size while the loading view shows; the callback
            // reverses both.
            it.contentGroup.visibility = View.INVISIBLE
            it.loading.visibility = View.VISIBLE
            if (isFix) {
                fixIssue(resolution)
            } else {
                resolveIssue(resolution)
            }
        }
    }

    /**
     * resolveIssue and fixIssue share callback, so the UI handling after a resolve and after a fix
     * is the same.
     */
    private fun resolveIssue(resolution: IssueResolution) {
        repository?.resolveIssue(resolution, callback)
    }

    private fun fixIssue(resolution: IssueResolution) {
        repository?.fixIssue(resolution, callback)
    }

    private val callback = object : Callback<BaseResponse<Any>> {
        override fun onResponse(
            call: Call<BaseResponse<Any>>,
            response: Response<BaseResponse<Any>>
        ) {
            binding?.contentGroup?.visibility = View.VISIBLE
            binding?.loading?.visibility = View.INVISIBLE
            binding?.resolveIssueButton?.isEnabled = true
            // Success needs both an HTTP 2xx status and isSuccess true in the body; the listener
            // is told before dismiss().
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                onDismissListener?.onDismiss(true)

                dismiss()
                return
            }
            // requireContext would throw once the fragment is detached, so the error dialog
            // appears only while the fragment is added; a non-2xx response just restores the form
            // with no message.
            if (!isAdded) return
            if (response.isSuccessful) {
                ConfirmationDialog(null).showCustom(
                    requireContext(),
                    getString(R.string.error),
                    response.body()?.errorMessage ?: "Server error"
                )
            }
        }

        // Network or parsing failures restore the form and allow a retry, with no message shown.
        override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
            binding?.contentGroup?.visibility = View.VISIBLE
            binding?.loading?.visibility = View.INVISIBLE
            binding?.resolveIssueButton?.isEnabled = true
        }
    }

    //Resolver
    private var resolverCode: String? = null

    /**
     * Hides the form while the scanned code is looked up for this issue; the result decides
     * whether submission is allowed.
     */
    private fun getRelatedResolver(code: String) {
        binding?.contentGroup?.visibility = View.INVISIBLE
        binding?.loading?.visibility = View.VISIBLE
        repository?.getRelatedResolver(
            issueId = issueId,
            code = code,
            callback = object : Callback<BaseResponse<User>> {
                override fun onResponse(
                    call: Call<BaseResponse<User>>,
                    response: Response<BaseResponse<User>>
                ) {
                    binding?.contentGroup?.visibility = View.VISIBLE
                    binding?.loading?.visibility = View.INVISIBLE
                    if (!isAdded) return

                    // On success the server's user name fills the field, the error clears and the
                    // button is enabled again.
                    if (response.isSuccessful && response.body()?.isSuccess == true) {
                        binding?.resolvedByEditText?.setText(response.body()?.data?.userName)
                        binding?.resolvedByInputLayout?.error = null
                        binding?.resolveIssueButton?.isEnabled = true
                        return
                    }
                    if (response.isSuccessful) {
                        binding?.resolvedByEditText?.setText(null)
                        binding?.resolveIssueButton?.isEnabled = false

                        // The dialog shows body.error when it is non-empty and falls back to
                        // errorMessage otherwise.
                        ConfirmationDialog(null).showCustom(
                            requireContext(),
                            getString(R.string.error),
                            if (response.body()?.error.isNullOrEmpty()) response.body()?.errorMessage
                            else response.body()?.error,
                        )
                        return
                    }
                    // Any other HTTP error clears the name and disables the button; only 403 and
                    // 404 get a message, and other codes stay silent.
                    binding!!.resolveIssueButton.isEnabled = false
                    binding!!.resolvedByEditText.setText(null)
                    if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                        ConfirmationDialog(null).showCustom(
                            requireContext(),
                            getString(R.string.error),
                            "Oops. It seems that you do not have access to resolve this issue. Please select another issue or talk to your supervisor"
                        )
                        return
                    }
                    if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        ConfirmationDialog(null).showCustom(
                            requireContext(),
                            getString(R.string.error),
                            "Oops - we could not locate your code in our system. Please contact your administrator."
                        )
                        return
                    }
                }

                // A failed lookup leaves no confirmed resolver, so the name is cleared and
                // submission stays blocked.
                override fun onFailure(call: Call<BaseResponse<User>>, t: Throwable) {
                    binding?.contentGroup?.visibility = View.VISIBLE
                    binding?.loading?.visibility = View.INVISIBLE
                    binding?.resolveIssueButton?.isEnabled = false
                    binding?.resolvedByEditText?.setText(null)
                }
            },
        )
    }

    /**
     * The uri is stored inside binding?.apply, so it is kept only while the view binding exists.
     */
    private fun onAttachAdded(uri: Uri) {
        binding?.apply {
            attachInvoiceButton.setText(R.string.inspection_issue_invoice_label)
            attachInvoiceButton.icon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_cancel,
                null
            )
            // 8 dp becomes pixels for this screen, e.g. 16 px at density 2.0; removeAttach
            // restores 24 dp, which is 48 px at the same density.
            attachInvoiceButton.iconSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
                    .toInt()
            attach = uri
        }
    }

    private fun addAttach() {
        // OpenDocument lets the user pick a PDF or any image, and the launcher hands the result to
        // onAttachAdded.
        getAttachLauncher?.launch(arrayOf("application/pdf", "image/*"))
    }

    private fun removeAttach() {
        binding?.apply {
            attach = null
            attachInvoiceButton.text = null
            attachInvoiceButton.icon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_issue_attach_invoice,
                null
            )
            attachInvoiceButton.iconSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
                resources.displayMetrics
            ).toInt()
        }
    }

    /**
     * Formats as month/day/year in the US locale, from the device clock and default time zone.
     */
    private fun getCurrentDate(): String {
        val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        return formatter.format(Date())
    }

    /**
     * Used for the resolve timestamp: the pattern and US locale decide the text, and the default
     * time zone decides the clock values.
     */
    private fun formatDate(timestamp: Long, pattern: String): String {
        val fmt = SimpleDateFormat(pattern, Locale.US)
        val date = Date()
        date.time = timestamp
        return fmt.format(date)
    }

    /**
     * Copies the picked document into the app's external files directory under its display name,
     * so the request can send a local file path.
     */
    private fun copyExternalFile(context: Context, uri: Uri?): File? {
        var file: File? = null
         if (uri != null) {
             val bufferSize = 8192
             val buffer = ByteArray(bufferSize)
             val resolver = context.contentResolver
             val returnCursor: Cursor? = resolver.query(uri, null, null, null, null)

             if (returnCursor != null) {
                 // The display name is taken from the first row; File(name).name drops any
                 // directory part, so "a/b/inv.pdf" becomes "inv.pdf".
                 val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                 returnCursor.moveToFirst()
                 val baseDir = File(context.getExternalFilesDir(null).toString())
                 val target = File(baseDir, File(returnCursor.getString(nameIndex).toString()).name)
                 returnCursor.close()
                 // Only a target whose canonical path stays under baseDir is used; otherwise file
                 // stays null and nothing is copied.
                 if (isInsideDir(baseDir, target)) {
                     file = target
                 }
                 // An existing file with the same name is overwritten, since FileOutputStream
                 // truncates it; use closes every stream even when a read fails.
                 if (file != null) try {
                     resolver.openInputStream(uri).use { `is` ->
                         FileOutputStream(file).use { fos ->
                             BufferedInputStream(`is`, bufferSize).use { bis ->
                                 BufferedOutputStream(fos, bufferSize).use { bos ->
                                     var count: Int
                                     // Copies in 8192-byte chunks until read returns -1; count
                                     // holds how many bytes the last read filled.
                                     while (bis.read(buffer, 0, bufferSize).also { count = it } != -1) {
                                         bos.write(buffer, 0, count)
                                     }
                                     bos.flush()
                                 }
                             }
                         }
                     }
                 } catch (e: FileNotFoundException) {
                     e.printStackTrace()
                     // A failed open or copy returns null, so the request goes out without a file
                     // path.
                     file = null
                 } catch (e: IOException) {
                     e.printStackTrace()
                     file = null
                 }
             }
        }
        // Null when there is no uri, no cursor, the name would land outside baseDir, or the copy
        // fails.
        return file
    }

    /**
     * Appending the separator stops a sibling prefix from matching: with base /x/files,
     * /x/files2/a is rejected while /x/files/a is accepted; if a canonical path cannot be resolved
     * the answer is false.
     */
    private fun isInsideDir(baseDir: File, target: File): Boolean {
        return try {
            target.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }
}
