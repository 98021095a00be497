/*
 * Runs the remaining media uploads inside a frameless dialog and shows their progress as the view
 * model's upload state changes. onViewCreated binds the views, pads the root by the system bar
 * insets and wires the retry and close buttons. It then starts collecting state, gets the upload
 * manager, makes dataManager its file listener and asks the view model to upload what remains.
 * initFlows switches the views between failure, retrying and in-progress looks, and calls
 * onComplete once no failed or in-progress uploads remain.
 */
package com.ralsatra.inspection.UploadModal

import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ralsatra.inspection.MediaUploadManager.MediaUploadManager
import com.ralsatra.inspection.R
import com.ralsatra.inspection.ViewQuestion.Data.AnswerDataManager
import com.ralsatra.inspection.databinding.FragmentMediaUploadModalBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UploadModalFragment : DialogFragment(R.layout.fragment_media_upload_modal) {

    interface OnCompleteListener {
        fun onComplete()
    }

    internal val viewModel: UploadModalViewModel by viewModels()
    /**
     * Set to null after its first call, so each assigned listener is notified at most once.
     */
    var onCompleteListener: OnCompleteListener? = null
    internal var binding: FragmentMediaUploadModalBinding? = null
    /**
     * Read only in onViewCreated, so it must be assigned before the view is created to reach the
     * upload manager.
     */
    var dataManager: AnswerDataManager? = null
    var uploadManager: MediaUploadManager? = null
    var networkStatusHelper: NetworkStatusHelper? = null

    companion object {
        @JvmStatic
        fun newInstance(): UploadModalFragment {
            val frag = UploadModalFragment()
            // STYLE_NO_FRAME drops the dialog frame, which is why the root applies the system bar
            // insets itself.
            frag.setStyle(STYLE_NO_FRAME, R.style.IssuesExplorerTheme)
            return frag
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentMediaUploadModalBinding.bind(view)

        binding?.let { b ->
            // snapshot of original paddings in pixels
            val startPaddingTop = b.root.paddingTop
            // The base paddings are captured outside the listener, so repeated inset dispatches
            // add to the original values instead of piling up.
            val startPaddingBottom = b.root.paddingBottom
            val startPaddingLeft = b.root.paddingLeft
            val startPaddingRight = b.root.paddingRight

            // add the system bar insets on top of the original padding
            ViewCompat.setOnApplyWindowInsetsListener(b.root) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(
                    startPaddingLeft + bars.left,
                    startPaddingTop + bars.top,
                    startPaddingRight + bars.right,
                    startPaddingBottom + bars.bottom
                )
                insets
            }
            // Forces an inset dispatch so the padding applies even if insets were delivered before
            // the listener existed.
            ViewCompat.requestApplyInsets(b.root)

            b.mediaUploadModalRetryButton.setOnClickListener {
                viewModel.retryUploads(requireContext())
            }
            b.mediaUploadModalCloseButton.setOnClickListener {
                dismiss()
            }
        }

        initFlows()

        // A NullPointerException from getInstance is taken to mean no instance exists yet, and the
        // catch registers one with this fragment's context.
        try {
            uploadManager = MediaUploadManager.getInstance()
        } catch (e: NullPointerException) {
            uploadManager = MediaUploadManager.registerMediaUploadManager(context)
        }
        // A null dataManager leaves the listener null.
        uploadManager?.fileUploadListener = dataManager

        // The view model needs the manager before uploadRemainingFiles is called on the next line.
        viewModel.uploadManager = uploadManager
        viewModel.uploadRemainingFiles(requireContext())
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super, while the fragment is still attached.
        viewModel.beforeDismiss()
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        // Clearing binding turns later updates into no-ops, because every use is null-checked.
        binding = null
        uploadManager = null
        dataManager = null
        networkStatusHelper = null
        super.onDestroy()
    }

    private fun initFlows() {
        // Tied to the view lifecycle, so collection stops when the dialog's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest { state ->
                when (state) {
                    UploadStateUnknown -> Unit
                    UploadStateFailure -> onConnectionLost()
                    UploadStateFinished -> {
                        // If files failed, a finished state starts another upload pass. Completion
                        // fires only when nothing has failed and nothing is still uploading.
                        // Otherwise the collector waits for the next state.
                        if (viewModel.stillHasFailedFiles()) {
                            viewModel.uploadRemainingFiles(requireContext())
                        } else if (!viewModel.stillHasInProgressUploads()) {
                            onCompleteListener?.onComplete()
                            onCompleteListener = null
                        }
                    }
                    UploadStateRetrying -> binding?.let {
                        val primary = ContextCompat.getColor(requireContext(), R.color.blue_inspection)
                        it.progressIndicator.setIndicatorColor(primary)
                        it.internetSpeedLabel.visibility = View.INVISIBLE
                        // Retry is disabled while retrying, and onConnectionLost makes it
                        // clickable again and stops the spinning icon.
                        it.mediaUploadModalRetryButton.isClickable = false
                        (it.mediaUploadModalRetryButton.icon as Animatable).start() // spin the retry icon
                    }
                    is UploadStateInProgress -> binding?.let {
                        it.loadCounterLabel.text = "${state.uploaded} / ${state.fullCount}"
                        // Both values are scaled by 100 so fractional progress shows. With
                        // fullCount 4 and progress 2.5, max is 400 and progress is 250, which
                        // fills the bar to 62.5%.
                        it.progressIndicator.max = state.fullCount * 100
                        it.progressIndicator.progress = (state.progress * 100).toInt()
                        when (state.speedState.state) {
                            SpeedState.UNMEASURED -> {
                                it.timeLeftLabel.visibility = View.INVISIBLE
                                it.internetSpeedLabel.visibility = View.INVISIBLE
                            }
                            // A measured speed shows the ETA and calls onConnectionRestored, which
                            // restores the blue bar and hides the speed label and retry button.
                            SpeedState.MEASURED -> {
                                it.timeLeftLabel.text = "${state.speedState.etaSeconds} seconds"
                                it.timeLeftLabel.visibility = View.VISIBLE
                                onConnectionRestored(state.speedState.speedMbps)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * quality picks the plural form and avgSpeed fills the format argument. Zero for both selects
     * the fixed lost-connection message.
     */
    private fun formatConnectionQualityString(quality: Int, avgSpeed: Double): String {
        // resources needs an attached fragment, so a detached one gets an empty string.
        if (! isAdded) return ""                                                               // fragment not attached
        
        // onConnectionLost passes exactly (0, 0.0), which is the only way to reach this message.
        if(quality == 0 && avgSpeed == 0.0) {                                                  // connection lost
            return "Looks like your upload is taking longer than expected. " +
                "This is due to a large amount of data being transferred over a slow connection. " +
                "Please head towards a better connection and retry. " +
                " If this keeps happening, let us know!" + " We have" + " " +
                " options to lower the size and quality of your media or set you up to work offline."
        }

        // i18n friendly using Android's plurals feature
        return resources.getQuantityString(R.plurals.media_upload_modal_connection_quality, quality, avgSpeed)
    }

    internal fun onConnectionLost() {
        // Returns early after destroy. The !! calls below rely on binding not changing during this
        // main-thread call.
        if (binding == null) return

        // change the contents of the bottom label
        binding?.internetSpeedLabel!!.text = formatConnectionQualityString(0, 0.0)
        binding?.internetSpeedLabel!!.setTypeface(binding?.internetSpeedLabel!!.typeface, Typeface.BOLD)

        // change the progress bar to show the situation
        binding?.progressIndicator!!.setIndicatorColor(ContextCompat.getColor(requireContext(), R.color.red_inspection))

        binding?.timeLeftLabel!!.visibility = View.INVISIBLE
        binding?.internetSpeedLabel!!.visibility = View.VISIBLE

        binding?.mediaUploadModalRetryButton!!.isClickable = true
        (binding?.mediaUploadModalRetryButton!!.icon as Animatable).apply {
            // The retrying state may have started the spin, so it is stopped only if it is
            // running.
            if (isRunning) {
                this.stop()
            }
        }
        binding?.mediaUploadModalRetryButton!!.visibility = View.VISIBLE
    }

    internal fun onConnectionRestored(avgSpeed: Double) {
        if (binding == null) return

        binding?.timeLeftLabel!!.visibility = View.VISIBLE
        binding?.internetSpeedLabel!!.visibility = View.INVISIBLE
        binding?.mediaUploadModalRetryButton!!.visibility = View.INVISIBLE

        binding?.progressIndicator!!.setIndicatorColor(ContextCompat.getColor(requireContext(), R.color.blue_inspection))
        binding?.internetSpeedLabel!!.setTypeface(binding?.internetSpeedLabel!!.typeface, Typeface.NORMAL)
        // calculateQuality turns the speed into the quantity that selects the plural form.
        binding?.internetSpeedLabel!!.text = formatConnectionQualityString(viewModel.calculateQuality(avgSpeed), avgSpeed)
    }
}
