/*
 * Drives a screen that edits an existing asset or creates a new one. The view model owns the asset
 * (assetModel) and the behavior string; initView copies that model into every field, and
 * preEditAsset reads the fields back into a copy of the model. Most changes first pass through
 * preEditAsset and then through viewModel.saveAsset, so that text the user has typed is kept when
 * the next initView redraws the fields from the model. Lookup lists, errors, loading and
 * navigation arrive as view model flows that initFlow collects for as long as the view exists.
 * Photos, dates, file attributes and status changes go through activity-result launchers and
 * dialogs. Across recreation, state is kept in the saved Bundle and in a private SharedPreferences
 * file.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.OnFocusChangeListener
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.evvitia.R
import com.evvitia.activities.MainActivityViewModel
import com.evvitia.api.models.ServerDateFormat
import com.evvitia.assets_list.AssetsListFragment
import com.evvitia.assets_list.filter.DropdownAdapter
import com.evvitia.attributes.transformAttributeValuesToServerValues
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.model.AttributeAttachFile
import com.evvitia.attributes.selectable.SelectableFragment
import com.evvitia.binding_version.DialogAction
import com.evvitia.binding_version.PhotoPickerDialog
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.createImageFile
import com.evvitia.binding_version.getUri
import com.evvitia.binding_version.hasCameraPermission
import com.evvitia.binding_version.odometer_view.DecimalDigitsInputFilter
import com.evvitia.binding_version.vehicles.vehicle_list.UpdatedVehicleListCallback
import com.evvitia.databinding.FragmentEditAssetDetailsBinding
import com.evvitia.databinding.TextWithDropDownLayoutBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.extensions.date.convertUserDateToServerFormat
import com.evvitia.extensions.date.millisToDateString
import com.evvitia.helper.userBehaviours.UserBehaviors
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.AssetPicture
import com.evvitia.models.Car
import com.evvitia.models.CarCategory
import com.evvitia.models.CarGroup
import com.evvitia.models.CarStatus
import com.evvitia.models.VehicleType
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

/**
 * Hilt injects this fragment, and the two view model delegates below resolve through Hilt; all UI
 * state lives in EditAssetDetailsViewModel, and the fragment only moves data between it and the
 * views.
 */
@AndroidEntryPoint
class EditAssetDetailsFragment : Hilt_EditAssetDetailsFragment() {

    /**
     * Activity-scoped view model shared with the hosting activity; here it is used only to hide
     * the bottom navigation bar while this screen is shown.
     */
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Fragment-scoped view model that holds assetModel, behavior and every flow initFlow collects;
     * it outlives view recreation, and onViewStateRestored refills it from SharedPreferences.
     */
    internal val viewModel: EditAssetDetailsViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that can fire after the view is
     * gone (date pickers, attribute results, preEditAsset) read it with ?. or fall back when it is
     * null.
     */
    internal var binding: FragmentEditAssetDetailsBinding? = null
    /**
     * Set to true by the deleteAsset collector just before it calls onBackPressed, so that
     * onBackPressed takes the branch that replaces this screen with the asset list.
     */
    internal var isDeleted: Boolean = false
    /**
     * Read once from the arguments that newInstance writes; with no arguments or no key it is
     * false, which puts the screen in edit mode.
     */
    private val isNewAsset: Boolean by lazy {
        arguments?.getBoolean(IS_NEW_ASSET) ?: false
    }
    /**
     * Becomes true when the camera reports success and goes back to false as soon as savePhoto
     * runs; onSaveInstanceState writes its value to SharedPreferences.
     */
    private var isSuccessPhoto: Boolean = false
    /**
     * Uri of the file handed to the camera; getCameraImage reads it to save the photo,
     * onSaveInstanceState keeps it in the Bundle, and a failed capture clears it.
     */
    private var attachmentUri: Uri? = null

    /**
     * Job returned by the last processPreSaveCheck call; the save menu handler uses it to refuse a
     * second save while the first is still running.
     */
    private var job: Job? = null


    /**
     * Stored through setUpdatedVehicleListCallback and internal so that other code in this package
     * can reach it; this class only stores it.
     */
    internal var mUpdatedVehicleListCallback: UpdatedVehicleListCallback? = null

    fun setUpdatedVehicleListCallback(callback: UpdatedVehicleListCallback) {
        this.mUpdatedVehicleListCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentEditAssetDetailsBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so the !! here cannot meet null.
        return binding!!.root

    }

    /**
     * Wires the collectors and the menu, registers the result listeners and the back handler, and
     * loads the asset only when there is no saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initFlow and initMenu both read binding, which onCreateView has just set; each returns
        // without effect if binding is null.
        initFlow()
        initMenu()

        //RESULTS
        parentFragmentManager.setFragmentResultListener(
            BACK_REQUEST_KEY_EDIT,
            viewLifecycleOwner
        ) { _, bundle ->
            @Suppress("DEPRECATION")
            val images = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Another screen returns the full edited picture list under
                // BACK_REQUEST_KEY_BUNDLE_EDIT; from API 33 the typed getParcelableArrayList
                // overload is used, and the older untyped one below. If the key is missing, the
                // list becomes empty and the asset is saved with no pictures.
                bundle.getParcelableArrayList(BACK_REQUEST_KEY_BUNDLE_EDIT, AssetPicture::class.java)?.toList()
            } else {
                bundle.getParcelableArrayList<AssetPicture>(BACK_REQUEST_KEY_BUNDLE_EDIT)
            } ?: emptyList()
            // Only pictures is replaced in the current model; preEditAsset then adds the text the
            // user has typed, so saving the new photo list does not lose edits that were not yet
            // pushed.
            val newCar = viewModel.assetModel.value.copy(
                pictures = images
            )
            viewModel.saveAsset(preEditAsset(newCar, viewModel.behavior.value))
        }
        parentFragmentManager.setFragmentResultListener(
            "request_key_custom_attribute",
            viewLifecycleOwner
        ) { _, bundle ->
            val results =
                bundle.getStringArrayList("bundle_key_custom_attribute") ?: arrayListOf()
            // SelectableFragment returns the chosen entries under "bundle_key_custom_attribute";
            // they go to the attribute view that clickedAttributeId names, and an absent list is
            // sent as an empty one.
            binding?.customAttributes?.notifyViewById(
                clickedAttributeId,
                bundleOf("selected_list" to results)
            )
        }

        //BUTTON BACK
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // The asset is fetched only on first creation. After recreation the view model already
        // holds state, and onViewStateRestored reloads the rest from SharedPreferences. The
        // connectivity flag lets the view model choose how to load.
        if (savedInstanceState == null) {
            viewModel.getAsset(Utils.checkInternetConnection(requireContext()))
        }
        // This screen runs with the navigation bar hidden.
        activityViewModel.setNavBarVisibility(false)
    }

    private fun initMenu() {
        // Only menu_save is handled; every item click is reported as consumed by returning true.
        binding?.let { binding ->
            binding.toolbar.setOnMenuItemClickListener {
                if (it.itemId == R.id.menu_save) {
                    // The save item is hidden and disabled the moment it is tapped, so a quick
                    // second tap cannot reach the check below through the menu.
                    it.isVisible = false
                    it.isEnabled = false
                    // If the previous pre-save check job exists and is neither completed nor
                    // cancelled, no second check is started.
                    if (job != null && job?.isCompleted == false && job?.isCancelled == false) return@setOnMenuItemClickListener true
                    // The save reads all typed values through preEditAsset, then hands the asset
                    // and the custom attribute view to processPreSaveCheck, whose Job is kept for
                    // the guard above.
                    val asset = preEditAsset(viewModel.assetModel.value, viewModel.behavior.value)
                    job = viewModel.processPreSaveCheck(asset, binding.customAttributes)
                }
                return@setOnMenuItemClickListener true
            }

            // The toolbar arrow and the system back button (onBackPressedCallback) both run the
            // same onBackPressed.
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun initFlow() {
        // Every collector is launched in the view lifecycle scope, so all of them are cancelled
        // when the view is destroyed; with collectLatest, a new emission cancels a block that is
        // still suspended.
        binding?.let { binding ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Redraws whenever the asset or the behavior changes. combine emits only after
                // both flows have a value and then on each change of either; for example, a new
                // behavior re-renders with the current asset.
                combine(viewModel.assetModel, viewModel.behavior) { car, behavior -> car to behavior }
                    .collectLatest { (car, behavior) ->
                        initView(car, behavior)
                    }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // The value of updateView is ignored; it only asks for a redraw from the view
                // model's current asset and behavior.
                viewModel.updateView.collectLatest {
                    initView(viewModel.assetModel.value, viewModel.behavior.value)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // A null error shows nothing; otherwise its compactErrorMessage appears in an
                // error dialog.
                viewModel.error.collectLatest {
                    it?.let {
                        Utils.showErrorDialog(requireActivity(), it.compactErrorMessage)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // editButtonState tells whether saving is allowed; updateSaveEnabled applies it to
                // the screen.
                viewModel.editButtonState.collectLatest { enableSaveButton ->
                    updateSaveEnabled(enableSaveButton)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // errors maps each CarTamFields key to a value carrying errorRes; a missing key
                // means that field is valid, and each block below resets its field to normal when
                // its key is absent.
                viewModel.dataErrorMessage.collectLatest { errors ->
                    binding.apply {
                        // The six dropdown fields share spinnerError, which shows or hides the
                        // error line and switches title, hint and divider between normal and error
                        // colors.
                        spinnerError(rooStatusSpinner, errors[CarTamFields.status])
                        spinnerError(yearsSpinner, errors[CarTamFields.model_year])
                        spinnerError(makerSpinner, errors[CarTamFields.maker])
                        spinnerError(modelsSpinner, errors[CarTamFields.model])
                        spinnerError(trimSpinner, errors[CarTamFields.trim])
                        spinnerError(
                            fuelTypeSpinner,
                            errors[CarTamFields.fuel]
                        )
                        // Here the free-text year, maker, model and trim containers are shown
                        // exactly when their field has an error and hidden otherwise, whatever
                        // initView decided; the next initView sets the behavior-based visibility
                        // again.
                        yearText.apply {
                            container.visibility = if (errors[CarTamFields.model_year] != null) VISIBLE else GONE
                            layout_2.error = errors[CarTamFields.model_year]?.let { getString(it.errorRes) }
                        }
                        makerText.apply {
                            container.visibility = if (errors[CarTamFields.maker] != null) VISIBLE else GONE
                            layout_2.error = errors[CarTamFields.maker]?.let { getString(it.errorRes) }
                        }
                        modelText.apply {
                            container.visibility = if (errors[CarTamFields.model] != null) VISIBLE else GONE
                            layout_2.error = errors[CarTamFields.model]?.let { getString(it.errorRes) }
                        }
                        trimText.apply {
                            container.visibility = if (errors[CarTamFields.trim] != null) VISIBLE else GONE
                            layout_2.error = errors[CarTamFields.trim]?.let { getString(it.errorRes) }
                        }
                        // These text fields only set or clear the error text of their input
                        // layout; their visibility is left to initView.
                        nicknameText.layout_2.error = errors[CarTamFields.nick_name]?.let { getString(it.errorRes) }
                        // The type dropdown repeats the spinnerError color scheme inline for
                        // asset_type_id: light grey title, black_64_op hint and light_grey3
                        // divider when valid, error_text for all three when invalid.
                        rooTypeSpinner.apply {
                            title.setTextColor(
                                if (errors[CarTamFields.asset_type_id] == null)requireContext().getColor(
                                        R.color.light_grey
                                    ) else requireContext().getColor(R.color.error_text)
                            )
                            hint.setTextColor(
                                if (errors[CarTamFields.asset_type_id] == null)requireContext().getColor(
                                        R.color.black_64_op
                                    ) else requireContext().getColor(R.color.error_text)
                            )
                            divider.setBackgroundColor(
                                if (errors[CarTamFields.asset_type_id] == null)requireContext().getColor(R.color.light_grey3)
                                else requireContext().getColor(R.color.error_text)
                            )
                            error.visibility =
                                if (errors[CarTamFields.asset_type_id] == null) GONE else VISIBLE
                            // The !! cannot meet null because the same expression has just checked
                            // that the key is present.
                            error.text =
                                if (errors[CarTamFields.asset_type_id] == null) "" else getString(errors[CarTamFields.asset_type_id]!!.errorRes)
                        }
                        rooAssetNumberText.layout_2.error = errors[CarTamFields.asset_number]?.let { getString(it.errorRes) }
                        carChassisText.layout_2.error = errors[CarTamFields.chassis]?.let { getString(it.errorRes) }
                        carEngineText.layout_2.error = errors[CarTamFields.engine]?.let { getString(it.errorRes) }
                        licenseText.layout_2.error = errors[CarTamFields.license]?.let { getString(it.errorRes) }
                        mileageText.layout_2.error = errors[CarTamFields.mileage]?.let { getString(it.errorRes) }
                        purchaseAtDate.layout_2.error = errors[CarTamFields.purchaseAt]?.let { getString(it.errorRes) }
                        decommissionDate.layout_2.error = errors[CarTamFields.decommissionDate]?.let { getString(it.errorRes) }
                        vinCodeEditText.error = errors[CarTamFields.vin]?.let { getString(it.errorRes) }
                        // The category dropdown uses the same inline color scheme as the type
                        // dropdown, keyed on car_category.
                        vehicleCategorySpinner.apply {
                            title.setTextColor(
                                if (errors[CarTamFields.car_category] == null)requireContext().getColor(
                                        R.color.light_grey
                                    ) else requireContext().getColor(R.color.error_text)
                            )
                            hint.setTextColor(
                                if (errors[CarTamFields.car_category] == null)requireContext().getColor(
                                        R.color.black_64_op
                                    ) else requireContext().getColor(R.color.error_text)
                            )
                            divider.setBackgroundColor(
                                if (errors[CarTamFields.car_category] == null)requireContext().getColor(R.color.light_grey3)
                                else requireContext().getColor(R.color.error_text)
                            )
                            error.visibility =
                                if (errors[CarTamFields.car_category] == null) GONE else VISIBLE
                            error.text =
                                if (errors[CarTamFields.car_category] == null) "" else getString(errors[CarTamFields.car_category]!!.errorRes)
                        }
                        rooAssetNotesText.layout_2.error = errors[CarTamFields.notes]?.let { getString(it.errorRes) }
                        rooRunHoursText.layout_2.error = errors[CarTamFields.run_hours]?.let { getString(it.errorRes) }
                        heavyMileageText.layout_2.error = errors[CarTamFields.hours]?.let { getString(it.errorRes) }
                        // The groups field has no dropdown binding, so its title, chip group
                        // outline and error line are switched by hand from the rooGroups entry.
                        val error = errors[CarTamFields.rooGroups]
                        carGroupTitle.apply {
                            setTextColor(
                                if (error == null)requireContext().getColor(R.color.light_grey)
                                else requireContext().getColor(R.color.error_text)
                            )
                        }
                        carGroupChipGroup.apply {
                            // Setting a background drawable can change a view's padding, so the
                            // 8dp padding is set again right after each background change.
                            setBackgroundResource(if (error == null) R.drawable.transparent_background else R.drawable.error_rectangle_outline)
                            setPadding(
                               requireContext().resources.getDimensionPixelSize(R.dimen.dp_8)
                            )
                        }
                        carGroupError.visibility =
                            if (error == null) GONE else VISIBLE
                        carGroupError.text =
                            if (error == null) "" else getString(error.errorRes)

                    }
                }

            }
            viewLifecycleOwner.lifecycleScope.launch {
                // A new year list is applied to the years dropdown, then the current model year is
                // checked against that list to set the text and colors.
                viewModel.vehicleYears.collectLatest { years ->
                    EditAssetDetailsYearsUpdate(this@EditAssetDetailsFragment, binding).invoke(years)
                    // getAssetDataByType returns the value to show (newValue), the earlier value
                    // (lastValue) and whether the current value passed the check (validation).
                    val yearData = viewModel.getAssetDataByType(
                        AssetFields.year, years, viewModel.assetModel.value.year
                    )
                    binding.yearsSpinner.text.text = yearData.newValue
                    // hasNoValue is true only when newValue and lastValue are both null or empty;
                    // for example, a new asset with no year yet gets a transparent title and a
                    // plain divider rather than error colors.
                    val hasNoValue = yearData.newValue.isNullOrEmpty() && yearData.lastValue.isNullOrEmpty()
                    binding.yearsSpinner.apply {
                        title.setTextColor(
                            if (hasNoValue) requireContext().getColor(android.R.color.transparent) else
                                if (yearData.validation) requireContext().getColor(R.color.light_grey)
                                else requireContext().getColor(R.color.error_text)
                        )
                        divider.setBackgroundColor(
                            if (hasNoValue) requireContext().getColor(R.color.light_grey3) else
                                if (yearData.validation) requireContext().getColor(R.color.light_grey3)
                                else requireContext().getColor(R.color.error_text)
                        )
                    }
                    // After the dropdown changes, initView redraws the whole form from the current
                    // model.
                    initView(viewModel.assetModel.value, viewModel.behavior.value)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Makes follow the same steps as years: refill the dropdown, check the model's
                // maker, then color title and divider and redraw.
                viewModel.vehicleMakes.collectLatest { makers ->
                    EditAssetDetailsMakersUpdate(this@EditAssetDetailsFragment, binding).invoke(makers)
                    val makeData = viewModel.getAssetDataByType(
                        AssetFields.make, makers, viewModel.assetModel.value.maker
                    )
                    binding.makerSpinner.text.text = makeData.newValue
                    val hasNoValue =
                        makeData.newValue.isNullOrEmpty() && makeData.lastValue.isNullOrEmpty()
                    binding.makerSpinner.apply {
                        title.setTextColor(
                            if (hasNoValue)requireContext().getColor(android.R.color.transparent)
                            else if (makeData.validation) requireContext().getColor(R.color.light_grey)
                            else requireContext().getColor(R.color.error_text)
                        )
                        divider.setBackgroundColor(
                            if (hasNoValue) requireContext().getColor(R.color.light_grey3) else if (makeData.validation) requireContext().getColor(
                                R.color.light_grey3
                            )
                            else requireContext().getColor(R.color.error_text)
                        )
                    }
                    initView(viewModel.assetModel.value, viewModel.behavior.value)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Models follow the same steps as makes; the only difference is how the colors are
                // chosen.
                viewModel.vehicleModels.collectLatest { models ->
                    EditAssetDetailsModelsUpdate(this@EditAssetDetailsFragment, binding).invoke(models)

                    val modelsData = viewModel.getAssetDataByType(
                        AssetFields.model, models, viewModel.assetModel.value.model
                    )
                    // With exactly one model the title and divider show only the validation
                    // result, with no empty-value case; with any other count a missing value keeps
                    // the neutral look.
                    if (models.size == 1) {
                        binding.modelsSpinner.text.text = modelsData.newValue
                        binding.modelsSpinner.apply {
                            title.setTextColor(
                                if (modelsData.validation)requireContext().getColor(
                                        R.color.light_grey
                                    ) else requireContext().getColor(R.color.error_text)
                            )
                            divider.setBackgroundColor(
                                if (modelsData.validation)requireContext().getColor(R.color.light_grey3) else requireContext().getColor(
                                    R.color.error_text
                                )
                            )
                        }
                        initView(viewModel.assetModel.value, viewModel.behavior.value)
                    } else {
                        binding.modelsSpinner.text.text = modelsData.newValue
                        val hasNoValue =
                            modelsData.newValue.isNullOrEmpty() && modelsData.lastValue.isNullOrEmpty()
                        binding.modelsSpinner.apply {
                            title.setTextColor(
                                if (hasNoValue)requireContext().getColor(android.R.color.transparent)
                                else if (modelsData.validation)requireContext().getColor(
                                        R.color.light_grey
                                    ) else requireContext().getColor(R.color.error_text)
                            )
                            divider.setBackgroundColor(
                                if (hasNoValue) requireContext().getColor(R.color.light_grey3) else if (modelsData.validation) requireContext().getColor(
                                    R.color.light_grey3
                                )
                                else requireContext().getColor(R.color.error_text)
                            )
                        }
                        initView(viewModel.assetModel.value, viewModel.behavior.value)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Trims are handled like models, except that with exactly one trim the form is not
                // redrawn in this block.
                viewModel.vehicleTrims.collectLatest { trims ->
                    EditAssetDetailsTrimsUpdate(this@EditAssetDetailsFragment, binding).invoke(trims)
                    val trimData = viewModel.getAssetDataByType(
                        AssetFields.trim, trims, viewModel.assetModel.value.trim
                    )
                    if (trims.size == 1) {
                        binding.trimSpinner.text.text = trimData.newValue
                        binding.trimSpinner.apply {
                            title.setTextColor(
                                if (trimData.validation)requireContext().getColor(R.color.light_grey)
                                else requireContext().getColor(R.color.error_text)
                            )
                            divider.setBackgroundColor(
                                if (trimData.validation)requireContext().getColor(R.color.light_grey3)
                                else requireContext().getColor(R.color.error_text)
                            )
                        }
                    } else {
                        binding.trimSpinner.text.text = trimData.newValue
                        val hasNoValue =
                            trimData.newValue.isNullOrEmpty() && trimData.lastValue.isNullOrEmpty()
                        binding.trimSpinner.apply {
                            title.setTextColor(
                                if (hasNoValue)requireContext().getColor(android.R.color.transparent)
                                else if (trimData.validation)requireContext().getColor(
                                        R.color.light_grey
                                    ) else requireContext().getColor(R.color.error_text)
                            )
                            divider.setBackgroundColor(
                                if (hasNoValue)requireContext().getColor(R.color.light_grey3) else if (trimData.validation)requireContext().getColor(
                                    R.color.light_grey3
                                )
                                else requireContext().getColor(R.color.error_text)
                            )
                        }
                        initView(viewModel.assetModel.value, viewModel.behavior.value)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // bindRooTypes fills the type dropdown from the new list before the form is
                // redrawn.
                viewModel.assetType.collectLatest { types ->
                    bindRooTypes(types, binding)
                    initView(viewModel.assetModel.value, viewModel.behavior.value)
                }
            }
            
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loading.collectLatest {
                    // The loading overlay is visible exactly while the view model reports loading.
                    binding.loading.isVisible = it
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Fuel types refill their dropdown and then color title, hint and divider from the
                // check of the model's fuelType; this block has no empty-value case.
                viewModel.fuelTypes.collectLatest { fuelTypes ->
                    bindFuelTypes(fuelTypes, binding)
                    val fuelData = viewModel.getAssetDataByType(
                        AssetFields.fuel, fuelTypes, viewModel.assetModel.value.fuelType
                    )
                    binding.fuelTypeSpinner.text.text = fuelData.newValue
                    binding.fuelTypeSpinner.apply {
                        title.setTextColor(
                            if (fuelData.validation)requireContext().getColor(R.color.light_grey) else requireContext().getColor(
                                R.color.error_text
                            )
                        )
                        hint.setTextColor(
                            if (fuelData.validation)requireContext().getColor(R.color.black_64_op) else requireContext().getColor(
                                R.color.error_text
                            )
                        )
                        divider.setBackgroundColor(
                            if (fuelData.validation)requireContext().getColor(R.color.light_grey3)
                            else requireContext().getColor(R.color.error_text)
                        )
                    }
                    initView(viewModel.assetModel.value, viewModel.behavior.value)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.vehicleGroups.collectLatest { groups ->
                    bindVehicleGroups(groups, binding)

                    // Groups are checked by name, and only the first group in the model counts; an
                    // asset with no groups is checked as "".
                    val groupsData = viewModel.getAssetDataByType(
                        AssetFields.carGroup,
                        groups.map {it.name},
                        viewModel.assetModel.value.groups?.firstOrNull()?.name ?:  ""
                    )
                    // An invalid group turns the title red, outlines the chip group and shows the
                    // message from getAssetDataByType.
                    val hasError = !groupsData.validation
                    binding.carGroupTitle.apply {
                        setTextColor(
                            if (hasError)requireContext().getColor(R.color.error_text)
                            else requireContext().getColor(R.color.light_grey)
                        )
                    }
                    binding.carGroupChipGroup.apply {
                        setBackgroundResource(
                            if (hasError) R.drawable.error_rectangle_outline
                            else R.drawable.transparent_background
                        )
                        setPadding(
                            requireContext().resources.getDimensionPixelSize(
                                R.dimen.dp_8
                            )
                        )
                    }
                    binding.carGroupError.visibility = if (hasError) VISIBLE else GONE
                    // The message text is set even when the error line is hidden.
                    binding.carGroupError.text = groupsData.message

                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Categories are loaded into the same lazily created adapter; clear and addAll
                // replace its contents, so the dropdown never shows entries from an older list.
                viewModel.vehicleCategories.collectLatest { categories ->
                    vehicleCategoriesAdapter.clear()
                    vehicleCategoriesAdapter.addAll(categories)
                    // Each emission builds a new popup and rebinds both click listeners to it, so
                    // only the popup from the latest list is reachable. A pick copies the category
                    // into the model after preEditAsset has read the typed fields.
                    createDropdown(binding.vehicleCategorySpinner.text, vehicleCategoriesAdapter) { _, _, position, _ ->
                        viewModel.saveAsset(
                            preEditAsset(
                                viewModel.assetModel.value.copy(carCategory = vehicleCategoriesAdapter.getItem(position)),
                                viewModel.behavior.value
                            )
                        )
                    }.also { createdDropDown ->
                        binding.vehicleCategorySpinner.text.setOnClickListener {
                            // Focus is cleared before the popup opens, so the focused text field
                            // loses focus first.
                            binding.root.findFocus()?.clearFocus()
                            createdDropDown.show()
                        }
                        binding.vehicleCategorySpinner.endImage.setOnClickListener {
                            binding.root.findFocus()?.clearFocus()
                            createdDropDown.show()
                        }
                    }
                    // For categories newValue is a CarCategory, not a string, so its name is what
                    // is displayed.
                    val categoriesData = viewModel.getAssetDataByType(
                        AssetFields.carCategory, categories, viewModel.assetModel.value.carCategory?.name?: ""

                    )
                    binding.vehicleCategorySpinner.text.text = categoriesData.newValue?.name
                    binding.vehicleCategorySpinner.apply {
                        title.setTextColor(
                            if (categoriesData.validation)requireContext().getColor(R.color.light_grey)
                            else requireContext().getColor(R.color.error_text)
                        )
                        hint.setTextColor(
                            if (categoriesData.validation)requireContext().getColor(R.color.black_64_op)
                            else requireContext().getColor(R.color.error_text)
                        )
                        divider.setBackgroundColor(
                            if (categoriesData.validation)requireContext().getColor(R.color.light_grey3)
                            else requireContext().getColor(R.color.error_text)
                        )
                    }
                    initView(viewModel.assetModel.value, viewModel.behavior.value)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.vehicleStatus.collectLatest { statuses ->
                    vehicleStatusAdapter.clear()
                    vehicleStatusAdapter.addAll(statuses)
                    // Picking a status does not write it to the model here; setSelectedStatus
                    // receives the status with the pre-edited asset, and a confirmation can follow
                    // through showChangeStatusDialog.
                    createDropdown(binding.rooStatusSpinner.text, vehicleStatusAdapter) { _, _, position, _ ->
                        vehicleStatusAdapter.getItem(position)?.let { status ->
                            viewModel.setSelectedStatus(
                                status, preEditAsset(viewModel.assetModel.value, viewModel.behavior.value)
                            )
                        }
                    }.also { createdDropDown ->
                        binding.rooStatusSpinner.text.setOnClickListener {
                            binding.root.findFocus()?.clearFocus()
                            createdDropDown.show()
                        }
                        binding.rooStatusSpinner.endImage.setOnClickListener {
                            binding.root.findFocus()?.clearFocus()
                            createdDropDown.show()
                        }
                    }
                    val statusData = viewModel.getAssetDataByType(
                        AssetFields.status, statuses, viewModel.assetModel.value.carStatus?.name?:""
                    )
                    // The status dropdown colors title, hint and divider from
                    // statusData.validation, the same way the category dropdown does.
                    binding.rooStatusSpinner.text.text = statusData.newValue?.name
                    binding.rooStatusSpinner.apply {
                        title.setTextColor(
                            if (statusData.validation)requireContext().getColor(R.color.light_grey)
                            else requireContext().getColor(R.color.error_text)
                        )
                        hint.setTextColor(
                            if (statusData.validation)requireContext().getColor(R.color.black_64_op)
                            else requireContext().getColor(R.color.error_text)
                        )
                        divider.setBackgroundColor(
                            if (statusData.validation)requireContext().getColor(R.color.light_grey3)
                            else requireContext().getColor(R.color.error_text)
                        )
                    }
                    initView(viewModel.assetModel.value, viewModel.behavior.value)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // The attribute view is cleared and rebuilt from the new list; both callbacks
                // record clickedAttributeId so that the matching result can be routed back to the
                // right attribute view.
                viewModel.attributes.collectLatest { attributes ->
                    binding.customAttributes.clearAttributes()
                    binding.customAttributes.addAttributes(
                        attributes,
                        true,
                        { attributeId ->
                            clickedAttributeId = attributeId
                            openAttributeDocument.launch(arrayOf("*/*"))
                        }
                    ) { attributeId, list, selectedList ->
                        clickedAttributeId = attributeId
                        // SelectableFragment is added on top of R.id.content_view, so this screen
                        // stays underneath; the choices come back through the
                        // "request_key_custom_attribute" listener registered in onViewCreated.
                        parentFragmentManager.beginTransaction().apply {
                            add(R.id.content_view, SelectableFragment.newInstance(list, selectedList))
                        }.commit()
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.deleteAsset.collectLatest {
                    // isDeleted must be set before onBackPressed runs, so that the asset list
                    // replaces this screen instead of a back result being sent for an asset that
                    // no longer exists.
                    isDeleted = true
                    onBackPressed()
                    Toast.makeText(requireContext(),  getString(R.string.vehicle_detail_alert_deleted_message), Toast.LENGTH_SHORT).show()
                }
            }
            // The view model sends how many whole digits the odometer takes (7 for types that
            // allow a million-plus reading, else 6); initView sets no mileage filter of its own.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.vehicleInputFilterNumber.collectLatest { filterNumber ->
                    binding.mileageText.inputText.filters = arrayOf<InputFilter>(
                        DecimalDigitsInputFilter(filterNumber)
                    )
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
              // A null status is ignored; any other value opens the confirmation dialog for that
              // status.
              viewModel.showChangeStatusDialog.collectLatest {status ->
                  if(status != null) showStatusChangeDialog(status)
              }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // A saved new asset goes back as Back does for one: the asset list replaces this
                // screen. An existing one reports on back_request_key, and this fragment removes itself.
                viewModel.onBackPressed.collectLatest {
                    run {
                        if (isNewAsset) {
                            onBackPressed()
                        } else {
                            parentFragmentManager.setFragmentResult("back_request_key", bundleOf())
                            Utils.removeFragment(Utils.getFragmentManager(requireActivity()), this@EditAssetDetailsFragment)
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // handleSavedCar receives this fragment and the saved car each time the view model
                // reports one.
                viewModel.updateCallback.collectLatest { car -> handleSavedCar(this@EditAssetDetailsFragment, car) }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // showAssetTypes receives the type list together with the binding.
                viewModel.assetTypeList.collectLatest { types ->
                    showAssetTypes(binding, types)
                }
            }
        }
    }


    /**
     * Copies every field of asset into the views and rewires their listeners. Because it calls
     * setText from the model each time, typed text that has not gone through preEditAsset and
     * saveAsset is lost on the next redraw. Fields that are hidden for the current behavior are
     * still filled, so preEditAsset reads back the model's own values for them.
     */
    internal fun initView(asset: Car, behavior: String?) {
        binding?.let { binding ->
            binding.toolbar.title =
                if (isNewAsset) getString(R.string.new_vehicle_label) else if (behavior == "roo") asset.nickname else "${asset.year} ${asset.maker} ${if (asset.model.equals(
                        "Other",
                        true
                    )
                ) "" else asset.model}"

            // The same photoAdapter is attached again on every redraw and then given the current
            // picture list.
            binding.photoRecycler.adapter = photoAdapter
            photoAdapter.addPhotoList(if (asset.pictures.isNotEmpty()) asset.pictures else emptyList())

            // The main image is the first picture's url when there is one, else the asset's single
            // picture field.
            Glide.with(requireContext())
                .load(if (asset.pictures.isNotEmpty()) asset.pictures[0].url else asset.picture)
                .into(binding.carImage)
            binding.emptyMainPhotoLayout.visibility =
                if ((asset.picture.isNullOrEmpty() && asset.pictures.isEmpty()) || asset.pictures.isEmpty()) View.VISIBLE else View.GONE
            // Tapping the empty photo area opens the add-photo dialog only when the asset has no
            // pictures.
            binding.emptyMainPhotoLayout.setOnClickListener {
                binding.root.findFocus()?.clearFocus()
                if (asset.pictures.isEmpty()) {
                    showAddPhotoDialog()
                }
            }
            binding.carImage.setOnClickListener {
                binding.root.findFocus()?.clearFocus()
                // The main image opens the photo viewer at index 0.
                openPhotoViewer(0)
            }

            //NEW ASSET
            binding.assetsLayout.container.visibility =
                if (!isNewAsset || !UserBehaviors.moreThanOneBehavior(requireContext())) GONE else VISIBLE
            // The asset-kind picker is shown only for a new asset when the user has more than one
            // behavior; each such redraw rebuilds the list of kinds through setAssetTypes.
            if (isNewAsset && UserBehaviors.moreThanOneBehavior(requireContext())) {
                setAssetTypes()
                binding.assetsLayout.title.text =
                    getString(R.string.asset_documents_title)
                // The label shown is the text resource of the kind the view model holds, from
                // getAssetTypeByBehavior.
                binding.assetsLayout.text.text =
                    getString(viewModel.getAssetTypeByBehavior().text)
                binding.assetsLayout.hint.visibility = GONE
                binding.assetsLayout.title.visibility = VISIBLE
            }
            //VIN
            binding.vinGroup.visibility = if (behavior == "vin") {
                VISIBLE
            } else GONE
            // A VIN is limited to 17 characters as it is typed.
            binding.vinCodeEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))
            binding.vinCodeEditText.setText(asset.vin)
            binding.vinLookUp.setOnClickListener {
                binding.root.findFocus()?.clearFocus()
                // This save copies only the VIN field onto the asset captured when initView last
                // ran, then starts the VIN lookup with the same text.
                viewModel.saveAsset(asset.copy(vin = binding.vinCodeEditText.text?.toString() ?: ""))
                viewModel.vinLookUp(binding.vinCodeEditText.text?.toString() ?: "")
            }


            //YEAR
            binding.yearText.container.visibility =
                if (behavior == "vin" && asset.isVinInvalid || behavior == "roo" ||
                    behavior == "heavy"
                ) {
                    VISIBLE
                } else GONE
            // The year label gets a star except under "roo".
            binding.yearText.layout_2.hint =
                if (behavior == "roo") getString(R.string.model_year_placeholder) else textWithStar(
                    R.string.model_year_placeholder
                )
            // The free-text year takes digits only, at most 4.
            binding.yearText.inputText.apply {
                inputType =
                    InputType.TYPE_CLASS_NUMBER
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
                setText(asset.year)
                maxLines = 1
            }


            //MAKER
            binding.makerText.container.visibility =
                if (behavior == "vin" && asset.isVinInvalid || behavior == "roo" ||
                    behavior == "heavy"
                ) VISIBLE else GONE

            binding.makerText.layout_2.hint =
                if (behavior == "roo") getString(R.string.roo_asset_make) else textWithStar(
                    R.string.car_maker_label
                )
            binding.makerText.inputText.apply {
                inputType =
                    InputType.TYPE_TEXT_FLAG_CAP_WORDS
                setText(asset.maker)
                maxLines = 1
            }

            //MODEL
            binding.modelText.container.visibility =
                if (behavior == "vin" && asset.isVinInvalid || behavior == "roo" ||
                    behavior == "heavy"
                ) VISIBLE else GONE
            binding.modelText.layout_2.hint =
                if (behavior == "roo") getString(R.string.car_model_label) else textWithStar(
                    R.string.car_model_label
                )
            binding.modelText.inputText.apply {
                inputType =
                    InputType.TYPE_TEXT_FLAG_CAP_WORDS
                setText(asset.model)
                maxLines = 1
            }

            //TRIM
            binding.trimText.container.visibility =
                if (behavior == "vin" && asset.isVinInvalid) VISIBLE else GONE
            binding.trimText.layout_2.hint = textWithStar(R.string.trim_placeholder)
            binding.trimText.inputText.apply {
                inputType =
                    InputType.TYPE_TEXT_FLAG_CAP_WORDS
                setText(asset.trim)
                maxLines = 1
            }


            //FUEL TYPE
            binding.fuelTypeSpinner.container.visibility =
                if (behavior == "vin" && asset.isVinInvalid) VISIBLE else GONE
            binding.fuelTypeSpinner.text.text = asset.fuelType
            binding.fuelTypeSpinner.title.text =
                getString(R.string.fuel_placeholder_with_star)
            binding.fuelTypeSpinner.hint.text =
                getString(R.string.fuel_placeholder_with_star)
            // For each dropdown the title is shown when a value is present and the hint when it is
            // empty, so the label sits either above the value or in its place.
            binding.fuelTypeSpinner.title.visibility =
                if (asset.fuelType.isNullOrEmpty()) GONE else VISIBLE
            binding.fuelTypeSpinner.hint.visibility =
                if (asset.fuelType.isNullOrEmpty()) VISIBLE else GONE

            //YEARS SPINNER
            binding.yearsSpinner.container.visibility =
                if (behavior == "vehicle") VISIBLE else GONE
            binding.yearsSpinner.hint.text =
                textWithStar(R.string.model_year_placeholder)
            binding.yearsSpinner.title.text =
                textWithStar(R.string.model_year_placeholder)
            binding.yearsSpinner.text.text = asset.year
            binding.yearsSpinner.title.visibility =
                if (asset.year.isNullOrEmpty()) GONE else VISIBLE
            binding.yearsSpinner.hint.visibility =
                if (asset.year.isNullOrEmpty()) VISIBLE else GONE

            //MAKERS SPINNER
            binding.makerSpinner.container.visibility =
                if (behavior == "vehicle") VISIBLE else GONE
            binding.makerSpinner.hint.text =
                textWithStar(R.string.car_maker_label)
            binding.makerSpinner.title.text =
                textWithStar(R.string.car_maker_label)
            binding.makerSpinner.text.text = asset.maker
            binding.makerSpinner.hint.visibility =
                if (asset.maker.isNullOrEmpty()) VISIBLE else GONE
            binding.makerSpinner.title.visibility =
                if (asset.maker.isNullOrEmpty()) GONE else VISIBLE

            //MODELS SPINNER
            binding.modelsSpinner.container.visibility =
                if (behavior == "vehicle") VISIBLE else GONE
            binding.modelsSpinner.hint.text =
                textWithStar(R.string.car_model_label)
            binding.modelsSpinner.title.text =
                textWithStar(R.string.car_model_label)
            binding.modelsSpinner.text.text = asset.model
            binding.modelsSpinner.hint.visibility =
                if (asset.model.isNullOrEmpty()) VISIBLE else GONE
            binding.modelsSpinner.title.visibility =
                if (asset.model.isNullOrEmpty()) GONE else VISIBLE

            //TRIM SPINNER
            binding.trimSpinner.container.visibility =
                if (behavior == "vehicle") VISIBLE else GONE
            binding.trimSpinner.hint.text =
                textWithStar(R.string.car_trim_label)
            binding.trimSpinner.title.text =
                textWithStar(R.string.car_trim_label)
            binding.trimSpinner.text.text = asset.trim
            binding.trimSpinner.hint.visibility =
                if (asset.trim.isNullOrEmpty()) VISIBLE else GONE
            binding.trimSpinner.title.visibility =
                if (asset.trim.isNullOrEmpty()) GONE else VISIBLE

            binding.nicknameText.inputText.apply {
                inputType =
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                setText(asset.nickname)
                // The nickname label is starred only under "roo".
                binding.nicknameText.layout_2.hint =
                    if (behavior == "roo") textWithStar(R.string.roo_asset_name) else getString(
                        R.string.car_nickname_label
                    )
                maxLines = 1
            }


            //ROO TYPE
            binding.rooTypeSpinner.title.text =
                getString(R.string.car_type_label_with_star)
            binding.rooTypeSpinner.hint.text =
                getString(R.string.car_type_label_with_star)
            binding.rooTypeSpinner.text.text = asset.vehicleType?.name
            binding.rooTypeSpinner.title.visibility =
                if (asset.vehicleType?.name.isNullOrEmpty()) GONE else VISIBLE
            binding.rooTypeSpinner.hint.visibility =
                if (asset.vehicleType?.name.isNullOrEmpty()) VISIBLE else GONE


            //ROO ASSET NOTES
            binding.rooAssetNotesText.layout_2.hint =
                getString(R.string.roo_asset_description)
            binding.rooAssetNotesText.inputText.setText(asset.notes)
            binding.rooAssetNotesText.inputText.inputType =
                InputType.TYPE_TEXT_FLAG_CAP_WORDS
            binding.rooAssetNotesText.inputText.maxLines = 1


            //ROO NUMBER
            binding.rooAssetNumberText.layout_2.hint =
                getString(
                    if (behavior == "roo") R.string.roo_asset_number else R.string.asset_number
                )
            binding.rooAssetNumberText.inputText.setText(asset.assetNumber)
            binding.rooAssetNumberText.inputText.inputType =
                InputType.TYPE_CLASS_TEXT
            binding.rooAssetNumberText.inputText.maxLines = 1

            //ROO MANUFACTURED
            binding.rooManufacturedText.container.visibility =
                if (behavior == "roo") VISIBLE else GONE
            binding.rooManufacturedText.layout_2.hint =
                getString(R.string.roo_asset_manufactured)
            binding.rooManufacturedText.inputText.setText(asset.manufactured)
            binding.rooManufacturedText.inputText.inputType =
                InputType.TYPE_CLASS_TEXT
            binding.rooManufacturedText.inputText.maxLines = 1


            //ROO GROUPS
            with(binding) {
                // Chips are rebuilt from asset.groups on each redraw; removeAllViews first keeps
                // older chips from piling up.
                carGroupTitle.text = textWithStar(R.string.car_group_label)
                carGroupChipGroup.removeAllViews()
                asset.groups?.forEach { group ->
                    val chip = createChipView(carGroupChipGroup, group)
                    carGroupChipGroup.addView(chip)
                }
            }

            //ROO STATUS
            binding.rooStatusSpinner.container.visibility =
                if (UserPermissions.existPermission(context, "vehicle-status")) VISIBLE else GONE
            binding.rooStatusSpinner.text.text = asset.carStatus?.name
            binding.rooStatusSpinner.title.text =
                if (behavior == "roo") textWithStar(R.string.car_status_label) else getString(
                    R.string.car_status_label
                )
            binding.rooStatusSpinner.hint.text =
                if (behavior == "roo") textWithStar(R.string.car_status_label) else getString(
                    R.string.car_status_label
                )
            binding.rooStatusSpinner.title.visibility =
                if (asset.carStatus?.name.isNullOrEmpty()) GONE else VISIBLE
            binding.rooStatusSpinner.hint.visibility =
                if (asset.carStatus?.name.isNullOrEmpty()) VISIBLE else GONE

            //ROO CATEGORY
            binding.vehicleCategorySpinner.text.text = asset.carCategory?.name ?: ""
            binding.vehicleCategorySpinner.title.text =
                getString(R.string.issue_category)
            binding.vehicleCategorySpinner.hint.text =
                getString(R.string.issue_category)
            binding.vehicleCategorySpinner.title.visibility =
                if (asset.carCategory?.name.isNullOrEmpty()) GONE else VISIBLE
            binding.vehicleCategorySpinner.hint.visibility =
                if (asset.carCategory?.name.isNullOrEmpty()) VISIBLE else GONE

            //ROO SUPPLIERS
            binding.rooSuppliersText.container.visibility =
                if (behavior == "roo") VISIBLE else GONE
            binding.rooSuppliersText.layout_2.hint =
                getString(R.string.roo_asset_suppliers)
            binding.rooSuppliersText.inputText.setText(asset.suppliers)

            //ROO RUN HOURS
            binding.rooRunHoursText.container.visibility =
                if (behavior == "roo") VISIBLE else GONE
            binding.rooRunHoursText.layout_2.hint =
                getString(R.string.roo_asset_run_hours)
            binding.rooRunHoursText.inputText.inputType =
                InputType.TYPE_TEXT_FLAG_CAP_WORDS
            binding.rooRunHoursText.inputText.maxLines = 1
            binding.rooRunHoursText.inputText.setText(asset.runHours)

            //CHASSIS
            binding.carChassisText.container.visibility =
                if (!asset.chassis.isNullOrEmpty() && behavior == "vehicle" || UserBehaviors.existBehavior(
                        requireContext(),
                        "chassis"
                    ) && behavior != "heavy" && isNewAsset
                ) VISIBLE else GONE
            binding.carChassisText.layout_2.hint = getString(R.string.car_chassis)
            binding.carChassisText.inputText.inputType =
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            binding.carChassisText.inputText.maxLines = 1
            // Chassis and engine are cut to 8 characters as they are typed.
            binding.carChassisText.inputText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
            binding.carChassisText.inputText.maxEms = 8
            binding.carChassisText.inputText.setText(asset.chassis)

            //ENGINE
            binding.carEngineText.container.visibility =
                if (!asset.engine.isNullOrEmpty() && behavior == "vehicle" || UserBehaviors.existBehavior(
                        requireContext(),
                        "engine"
                    ) && behavior != "heavy" && isNewAsset
                ) VISIBLE else GONE
            binding.carEngineText.layout_2.hint = getString(R.string.car_engine)
            binding.carEngineText.inputText.inputType =
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            binding.carEngineText.inputText.maxLines = 1
            binding.carEngineText.inputText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
            binding.carEngineText.inputText.maxEms = 8
            binding.carEngineText.inputText.setText(asset.engine)


            //LICENSE
            binding.licenseText.container.visibility =
                if (behavior == "roo") GONE else VISIBLE
            binding.licenseText.layout_2.hint =
                getString(R.string.car_license_label)
            binding.licenseText.inputText.inputType =
                InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            binding.licenseText.inputText.maxLines = 1
            binding.licenseText.inputText.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            binding.licenseText.inputText.setText(asset.license)
            binding.licenseText.inputText.isAllCaps = true

            //MILEAGE
            binding.mileageText.container.visibility =
                if (behavior == "roo" || behavior == "heavy") GONE else VISIBLE
            binding.mileageText.layout_2.hint =
                getString(R.string.mileage_placeholder)
            binding.mileageText.inputText.inputType = InputType.TYPE_CLASS_NUMBER
            binding.mileageText.inputText.maxLines = 1
            // A stored mileage is shown as a whole number, with the fraction dropped: "12345.67"
            // becomes 12345.67, then 12345, then "12345".
            binding.mileageText.inputText.setText(
                if (asset.mileage.isNullOrEmpty()) "" else asset.mileage!!.toDouble().toInt()
                    .toString()
            )


            //HEAVY MILEAGE / HOURS
            binding.heavyMileageText.container.visibility =
                if (behavior != "roo" && behavior == "heavy") VISIBLE else GONE
            binding.heavyMileageText.layout_2.hint =
                getString(R.string.heavy_mileage_placeholder)
            binding.heavyMileageText.inputText.inputType =
                InputType.TYPE_TEXT_FLAG_CAP_WORDS
            binding.heavyMileageText.inputText.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(5))
            binding.heavyMileageText.inputText.maxLines = 1
            binding.heavyMileageText.inputText.setText(asset.hours)

            // Stored dates are in the server's timezone and are shown in the device's timezone
            // using the date pattern from the server date format.
            val serverDateFormat: ServerDateFormat =
                Utils.getServerDateFormat(requireContext())
            val timezone: String = Utils.getTimezone(requireContext())
            val currentTimezone: String = TimeZone.getDefault().id

            //PURCHASE DATE
            binding.purchaseAtDate.container.visibility =
                if (behavior == "roo") GONE else VISIBLE
            binding.purchaseAtDate.layout_2.hint =
                getString(
                    R.string.into_service_on
                )
            binding.purchaseAtDate.inputText.inputType =
                InputType.TYPE_NULL
            val purchaseAt: String? = asset.purchaseAt
            if (purchaseAt != null) {
                // An empty value or "0000-00-00 00:00:00" is treated as no date, and the field
                // keeps its text.
                if (purchaseAt.isNotEmpty() && asset.purchaseAt != "0000-00-00 00:00:00") {
                    binding.purchaseAtDate.inputText.setText(
                        when {
                            // Values longer than 10 characters already include a time, such as
                            // "2023-05-01 10:00:00", and are converted as they are. A value
                            // containing "/", such as "05/01/2023", gets " 00:00:00" appended and
                            // is parsed with the MM/dd/yyyy HH:mm:ss pattern. Anything else, such
                            // as "2023-05-01", gets the same suffix and the default server
                            // pattern.
                            purchaseAt.length > 10 ->
                                convertServerDateToUserFormat(
                                    serverDate = purchaseAt,
                                    userPattern = serverDateFormat.date,
                                    serverTimeZoneId = timezone,
                                    userTimeZoneId = currentTimezone
                                )

                            purchaseAt.contains("/")
                            -> convertServerDateToUserFormat(
                                serverDate = "$purchaseAt 00:00:00",
                                userPattern = serverDateFormat.date,
                                serverTimeZoneId = timezone,
                                userTimeZoneId = currentTimezone,
                                serverDateFormat = "MM/dd/yyyy HH:mm:ss"
                            )

                            else
                            -> convertServerDateToUserFormat(
                                serverDate = "$purchaseAt 00:00:00",
                                userPattern = serverDateFormat.date,
                                serverTimeZoneId = timezone,
                                userTimeZoneId = currentTimezone
                            )
                        }
                    )
                }
            }

            // TYPE_NULL keeps the keyboard away; on any focus change the keyboard is hidden and
            // the field stops taking focus, so taps reach the click listener that opens the
            // picker.
            binding.purchaseAtDate.inputText.onFocusChangeListener =
                OnFocusChangeListener { _: View?, _: Boolean ->
                    hideKeyboard()
                    binding.purchaseAtDate.inputText.isFocusable = false
                }
            binding.purchaseAtDate.inputText.setOnClickListener {
                binding.root.findFocus()?.clearFocus()
                // The picker opens at the date stored in the model, not at the date shown in the
                // field.
                openDatePicker(asset.purchaseAt ?: "")
            }

            //DECOMMISSION DATE
            binding.decommissionDate.container.visibility =
                if (behavior == "roo") GONE else VISIBLE
            binding.decommissionDate.layout_2.hint =
                getString(
                    R.string.decommission_date_label
                )
            binding.decommissionDate.inputText.inputType =
                InputType.TYPE_NULL
            val decommissionDate: String? = asset.decommissionDate
            if (decommissionDate != null) {
                // The decommission date is shown with the same three parsing cases as the purchase
                // date.
                if (decommissionDate.isNotEmpty() && asset.decommissionDate != "0000-00-00 00:00:00") {
                    binding.decommissionDate.inputText.setText(
                        when {
                            decommissionDate.length > 10 ->
                                convertServerDateToUserFormat(
                                    serverDate = decommissionDate,
                                    userPattern = serverDateFormat.date,
                                    serverTimeZoneId = timezone,
                                    userTimeZoneId = currentTimezone
                                )

                            decommissionDate.contains("/")
                            -> convertServerDateToUserFormat(
                                serverDate = "$decommissionDate 00:00:00",
                                userPattern = serverDateFormat.date,
                                serverTimeZoneId = timezone,
                                userTimeZoneId = currentTimezone,
                                serverDateFormat = "MM/dd/yyyy HH:mm:ss"
                            )

                            else
                            -> convertServerDateToUserFormat(
                                serverDate = "$decommissionDate 00:00:00",
                                userPattern = serverDateFormat.date,
                                serverTimeZoneId = timezone,
                                userTimeZoneId = currentTimezone
                            )
                        }
                    )
                }
            }
            binding.decommissionDate.inputText.onFocusChangeListener =
                OnFocusChangeListener { _: View?, _: Boolean ->
                    hideKeyboard()
                    binding.decommissionDate.inputText.isFocusable = false
                }
            binding.decommissionDate.inputText.setOnClickListener {
                binding.root.findFocus()?.clearFocus()
                openDecommissionDatePicker(asset.decommissionDate ?: "")
            }

            //DELETE VEHICLE BUTTON
            binding.deleteCarBtn.visibility =
                if (!isNewAsset && UserPermissions.existPermission(
                        requireContext(),
                        "vehicle-delete"
                    )
                ) VISIBLE else GONE
            binding.deleteCarBtn.setOnClickListener { deleteVehicle() }

            //CUSTOM ATTRIBUTES
            binding.customAttributes.fragmentManager = parentFragmentManager
            binding.customAttributes.fragment = this
        }
    }


    /**
     * Returns assetInit with the values currently in the fields copied over it, depending on
     * behavior. Callers run it before saveAsset so typed text reaches the model before the next
     * initView. Without a binding the asset comes back unchanged.
     */
    internal fun preEditAsset(assetInit: Car, behavior: String?): Car {
        val binding = binding ?: return assetInit

        // The VIN field is read for every behavior; an empty field gives an empty VIN.
        val vinNumber = binding.vinCodeEditText.text?.toString() ?: ""
        var asset = assetInit.run {
            copy(
                vin = vinNumber
            )
        }

        // For "vin" with an invalid VIN, year, maker, model and trim come from the free-text
        // fields. The next block reads year, maker and model again for every behavior except
        // "vehicle", so only trim depends on this branch.
        if (behavior == "vin" && asset.isVinInvalid) {
            val year = binding.yearText.inputText.text?.toString() ?: ""
            val maker = binding.makerText.inputText.text?.toString() ?: ""
            val model = binding.modelText.inputText.text?.toString() ?: ""
            val trim = binding.trimText.inputText.text?.toString() ?: ""
            asset = asset.copy(year = year, maker = maker, model = model, trim = trim)
        }
        // Under "vehicle" the year, maker and model in the model are kept, because there they are
        // set through the dropdowns.
        if (behavior != "vehicle") {
            val year = binding.yearText.inputText.text?.toString() ?: ""
            val maker = binding.makerText.inputText.text?.toString() ?: ""
            val model = binding.modelText.inputText.text?.toString() ?: ""
            asset = asset.copy(
                year = year,
                maker = maker,
                model = model
            )
        }


        if (behavior == "roo") {
            val manufactured =
                binding.rooManufacturedText.inputText.text?.toString() ?: ""
            val suppliers = binding.rooSuppliersText.inputText.text?.toString() ?: ""
            val runHours = binding.rooRunHoursText.inputText.text?.toString() ?: ""
            asset = asset.copy(
                manufactured = manufactured,
                suppliers = suppliers,
                runHours = runHours
            )
        }


        // The chassis and engine conditions match the visibility rules in initView, except that
        // under "vehicle" the field is read even when the asset had no chassis or engine.
        if (behavior == "vehicle" || UserBehaviors.existBehavior(
                requireContext(),
                "chassis"
            ) && behavior != "heavy" && isNewAsset
        ) {
            val chassis = binding.carChassisText.inputText.text?.toString() ?: ""
            asset = asset.copy(chassis = chassis)
        }


        if (behavior == "vehicle" || UserBehaviors.existBehavior(
                requireContext(),
                "engine"
            ) && behavior != "heavy" && isNewAsset
        ) {
            val engine = binding.carEngineText.inputText.text?.toString() ?: ""
            asset = asset.copy(engine = engine)
        }


        val serverDateFormat: ServerDateFormat =
            Utils.getServerDateFormat(requireContext())
        val currentTimezone = TimeZone.getDefault().id

        // A shown date is turned back into server form by adding " 00:00" and parsing with the
        // user date pattern plus " HH:mm". For example, with a pattern of MM/dd/yyyy, "05/01/2023"
        // is parsed as "05/01/2023 00:00". An empty field gives "".
        val purchaseAt =
            if (!binding.purchaseAtDate.inputText.text?.toString()
                    .isNullOrEmpty()
            ) {
                val input =
                    (binding.purchaseAtDate.inputText.text?.toString() + " 00:00")
                val format = serverDateFormat.date + " HH:mm"
                // Both timezone arguments are the device timezone here, while initView converted
                // from the server timezone when displaying.
                convertUserDateToServerFormat(
                    input, format, currentTimezone, currentTimezone
                )
            } else {
                ""
            }
        val decommissionDate =
            if (!binding.decommissionDate.inputText.text?.toString()
                    .isNullOrEmpty()
            ) {
                val input =
                    (binding.decommissionDate.inputText.text?.toString() + " 00:00")
                val format = serverDateFormat.date + " HH:mm"
                convertUserDateToServerFormat(
                    input, format, currentTimezone, currentTimezone
                )
            } else {
                ""
            }

        // Under "roo" the dates and the license are not read, and the model's values stay.
        if (behavior != "roo") {
            val licence = binding.licenseText.inputText.text?.toString() ?: ""
            asset = asset.copy(
                purchaseAt = purchaseAt,
                decommissionDate = decommissionDate,
                license = licence
            )
        }

        if (behavior != "roo" && behavior != "heavy") {
            val mileage = binding.mileageText.inputText.text?.toString() ?: ""
            asset = asset.copy(mileage = mileage)
        }

        // Hours are read only under "heavy"; mileage is read for every behavior except "roo" and
        // "heavy".
        if (behavior != "roo" && behavior == "heavy") {
            val hours = binding.heavyMileageText.inputText.text?.toString() ?: ""
            asset = asset.copy(hours = hours)
        }
        // Notes, nickname and asset number are read for every behavior, so an empty field clears
        // the value in the model.
        val rooNotes = binding.rooAssetNotesText.inputText.text?.toString() ?: ""
        val nickname = binding.nicknameText.inputText.text?.toString() ?: ""
        val assetNumber = binding.rooAssetNumberText.inputText.text?.toString() ?: ""
        asset = asset.copy(nickname = nickname, assetNumber = assetNumber, notes = rooNotes)
        return asset
    }

    /**
     * Builds the asset kinds the user may create from their behaviors: "ymm" or "vin" add
     * ByOdometer, "assigned_heavy" or "sn" add ByHoursOfOperation, and "roo" adds Other. For
     * example, "vin" plus "roo" gives ByOdometer and Other, in that order.
     */
    private fun setAssetTypes() {
        val assetTypes = ArrayList<AssetTypeByBehavior>()
        if (UserBehaviors.existBehavior(requireContext(), "ymm") || UserBehaviors.existBehavior(
                requireContext(),
                "vin"
            )
        ) {
            assetTypes.add(AssetTypeByBehavior.ByOdometer)
        }
        if (UserBehaviors.existBehavior(requireContext(), "assigned_heavy") || UserBehaviors.existBehavior(
                requireContext(),
                "sn"
            )
        ) {
            assetTypes.add(AssetTypeByBehavior.ByHoursOfOperation)
        }
        if (UserBehaviors.existBehavior(requireContext(), "roo")) {
            assetTypes.add(AssetTypeByBehavior.Other)
        }
        viewModel.addAssetType(assetTypes)
    }

    /**
     * Wraps the given listener so that the popup is dismissed after each pick; the caller decides
     * when to show it.
     */
    internal fun createDropdown(
        anchor: View,
        adapter: ArrayAdapter<*>,
        clickListener: AdapterView.OnItemClickListener
    ): ListPopupWindow {
        val window = ListPopupWindow(requireContext())
        window.anchorView = anchor
        window.setAdapter(adapter)
        window.setOnItemClickListener { parent, view, position, id ->
            clickListener.onItemClick(parent, view, position, id)
            window.dismiss()
        }
        return window
    }

    /**
     * The adapters are lazy because requireContext works only once the fragment is attached. Each
     * starts empty, and the update helpers and collectors refill it.
     */
    internal val makerAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, ArrayList())
    }
    internal val modelsAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, ArrayList())
    }
    internal val trimsAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, ArrayList())
    }
    internal val yearsAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, ArrayList())
    }
    internal val fuelTypesAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, ArrayList())
    }


    /**
     * The type adapter uses the spinner dropdown item layout, unlike the one-line layout of the
     * others.
     */
    internal val assetTypeAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, ArrayList())
    }

    /**
     * Built when the fragment is constructed; its add callback opens the add-photo dialog, and a
     * gallery tap opens the viewer at the given index plus one, since the main image above it
     * takes index 0.
     */
    private val photoAdapter: PhotoAdapter = PhotoAdapter(
        addPhoto = { showAddPhotoDialog() },
        openPhotosGallery = {
            openPhotoViewer(it + 1)
        }
    )


    internal val vehicleGroupsAdapter: ArrayAdapter<CarGroup> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, ArrayList())
    }
    internal val vehicleCategoriesAdapter: DropdownAdapter<CarCategory> by lazy {
        DropdownAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, ArrayList())
    }
    internal val vehicleStatusAdapter: ArrayAdapter<CarStatus> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, ArrayList())
    }
    internal val rooTypeAdapter: ArrayAdapter<VehicleType> by lazy {
        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, ArrayList())
    }

    /**
     * Enabled from the start and registered with the view lifecycle owner, so the system back
     * button runs onBackPressed only while the view exists.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
    /**
     * The attribute whose picker or selection screen was opened last; the result listeners use it
     * to route their data to the right attribute view.
     */
    internal var clickedAttributeId: Int? = null
    /**
     * Activity-result launchers must be registered before the fragment is created, which these
     * property initializers do. On success the photo at attachmentUri is saved; on failure or
     * cancel the uri is dropped.
     */
    private val getCameraImage =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                isSuccessPhoto = true
                attachmentUri?.also {
                    savePhoto(it)
                }
            } else {
                isSuccessPhoto = false
                attachmentUri = null
            }
        }
    /**
     * When the camera permission is refused nothing happens; when it is granted the capture starts
     * right away.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                takePhoto()
            }
        }
    /**
     * The picker lets the user choose up to 15 images at once; an empty result, such as a cancel,
     * changes nothing.
     */
    private val getFromGallery =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(15)) { list: List<Uri> ->
            if (list.isNotEmpty()) savePhotoList(list)
        }

    /**
     * The close icon tells the view model which group was removed, together with the pre-edited
     * asset, then removes the chip at once instead of waiting for a redraw.
     */
    private fun createChipView(parent: ChipGroup, entry: CarGroup): Chip {
        val inflater = LayoutInflater.from(requireContext())
        val chip = inflater.inflate(R.layout.filter_entry, parent, false) as Chip
        chip.text = entry.name
        chip.setOnCloseIconClickListener { chipView: View ->
            viewModel.groupRemoved(
                entry,
                preEditAsset(viewModel.assetModel.value, viewModel.behavior.value)
            )
            parent.removeView(chipView)
        }
        return chip
    }

    /**
     * Formats the label into star_placeholder, which marks required fields.
     */
    private fun textWithStar(res: Int): String {
        return getString(R.string.star_placeholder, getString(res))
    }

    /**
     * Opens the date picker at the stored date, or at today when there is none or the zero date.
     * Strings containing "/" are read as MM/dd/yyyy and others as yyyy-MM-dd.
     * DateValidatorPointBackward.now() allows only today or earlier.
     */
    private fun openDatePicker(purchaseAt: String) {
        hideKeyboard()
        val milliseconds = if (purchaseAt.isNotEmpty() && purchaseAt != "0000-00-00 00:00:00") {
            if (purchaseAt.contains("/"))
                Utils.getDateMilliseconds(purchaseAt, "MM/dd/yyyy")
            else
                Utils.getDateMilliseconds(purchaseAt, "yyyy-MM-dd")
        } else {
            MaterialDatePicker.todayInUtcMilliseconds()
        }

        val constraintsBuilder =
            CalendarConstraints.Builder()
                .setOpenAt(milliseconds)
                .setValidator(
                    DateValidatorPointBackward.now()
                )
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTitleText(R.string.into_service_on)
        builder.setCalendarConstraints(constraintsBuilder.build())
        builder.setSelection(milliseconds)
        builder.build().apply {
            addOnPositiveButtonClickListener {
                val serverDateFormat =
                    Utils.getServerDateFormat(requireContext())
                // The picked UTC milliseconds are written in the user date pattern, which
                // preEditAsset later parses back; a null selection clears the field.
                binding?.purchaseAtDate?.inputText?.setText(
                    it?.let { selection -> millisToDateString(selection, serverDateFormat.date) }
                        ?: ""
                )
                binding?.purchaseAtDate?.inputText?.isFocusable = false
            }

            show(Utils.getFragmentManager(requireActivity()), "vehicle_date_picker")
        }
    }

    /**
     * Same flow as openDatePicker but with no validator, so future decommission dates are allowed.
     */
    private fun openDecommissionDatePicker(decommissionDate: String) {
        hideKeyboard()
        val milliseconds =
            if (decommissionDate.isNotEmpty() && decommissionDate != "0000-00-00 00:00:00") {
                if (decommissionDate.contains("/"))
                    Utils.getDateMilliseconds(decommissionDate, "MM/dd/yyyy")
                else
                    Utils.getDateMilliseconds(decommissionDate, "yyyy-MM-dd")
            } else {
                MaterialDatePicker.todayInUtcMilliseconds()
            }

        // Only the opening month is constrained; with no validator, any date can be picked.
        val constraintsBuilder = CalendarConstraints.Builder().setOpenAt(milliseconds)
        val builder =
            MaterialDatePicker.Builder.datePicker()
        builder.setTitleText(R.string.decommission_date_label)
        builder.setCalendarConstraints(constraintsBuilder.build())
        builder.setSelection(milliseconds)
        builder.build().apply {
            addOnPositiveButtonClickListener {
                val serverDateFormat: ServerDateFormat =
                    Utils.getServerDateFormat(requireContext())
                binding?.decommissionDate?.inputText?.setText(
                    if (it != null) {
                        millisToDateString(it, serverDateFormat.date)
                    } else ""
                )
                binding?.decommissionDate?.inputText?.isFocusable = false
            }
            show(
                Utils.getFragmentManager(requireActivity()),
                "vehicle_decommission_date_picker"
            )
        }
    }

    /**
     * Asks for confirmation; the view model deletes on OK, and the result comes back through the
     * deleteAsset collector. Cancel does nothing.
     */
    private fun deleteVehicle() {
        Utils.showActionDialog(
            requireContext(),
            R.string.vehicle_detail_dialog_delete_vehicle_message,
            object : DialogAction(requireContext(), R.string.ok_label, R.string.cancel_label) {
                override fun onAccept() {
                    viewModel.deleteVehicle()
                }

                override fun onDecline() {}
            }
        )
    }


    /**
     * The first option takes a photo with the camera, requesting the permission first if needed;
     * the second opens the gallery limited to images.
     */
    private fun showAddPhotoDialog() {

        PhotoPickerDialog.build(
            requireActivity(),
            { _, _ ->
                if (hasCameraPermission(requireContext())) {
                    takePhoto()
                } else requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            },
            { _, _ ->
                getFromGallery.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            }
        )
    }

    /**
     * The pre-edited asset is saved before the camera opens, so typed text survives the camera
     * round trip and any recreation; the uri is kept in attachmentUri for the result and for the
     * saved state.
     */
    private fun takePhoto() {
        var photoFile: File? = null
        try {
            photoFile = createImageFile(requireContext())
        } catch (e: IOException) {
            // No photo is taken if the image file cannot be created
        }

        photoFile?.also {
            viewModel.saveAsset(preEditAsset(viewModel.assetModel.value, viewModel.behavior.value))
            val photoURI = it.getUri(requireContext())
            attachmentUri = photoURI

            getCameraImage.launch(photoURI)
        }
    }

    /**
     * Copies the captured image into a local file and appends it as a new picture. Photos are
     * capped at 15, so a 16th is dropped without notice.
     */
    private fun savePhoto(uri: Uri) {
        isSuccessPhoto = false
        val file = Utils.copyExternalFile(requireContext(), uri)
        val photo =
            AssetPicture(-1, "", file.absolutePath, "", true)
        val assetCopy = viewModel.assetModel.value
        val list = assetCopy.pictures.toMutableList()

        if (list.size < 15) {
            list.add(photo)
            viewModel.saveAsset(
                preEditAsset(
                    assetCopy.copy(
                        pictures = list
                    ),
                    viewModel.behavior.value
                )
            )
        }
    }

    /**
     * Each picked image is copied, but only while the list holds fewer than 15; with 14 existing
     * pictures and 3 picked, just the first is added. The asset is saved once after the loop.
     */
    private fun savePhotoList(uris: List<Uri>) {
        val assetCopy = viewModel.assetModel.value

        val list = assetCopy.pictures.toMutableList()
        uris.forEach {
            val file = Utils.copyExternalFile(requireContext(), it)
            val photo =
                AssetPicture(-1, "", file.absolutePath, "", true)


            if (list.size < 15) {
                list.add(photo)
            }
        }

        viewModel.saveAsset(
            preEditAsset(
                assetCopy.copy(
                    pictures = list
                ),
                viewModel.behavior.value
            )
        )
    }

    /**
     * Asks for a note and a confirmation. Cancel saves only the typed fields and leaves the status
     * unchanged. Confirming copies the new status, the note and isStatusChanged into the
     * pre-edited asset, then passes it to processSelectorStatus.
     */
    internal fun showStatusChangeDialog(newValue: CarStatus) {
        val dialogView: View = LayoutInflater.from(requireContext()).inflate(R.layout.edit_text_layout, null)
        val editText: EditText ?= dialogView.findViewById(R.id.edit_text)

        AlertDialog.Builder(requireContext())
            .setTitle("Are you sure you want to change status?") // Set dialog title
            .setView(dialogView) // Set the custom EditText as the dialog's view
            .setNegativeButton(R.string.cancel_label) { _, _ ->
                viewModel.saveAsset(preEditAsset(viewModel.assetModel.value, viewModel.behavior.value))
            }
            .setPositiveButton(R.string.yes_change_label) { _, _ ->
                val car = preEditAsset(viewModel.assetModel.value, viewModel.behavior.value)
                val newCar = car.copy(
                    carStatus = newValue,
                    statusNotes = editText?.text?.toString() ?: "",
                    isStatusChanged = true
                )
                viewModel.processSelectorStatus(status = newValue,  asset = newCar)
            }
            .show()
    }

    /**
     * The viewer is added to the activity's fragment manager with the current picture list and the
     * starting index.
     */
    private fun openPhotoViewer(position: Int) {
        Utils.addFragment(
            requireActivity().supportFragmentManager,
            PhotoListViewer.newInstance(viewModel.assetModel.value.pictures, position)
        )
    }

    /**
     * Shows the error line and switches title, hint and divider to error_text when error is not
     * null; a null error hides the line and restores light_grey, black_64_op and light_grey3.
     */
    internal fun spinnerError(spinner: TextWithDropDownLayoutBinding, error: ErrorResAssetData?) {
        spinner.error.visibility = when (error) {
            null -> GONE
            else -> VISIBLE
        }
        spinner.error.text = when (error) {
            null -> ""
            else -> getString(error.errorRes)
        }
        spinner.title.setTextColor(
            when (error) {
                null -> ContextCompat.getColor(requireContext(), R.color.light_grey)
                else -> ContextCompat.getColor(requireContext(), R.color.error_text)
            }
        )

        spinner.hint.setTextColor(
            when (error) {
                null -> ContextCompat.getColor(requireContext(), R.color.black_64_op)
                else -> ContextCompat.getColor(requireContext(), R.color.error_text)
            }
        )
        spinner.divider.setBackgroundColor(
            when (error) {
                null -> ContextCompat.getColor(requireContext(), R.color.light_grey3)
                else -> ContextCompat.getColor(requireContext(), R.color.error_text)
            }
        )
    }

    /**
     * Hides the keyboard only when it is visible.
     */
    private fun hideKeyboard() {
        if (KeyboardVisibilityEvent.isKeyboardVisible(requireActivity())) {
            UIUtil.hideKeyboard(requireActivity())
        }
    }

    /**
     * Stops the loading indicator first. A new or deleted asset goes back to the asset list by
     * replacing this screen; an existing one reports an empty back_request_key result and removes
     * this fragment.
     */
    internal fun onBackPressed() {
        viewModel.updateLoading(false)
        if (isNewAsset || isDeleted) {
            Utils.replaceFragment(
                Utils.getFragmentManager(requireActivity()),
                AssetsListFragment.newInstance("action_view"),
                false
            )
        } else {
            hideKeyboard()
            parentFragmentManager.setFragmentResult("back_request_key", bundleOf())
            Utils.removeFragment(Utils.getFragmentManager(requireActivity()), this)
        }
    }

    /**
     * Clears binding before the view goes, so later callbacks see null instead of a destroyed
     * view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * OpenDocument returns null when the user cancels; the uri, null or not, is passed to the
     * attribute view named by clickedAttributeId.
     */
    internal val openAttributeDocument: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            binding?.customAttributes?.notifyViewById(
                clickedAttributeId,
                bundleOf("uri" to uri)
            )
        }

    /**
     * Private preferences file named after the package, used to keep the asset and attributes
     * across recreation.
     */
    val sharedPref: SharedPreferences? by lazy {
        requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
    }

    //ROTATE SCREEN SAVE DATA
    override fun onSaveInstanceState(outState: Bundle) {
        // The asset kind and the camera uri go into the Bundle; the asset, behavior, photo flag,
        // vehicle types, attributes and their current values are written as JSON to
        // SharedPreferences.
        val serverDateFormat = Utils.getServerDateFormat(requireContext())
        val timezone = Utils.getTimezone(requireContext())
        outState.putSerializable(
            ASSET_TYPE_BY_BEHAVIOR,
            viewModel.getAssetTypeByBehavior()
        ) // Enum values are serializable
        outState.putParcelable("uri", attachmentUri)
        val editor = sharedPref?.edit()
        val gson = Gson()
        val uriJson = gson.toJson(attachmentUri)
        val assetJson = gson.toJson(viewModel.assetModel.value)
        val vehicleTypesJson = gson.toJson(viewModel.assetType.value)
        val attributesJson = gson.toJson(viewModel.attributes.value)
        // The values shown in the attribute views are turned into server form, then packed with
        // their urls, value lists and multi-select values into one AttributeValues for JSON.
        val attributeValuesJson = gson.toJson(
            transformAttributeValuesToServerValues(
                viewModel.attributes.value,
                binding?.customAttributes?.attributeValues.orEmpty(),
                serverDateFormat,
                timezone
            ).let {
                HashMap(it)
            }.run {
                AttributeValues(
                    this,
                    binding?.customAttributes?.attributeUrls,
                    binding?.customAttributes?.attributeValuesList,
                    binding?.customAttributes?.attributeListValues,
                )
            }
        )
        editor?.putString(ASSET, assetJson)
        editor?.putString(BEHAVIOR, viewModel.behavior.value)
        editor?.putBoolean(IS_SUCCESS_PHOTO, isSuccessPhoto)
        editor?.putString(VEHICLE_TYPE, vehicleTypesJson)
        editor?.putString(ATTRIBUTES, attributesJson)
        editor?.putString(ATTRIBUTES_VALUES, attributeValuesJson)
        // apply writes to disk in the background and does not block the UI thread.
        editor?.apply()

        super.onSaveInstanceState(outState)
    }

    /**
     * Runs only after recreation. The asset kind and camera uri come from the Bundle; the rest is
     * read back from SharedPreferences and pushed into the view model.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restore state members from savedInstanceState
        if (savedInstanceState != null) {
            @Suppress("DEPRECATION")
            val enumValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(ASSET_TYPE_BY_BEHAVIOR, AssetTypeByBehavior::class.java)
            } else {
                savedInstanceState.getSerializable(ASSET_TYPE_BY_BEHAVIOR) as? AssetTypeByBehavior
            }
            // A missing asset kind falls back to ByOdometer.
            viewModel.setAssetTypeByBehavior(assetTypeByBehavior = enumValue ?: AssetTypeByBehavior.ByOdometer)

            val gson = Gson()
            val assetJson = sharedPref?.getString(ASSET, "")
            val vehicleTypesJson = sharedPref?.getString(VEHICLE_TYPE, "")
            val attributesJson = sharedPref?.getString(ATTRIBUTES, "")
            val attributeValuesJson = sharedPref?.getString(ATTRIBUTES_VALUES, "")

            // Vehicle types are restored before behavior and asset, so that views redrawn from the
            // asset can find them.
            if (!vehicleTypesJson.isNullOrEmpty()) {
                val vehicleType: List<VehicleType>? =
                    gson.fromJson(vehicleTypesJson, object : TypeToken<List<VehicleType>>() {}.type)
                viewModel.setVehicleType(vehicleType ?: listOf())
            }
            // A missing behavior becomes "none".
            viewModel.setBehavior(sharedPref?.getString(BEHAVIOR, "none") ?: "none")
            // The restored asset replaces the view model's copy as it was saved, without passing
            // through preEditAsset.
            if (!assetJson.isNullOrEmpty()) viewModel.saveAsset(gson.fromJson(assetJson, Car::class.java) ?: Car())


            @Suppress("DEPRECATION")
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("uri", Uri::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>("uri") as? Uri
            }
            // If a camera uri was saved, it is kept for the next capture result; with the success
            // flag set, the photo is saved here.
            if (uri != null) {
                attachmentUri = uri
                val isSuccess = savedInstanceState.getBoolean(IS_SUCCESS_PHOTO, false)

                if (isSuccess) {
                    isSuccessPhoto = true
                    savePhoto(uri)
                }
            }


           // Missing JSON gives an empty AttributeValues and an empty attribute list, so nothing
           // is restored.
           val attributeValues = if(!attributeValuesJson.isNullOrEmpty()) gson.fromJson(attributeValuesJson, AttributeValues::class.java) else AttributeValues()
            val attributes: List<Attribute> = if(!attributesJson.isNullOrEmpty()) gson.fromJson(attributesJson, object : TypeToken<List<Attribute>>() {}.type) else emptyList()

            val restoredAttributes = ArrayList<Attribute>()

            // Each saved attribute gets its saved value back according to its type; an attribute
            // with no saved value is kept as it is.
            attributes.forEach{ attr ->
                when(attr.type) {
                    "url" -> {
                        // A "url" attribute gets its saved url and label.
                        val urlAttr = attributeValues.urls?.get(attr.id)
                        if(urlAttr == null) restoredAttributes.add(attr)
                        else restoredAttributes.add(attr.copy(initValue = urlAttr.url, urlLabel = urlAttr.label))
                    }
                    "file" -> {
                        // A "file" attribute gets its saved attachments rebuilt with id -1,
                        // keeping each one's name, url and local flag.
                        val fileAttr = attributeValues.attachments?.get(attr.id)
                        if(fileAttr == null) restoredAttributes.add(attr)
                        else {
                            restoredAttributes.add(
                                attr.copy(
                                    attachments = fileAttr.map { attachment ->
                                        AttributeAttachFile(
                                            -1,
                                            attachment.name,
                                            attachment.url,
                                            "",
                                            "",
                                            attachment.isLocal
                                        )
                                    }
                                )
                            )
                        }
                    }
                    else -> {
                        // Any other type gets its single value and its list of values back; an
                        // empty string or an empty list is restored as null. For example, "" gives
                        // a null initValue, while "12" stays "12".
                        val valueAttr = attributeValues.values?.get(attr.id)
                        val valueFinalAttr = if(valueAttr != null && valueAttr.isEmpty()) null else attributeValues.values?.get(attr.id)
                        val valueListAttr = attributeValues.multiSelect?.get(attr.id)
                        val valueListFinalAttr = if(valueListAttr != null && valueListAttr.isEmpty()) null else attributeValues.multiSelect?.get(attr.id)
                        restoredAttributes.add(attr.copy(initValue = valueFinalAttr, initValues = valueListFinalAttr))
                    }
                }
            }

            // The rebuilt list replaces the view model's attributes.
            viewModel.setAttributes(restoredAttributes)
        }
    }

    companion object {

        /**
         * Puts vehicleId and the new-asset flag into the arguments; this class reads only the
         * flag.
         */
        fun newInstance(vehicleId: Long?, isNewAsset: Boolean = false): EditAssetDetailsFragment {
            return EditAssetDetailsFragment().apply {
                arguments = bundleOf(
                    "vehicleId" to vehicleId,
                    IS_NEW_ASSET to isNewAsset
                )
            }
        }


        /**
         * Keys for the Bundle, SharedPreferences and fragment results; both sides of each exchange
         * must use the same string.
         */
        const val IS_SUCCESS_PHOTO = "isSuccessPhoto"
        const val IS_NEW_ASSET = "isNewAsset"
        const val BACK_REQUEST_KEY_EDIT = "back_request_key_edit"
        const val BACK_REQUEST_KEY_NEW = "back_request_key_new"
        const val BACK_REQUEST_KEY_BUNDLE_EDIT = "back_request_key_bundle_edit"
        // VALUES
        const val ASSET = "asset"
        const val BEHAVIOR = "behavior"
        const val VEHICLE_TYPE = "vehicle_type"
        const val ATTRIBUTES = "attributes"
        const val ATTRIBUTES_VALUES = "attributes_values"
        const val ASSET_TYPE_BY_BEHAVIOR = "asset_type_by_behavior"

    }
}
