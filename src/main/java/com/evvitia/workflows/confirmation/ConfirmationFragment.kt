/*
 * Shows a confirmation summary before a workflow starts and reports the user's choice to the
 * parent fragment manager as a fragment result. On view creation it reads the confirmation mode
 * from the user settings and wires up the buttons. It then collects two flows. The parent-scoped
 * StartWorkflowViewModel state fills the header views and a list of label and value rows. The
 * activity's inspection-started state hides the loader and removes this fragment on success. Back
 * and toolbar navigation post false and remove the fragment at once, while Start posts true and
 * waits for the success signal.
 */
package com.evvitia.workflows.confirmation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody
import com.evvitia.R
import com.evvitia.activities.MainActivityViewModel
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentConfirmationBinding
import com.evvitia.helper.SharedHelper
import com.evvitia.models.AdditionalField
import com.evvitia.models.ConfirmationScreenMode
import com.evvitia.workflows.startScreen.StartWorkflowViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ConfirmationFragment : Fragment(R.layout.fragment_confirmation) {
    private var binding: FragmentConfirmationBinding? = null
    /**
     * The owner is the parent fragment, so this instance is shared with it; the fragment must be
     * hosted as a child fragment, because requireParentFragment throws otherwise.
     */
    private val viewModel: StartWorkflowViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    private var confirmationScreenMode = ConfirmationScreenMode.Default

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentConfirmationBinding.bind(view)
        // Falls back to Default when there are no settings, the setting is null, or find returns
        // null.
        confirmationScreenMode =
            Utils.getUserSettings(requireContext())?.confirmationScreenMode?.let(
                ConfirmationScreenMode.Companion::find
            ) ?: ConfirmationScreenMode.Default
        initView()
        initFlow()
    }

    fun initView() {
        binding?.apply {
            // The never-show checkbox is visible only in Default mode, and each toggle is saved
            // immediately.
            checkedBoxNeverShow.isVisible = confirmationScreenMode == ConfirmationScreenMode.Default
            checkedBoxNeverShow.setOnCheckedChangeListener { _, isChecked ->
                Utils.saveConfirmationHide(requireContext(), isChecked)
            }
            confirmationToolbar.setNavigationOnClickListener {
                closeFragment(false)
            }
            buttonBack.setOnClickListener {
                closeFragment(false)
            }
            // Start does not remove the fragment; it stays behind the loader until
            // isInspectionStarted reports START_WORKFLOW_SUCCESS.
            buttonStart.setOnClickListener {
                startWorkflow(true)
            }
        }
    }

    private fun initFlow() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.confirmationUiState.collectLatest { state ->
                    val startWorkflowBody = state.startWorkflowBody
                    val additionalFields = state.additionalFields
                    // Type "less" hides the whole asset group; for other types, each line is
                    // hidden when its source value is null or empty.
                    if (startWorkflowBody.type == "less") {
                        assetGroup.isVisible = false
                    } else {
                        assetGroup.isVisible = true
                        textViewNickname.isVisible = !startWorkflowBody.nickname.isNullOrEmpty()
                        textViewNickname.text = startWorkflowBody.nickname
                        // Visibility depends only on year; for example, year "2020", make "Ford"
                        // and model "Ranger" produce "2020 Ford Ranger".
                        textViewName.isVisible = !startWorkflowBody.year.isNullOrEmpty()
                        textViewName.text =
                            startWorkflowBody.year + " " + startWorkflowBody.make + " " + startWorkflowBody.model
                        textViewVin.isVisible = !startWorkflowBody.vin.isNullOrEmpty()
                        textViewVin.text = startWorkflowBody.vin
                    }
                    textViewUser.text = Utils.getUserName(requireContext())
                    textViewService.text = startWorkflowBody.serviceName
                    // Both markers are shown only when their flag equals exactly 1.
                    textViewAATG.isVisible = startWorkflowBody.autoFillTG == 1
                    textViewLPA.isVisible = startWorkflowBody.loadPreviousAnswers == 1

                    val itemsList = toItemsList(startWorkflowBody, additionalFields)
                    // A new adapter replaces the old one on every emitted state, so the list
                    // always matches the latest state.
                    recyclerViewData.adapter = ConfirmationItemsAdapter(itemsList)
                    viewDividerBottom.isVisible = itemsList.isNotEmpty()
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Every emitted value hides the loader, including failures, so the user can retry
                // or go back.
                activityViewModel.isInspectionStarted.collectLatest {
                    binding?.loading?.isVisible = false
                    binding?.progressBackground?.isVisible = false
                    when (it) {
                        MainActivityViewModel.StartWorkflowBehavior.START_WORKFLOW_SUCCESS -> {
                            removeFragment()
                        }
                        else -> {}
                    }
                    // Resets the shared value to NONE after handling, so the handled outcome does
                    // not stay stored in the activity view model.
                    activityViewModel.updateIsInspectionStarted(MainActivityViewModel.StartWorkflowBehavior.NONE)
                }
            }
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    private fun startWorkflow(result: Boolean) {
        binding?.loading?.isVisible = true
        binding?.progressBackground?.isVisible = true
        // The parent listens on this request key and reads the Boolean under
        // confirmation_result_key; closeFragment posts to the same keys.
        parentFragmentManager.setFragmentResult(
            "confirmation_request_key",
            bundleOf("confirmation_result_key" to result)
        )
    }

    private fun closeFragment(result: Boolean) {
        parentFragmentManager.setFragmentResult(
            "confirmation_request_key",
            bundleOf("confirmation_result_key" to result)
        )
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun removeFragment() {
        // Committing after the state is saved throws IllegalStateException, so removal is skipped
        // in that case.
        if (parentFragmentManager.isStateSaved.not())
            parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun toItemsList(
        startWorkflowBody: VehicleInfoBody,
        additionalFields: List<AdditionalField>?
    ): List<Pair<String, String>> {
        val itemList = mutableListOf<Pair<String, String>>()
        // Meter and trim rows are added only for types other than "less" and "roo". Type "heavy"
        // uses hours with the hours label. Other types use mileage, labelled in miles when
        // metric_system is "USCS" or "USMI" and in km otherwise. For example, mileage 12000 with
        // "USCS" gives the value "12000" followed by the miles label.
        if (startWorkflowBody.type != "less" && startWorkflowBody.type != "roo") {
            val value =
                if (startWorkflowBody.type == "heavy") startWorkflowBody.hours else startWorkflowBody.mileage
            val unit = if (startWorkflowBody.type == "heavy") getString(R.string.hours_label) else {
                if (SharedHelper.getKey(
                        context,
                        "metric_system"
                    ) != "USCS" && SharedHelper.getKey(
                        context,
                        "metric_system"
                    ) != "USMI"
                ) {
                    getString(R.string.km_label)
                } else {
                    getString(R.string.ml_label)
                }
            }
            itemList.add(Pair(getString(R.string.meter_value_label), "$value $unit"))
            itemList.add(Pair(getString(R.string.trim_placeholder), startWorkflowBody.trim))
        }
        // Plain fields add their answer only when it is non-empty. For autocomplete fields the
        // answer is a key into valuesIds, and only a found entry is added: answer "3" with
        // valuesIds mapping "3" to "Blue" adds the field text paired with "Blue".
        additionalFields?.forEach { additionalField ->
            if (additionalField.inputType != "autocomplete") {
                additionalField.answer?.also { answer ->
                    if (answer.isNotEmpty()) {
                        itemList.add(Pair(additionalField.text, answer))
                    }
                }
            } else {
                additionalField.answer?.also { answerId ->
                    val valuesIds = additionalField.valuesIds
                    if (!valuesIds.isNullOrEmpty()) {
                        valuesIds[answerId]?.also { answer ->
                            itemList.add(Pair(additionalField.text, answer))
                        }
                    }
                }
            }
        }
        return itemList
    }

    companion object {
        /**
         * Takes no arguments, because all displayed data comes from the shared view models.
         */
        fun newInstance() = ConfirmationFragment()
    }
}
