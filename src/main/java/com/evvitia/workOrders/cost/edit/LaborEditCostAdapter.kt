/*
 * Shows an editable RecyclerView list of labor cost entries and keeps the adapter's own list in
 * step with every edit, so getList returns the current values. setData replaces the list and
 * rebinds every row. bindData fills a row's views from its entry. The listeners set once in the
 * view holder's init look up the entry by the holder's current position and store each change as a
 * copied entry. Deletion and performer selection go to the constructor callbacks, and isEditMode
 * is read again at each bind and event, so rows follow the current mode. Two Utils settings choose
 * the fields shown: vendors in labor, and the company labor rate permission.
 */
package com.evvitia.workOrders.cost.edit

import android.icu.util.TimeZone
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.asPrice
import com.evvitia.binding_version.setEditMode
import com.evvitia.binding_version.threeDecimalPlacesWithDot
import com.evvitia.databinding.ItemEditCostLaborBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.extensions.date.getCurrentServerDateTimeString
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The three constructor callbacks are the only way out of the adapter: row deletion, a request to
 * pick a performer (with the row's viewId, the current performer and the chosen type), and a live
 * edit-mode query.
 */
class LaborEditCostAdapter(
    val onDeleteView: (Labor) -> Unit,
    val onPerformerFieldClicked: (String, LaborPerformer?, PerformerType) -> Unit,
    val isEditMode: () -> Boolean
) : RecyclerView.Adapter<LaborEditCostAdapter.EditCostViewHolder>() {

    /**
     * The single store of entries. Watchers never mutate a Labor; they swap in a copy at the same
     * index, so the index must stay aligned with adapter positions.
     */
    private val laborList: MutableList<Labor> = mutableListOf()

    /**
     * Returns the backing list itself, typed read-only, so later edits made through the rows show
     * up in what the caller holds.
     */
    fun getList(): List<Labor> = laborList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditCostViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemEditCostLaborBinding.inflate(inflater, parent, false)
        return EditCostViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EditCostViewHolder, position: Int) {
        holder.bindData(laborList[position])
    }

    override fun getItemCount(): Int {
        return laborList.size
    }

    /**
     * Clears, then copies the given entries, and rebinds every row; an empty list leaves zero
     * rows.
     */
    fun setData(list: List<Labor>) {
        laborList.clear()
        laborList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The close icon shows only if edit mode was on when the chip was made. Pressing it runs
     * onDelete first and then removes the chip from its group.
     */
    private fun createChipView(parent: ChipGroup, name: String, onDelete: () -> Unit): Chip {
        val chip = LayoutInflater.from(parent.context).inflate(R.layout.filter_entry, parent, false) as Chip
        chip.text = name
        chip.isCloseIconVisible = isEditMode()
        chip.setOnCloseIconClickListener { view ->
            onDelete()
            parent.removeView(view)
        }

        return chip
    }

    /**
     * Inner, so the listeners can reach laborList and the adapter callbacks.
     */
    inner class EditCostViewHolder(val binding: ItemEditCostLaborBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These listeners are added once per holder, not on each bind. So they cannot keep the
         * bound Labor and must read laborList at absoluteAdapterPosition each time they fire.
         */
        init {
            val context = binding.root.context

            // Read once when the holder is made; bindData reads the flag again on every bind.
            val isVendorsInLaborEnabled = Utils.getVendorsInLaborEnabled(context)

            // With vendors off, leaving an empty labor field marks it required. With vendors on,
            // the field is marked whenever it gains or loses focus while the entry has neither a
            // userId nor a vendorId.
            binding.laborField.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if ((binding.laborField.text.isNullOrEmpty() && !isVendorsInLaborEnabled)) {
                        binding.labor.error = context.getString(R.string.required_field_txt)

                        return@setOnFocusChangeListener
                    }
                }

                // Also runs when focus is gained. The NO_POSITION check skips a holder that is no longer
                // bound to a position.
                if (isVendorsInLaborEnabled && absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    if (laborList[absoluteAdapterPosition].userId == null && laborList[absoluteAdapterPosition].vendorId == null) {
                        binding.labor.error = context.getString(R.string.required_field_txt)
                    }
                }
            }
            // The price and hours focus checks only set the error; clearing it is left to the text
            // watchers below.
            binding.priceField.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (binding.priceField.text.isNullOrEmpty()) {
                        binding.price.error = context.getString(R.string.required_field_txt)
                    }
                }
            }
            binding.hoursField.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (binding.hoursField.text.isNullOrEmpty()) {
                        binding.hours.error = context.getString(R.string.required_field_txt)
                    }
                }
            }

            // An error is judged only if the entry already had a name or the new text is
            // non-empty, so an untouched blank row stays clean. Example: vendors off, name null,
            // text "" leads to no change. Example: vendors on, text "Paint", no userId or vendorId
            // leads to the required error.
            binding.laborField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (laborList[absoluteAdapterPosition].name != null || !s.isNullOrEmpty()) {
                        binding.labor.error =
                            if (s.isNullOrEmpty() && !isVendorsInLaborEnabled || isVendorsInLaborEnabled && laborList[absoluteAdapterPosition].userId == null && laborList[absoluteAdapterPosition].vendorId == null) {
                                context.getString(R.string.required_field_txt)
                            } else {
                                null
                            }
                    }

                    // An emptied field stores "" rather than null, because s?.toString() of an
                    // empty Editable is "".
                    laborList[absoluteAdapterPosition] = laborList[absoluteAdapterPosition].copy(
                        name = s?.toString()
                    )
                }
            })

            // When the stored price was null and the field is non-empty, the result is always no
            // error. Only a stored price that is then cleared brings the error back.
            binding.priceField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (laborList[absoluteAdapterPosition].price != null) {
                        binding.price.error = if (s.isNullOrEmpty()) {
                            context.getString(R.string.required_field_txt)
                        } else {
                            null
                        }
                    } else if (!s.isNullOrEmpty()) {
                        binding.price.error = if (s.isNullOrEmpty()) {
                            context.getString(R.string.required_field_txt)
                        } else {
                            null
                        }
                    }

                    // A leading decimal point is turned into "0."
                    if ((s?.toString()?.length ?: 0) > 0) {
                        val chars: CharArray? = s?.toString()?.toCharArray()

                        // Replacing text inside afterTextChanged fires this watcher again with
                        // "0.". The nested call stores 0.0, and the outer call then goes on with
                        // the same "0." text.
                        if (chars!![0] == '.') s?.replace(0, 1, "0.")
                    }

                    // Parsed straight from the field text; empty text stores null.
                    laborList[absoluteAdapterPosition] = laborList[absoluteAdapterPosition].copy(
                        price = if (s.isNullOrEmpty()) null else s.toString().toFloat()
                    )
                }
            })

            // Follows the same error and leading-dot rules as price, then also decides whether the
            // hours count as entered by hand.
            binding.hoursField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (laborList[absoluteAdapterPosition].hours != null) {
                        binding.hours.error = if (s.isNullOrEmpty()) {
                            context.getString(R.string.required_field_txt)
                        } else {
                            null
                        }
                    } else if (!s.isNullOrEmpty()) {
                        binding.hours.error = if (s.isNullOrEmpty()) {
                            context.getString(R.string.required_field_txt)
                        } else {
                            null
                        }
                    }

                    if ((s?.toString()?.length ?: 0) > 0) {
                        val chars: CharArray? = s?.toString()?.toCharArray()

                        if (chars!![0] == '.') s?.replace(0, 1, "0.")
                    }

                    // Taken before the copy below overwrites hours; empty if no hours were stored.
                    val previousHoursText = laborList[absoluteAdapterPosition].hours?.threeDecimalPlacesWithDot()?.toString() ?: ""

                    laborList[absoluteAdapterPosition] = laborList[absoluteAdapterPosition].copy(
                        hours = if (s.isNullOrEmpty()) null else s.toString().toFloat()
                    )

                    // Hours edited on a timed entry are stamped as entered manually
                    if (!laborList[absoluteAdapterPosition].date.isNullOrEmpty() &&
                        !laborList[absoluteAdapterPosition].finishedAt.isNullOrEmpty() &&
                        isEditMode() &&
                        previousHoursText != s.toString()
                    ) {
                        // The typed text is compared with the stored hours in the same format
                        // bindData displays, so showing the stored value does not stamp it.
                        // updatedAt drives the hoursEnteredManually label.
                        laborList[absoluteAdapterPosition] = laborList[absoluteAdapterPosition].copy(
                            updatedAt = getCurrentServerDateTimeString(Utils.getTimezone(context))
                        )
                    }
                }
            })

            // Tax has no required check and only normalises a leading dot and stores the parsed
            // value, null when empty.
            binding.taxField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if ((s?.toString()?.length ?: 0) > 0) {
                        val chars: CharArray? = s?.toString()?.toCharArray()

                        if (chars!![0] == '.') s?.replace(0, 1, "0.")
                    }

                    laborList[absoluteAdapterPosition] = laborList[absoluteAdapterPosition].copy(
                        tax = if (s.isNullOrEmpty()) null else s.toString().toFloat()
                    )
                }
            })
        }

        /**
         * Runs on every bind, including rebinds of recycled holders. The click listeners set here
         * capture this laborCost, so delete and performer requests refer to the entry as it was at
         * bind time.
         */
        fun bindData(laborCost: Labor) {
            val context = itemView.context

            val isVendorsInLaborEnabled = Utils.getVendorsInLaborEnabled(context)

            // These locals are shared by the lambdas below. A radio change or a chip removal sets
            // performer to null, so a later tap on the chip group reports no performer.
            var performer: LaborPerformer? = null
            var performerType: PerformerType? = null

            binding.deleteCost.setOnClickListener { onDeleteView(laborCost) }
            binding.topGroup.visibility = if (isEditMode()) View.VISIBLE else View.GONE

            if (isVendorsInLaborEnabled) {
                binding.labor.hint = context.getString(R.string.label_labor_performed)
                binding.vendorSelectionView.visibility = View.VISIBLE
            } else {
                binding.vendorSelectionView.visibility = View.GONE
            }

            // Each field is set to follow the current edit mode on every bind, so a mode change
            // takes effect after the next rebind.
            setEditMode(binding.laborField, isEditMode())
            setEditMode(binding.priceField, isEditMode())
            setEditMode(binding.hoursField, isEditMode())
            setEditMode(binding.taxField, isEditMode())

            if (isVendorsInLaborEnabled) {
                binding.labor.hint = context.getString(R.string.label_labor_performed)
                binding.performedByObjectSelectionLayout.chipGroupHint.text = context.getString(R.string.name_label)
                binding.performedByObjectSelectionLayout.chipGroupTitle.text = context.getString(R.string.name_label)

                binding.vendorSelectionView.visibility = View.VISIBLE

                // A team member wins when both are present. Example: userId and vendorId both set
                // gives TeamMember. Each id counts only with its name; an id without a name gives
                // null.
                performer = if (laborCost.userId != null && laborCost.userName != null) {
                    LaborPerformer(laborCost.userId, laborCost.userName, PerformerType.TeamMember)
                } else if (laborCost.vendorId != null && laborCost.vendorName != null) {
                    LaborPerformer(laborCost.vendorId, laborCost.vendorName, PerformerType.Vendor)
                } else {
                    null
                }

                if (performer != null) {
                    // On a recycled holder, the listener still attached from the previous bind can
                    // fire here and clear the chip group. The chip is rebuilt afterwards, at the
                    // performer?.let step, so this order keeps it.
                    binding.performedTypeRadioGroup.check(if (performer.type == PerformerType.TeamMember) R.id.teamMemberRadioButton else R.id.vendorRadioButton)
                }

                // Switching type clears only the chips and the local performer. The ids stored in
                // laborList stay until a new selection replaces them or the chip is closed.
                binding.performedTypeRadioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
                    if (checkedId == R.id.teamMemberRadioButton) {
                        performerType = PerformerType.TeamMember
                        performer = null

                        binding.performedByObjectSelectionLayout.chipGroup.removeAllViews()
                        binding.performedByObjectSelectionLayout.chipGroupHint.visibility = View.VISIBLE
                        binding.performedByObjectSelectionLayout.chipGroupTitle.visibility = View.GONE
                    } else if (checkedId == R.id.vendorRadioButton) {
                        performerType = PerformerType.Vendor
                        performer = null

                        binding.performedByObjectSelectionLayout.chipGroup.removeAllViews()
                        binding.performedByObjectSelectionLayout.chipGroupHint.visibility = View.VISIBLE
                        binding.performedByObjectSelectionLayout.chipGroupTitle.visibility = View.GONE
                    }

                }

                // The entry's performer is shown as a single chip and its labor error is cleared.
                performer?.let {
                    binding.labor.error = null
                    binding.performedByObjectSelectionLayout.chipGroupHint.visibility = View.GONE
                    binding.performedByObjectSelectionLayout.chipGroupTitle.visibility = View.VISIBLE
                    binding.performedByObjectSelectionLayout.chipGroup.removeAllViews()
                    binding.performedByObjectSelectionLayout.chipGroup.addView(createChipView(binding.performedByObjectSelectionLayout.chipGroup, it.name) {
                        // Only the id and name pair that matches the chip's type is cleared in
                        // laborList. In read-only mode the entry stays as it is, though the chip
                        // view is still removed.
                        if (isEditMode()) {
                            if ((it.type == PerformerType.TeamMember)) {
                                laborList[absoluteAdapterPosition] = laborList[absoluteAdapterPosition].copy(
                                    userId = null,
                                    userName = null
                                )
                            } else {
                                laborList[absoluteAdapterPosition] = laborList[absoluteAdapterPosition].copy(
                                    vendorId = null,
                                    vendorName = null
                                )
                            }

                            performer = null

                            binding.performedByObjectSelectionLayout.chipGroupHint.visibility = View.VISIBLE
                            binding.performedByObjectSelectionLayout.chipGroupTitle.visibility = View.GONE
                        }
                    })
                }

                // With no performer, the row defaults to TeamMember. If that changes the checked
                // button, it fires the listener set above.
                if (performer == null) {
                    binding.performedByObjectSelectionLayout.chipGroup.removeAllViews()
                    binding.performedByObjectSelectionLayout.chipGroupHint.visibility = View.VISIBLE
                    binding.performedByObjectSelectionLayout.chipGroupTitle.visibility = View.GONE
                    binding.performedTypeRadioGroup.check(R.id.teamMemberRadioButton)
                }

                // The type is read from the radio button when tapped, not from performerType, so
                // it matches what the user sees.
                binding.performedByObjectSelectionLayout.chipGroup.setOnClickListener {
                    onPerformerFieldClicked(
                        laborCost.viewId,
                        performer,
                        if (binding.teamMemberRadioButton.isChecked) {
                            PerformerType.TeamMember
                        } else {
                            PerformerType.Vendor
                        }
                    )
                }

                binding.labor.visibility = if (!isEditMode() && laborCost.name.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.performedByLabel.visibility = if (isEditMode()) View.VISIBLE else View.GONE
                binding.performedTypeRadioGroup.visibility = if (isEditMode()) View.VISIBLE else View.GONE

                binding.vendorSelectionView.isClickable = isEditMode()
                binding.performedTypeRadioGroup.isEnabled = isEditMode()
                binding.teamMemberRadioButton.isClickable = isEditMode()
                binding.vendorRadioButton.isClickable = isEditMode()

                // Always visible in edit mode; when read-only, visible only if a performer chip
                // was added above.
                binding.performedByObjectSelectionLayout.root.visibility = if (
                    (!isEditMode() &&
                        binding.performedByObjectSelectionLayout.chipGroup.childCount > 0) ||
                    isEditMode()) View.VISIBLE else View.GONE
                binding.performedByObjectSelectionLayout.endImage.visibility = if (isEditMode()) View.VISIBLE else View.GONE
            } else {
                binding.vendorSelectionView.visibility = View.GONE
            }

            // With the company rate, hours are entered and price and tax are hidden; otherwise
            // hours are hidden. Bind only ever sets these to GONE, so a holder never shows them
            // again.
            if (Utils.getCompanyLaborRatePermission(context)) {
                binding.price.visibility = View.GONE
                binding.tax.visibility = View.GONE
            } else {
                binding.hours.visibility = View.GONE
            }

            // Each setText fires the watchers from init, which write the parsed values back into
            // laborList for this row. The hours check compares against the same format, so showing
            // stored hours does not stamp updatedAt.
            binding.laborField.setText(laborCost.name)
            binding.priceField.setText(laborCost.price?.asPrice() ?: "")
            binding.hoursField.setText(laborCost.hours?.threeDecimalPlacesWithDot() ?: "")
            binding.taxField.setText(laborCost.tax?.asPrice() ?: "")

            // Runs after setText, so it overrides what the watchers just set. hasError marks each
            // empty required field; otherwise all three errors are cleared.
            if (laborCost.hasError) {
                binding.labor.error = if (binding.laborField.text.isNullOrEmpty()) context.getString(R.string.required_field_txt) else null
                binding.price.error = if (binding.priceField.text.isNullOrEmpty()) context.getString(R.string.required_field_txt) else null
                binding.hours.error = if (binding.hoursField.text.isNullOrEmpty()) context.getString(R.string.required_field_txt) else null
            } else {
                binding.labor.error = null
                binding.price.error = null
                binding.hours.error = null
            }

            // Start and finish come in server format and timezone and are shown in the device's
            // default timezone.
            val sysDateFormat = Utils.getServerDateFormat(context)
            val timezone = Utils.getTimezone(context)

            // Both time fields are disabled on every bind, so start and finish can't be edited in
            // this row.
            binding.startedAt.visibility = if (laborCost.date.isNullOrEmpty()) View.GONE else View.VISIBLE
            laborCost.date?.let {
                binding.startedAtField.setText(
                    convertServerDateToUserFormat(
                        it,
                        sysDateFormat.datetime,
                        timezone!!,
                        TimeZone.getDefault().id
                    )
                )
            }
            binding.startedAtField.isEnabled = false

            binding.endedAt.visibility = if (laborCost.finishedAt.isNullOrEmpty()) View.GONE else View.VISIBLE
            laborCost.finishedAt?.let {
                binding.endedAtField.setText(
                    convertServerDateToUserFormat(
                        it,
                        sysDateFormat.datetime,
                        timezone!!,
                        TimeZone.getDefault().id
                    )
                )
            }
            binding.endedAtField.isEnabled = false

            // Read-only mode gives the disabled time fields the normal text colour.
            if (!isEditMode()) {
                binding.startedAtField.setTextColor(ContextCompat.getColor(context, R.color.text_black))
                binding.endedAtField.setTextColor(ContextCompat.getColor(context, R.color.text_black))
            }

            // The label shows whenever updatedAt is set, whether it came from the server or from
            // the hours watcher stamping it.
            binding.hoursEnteredManually.visibility = if (laborCost.updatedAt.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
