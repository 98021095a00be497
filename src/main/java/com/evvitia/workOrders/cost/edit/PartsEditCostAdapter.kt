/*
 * Shows a work order's part cost rows in a RecyclerView and writes each edit straight back into
 * the adapter's own list, which callers read through list. setData replaces the rows and redraws
 * them, while setPartList supplies stock parts whose unit price fills the cost when a tracked
 * part's quantity changes. Each view holder attaches its listeners once when created; bindData
 * then sets visibility, edit state and text for the row at hand. Those setText calls also run the
 * text watchers, so binding stores the shown values back into the row. Editability comes from
 * isEditMode at bind time, and isWarehousePermission chooses between picker fields and plain text
 * fields.
 */
package com.evvitia.workOrders.cost.edit

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.R
import com.evvitia.binding_version.asPrice
import com.evvitia.binding_version.setEditMode
import com.evvitia.databinding.ItemEditCostPartsBinding
import com.evvitia.models.WorkOrderCostPart

/**
 * The three select callbacks and onDeleteView receive the Part object passed to bindData for that
 * row, not a later edited copy from list. isEditMode is a function, so each bind reads the current
 * mode, and a mode change shows only after the rows are bound again.
 */
class PartsEditCostAdapter(
    val isWarehousePermission: Boolean,
    val onDeleteView: (Part) -> Unit,
    val isEditMode: () -> Boolean,
    val selectPartName: (Part) -> Unit,
    val selectPartNumber: (Part) -> Unit,
    val selectPartWarehouse: (Part) -> Unit
) : RecyclerView.Adapter<PartsEditCostAdapter.EditCostViewHolder>() {

    /**
     * Returns the backing list itself, so reading it after the user types gives the values the
     * watchers stored, including empty strings for cleared name and number fields.
     */
    val list: List<Part>
        get() = costPartList

    /**
     * One entry per row, indexed by adapter position; watchers swap in a copy with one field
     * changed rather than changing an entry in place.
     */
    private val costPartList = mutableListOf<Part>()
    /**
     * Stock parts, looked up by id in the quantity watcher to get a unit price; nothing in this
     * adapter displays them.
     */
    private val partList = mutableListOf<WorkOrderCostPart>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<Part>) {
        costPartList.clear()
        costPartList.addAll(list)
        // Every row may have changed, so all are redrawn; any error text on screen is then
        // recomputed by bindData from each Part's hasError.
        notifyDataSetChanged()
    }

    fun setPartList(parts: List<WorkOrderCostPart>) {
        partList.clear()
        // No redraw: prices are read only when a quantity is next edited, so rows already showing
        // a cost keep it until then.
        partList.addAll(parts)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditCostViewHolder {
        val binding = ItemEditCostPartsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EditCostViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EditCostViewHolder, position: Int) {
        // bindData gets the entry as it is now; watchers later replace the entry by position
        // rather than change this object.
        holder.bindData(costPartList[position])
    }

    override fun getItemCount(): Int = costPartList.size

    /**
     * Listeners are attached once in init and reach the row through bindingAdapterPosition, so a
     * recycled holder writes into whichever row it currently shows.
     */
    inner class EditCostViewHolder(
        val binding: ItemEditCostPartsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // Icons as inflated from the layout, put back when a row is bound in edit mode.
        private val partNameIcon = binding.partName.endIconDrawable
        private val partNameAutoIcon = binding.partNameAuto.endIconDrawable
        private val partNumberAutoIcon = binding.partNumberAuto.endIconDrawable
        private val partNumberIcon = binding.partNumber.endIconDrawable
        private val warehouseAutoIcon = binding.warehouseAuto.endIconDrawable

        init {
            val context = itemView.context

            // Focus listeners only add the required-field error when a field is left empty; they
            // never clear it. Clearing is left to the text watchers and to bindData, so the picker
            // name and number fields, which have no watcher, keep the error until the row is bound
            // again.
            binding.partNameFieldAuto.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (binding.partNameFieldAuto.text.isNullOrEmpty()) {
                        binding.partNameAuto.error = context.getString(R.string.required_field_txt)
                    }
                }
            }
            binding.partNameField.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (binding.partNameField.text.isNullOrEmpty()) {
                        binding.partName.error = context.getString(R.string.required_field_txt)
                    }
                }
            }

            binding.partNumberField.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (binding.partNumberField.text.isNullOrEmpty()) {
                        binding.partNumber.error = context.getString(R.string.required_field_txt)
                    }
                }
            }

            binding.partNumberFieldAuto.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (binding.partNumberFieldAuto.text.isNullOrEmpty()) {
                        binding.partNumberAuto.error =
                            context.getString(R.string.required_field_txt)
                    }
                }
            }

            binding.warehouseFieldAuto.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (binding.warehouseFieldAuto.text.isNullOrEmpty()) {
                        binding.warehouseAuto.error = context.getString(R.string.required_field_txt)
                    }
                }
            }

            binding.quantityField.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (binding.quantityField.text.isNullOrEmpty()) {
                        binding.quantity.error = context.getString(R.string.required_field_txt)
                    }
                }
            }

            binding.costField.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (binding.costField.text.isNullOrEmpty()) {
                        binding.cost.error = context.getString(R.string.required_field_txt)
                    }
                }
            }

            // Error rule shared by the name, number and cost watchers: while the stored value is
            // still null, empty text leaves the error as it is and any text clears it; once a
            // value is stored, empty text shows the error and any text clears it. E.g. name null,
            // typing "A" clears the error; deleting back to "" then shows it, since "A" is now
            // stored.
            binding.partNameField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
                override fun afterTextChanged(s: Editable?) {
                    if (costPartList[bindingAdapterPosition].name == null) {
                        if (!s.isNullOrEmpty()) {
                            binding.partName.error =
                                if (s.isNullOrEmpty()) {
                                    context.getString(R.string.required_field_txt)
                                } else {
                                    null
                                }
                        }
                    } else {
                        binding.partName.error =
                            if (s.isNullOrEmpty()) {
                                context.getString(R.string.required_field_txt)
                            } else {
                                null
                            }
                    }
                    // Stores the text as is, so a cleared field becomes an empty string rather
                    // than null and the next empty edit shows the error.
                    costPartList[bindingAdapterPosition] = costPartList[bindingAdapterPosition].copy(
                        name = s?.toString()
                    )
                }
            })

            binding.partNumberField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
                override fun afterTextChanged(s: Editable?) {
                    // Same rule as the name watcher, applied to the part number.
                    if (costPartList[bindingAdapterPosition].partNumber == null) {
                        if (!s.isNullOrEmpty()) {
                            binding.partNumber.error =
                                if (s.isNullOrEmpty()) {
                                    context.getString(R.string.required_field_txt)
                                } else {
                                    null
                                }
                        }
                    } else {
                        binding.partNumber.error =
                            if (s.isNullOrEmpty()) {
                                context.getString(R.string.required_field_txt)
                            } else {
                                null
                            }
                    }
                    costPartList[bindingAdapterPosition] = costPartList[bindingAdapterPosition].copy(
                        partNumber = s?.toString()
                    )
                }
            })

            binding.quantityField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
                override fun afterTextChanged(s: Editable?) {
                    // Besides the required error, any non-empty text, or any edit once a quantity
                    // is stored, drops partsError, the message bindData shows in place of the
                    // required one.
                    if (costPartList[bindingAdapterPosition].quantity == null) {
                        if (!s.isNullOrEmpty()) {
                            binding.quantity.error =
                                if (s.isNullOrEmpty()) {
                                    context.getString(R.string.required_field_txt)
                                } else {
                                    null
                                }
                            costPartList[bindingAdapterPosition] = costPartList[bindingAdapterPosition].copy(
                                partsError = null
                            )
                        }
                    } else {
                        binding.quantity.error =
                            if (s.isNullOrEmpty()) {
                                context.getString(R.string.required_field_txt)
                            } else {
                                null
                            }
                        costPartList[bindingAdapterPosition] = costPartList[bindingAdapterPosition].copy(
                            partsError = null
                        )
                    }
                    // Empty text stores null; other text goes through toInt, so "4" stores 4 and
                    // the field must hold a whole number.
                    costPartList[bindingAdapterPosition] = costPartList[bindingAdapterPosition].copy(
                        quantity = if (s.isNullOrEmpty()) null else s.toString().toInt()
                    )
                    // Tracked stock parts: the cost follows the stocked unit price times the quantity
                    if (isWarehousePermission) {
                        // Only rows with tracking set and a partsId get an automatic cost; other
                        // rows keep whatever cost was typed.
                        if (costPartList[bindingAdapterPosition].tracking && costPartList[bindingAdapterPosition].partsId != null) {
                            val part = partList.find {
                                it.id == costPartList[bindingAdapterPosition].partsId
                            }
                            // If no stock part has this id, the cost field is left unchanged.
                            if (part != null) {
                                // quantity was just updated from s, so this holds exactly when the
                                // field was emptied, and then the cost is cleared too.
                                if (costPartList[bindingAdapterPosition].quantity == null && s.isNullOrEmpty()) {
                                    binding.costField.setText(null)
                                } else {
                                    // Unit price times quantity, e.g. price 12.5 and quantity "3"
                                    // give 37.5, formatted by asPrice. Setting costField runs the
                                    // cost watcher, which stores the new cost in the row.
                                    val price = part.price.toFloat() * s.toString().toFloat()
                                    binding.costField.setText(price.asPrice())
                                }
                            }
                            return
                        }
                    }
                }
            })

            binding.costField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
                override fun afterTextChanged(s: Editable?) {
                    if (costPartList[bindingAdapterPosition].cost == null) {
                        if (!s.isNullOrEmpty()) {
                            binding.cost.error =
                                if (s.isNullOrEmpty()) {
                                    context.getString(R.string.required_field_txt)
                                } else {
                                    null
                                }
                        }
                    } else {
                        binding.cost.error =
                            if (s.isNullOrEmpty()) {
                                context.getString(R.string.required_field_txt)
                            } else {
                                null
                            }
                    }
                    // A leading point gets a zero in front, so ".5" becomes "0.5" before toFloat
                    // below. replace edits the Editable in place and runs this watcher again; that
                    // inner pass finds '0' first and stores 0.5, and the outer pass then stores
                    // the same value.
                    if (s != null) {
                        if (s.toString().isNotEmpty()) {
                            val value = s.toString().toCharArray()
                            if (value[0] == '.') {
                                s.replace(0, 1, "0.")
                            }
                        }
                    }
                    // Empty text stores null, which bindData later shows as an empty field.
                    costPartList[bindingAdapterPosition] = costPartList[bindingAdapterPosition].copy(
                        cost = if (s.isNullOrEmpty()) null else s.toString().toFloat()
                    )
                }
            })

            binding.taxField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
                override fun afterTextChanged(s: Editable?) {
                    // Same leading-point handling as cost; tax has no required error, so empty
                    // text simply stores null.
                    if (s != null) {
                        if (s.toString().isNotEmpty()) {
                            val value = s.toString().toCharArray()
                            if (value[0] == '.') {
                                s.replace(0, 1, "0.")
                            }
                        }
                    }
                    costPartList[bindingAdapterPosition] = costPartList[bindingAdapterPosition].copy(
                        tax = if (s.isNullOrEmpty()) null else s.toString().toFloat()
                    )
                }
            })
        }

        /**
         * Runs on every bind, so each view property set in one branch is reset in the other;
         * otherwise a recycled holder would keep what the previous row left.
         */
        fun bindData(part: Part) {
            val context = itemView.context
            // The lambda captures this bind's part, so onDeleteView receives that object even
            // after watchers have put edited copies in the list.
            binding.deleteCost.setOnClickListener {
                onDeleteView.invoke(part)
            }

            // Each plain field's editability follows the current mode; the cost field may be
            // overridden further down.
            binding.topGroup.visibility = if (isEditMode()) VISIBLE else GONE
            setEditMode(binding.partNameField, isEditMode())
            setEditMode(binding.partNumberField, isEditMode())
            setEditMode(binding.quantityField, isEditMode())
            setEditMode(binding.costField, isEditMode())
            setEditMode(binding.taxField, isEditMode())

            if (!isEditMode()) {
                // View mode removes the end icons, disables the picker fields and sets their text
                // color to text_black.
                binding.partName.endIconDrawable = null
                binding.partNameAuto.endIconDrawable = null
                binding.partNumberAuto.endIconDrawable = null
                binding.partNumber.endIconDrawable = null
                binding.partNameFieldAuto.isEnabled = false
                binding.partNumberFieldAuto.isEnabled = false
                binding.warehouseAuto.isEnabled = false
                binding.warehouseAuto.endIconDrawable = null
                binding.partNameFieldAuto.setTextColor(ContextCompat.getColor(context, R.color.text_black))
                binding.partNumberFieldAuto.setTextColor(ContextCompat.getColor(context, R.color.text_black))
                binding.warehouseFieldAuto.setTextColor(ContextCompat.getColor(context, R.color.text_black))
            } else {
                // Edit mode puts back the icons captured when the holder was created.
                binding.partName.endIconDrawable = partNameIcon
                binding.partNameAuto.endIconDrawable = partNameAutoIcon
                binding.partNumberAuto.endIconDrawable = partNumberAutoIcon
                binding.partNumber.endIconDrawable = partNumberIcon
                binding.partNameFieldAuto.isEnabled = true
                binding.partNumberFieldAuto.isEnabled = true
                binding.warehouseAuto.isEnabled = true
                binding.warehouseAuto.endIconDrawable = warehouseAutoIcon
            }

            // With warehouse permission, name and number are chosen through the picker views, and
            // cost is read-only even in edit mode, filled by the quantity watcher for tracked
            // rows.
            if (isWarehousePermission) {
                binding.partNameAuto.visibility = VISIBLE
                binding.partName.visibility = GONE
                binding.partNumberAuto.visibility = VISIBLE
                binding.partNumber.visibility = GONE
                // Must come after the setEditMode call above, which it overrides.
                setEditMode(binding.costField, false)

                binding.partNameAutoClick.visibility = VISIBLE
                binding.partNumberAutoClick.visibility = VISIBLE
                // The warehouse row shows in view mode when a warehouse name is set, and in edit
                // mode when there are warehouse quantities to choose from; e.g. edit mode with
                // empty warehouseQuantity hides it even if a name is set.
                binding.warehouseAuto.visibility =
                    if ((!isEditMode() && !part.warehouseName.isNullOrEmpty()) ||
                        (isEditMode() && part.warehouseQuantity.isNotEmpty())
                    ) {
                        VISIBLE
                    } else {
                        GONE
                    }

                // The click target depends only on warehouseQuantity, not on the mode.
                binding.warehouseAutoClick.visibility =
                    if (part.warehouseQuantity.isNullOrEmpty().not()) VISIBLE else GONE
            } else {
                binding.partNameAuto.visibility = GONE
                binding.partName.visibility = VISIBLE
                binding.partNumberAuto.visibility = GONE
                binding.partNumber.visibility = VISIBLE

                binding.partNameAutoClick.visibility = GONE
                binding.partNumberAutoClick.visibility = GONE
                binding.warehouseAuto.visibility = GONE
                binding.warehouseAutoClick.visibility = GONE

                // Without warehouse permission the icons are cleared in both modes, overriding the
                // edit-mode restore above.
                binding.partName.endIconDrawable = null
                binding.partNameAuto.endIconDrawable = null
                binding.partNumberAuto.endIconDrawable = null
                binding.partNumber.endIconDrawable = null
            }

            // Both variants of each field get the text, though only the plain name and number
            // fields have watchers, and those watchers store it back into the row.
            binding.partNameFieldAuto.setText(part.name)
            binding.partNameField.setText(part.name)

            binding.partNumberField.setText(part.partNumber)
            binding.partNumberFieldAuto.setText(part.partNumber)

            binding.warehouseFieldAuto.setText(part.warehouseName)

            // For a tracked row with permission this runs the quantity watcher, which recomputes
            // the cost from the stock price; the next line then puts the stored cost back in the
            // field and, through the cost watcher, in the list.
            binding.quantityField.setText(part.quantity?.toString() ?: "")

            binding.costField.setText(part.cost?.asPrice() ?: "")
            binding.taxField.setText(part.tax?.asPrice() ?: "")

            // Errors left by the watchers during the setText calls above are replaced here: a
            // field shows the required error only when the row has hasError set and its text is
            // empty.
            binding.partNameAuto.error = if (part.hasError && binding.partNameFieldAuto.text.isNullOrEmpty()) {
                context.getString(R.string.required_field_txt)
            } else {
                null
            }
            binding.partName.error = if (part.hasError && binding.partNameField.text.isNullOrEmpty()) {
                context.getString(R.string.required_field_txt)
            } else {
                null
            }

            binding.partNumber.error = if (part.hasError && binding.partNumberField.text.isNullOrEmpty()) {
                context.getString(R.string.required_field_txt)
            } else {
                null
            }
            binding.partNumberAuto.error = if (part.hasError && binding.partNumberFieldAuto.text.isNullOrEmpty()) {
                context.getString(R.string.required_field_txt)
            } else {
                null
            }

            binding.quantity.error = when {
                // A partsError message wins over the required error, e.g. with hasError set and
                // partsError non-empty the quantity shows that message even when a quantity is
                // typed.
                part.hasError && !part.partsError.isNullOrEmpty() -> part.partsError
                part.hasError -> if (binding.quantityField.text.isNullOrEmpty()) {
                    context.getString(R.string.required_field_txt)
                } else {
                    null
                }
                else -> null
            }
            
            binding.cost.error = if (part.hasError && binding.costField.text.isNullOrEmpty()) {
                context.getString(R.string.required_field_txt)
            } else {
                null
            }

            // Set on every bind so each picker click passes this bind's part to its callback.
            binding.partNameAutoClick.setOnClickListener { selectPartName.invoke(part) }
            binding.partNumberAutoClick.setOnClickListener { selectPartNumber.invoke(part) }
            binding.warehouseAutoClick.setOnClickListener { selectPartWarehouse.invoke(part) }
        }
    }
}
