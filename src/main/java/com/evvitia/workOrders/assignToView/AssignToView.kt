/*
 * Lets the user pick who something is assigned to: an organization user group (specific users,
 * teams or roles), an external party with a typed name, email and phone, or a single vendor. The
 * radio group drives changeViewByAssignType, which resets the other sections and replaces
 * `assignee` with an empty object of the chosen kind. Text watchers, the company type dropdown and
 * chip callbacks then change that object in place. Choosing actual users, teams, roles or a vendor
 * happens outside the view: a tap on a chip group invokes a click callback, and the choice comes
 * back through setAssignValues. prefillViewByAssignee restores a saved Assignee, and callers read
 * `assignee` as the result.
 */
package com.evvitia.workOrders.assignToView

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvitia.R
import com.evvitia.databinding.ViewAssignToBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * JvmOverloads generates the one- to four-argument constructors that XML inflation and code use,
 * and all of them pass straight through to ConstraintLayout.
 */
class AssignToView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set once in init and not cleared anywhere in this class.
     */
    private var binding: ViewAssignToBinding? = null
    /**
     * The model this view edits and callers read. Each change of radio selection replaces it with
     * a fresh object. Its inner assignee must match assignType, because the handlers cast it to
     * the matching object type without checking.
     */
    var assignee: Assignee? = null

    /**
     * Invoked when the vendor chip group is tapped, with the vendor currently in the model or
     * null. setAssignValues is the method that then shows a chosen vendor.
     */
    var onVendorTypeObjectFieldClicked: ((vendor: AssignValue?) -> Unit)? = null
    /**
     * Invoked when the company chip group is tapped, with the selected company type and the values
     * currently held in the model.
     */
    var onCompanyTypeObjectFieldClicked: ((assignType: CompanyAssigneeType, values: List<AssignValue>) -> Unit)? = null
    /**
     * Invoked after every write from the external name, email or phone field, with the result of
     * the external object's isEmpty().
     */
    var onExternalUserValueChanged: ((isEmpty: Boolean) -> Unit)? = null

    init {
        // Passing true attaches the inflated views to this ConstraintLayout, which is why the
        // binding is bound to this rather than to a returned root.
        LayoutInflater.from(context).inflate(R.layout.view_assign_to, this, true)
        binding = ViewAssignToBinding.bind(this)

        binding?.companyTypeSelectionEditText?.let { autoCompleteTextView ->
            val data = CompanyAssigneeType.entries.map { context.getString(it.label) }
            autoCompleteTextView.setAdapter(
                ArrayAdapter(context, android.R.layout.simple_list_item_1, data)
            )
        }

        // Listeners are registered before the default selection is checked. When that check
        // changes the selection, it reaches changeViewByAssignType and leaves `assignee` holding
        // an empty OrganizationUser object instead of null.
        initListeners()
        binding?.assigneeTypeRadioGroup?.check(R.id.companyUserAssignee)
    }

    private fun initListeners() {
        binding?.let { bind ->
            bind.assigneeTypeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.companyUserAssignee) {
                    changeViewByAssignType(AssignType.OrganizationUser)
                } else if (checkedId == R.id.externalUserAssignee) {
                    changeViewByAssignType(AssignType.ExternalParty)
                } else if (checkedId == R.id.vendorAssignee) {
                    changeViewByAssignType(AssignType.Vendor)
                }
            }


            bind.companyTypeSelectionEditText.setOnItemClickListener { _, _, position, _ ->
                val assignType = CompanyAssigneeType.entries[position]

                // Picking a type, even the same one again, replaces the company object, so any
                // values chosen earlier are dropped. The chip group is emptied below to match.
                assignee?.let {
                    it.assignType = AssignType.OrganizationUser
                    it.assignee = CompanyTypeAssignObject(assignType)
                }

                // Shows the value picker with no chips, and with the hint rather than the title,
                // to reflect the now empty list.
                bind.companyTypeObjectSelectionLayout.viewLayout.visibility = View.VISIBLE
                bind.companyTypeObjectSelectionLayout.root.visibility = View.VISIBLE
                bind.companyTypeObjectSelectionLayout.chipGroup.removeAllViews()
                bind.companyTypeObjectSelectionLayout.chipGroupHint.visibility = View.VISIBLE
                bind.companyTypeObjectSelectionLayout.chipGroupTitle.visibility = View.GONE
                bind.companyTypeObjectSelectionLayout.chipGroupHint.setText(
                    context.getString(assignType.label)
                )
                bind.companyTypeObjectSelectionLayout.chipGroupTitle.setText(
                    context.getString(assignType.label)
                )
                // Disclaimers show only for specific users; teams and roles hide them.
                bind.disclaimersGroup?.visibility =
                    if (assignType == CompanyAssigneeType.Users) View.VISIBLE else View.GONE
            }

            // The cast requires `assignee` to hold a CompanyTypeAssignObject, as it does in
            // OrganizationUser mode. The callback receives that object's type and current values.
            bind.companyTypeObjectSelectionLayout.chipGroup.setOnClickListener {
                assignee?.let { current ->
                    val assign = current.assignee as CompanyTypeAssignObject
                    onCompanyTypeObjectFieldClicked?.invoke(assign.type, assign.assignees)
                }
            }

            // Each external field watcher replaces the external object with a copy that differs
            // only in its own field, so the other two fields keep their values. Typing A into an
            // empty name field sets name to A and leaves email and phone unchanged.
            val externalUserNameTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // Empty text is written back only while the assign type is external party.
                        // Clearing these fields while another type is active therefore never
                        // reaches the cast below, which would fail for non-external objects.
                        if (s.isEmpty().not() || assignee?.assignType == AssignType.ExternalParty) {
                            val assign = assignee?.assignee as ExternalTypeAssignObject
                            assignee?.assignee = assign.copy(
                                name = s.toString()
                            )
                            // isEmpty() is judged on the updated object. A null assignee or inner
                            // object makes the comparison false.
                            onExternalUserValueChanged?.invoke(assignee?.assignee?.isEmpty() == true)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }

            bind.externalUserNameEditText.addTextChangedListener(externalUserNameTextWatcher)

            val externalUserEmailTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // Same rule as the name field: empty text is only copied into the model
                        // for an external party.
                        if (s.isNotEmpty() || assignee?.assignType == AssignType.ExternalParty) {
                            val assign = assignee?.assignee as ExternalTypeAssignObject
                            assignee?.assignee = assign.copy(
                                email = s.toString()
                            )
                            onExternalUserValueChanged?.invoke(assignee?.assignee?.isEmpty() == true)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }

            bind.externalUserEmailEditText.addTextChangedListener(externalUserEmailTextWatcher)

            val externalUserPhoneTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // Same rule as the name field: empty text is only copied into the model
                        // for an external party.
                        if (s.isNotEmpty() || assignee?.assignType == AssignType.ExternalParty) {
                            val assign = assignee?.assignee as ExternalTypeAssignObject
                            assignee?.assignee = assign.copy(
                                phone = s.toString()
                            )
                            onExternalUserValueChanged?.invoke(assignee?.assignee?.isEmpty() == true)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }

            bind.externalUserPhoneEditText.addTextChangedListener(externalUserPhoneTextWatcher)

            // The vendor picker's hint and title never change, so they are set once here. The
            // company picker's text, by contrast, follows the chosen type.
            bind.vendorTypeObjectSelectionLayout.chipGroupHint.setText(
                context.getString(R.string.vendor_radio_button_label)
            )
            bind.vendorTypeObjectSelectionLayout.chipGroupTitle.setText(
                context.getString(R.string.vendor_radio_button_label)
            )

            // Requires `assignee` to hold a VendorTypeAssignObject. Its value is passed on, and is
            // null when no vendor is chosen.
            bind.vendorTypeObjectSelectionLayout.chipGroup.setOnClickListener {
                assignee?.let { current ->
                    val assign = current.assignee as VendorTypeAssignObject
                    onVendorTypeObjectFieldClicked?.invoke(assign.assignValue)
                }
            }
        }
    }

    /**
     * Resets every section that does not belong to `assignType`: it hides views, removes chips,
     * clears text and errors. It then replaces `assignee` with an empty object of that type.
     * Clearing the external fields is harmless here because the text watchers only write empty
     * text into an external party object.
     */
    private fun changeViewByAssignType(assignType: AssignType) {
        binding?.let { bind ->
            when (assignType) {
                AssignType.OrganizationUser -> {
                    bind.companyTypeFieldsGroup.visibility = View.VISIBLE
                    bind.externalTypeFieldsGroup.visibility = View.GONE
                    bind.disclaimersGroup.visibility = View.GONE

                    bind.companyTypeObjectSelectionLayout.viewLayout.visibility = View.GONE
                    bind.companyTypeObjectSelectionLayout.chipGroup.removeAllViews()
                    // The external text is cleared before `assignee` is replaced. When leaving an
                    // external party, the watchers still see that type, so they write empty
                    // strings into the outgoing object and call onExternalUserValueChanged. That
                    // object is discarded right after.
                    bind.externalUserNameEditText.text?.clear()
                    bind.externalUserEmailEditText.text?.clear()
                    bind.externalUserPhoneEditText.text?.clear()
                    bind.externalUserNameLayout.error = null
                    bind.externalUserEmailLayout.error = null
                    bind.externalUserPhoneLayout.error = null
                    bind.vendorTypeObjectSelectionLayout.viewLayout.visibility = View.GONE
                    bind.vendorTypeObjectSelectionLayout.chipGroup.removeAllViews()
                    // Created without a type argument. Picking an item from the type list replaces
                    // it with an object built from that type.
                    assignee = Assignee(
                        assignType = assignType,
                        assignee = CompanyTypeAssignObject()
                    )
                }

                AssignType.ExternalParty -> {
                    bind.companyTypeFieldsGroup.visibility = View.GONE
                    bind.disclaimersGroup.visibility = View.GONE

                    bind.companyTypeObjectSelectionLayout.viewLayout.visibility = View.GONE
                    bind.externalTypeFieldsGroup.visibility = View.VISIBLE
                    bind.externalUserNameLayout.error = null
                    bind.externalUserEmailLayout.error = null
                    bind.externalUserPhoneLayout.error = null
                    // The external fields are not cleared in this branch. They are emptied
                    // whenever either other mode is entered or clear() runs.
                    bind.companyTypeSelectionEditText.text?.clear()
                    bind.companyTypeObjectSelectionLayout.chipGroup.removeAllViews()
                    bind.vendorTypeObjectSelectionLayout.viewLayout.visibility = View.GONE
                    bind.vendorTypeObjectSelectionLayout.chipGroup.removeAllViews()
                    assignee = Assignee(
                        assignType = assignType,
                        assignee = ExternalTypeAssignObject(
                            "",
                        )
                    )
                }

                AssignType.Vendor -> {
                    // Unlike the other modes, the vendor picker is shown at once, empty, since
                    // there is no type to choose first.
                    binding?.vendorTypeObjectSelectionLayout?.viewLayout?.visibility = View.VISIBLE
                    binding?.vendorTypeObjectSelectionLayout?.chipGroup?.removeAllViews()
                    binding?.companyTypeFieldsGroup?.visibility = View.GONE
                    binding?.disclaimersGroup?.visibility = View.GONE

                    binding?.companyTypeObjectSelectionLayout?.viewLayout?.visibility = View.GONE
                    binding?.companyTypeObjectSelectionLayout?.chipGroup?.removeAllViews()
                    binding?.companyTypeSelectionEditText?.text?.clear()
                    binding?.externalTypeFieldsGroup?.visibility = View.GONE
                    // Cleared before `assignee` is replaced, in the same order as the organization
                    // branch, so writes from the watchers land on the outgoing object.
                    binding?.externalUserNameEditText?.text?.clear()
                    binding?.externalUserEmailEditText?.text?.clear()
                    binding?.externalUserPhoneEditText?.text?.clear()

                    binding?.externalUserNameLayout?.error = null
                    binding?.externalUserEmailLayout?.error = null
                    binding?.externalUserPhoneLayout?.error = null
                    // Starts with no vendor; setAssignValues or prefillViewByAssignee set one.
                    assignee = Assignee(
                        assignType = assignType,
                        assignee = VendorTypeAssignObject(
                            assignValue = null,
                        )
                    )
                }
            }
        }
    }

    /**
     * Inflates a removable chip; the root of `filter_entry` must be a `Chip` or the cast fails.
     * Tapping the close icon detaches the chip from `parent`, then calls `onDelete`.
     */
    private fun createChipView(
        parent: ChipGroup,
        name: String,
        onDelete: () -> Unit,
    ): Chip {
        return (LayoutInflater.from(context)
            .inflate(R.layout.filter_entry, parent, false) as Chip).apply {
            text = name

            setOnCloseIconClickListener {
                // The view is removed before onDelete runs, so callbacks that read the group's
                // childCount already see the count without this chip.
                parent.removeView(it)
                onDelete()
            }
        }
    }

    /**
     * Acts only when the current mode equals assignType, so a chip left over from another mode
     * changes nothing in the model. remove drops the first equal value. Disclaimers stay visible
     * only while the type is Users and at least one value remains, so deleting the last user hides
     * them.
     */
    private fun removeCompanyTypeObjectFromAssignees(
        assignType: AssignType,
        assignValue: AssignValue,
    ) {
        assignee?.let {
            if (it.assignType == assignType) {
                (assignee?.assignee as CompanyTypeAssignObject).assignees.remove(assignValue)
                binding?.let { bind ->
                    bind.disclaimersGroup?.visibility =
                        if (
                            (assignee?.assignee as CompanyTypeAssignObject).type == CompanyAssigneeType.Users &&
                            (assignee?.assignee as CompanyTypeAssignObject).assignees.isNotEmpty()
                        )
                            View.VISIBLE
                        else View.GONE
                }
            }
        }
    }

    /**
     * Marks only the first missing field, checked in the order name, email, phone, and then
     * returns. With a name but no email, only the email field gets an error. A null value and an
     * empty value both count as missing. Errors already shown are not cleared here.
     */
    fun showErrorForExternalPartyUser(external: ExternalTypeAssignObject) {
        binding?.let { bind ->
            if (external.name.isNullOrEmpty()) {
                bind.externalUserNameLayout.error = "This field is required"
                return
            }

            if (external.email.isNullOrEmpty()) {
                bind.externalUserEmailLayout.error = "Please enter email"
                return
            }

            if (external.phone.isNullOrEmpty()) {
                bind.externalUserPhoneLayout.error = "Please enter phone"
                return
            }
        }
    }

    /**
     * Resets visible fields, chips and errors, but changes neither the radio selection nor
     * `assignee` directly. In external party mode, clearing the three fields writes empty strings
     * into the model through the watchers and fires onExternalUserValueChanged. In other modes
     * that empty text is ignored.
     */
    fun clear() {
        binding?.let { bind ->
            bind.externalUserNameEditText.text?.clear()
            bind.externalUserEmailEditText.text?.clear()
            bind.externalUserPhoneEditText.text?.clear()

            bind.externalUserNameLayout.error = null
            bind.externalUserEmailLayout.error = null
            bind.externalUserPhoneLayout.error = null

            bind.companyTypeSelectionEditText.text?.clear()
            bind.companyTypeObjectSelectionLayout.chipGroup.removeAllViews()
            binding?.companyTypeObjectSelectionLayout?.chipGroupHint?.visibility = View.VISIBLE
            binding?.companyTypeObjectSelectionLayout?.chipGroupTitle?.visibility = View.GONE
            bind.companyTypeObjectSelectionLayout.viewLayout.visibility = View.GONE
            bind.disclaimersGroup.visibility = View.GONE

            bind.vendorTypeObjectSelectionLayout.viewLayout.visibility = View.GONE
            bind.vendorTypeObjectSelectionLayout.chipGroup.removeAllViews()
        }
    }

    /**
     * Only the vendor radio button's visibility changes. If vendor mode is already selected, it
     * stays selected.
     */
    fun setVendorsEnabled(isEnabled: Boolean) {
        binding?.vendorAssignee?.visibility = if (isEnabled) VISIBLE else GONE
    }

    /**
     * Applies a choice made outside the view to the current mode. With no assignee nothing
     * happens, and external party mode ignores the call.
     */
    fun setAssignValues(values: List<AssignValue>) {
        binding?.let { bind ->
            assignee?.let { assignee ->
                when (assignee.assignType) {
                    AssignType.OrganizationUser -> {
                        bind.companyTypeObjectSelectionLayout.chipGroup.removeAllViews()

                        // All chips are rebuilt from values, and the model's list is then replaced
                        // by them, so a call with A and B after one with A leaves exactly A and B.
                        // An empty list leaves no chips, shows the hint and hides the title.
                        values.forEach {
                            val chip = createChipView(
                                parent = bind.companyTypeObjectSelectionLayout.chipGroup,
                                name = it.name
                            ) {
                                // This runs after createChipView has removed the chip, so a
                                // childCount of 0 means the last chip was deleted. The removal
                                // helper checks the current mode before touching the model.
                                removeCompanyTypeObjectFromAssignees(
                                    assignType = assignee.assignType,
                                    it,
                                )

                                if (bind.companyTypeObjectSelectionLayout.chipGroup.childCount == 0) {
                                    binding?.companyTypeObjectSelectionLayout?.chipGroupHint?.visibility =
                                        View.VISIBLE
                                    binding?.companyTypeObjectSelectionLayout?.chipGroupTitle?.visibility =
                                        View.GONE
                                }
                            }
                            bind.companyTypeObjectSelectionLayout.chipGroup.addView(chip)
                        }

                        (assignee.assignee as CompanyTypeAssignObject).assignees.clear()
                        (assignee.assignee as CompanyTypeAssignObject).assignees.addAll(values)
                        bind.companyTypeObjectSelectionLayout.chipGroupHint.visibility =
                            if (values.isNotEmpty()) View.GONE else View.VISIBLE
                        bind.companyTypeObjectSelectionLayout.chipGroupTitle.visibility =
                            if (values.isNotEmpty()) View.VISIBLE else View.GONE
                        // Disclaimers follow the type alone here: Users shows them whatever the
                        // size of values.
                        bind.disclaimersGroup?.visibility =
                            if ((assignee.assignee as CompanyTypeAssignObject).type == CompanyAssigneeType.Users)
                                View.VISIBLE
                            else View.GONE
                    }

                    AssignType.ExternalParty -> {}
                    AssignType.Vendor -> {
                        bind.vendorTypeObjectSelectionLayout.chipGroup.removeAllViews()
                        bind.vendorTypeObjectSelectionLayout.viewLayout.visibility = View.VISIBLE
                        // Only the first value is used, since the vendor object holds one value.
                        // With an empty list the picker stays visible and empty, and the model
                        // keeps its previous vendor.
                        values.firstOrNull()?.let {
                            // Deleting this chip clears the vendor from the model and brings the
                            // hint back in place of the title.
                            val chip = createChipView(
                                parent = bind.vendorTypeObjectSelectionLayout.chipGroup,
                                name = it.name
                            ) {
                                (assignee.assignee as VendorTypeAssignObject).assignValue = null
                                binding?.vendorTypeObjectSelectionLayout?.chipGroupHint?.visibility =
                                    View.VISIBLE
                                binding?.vendorTypeObjectSelectionLayout?.chipGroupTitle?.visibility =
                                    View.GONE
                            }
                            bind.vendorTypeObjectSelectionLayout.chipGroup.addView(chip)
                            (assignee.assignee as VendorTypeAssignObject).assignValue = it
                            binding?.vendorTypeObjectSelectionLayout?.chipGroupHint?.visibility =
                                View.GONE
                            binding?.vendorTypeObjectSelectionLayout?.chipGroupTitle?.visibility =
                                View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores a saved assignment. check fires the radio listener only when the selection actually
     * changes, so changeViewByAssignType is also called directly to reset sections and chips in
     * every case.
     */
    fun prefillViewByAssignee(value: Assignee) {
        binding?.let { bind ->
            bind.assigneeTypeRadioGroup.check(
                when (value.assignType) {
                    AssignType.OrganizationUser -> R.id.companyUserAssignee
                    AssignType.ExternalParty -> R.id.externalUserAssignee
                    AssignType.Vendor -> R.id.vendorAssignee
                }
            )
            changeViewByAssignType(value.assignType)

            when (value.assignType) {
                AssignType.OrganizationUser -> {
                    val assignCompanyType = value.assignee as CompanyTypeAssignObject

                    // setText with the label resource id shows that type's text without going
                    // through the dropdown list.
                    bind.companyTypeSelectionEditText.setText(
                        assignCompanyType.type.label
                    )
                    bind.companyTypeObjectSelectionLayout.viewLayout.visibility =
                        if (assignCompanyType.assignees.isNotEmpty()) View.VISIBLE else View.GONE
                    bind.companyTypeObjectSelectionLayout.chipGroupHint.visibility =
                        if (assignCompanyType.assignees.isNotEmpty()) View.GONE else View.VISIBLE
                    bind.companyTypeObjectSelectionLayout.chipGroupTitle.visibility =
                        if (assignCompanyType.assignees.isNotEmpty()) View.VISIBLE else View.GONE

                    // Chips are built from value's own list, which becomes the model at the end,
                    // so deleting a chip removes the value from that same list.
                    assignCompanyType.assignees.forEach { assignValue ->
                        val chip = createChipView(
                            parent = bind.companyTypeObjectSelectionLayout.chipGroup,
                            name = assignValue.name,
                        ) {
                            removeCompanyTypeObjectFromAssignees(
                                assignType = value.assignType,
                                assignValue = assignValue,
                            )

                            if (bind.companyTypeObjectSelectionLayout.chipGroup.childCount == 0) {
                                binding?.companyTypeObjectSelectionLayout?.chipGroupHint?.visibility =
                                    View.VISIBLE
                                binding?.companyTypeObjectSelectionLayout?.chipGroupTitle?.visibility =
                                    View.GONE
                            }
                        }

                        bind.companyTypeObjectSelectionLayout.chipGroup.addView(chip)
                    }
                    bind.disclaimersGroup.visibility =
                        if (assignCompanyType.type == CompanyAssigneeType.Users)
                            View.VISIBLE
                        else View.GONE
                }

                AssignType.Vendor -> {
                    val assignVendorType = value.assignee as VendorTypeAssignObject

                    assignVendorType.assignValue?.let { assignValue ->
                        binding?.vendorTypeObjectSelectionLayout?.viewLayout?.visibility =
                            View.VISIBLE
                        val chip = createChipView(
                            parent = bind.vendorTypeObjectSelectionLayout.chipGroup,
                            name = assignValue.name,
                        ) {
                            // This clears the vendor on value's object, which is the model once
                            // `assignee` is set at the end.
                            assignVendorType.assignValue = null
                            binding?.vendorTypeObjectSelectionLayout?.chipGroupHint?.visibility =
                                View.VISIBLE
                            binding?.vendorTypeObjectSelectionLayout?.chipGroupTitle?.visibility =
                                View.GONE
                        }

                        bind.vendorTypeObjectSelectionLayout.chipGroup.addView(chip)
                    }
                }

                AssignType.ExternalParty -> {
                    val assignExternalType = value.assignee as ExternalTypeAssignObject

                    // Setting the text runs the watchers against the empty external object made by
                    // changeViewByAssignType, and each of these writes fires
                    // onExternalUserValueChanged. That object is then discarded.
                    bind.externalUserNameEditText.setText(assignExternalType.name)
                    bind.externalUserEmailEditText.setText(assignExternalType.email)
                    bind.externalUserPhoneEditText.setText(assignExternalType.phone)
                }
            }
            // Assigned last, so the writes made during prefill land on the temporary object, and
            // value itself becomes the model that later edits change.
            assignee = value
        }
    }

    /**
     * The three modes, one per radio button. Every when over this enum in this class handles all
     * three.
     */
    enum class AssignType {
        OrganizationUser,
        ExternalParty,
        Vendor
    }

    /**
     * serverKey is the string that find matches, and label is the string resource shown in the
     * dropdown. Declaration order sets the dropdown positions.
     */
    enum class CompanyAssigneeType(
        val serverKey: String,
        val label: Int,
    ) {
        Users("user", R.string.specific_users_assign_type_label),
        Teams("group", R.string.teams_assign_type_label),
        Roles("roles", R.string.roles_assign_type_label);

        companion object {
            /**
             * A linear search by serverKey: find("group") returns Teams, and an unknown key
             * returns null.
             */
            fun find(key: String): CompanyAssigneeType? = entries.find { it.serverKey == key }
        }
    }

}
