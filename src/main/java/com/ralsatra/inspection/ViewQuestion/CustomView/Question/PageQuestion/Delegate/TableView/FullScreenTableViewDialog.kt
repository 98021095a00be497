/*
 * Shows one PicQuestion full screen as a TableView, with a submit button and a toolbar back
 * action. Only the PicQuestion travels in the arguments bundle, built by createArguments and read
 * back by getPicQuestion. The options, canvases and callbacks live in plain fields filled by
 * setTableViewData, so that call must come before onViewCreated, which hands them to the TableView
 * before binding. After binding, an optional pre-script runs and the two close paths check
 * required answers. onActivityResult and mediaLoaded forward to the TableView found in the current
 * view.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.ralsatra.inspection.JsCallback
import com.ralsatra.inspection.JsEvaluator
import com.ralsatra.inspection.R
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils
import com.ralsatra.inspection.Utils.IssuesUtils
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionAnswerCallback
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.MediaActionCallback
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ApproveActionCallback
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.BlockActionButtonCallback
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice.WriteNfcTextCallback
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.UpdateLevelUpButtonCallback
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.UpdateRequiredErrorCallback
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion
import com.ralsatra.inspection.ViewQuestion.Model.QuestionCanvas
import com.ralsatra.inspection.ViewQuestion.View.CloseInspectionFromTGCallback
import com.google.android.material.appbar.MaterialToolbar

class FullScreenTableViewDialog : DialogFragment() {

    /**
     * Set through setOnDismissListener and called from onDismiss before the base class handles the
     * dismissal.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Reads the PicQuestion stored under PIC_QUESTION_SOURCE by createArguments; gives null when
     * there are no arguments or the key is absent.
     */
    private fun getPicQuestion(): PicQuestion? {
        return arguments?.getParcelable(PIC_QUESTION_SOURCE)
    }

    /**
     * This field and the callback fields below stay null until setTableViewData runs, and are read
     * only in onViewCreated.
     */
    private var inspectionOption: InspectionOptions? = null

    private var canvases: HashMap<String, QuestionCanvas>? = null

    private var answerCallback: InspectionAnswerCallback? = null

    private var updateRequiredErrorCallback: UpdateRequiredErrorCallback? = null

    private var updateLevelUpButtonCallback: UpdateLevelUpButtonCallback? =
        null

    private var closeInspectionFromTGCallback: CloseInspectionFromTGCallback? = null

    private var mediaActionCallback: MediaActionCallback? = null

    private var writeNfcTextCallback: WriteNfcTextCallback? = null

    private var blockActionButtonCallback: BlockActionButtonCallback? = null

    private var jsCallback: JsCallback? = null

    private var approveActionCallback: ApproveActionCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the full-screen style is in place before the dialog window is built.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_full_table_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The evaluator built here serves both the pre-script below and the should-close script in
        // the submit handler.
        val jsEvaluator = JsEvaluator.init(requireContext(), jsCallback)
        // Assumes the host context is an AppCompatActivity; any other context makes this cast
        // throw.
        val fragmentManager = (requireContext() as AppCompatActivity).supportFragmentManager

        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        val fullScreenTableView = view.findViewById<TableView>(R.id.tableView)
        val submitButton = view.findViewById<Button>(R.id.submit)
        // With no PicQuestion the method returns here, after the views are found but before any
        // wiring, so the table stays unbound and neither button gets a listener.
        val picQuestion = getPicQuestion() ?: return

        // Every setter runs before bindView(picQuestion), so all collaborators are already in
        // place when binding starts.
        fullScreenTableView.setFragmentManager(fragmentManager)
        fullScreenTableView.setInspectionOption(inspectionOption)
        fullScreenTableView.setCanvases(canvases)
        fullScreenTableView.setAnswerCallback(answerCallback)
        fullScreenTableView.setUpdateRequiredErrorCallback(updateRequiredErrorCallback)
        fullScreenTableView.setUpdateLevelUpButtonCallback(updateLevelUpButtonCallback)
        fullScreenTableView.setCloseInspectionFromTGCallback(closeInspectionFromTGCallback)
        fullScreenTableView.setMediaActionCallback(mediaActionCallback)
        fullScreenTableView.setWriteNfcTextCallback(writeNfcTextCallback)
        fullScreenTableView.setBlockActionButtonCallback(blockActionButtonCallback)
        fullScreenTableView.setJsCallback(jsCallback)
        fullScreenTableView.setApproveActionCallback(approveActionCallback)
        fullScreenTableView.bindView(picQuestion)


        // Runs at most once per view creation, after binding, and its result is discarded.
        if (ActionUtils.hasPreJS(picQuestion)) {
            jsEvaluator.evaluate(ActionUtils.getPreJsString(picQuestion))
        }

        // Closing is only allowed once every required question has an answer
        toolbar.setNavigationOnClickListener {
            // all() on an empty question map gives true; one required question that is not
            // answered makes it false.
            val allRequiredAnswered = picQuestion.questions.values.all {
                !it.isRequired() || IssuesUtils.isAnswered(it)
            }
            if (allRequiredAnswered) {
                dismiss()
            }
            // Runs on every click, whether or not dismiss() was called just above.
            fullScreenTableView.showRequiredError()
        }

        submitButton.setOnClickListener {
            // Declared var because the should-close script may overwrite the result of the
            // required check.
            var canSubmit = picQuestion.questions.values.all {
                !it.isRequired() || IssuesUtils.isAnswered(it)
            }
            // The script is evaluated only when the required check passed, and its result then
            // decides. For example, with every required question answered but a script that
            // returns false, the dialog stays open.
            if (canSubmit && ActionUtils.hasShouldCloseJS(picQuestion)) {
                canSubmit = jsEvaluator.evaluate(ActionUtils.getShouldCloseJsString(picQuestion))
            }
            if (canSubmit) {
                dismiss()
            }
            fullScreenTableView.showRequiredError()
        }
    }


    /**
     * These values are not part of the arguments bundle, so they must be set on this instance
     * before its view is created.
     */
    fun setTableViewData(
        inspectionOption: InspectionOptions,
        canvases: HashMap<String, QuestionCanvas>,
        answerCallback: InspectionAnswerCallback,
        updateRequiredErrorCallback: UpdateRequiredErrorCallback,
        updateLevelUpButtonCallback: UpdateLevelUpButtonCallback,
        closeInspectionFromTGCallback: CloseInspectionFromTGCallback,
        mediaActionCallback: MediaActionCallback,
        writeNfcTextCallback: WriteNfcTextCallback,
        blockActionButtonCallback: BlockActionButtonCallback,
        jsCallback: JsCallback,
        approveActionCallback: ApproveActionCallback
    ) {
        this.inspectionOption = inspectionOption
        this.canvases = canvases
        this.answerCallback = answerCallback
        this.updateRequiredErrorCallback = updateRequiredErrorCallback
        this.updateLevelUpButtonCallback = updateLevelUpButtonCallback
        this.closeInspectionFromTGCallback = closeInspectionFromTGCallback
        this.mediaActionCallback = mediaActionCallback
        this.writeNfcTextCallback = writeNfcTextCallback
        this.blockActionButtonCallback = blockActionButtonCallback
        this.jsCallback = jsCallback
        this.approveActionCallback = approveActionCallback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Looks the table up again on each call; the safe call makes this a no-op when there is no
        // view, before onCreateView or after the view is destroyed.
        val tableView = view?.findViewById<TableView>(R.id.tableView)

        tableView?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Same lookup and no-op rule as onActivityResult, used to hand a loaded media file to the
     * table.
     */
    fun mediaLoaded(loadedMediaFile: MediaFile) {
        val tableView = view?.findViewById<TableView>(R.id.tableView)

        tableView?.mediaLoaded(loadedMediaFile)
    }

    companion object {
        val TAG = "FullScreenTableViewDialog"
        const val PIC_QUESTION_SOURCE = "pic_question_source"

        /**
         * Puts only the PicQuestion, under PIC_QUESTION_SOURCE, which getPicQuestion reads back.
         */
        fun createArguments(picQuestion: PicQuestion, inspectionOption: InspectionOptions): Bundle {
            return bundleOf(
                Pair(PIC_QUESTION_SOURCE, picQuestion),
            )
        }
    }

    /**
     * Returns this so it can be chained right after constructing the dialog.
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener): FullScreenTableViewDialog {
        this.onDismissListener = listener
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The custom listener runs first, then the base DialogFragment dismissal handling.
        onDismissListener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }
}
