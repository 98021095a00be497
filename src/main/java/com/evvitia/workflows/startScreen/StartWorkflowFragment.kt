/*
 * Drives the screen where the user confirms details before a workflow starts. The screen collects
 * a meter reading, two switch options and any additional fields, then hands the request to
 * MainActivity. onViewCreated first loads stored settings and permissions into the fragment-scoped
 * view model. It then wires the inputs in initView and starts two collectors in initFlow: one for
 * the view model's uiState, one for the activity view model's start outcome. Submitting either
 * opens a child ConfirmationFragment, whose answer returns through a fragment result listener, or
 * calls startWorkflow directly. A successful start from the activity leads to goToHomeScreen,
 * which removes or replaces this fragment.
 */
package com.evvitia.workflows.startScreen

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ralsatra.vinscanner.screen.RalsatraScanner
import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.activities.MainActivityViewModel
import com.evvitia.api.ApiClient
import com.evvitia.binding_version.MetricSystem
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.AdditionalAutocompleteQuestionLayoutBinding
import com.evvitia.databinding.AdditionalSelectQuestionLayoutBinding
import com.evvitia.databinding.AdditionalTextQuestionLayoutBinding
import com.evvitia.databinding.FragmentStartWorkflowBinding
import com.evvitia.helper.SharedHelper
import com.evvitia.helper.tip.TipView
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.location.RooLocationService
import com.evvitia.location.isLocationPermissionDeniedPermanently
import com.evvitia.models.AdditionalField
import com.evvitia.models.ConfirmationScreenMode
import com.evvitia.workflows.confirmation.ConfirmationFragment
import com.evvitia.workflows.workflowsList.WorkflowsListFragment
import com.google.android.material.textfield.TextInputLayout
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

class StartWorkflowFragment : Fragment(R.layout.fragment_start_workflow) {

    /**
     * viewModel belongs to this fragment and holds the form state. activityViewModel is shared
     * with MainActivity, which reports the outcome of startSelfInspection through its
     * isInspectionStarted flow.
     */
    internal val viewModel: StartWorkflowViewModel by viewModels()
    internal val activityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Rebuilt in every onStart and attached as an observer of the view lifecycle. onDestroyView
     * stops it and detaches it.
     */
    private var locationService: RooLocationService? = null

    private var binding: FragmentStartWorkflowBinding? = null
    /**
     * Set to true only in showConfirmation, and nothing in this class resets it. startWorkflow
     * reads it to decide whether to show the full-screen progress overlay.
     */
    private var isConfirmationScreenShown = false
    /**
     * Keeps the USCS default until onViewCreated reads the stored preference. Both USCS and USMI
     * produce mile labels, and every other value produces kilometre labels.
     */
    private var metricSystem = MetricSystem.USCS
    /**
     * Decides between showing the confirmation screen and skipping it (see
     * navigateByConfirmationScreenMode). It is read from user settings in onViewCreated.
     */
    private var confirmationScreenMode: ConfirmationScreenMode = ConfirmationScreenMode.Default

    /**
     * Created in onViewCreated, and the activity-result and permission callbacks below pass their
     * results to it.
     */
    private lateinit var scanner: RalsatraScanner


    /**
     * Holds the tip currently on screen, so that showTip can close it before opening a new one.
     */
    private var tipView: TipView? = null


    override fun onStart() {
        super.onStart()
        // The two callbacks only set view-model flags. One reports that location permission is
        // permanently denied; the other reports that location is turned off.
        locationService = RooLocationService(
            requireActivity(),
            requireActivity().activityResultRegistry,
            { viewModel.setLocationPermissionPermanentlyDenied(true) },
            { viewModel.setLocationTurnedOff(true) }
        )
        viewLifecycleOwner.lifecycle.addObserver(locationService!!)
        // The service is started only when the static enabled flag is still false.
        if (!RooLocationService.enabled) {
            locationService?.start()
        }

    }

    /**
     * Every setting and permission is pushed into the view model before initView and initFlow run.
     * That way the submit handlers and state collectors work against a fully configured view
     * model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentStartWorkflowBinding.bind(view)
        val metricSystemValue = SharedHelper.getKey(requireContext(), "metric_system")
        metricSystem = MetricSystem.getMetricSystem(metricSystemValue)
        // Falls back to Default when the settings, their confirmationScreenMode value or the find
        // lookup is null.
        confirmationScreenMode = Utils.getUserSettings(requireContext())?.confirmationScreenMode?.let {
            ConfirmationScreenMode.find(it)
        } ?: ConfirmationScreenMode.Default
        viewModel.setNetworkOptions(prepareNetworkOptions())
        viewModel.setWorkflowLanguage(SharedHelper.getKey(requireContext(), "locale"))
        viewModel.setWorkflowIssuesCanBeResolved(UserPermissions.existPermission(
            requireContext(),
            "inspection-issue-remove"
        ))
        // The mileage limit is stored as a long and the hours limit as a float. Both are widened
        // to Double for the view model.
        viewModel.setMeterIncreaseLimits(
            SharedHelper.getLongKey(activity, "mileage_limit").toDouble(),
            SharedHelper.getFloatKey(activity, "hours_limit").toDouble()
        )
        viewModel.setMeterValueCanBeOverrode(UserPermissions.existPermission(
            requireContext(),
            "mileage-override"
        ))

        // Receives the child ConfirmationFragment's answer. The listener is tied to
        // viewLifecycleOwner, so it is dropped together with the view.
        childFragmentManager.setFragmentResultListener(
            CONFIRMATION_REQUEST_KEY,
            viewLifecycleOwner
        ) { requestKey: String, result: Bundle ->
            when (requestKey) {
                CONFIRMATION_REQUEST_KEY -> {
                    updateLoadingState(true)
                    // A result without the boolean counts as true, so a bundle that is missing the
                    // key still starts the workflow.
                    when (result.getBoolean(CONFIRMATION_RESULT_KEY, true)) {
                        true -> startWorkflow()
                        else -> {
                            // When the user declines, the form comes back for editing, unless the
                            // current state is Skipped. In that case the screen never showed the
                            // form, so the workflow is cancelled instead.
                            if (viewModel.uiState.value != UiState.Skipped) {
                                setToolbarVisible(true)
                                updateLoadingState(false)
                            } else {
                                setToolbarVisible(true)
                                viewModel.cancelWorkflow(requireContext())
                            }
                        }
                    }
                }
            }
        }

        // Scanned values go to the view model without a field id.
        // createAutocompleteAdditionalFieldView registers the target field through
        // onAdditionalFieldScannerStarted before it calls scanner.open().
        scanner = RalsatraScanner(this, "qr")
        scanner.setResultListener { value, _, _ ->
            viewModel.onAdditionalFieldValueScanned(value)
        }

        initView()
        initFlow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scanner gets its results through these legacy callbacks, so both must keep
        // forwarding to it.
        scanner.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        scanner.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while viewLifecycleOwner can still be read. This undoes
        // the observer registration made in onStart.
        locationService?.stop()
        locationService?.let { viewLifecycleOwner.lifecycle.removeObserver(it) }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Every later use of binding goes through a safe call, so a null binding turns those calls
        // into no-ops.
        binding = null
        super.onDestroy()
    }
    private fun initView() {
        binding?.apply {
            // The toolbar's back navigation cancels the workflow through the view model rather
            // than simply popping the fragment.
            toolbar.setNavigationOnClickListener {
                viewModel.cancelWorkflow(requireActivity())
            }
            meterEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke sends the full current text. A null sequence is sent as an
                    // empty string, so clearing the field reports "".
                    val mileage = s?.toString().orEmpty()
                    viewModel.onMeterValueChanged(mileage)
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            meterTextInputLayout.setEndIconOnClickListener {
                // The end icon opens the odometer tip anchored to this field (see showTip).
                showTip()
            }

            clearMeterButton.setOnClickListener {
                // Setting the text to null fires the watcher above, so the view model receives the
                // empty value.
                meterEditText.text = null
            }

            // The label follows the checked state, and the state is also sent to the view model.
            // showData sets the same labels when it restores the switch.
            lpaSwitcher.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.text = if (isChecked) {
                    getString(R.string.self_request_check_box_load_prev_on)
                } else {
                    getString(R.string.self_request_check_box_load_prev_off)
                }
                viewModel.onLpaStateChanged(isChecked)
            }

            aatgSwitcher.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.text = if (isChecked) {
                    getString(R.string.self_request_check_box_auto_answer_on)
                } else {
                    getString(R.string.self_request_check_box_auto_answer_off)
                }
                viewModel.onAatgStateChanged(isChecked)
            }

            // The submit behaviour is chosen once, here, from the confirmation mode. Both branches
            // require a non-blank meter unless the view model's meterType is none, and both run
            // validateFields before going further.
            navigateByConfirmationScreenMode(
                whenShow = {
                    submitButton.text = getString(R.string.self_request_button_submit)
                    submitButton.setOnClickListener {
                        val meter = meterEditText.text
                        if (!meter.isNullOrBlank() || viewModel.meterType == MeterType.none) {
                            if (viewModel.validateFields()) {
                                // Records the current permission state right before the
                                // confirmation screen appears, so the screen sees up-to-date
                                // location information.
                                viewModel.setLocationPermissionPermanentlyDenied(
                                    requireActivity().isLocationPermissionDeniedPermanently())
                                UIUtil.hideKeyboard(requireActivity())
                                updateLoadingState(false)
                                showConfirmation()
                            }
                        } else {
                            // Shown for a blank meter when a meter is expected; validateFields is
                            // not called in this case.
                            showErrorState(R.string.empty_odometer_error)
                        }
                    }
                },
                whenSkip = {
                    submitButton.text = getString(R.string.submit_label)
                    submitButton.setOnClickListener {
                        val meter = meterEditText.text
                        if (!meter.isNullOrBlank() || viewModel.meterType == MeterType.none) {
                            // In this branch the keyboard is hidden before validation, so it
                            // closes even when validation fails.
                            UIUtil.hideKeyboard(requireActivity())
                            if (viewModel.validateFields()) {
                                setToolbarVisible(true)
                                startWorkflow()
                            }
                        } else {
                            showErrorState(R.string.empty_odometer_error)
                        }
                    }
                }
            )
        }
    }
    private fun initFlow() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // Every state both resets the loading/toolbar visibility and renders its data. The
                // collector lives only while the view exists, because it uses
                // viewLifecycleOwner.lifecycleScope.
                viewModel.uiState.collect { state ->
                    when (state) {
                        is UiState.Success -> showData(state.state)
                        is UiState.Error.SimpleError -> showErrorState(state.message, state.code)
                        is UiState.Error.LocalizedError -> showErrorState(state.message)
                        is UiState.Error.MeterError -> showMeterError(
                            state.part,
                            state.odoValue,
                            state.meterType
                        )

                        is UiState.Error.AdditionalFieldError -> showAdditionalFieldError(
                            state.fieldId,
                            state.type
                        )

                        is UiState.AdditionalFieldValueUpdated -> updateAdditionalFieldValue(
                            state.fieldId,
                            state.value
                        )

                        is UiState.Loading -> {
                            // Loading hides the form and the toolbar. The later Success or Error
                            // state brings both back through showData or showErrorState.
                            updateLoadingState(true)
                            setToolbarVisible(false)
                        }

                        is UiState.Skipped -> {
                            // Skipped follows the same decision as the submit button but without
                            // the meter check. With the confirmation screen, the user still
                            // confirms; without it, the workflow starts as soon as the fields
                            // validate.
                            navigateByConfirmationScreenMode(
                                whenShow = { showConfirmation() },
                                whenSkip = {
                                    if (viewModel.validateFields()) {
                                        setToolbarVisible(true)
                                        startWorkflow()
                                    }
                                }
                            )
                        }

                        is UiState.WorkflowCanceled -> {
                            // A cancelled workflow returns home with the navigation bar shown.
                            goToHomeScreen(true)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Every emission hides the progress overlay that startWorkflow showed, and only a
                // successful start navigates away. collectLatest drops handling of a value that is
                // replaced before it finishes.
                activityViewModel.isInspectionStarted.collectLatest {
                    loading.visibility = View.GONE
                    progressBackground.visibility = View.GONE
                    when (it) {
                        MainActivityViewModel.StartWorkflowBehavior.START_WORKFLOW_SUCCESS -> {
                            goToHomeScreen(false)
                        }

                        else -> {}
                    }
                    // After handling, the shared value is set back to NONE so the same outcome is
                    // not acted on again by a later collection.
                    activityViewModel.updateIsInspectionStarted(MainActivityViewModel.StartWorkflowBehavior.NONE)
                }
            }
        }
    }
    internal fun updateLoadingState(isLoading: Boolean) {
        // The spinner and the form content are always shown opposite to each other.
        binding?.loading?.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding?.contentLayout?.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /**
     * The error code picks the follow-up action. For 602 and 150 the user goes home only from the
     * dialog's callback. For 197 the user goes home at once while the dialog is shown. Any other
     * code, null included, brings back the form and toolbar.
     */
    internal fun showErrorState(message: String?, code: Int?) {
        when (code) {
            602, 150 -> {
                Utils.showErrorDialog(requireContext(), message) { _, _ ->
                    goToHomeScreen(true)
                }
            }

            197 -> {
                updateLoadingState(false)
                Utils.showErrorDialog(requireContext(), message)
                goToHomeScreen(true)
            }

            else -> {
                updateLoadingState(false)
                setToolbarVisible(true)
                Utils.showErrorDialog(requireContext(), message)
            }
        }
    }

    /**
     * Shows an error from a string resource id; the form and toolbar come back as in the default
     * case above.
     */
    internal fun showErrorState(message: Int) {
        updateLoadingState(false)
        setToolbarVisible(true)
        Utils.showErrorDialog(requireContext(), getString(message))
    }

    internal fun showMeterError(part: Int, odoValue: String?, meterType: MeterType) {
        updateLoadingState(false)
        setToolbarVisible(true)
        // For example, an hours meter always gets the hours label. An odometer with
        // MetricSystem.USMI gets the mile label, and one with a kilometre system gets the km
        // label.
        val odoType = if (meterType == MeterType.hours) {
            getString(R.string.hours_label)
        } else {
            if (metricSystem == MetricSystem.USCS || metricSystem == MetricSystem.USMI) {
                getString(R.string.ml_label)
            } else {
                getString(R.string.km_label)
            }
        }
        // The message template takes three arguments in order: the string resource given by part,
        // the rejected value, and the unit label.
        val message = String.format(
            getString(R.string.incorrect_odometer_value_message),
            getString(part),
            odoValue,
            odoType
        )
        Utils.showErrorDialog(requireContext(), message)
    }

    /**
     * Views are found by the tag set to the field id when they were created. Text and autocomplete
     * fields tag their TextInputLayout, and select fields tag the spinner. An unknown type or a
     * missing view does nothing.
     */
    internal fun showAdditionalFieldError(fieldId: String, type: String) {
        updateLoadingState(false)
        setToolbarVisible(true)
        binding?.let { binding ->
            when (type) {
                "autocomplete", "text" -> {
                    val view =
                        binding.additionalFieldsLayout.findViewWithTag<TextInputLayout>(fieldId)
                    view?.error = getString(R.string.required_field_txt)
                }

                "select" -> {
                    val dropdown =
                        binding.additionalFieldsLayout.findViewWithTag<MaterialBetterSpinner>(fieldId)
                    dropdown?.error = getString(R.string.required_field_txt)
                }
            }
        }
    }

    internal fun updateAdditionalFieldValue(fieldId: String, value: String?) {
        updateLoadingState(false)
        setToolbarVisible(true)
        binding?.let { binding ->
            val autoCompleteTextView =
                binding.additionalFieldsLayout.findViewWithTag<TextInputLayout>(fieldId)
                    ?.findViewById<AutoCompleteTextView?>(R.id.auto_complete_text_view)
            autoCompleteTextView?.setText(value)
        }
    }

    /**
     * Renders a Success state. Asset labels are only made visible here when their value is
     * non-null, and nothing in this method hides them again.
     */
    internal  fun showData(state: ServiceUiState) {
        updateLoadingState(false)
        setToolbarVisible(true)
        binding?.apply {
            toolbar.title = state.serviceName
            state.assetNickname?.let {
                textNickname.visibility = View.VISIBLE
                textNickname.text = it
            }
            state.assetName?.let {
                textFullName.visibility = View.VISIBLE
                textFullName.text = it
            }
            state.assetVin?.let {
                textVin.visibility = View.VISIBLE
                textVin.text = it
            }
            when (state.meterType) {
                MeterType.odometer -> {
                    meterGroup.visibility = if (state.isMeterVisible) View.VISIBLE else View.GONE
                    meterTextViewTitle.text = getString(R.string.enter_odometer_label)
                    // The odometer allows 7 integer digits when the million-plus flag is set and 6
                    // otherwise. An hours meter allows 5.
                    meterEditText.setDigitsBeforePoint(if (state.isMillionPlusMeter) 7 else 6)
                    clearMeterButton.text =
                        if (metricSystem == MetricSystem.USCS || metricSystem == MetricSystem.USMI) {
                            getString(R.string.clear_mileage_odometer_label)
                        } else {
                            getString(R.string.clear_km_odometer_label)
                        }
                    // setText fires the meter TextWatcher, so the view model also receives the
                    // value shown here. With forceMeterEmpty the field shows "0" for an odometer
                    // or "0.0" for hours.
                    meterEditText.setText(if (state.forceMeterEmpty) "0" else state.meterValue)
                }
                MeterType.hours -> {
                    meterGroup.visibility = if (state.isMeterVisible) View.VISIBLE else View.GONE
                    meterTextViewTitle.text = getString(R.string.enter_hours_label)
                    meterEditText.setDigitsBeforePoint(5)
                    clearMeterButton.text = getString(R.string.clear_hours_label)
                    meterEditText.setText(if (state.forceMeterEmpty) "0.0" else state.meterValue)
                }
                MeterType.none -> meterGroup.visibility = View.GONE
            }

            // The label is set directly as well as the checked state. The checked-change listener
            // only runs when the value actually changes, so it cannot be relied on to update the
            // label.
            aatgSwitcher.visibility = if (state.isAatgVisible) View.VISIBLE else View.GONE
            aatgSwitcher.isChecked = state.isAatgChecked
            aatgSwitcher.text = if (state.isAatgChecked) {
                getString(R.string.self_request_check_box_auto_answer_on)
            } else {
                getString(R.string.self_request_check_box_auto_answer_off)
            }


            lpaSwitcher.visibility = if (state.isLpaVisible) View.VISIBLE else View.GONE
            lpaSwitcher.isChecked = state.isLpaChecked
            lpaSwitcher.text = if (state.isLpaChecked) {
                getString(R.string.self_request_check_box_load_prev_on)
            } else {
                getString(R.string.self_request_check_box_load_prev_off)
            }

            // A null or empty list leaves any field views that are already on screen untouched.
            if (!state.additionalFields.isNullOrEmpty()) {
                fillAdditionalFieldsLayout(state.additionalFields)
            }
        }
    }

    /**
     * Rebuilds every field view from scratch. Input typed into the old views is lost, and only
     * each field's saved answer is filled in again. An answerType other than text or select is
     * skipped.
     */
    private fun fillAdditionalFieldsLayout(fields: List<AdditionalField>) {
        binding?.let { binding ->
            binding.additionalFieldsLayout.removeAllViews()
            fields.forEach { field ->
                when (field.answerType) {
                    "text" -> {
                        binding.additionalFieldsLayout.addView(createTextAdditionalFieldView(field))
                    }

                    "select" -> {
                        // A select field whose inputType is autocomplete gets the searchable view
                        // with a QR button; every other select field gets a plain dropdown.
                        if (field.inputType == "autocomplete") {
                            binding.additionalFieldsLayout.addView(
                                createAutocompleteAdditionalFieldView(field)
                            )
                        } else {
                            binding.additionalFieldsLayout.addView(
                                createSelectAdditionalFieldView(field)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun createTextAdditionalFieldView(field: AdditionalField): View {
        val additionalFieldBinding = AdditionalTextQuestionLayoutBinding.inflate(
            LayoutInflater.from(requireContext())
        ).apply {
            textInputLayoutText.hint = field.text
            // The tag is the field id; showAdditionalFieldError and updateAdditionalFieldValue
            // look the layout up by this tag.
            textInputLayoutText.tag = field.id
            // A field titled "License Plate", in any letter case, accepts at most 10 characters
            // and turns them into capitals. These filters replace the edit text's current filter
            // list.
            if (field.text.equals("License Plate", ignoreCase = true)) {
                textInputEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                textInputEditText.filters = arrayOf(
                    InputFilter.LengthFilter(10),
                    InputFilter.AllCaps()
                )
            }
            textInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Typing clears any "required" error and sends the new text, possibly null, to
                    // the view model under the field id.
                    textInputLayoutText.error = null
                    viewModel.onAdditionalFieldValueChanged(field.id, s?.toString())
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // The saved answer is filled in after the watcher is attached, so the prefilled value
            // also reaches the view model.
            if (!field.answer.isNullOrEmpty()) {
                textInputEditText.setText(field.answer)
            }
        }
        return additionalFieldBinding.root
    }

    private fun createSelectAdditionalFieldView(field: AdditionalField): View {
        val additionalFieldBinding =
            AdditionalSelectQuestionLayoutBinding.inflate(LayoutInflater.from(requireContext()))
                .apply {
                    // The spinner itself carries the field id tag, which is why select errors are
                    // set on the spinner rather than on a TextInputLayout.
                    spinner.tag = field.id
                    spinner.setFloatingLabelText(field.text)
                    spinner.setFloatingLabel(1)
                    spinner.hint = field.text
                    spinner.setHintTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_black
                        )
                    )
                    // A field with null values gets an empty adapter, so the dropdown has no
                    // choices.
                    spinner.setAdapter(
                        ArrayAdapter(
                            requireContext(),
                            android.R.layout.simple_dropdown_item_1line,
                            field.values?.toTypedArray() ?: emptyArray()
                        )
                    )
                    spinner.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            spinner.error = null
                            viewModel.onAdditionalFieldValueChanged(field.id, s?.toString())
                        }

                        override fun afterTextChanged(s: Editable?) {}
                    })
                    // As with text fields, the prefill happens after the watcher is in place, so
                    // the view model receives the saved answer.
                    if (!field.answer.isNullOrEmpty()) {
                        spinner.setText(field.answer)
                    }
                }
        return additionalFieldBinding.root
    }

    private fun createAutocompleteAdditionalFieldView(field: AdditionalField): View {
        val additionalFieldBinding =
            AdditionalAutocompleteQuestionLayoutBinding.inflate(LayoutInflater.from(requireContext()))
                .apply {
                    textInputLayout.tag = field.id
                    // The field id is registered with the view model before the scanner opens, so
                    // the scanned result can be matched to this field.
                    imageViewQr.setOnClickListener {
                        viewModel.onAdditionalFieldScannerStarted(field.id)
                        scanner.open()
                    }
                    autoCompleteTextView.setAdapter(
                        ArrayAdapter(
                            requireContext(),
                            android.R.layout.simple_dropdown_item_1line,
                            field.values?.toTypedArray() ?: emptyArray()
                        )
                    )
                    autoCompleteTextView.hint = field.text
                    // Only a pick from the list reaches the view model; this view has no
                    // TextWatcher, so typed or prefilled text is not sent.
                    autoCompleteTextView.setOnItemClickListener { parent, _, position, _ ->
                        textInputLayout.error = null

                        val value = parent!!.getItemAtPosition(position) as String
                        if (!field.valuesIds.isNullOrEmpty()) {
                            // The selected label is mapped back to its id
                            viewModel.onAdditionalFieldValueChanged(
                                field.id,
                                field.valuesIds.keys.first {
                                    field.valuesIds[it] == value
                                }
                            )
                        } else {
                            viewModel.onAdditionalFieldValueChanged(
                                field.id,
                                value
                            )
                        }
                    }
                    if (!field.answer.isNullOrEmpty()) {
                        autoCompleteTextView.setText(field.answer)
                    }
                }
        return additionalFieldBinding.root
    }
    internal fun goToHomeScreen(showNavBar: Boolean) {
        // Navigation is skipped once state is saved or the fragment is detached or leaving,
        // because committing a transaction after state is saved throws.
        if (isStateSaved || !isAdded || isRemoving) return
        // Notifies the parent with an empty result bundle under START_WORKFLOW_REQUEST_KEY before
        // the fragment goes away.
        setFragmentResult(START_WORKFLOW_REQUEST_KEY, bundleOf())
        if (showNavBar) {
            (requireActivity() as MainActivity).viewModel.setNavBarVisibility(showNavBar)
        }
        parentFragmentManager.beginTransaction().run {
            // Inside a parent fragment, this fragment only removes itself. Otherwise it replaces
            // content_view with the workflows list.
            if (parentFragment != null) {
                remove(this@StartWorkflowFragment)
            } else {
                this.replace(
                    R.id.content_view,
                    WorkflowsListFragment.newInstance(
                        !(Utils.checkInternetConnection(requireContext()) || !Utils.isOfflineModeEnabled(
                            requireContext()
                        ))
                    )
                )
            }
            commit()
        }
    }

    internal fun startWorkflow() {
        // A location is attached only when the service is enabled, the user has not turned
        // location off manually, and a location is available.
        if (RooLocationService.enabled && !RooLocationService.locationManuallyTurnedOff) {
            RooLocationService.location?.let {
                viewModel.setLocation(it)
            }
        }
        viewModel.setLocationPermissionPermanentlyDenied(
            requireActivity().isLocationPermissionDeniedPermanently())
        // After the form is restored, the full-screen overlay covers it unless the confirmation
        // screen was shown. The isInspectionStarted collector in initFlow hides the overlay again.
        updateLoadingState(false)
        if (!isConfirmationScreenShown) {
            binding?.loading?.visibility = View.VISIBLE
            binding?.progressBackground?.visibility = View.VISIBLE
        }
        (requireActivity() as MainActivity).startSelfInspection(
            viewModel.startWorkflowBody,
            viewModel.workflowOptions,
            viewModel.assetId ?: -1L,
            viewModel.getServiceId() ?: 0L,
            viewModel.source
        )
    }

    private fun showTip() {
        UIUtil.hideKeyboard(requireActivity())
        // Closes any previous tip first, so at most one tip stays open.
        if (tipView != null) {
            tipView?.close()
        }
        // The tip is attached to the root layout and pointed at the meter field; with a null
        // binding, both the parent and the anchor are null.
        tipView = TipView(requireContext(), binding?.root as ViewGroup?)
        tipView?.setTitle(R.string.odometer_tip_message)?.show(binding?.meterEditText)
    }

    private fun prepareNetworkOptions(): NetworkOptions {
        // Builds the options the view model uses for network calls from the stored server, port
        // and current API token, with the user API turned on.
        val networkOptions = NetworkOptions()
        networkOptions.setHost(Utils.getServer(activity))
        networkOptions.setApiToken(ApiClient.getToken())
        networkOptions.port = Utils.getPort(activity)
        networkOptions.useUserApi(true)
        return networkOptions
    }

    internal fun showConfirmation() {
        // The flag is set before anything else so that a later startWorkflow skips its overlay.
        // The view model updates its confirmation data before the child screen is added.
        isConfirmationScreenShown = true
        viewModel.updateConfirmationState()

        val transaction = childFragmentManager.beginTransaction()
        updateLoadingState(false)
        setToolbarVisible(false)
        // The child screen posts its answer under CONFIRMATION_REQUEST_KEY, which the listener
        // registered in onViewCreated handles.
        transaction.add(
            R.id.fragmentContainer,
            ConfirmationFragment.newInstance(),
            "confirmation_screen"
        )
        transaction.commit()
    }

    fun setToolbarVisible(isVisible: Boolean) {
        // Toolbar changes are ignored while the fragment is detached or after its state is saved.
        if (isAdded && !isStateSaved) {
            binding?.toolbar?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    internal fun navigateByConfirmationScreenMode(
        whenShow: () -> Unit,
        whenSkip: () -> Unit
    ) {
        // Default shows the confirmation screen unless the stored hide flag is set, Always always
        // shows it, and Never always skips it.
        when (confirmationScreenMode) {
            ConfirmationScreenMode.Default -> if (Utils.getConfirmationHide(requireContext()).not()) {
                whenShow()
            } else {
                whenSkip()
            }

            ConfirmationScreenMode.Always -> whenShow()
            ConfirmationScreenMode.Never -> whenSkip()

        }
    }

    companion object {
        /**
         * Starts the screen from a service id and an optional asset id; a null asset id is stored
         * in the arguments as null.
         */
        fun newInstance(
            serviceId: Long,
            assetId: Long? = null,
            isOffline: Boolean,
            source: String = "default"
        ) = StartWorkflowFragment().apply {
            arguments = bundleOf(
                WORKFLOW_ID_KEY to serviceId,
                ASSET_ID_KEY to assetId,
                IS_OFFLINE_KEY to isOffline,
                SOURCE_KEY to source
            )
        }

        /**
         * Starts the screen from a request id instead of a service id, with no asset id in the
         * arguments.
         */
        fun newInstance(
            requestId: String,
            isOffline: Boolean,
            source: String = "default"
        ) = StartWorkflowFragment().apply {
            arguments = bundleOf(
                REQUEST_ID_KEY to requestId,
                IS_OFFLINE_KEY to isOffline,
                SOURCE_KEY to source
            )
        }

        const val WORKFLOW_ID_KEY = "workflow_id_key"
        const val REQUEST_ID_KEY = "request_id_key"
        const val ASSET_ID_KEY = "asset_id_key"
        const val IS_OFFLINE_KEY = "is_offline_key"
        const val SOURCE_KEY = "source_key"
        /**
         * The key for the empty result that goToHomeScreen sends to the parent fragment manager.
         */
        const val START_WORKFLOW_REQUEST_KEY = "start_workflow_request_key"
        /**
         * The confirmation child must use these two keys. A result under 739 without the 738
         * boolean is treated as confirmed.
         */
        const val CONFIRMATION_RESULT_KEY = "confirmation_result_key"
        const val CONFIRMATION_REQUEST_KEY = "confirmation_request_key"

    }
}
