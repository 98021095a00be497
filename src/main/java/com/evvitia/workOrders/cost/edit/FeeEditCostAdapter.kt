/*
 * Shows an editable list of fees in a RecyclerView and keeps the adapter's own list in step with
 * what the user types. Callers load fees with setData and read the edited result back with
 * getList. On each bind, a view holder fills the name and amount fields from its Fee and attaches
 * text watchers. These watchers replace the Fee at the holder's current position with a copy
 * holding the new text. Required-field errors appear on bind for fees flagged hasError, while
 * typing, and when a field loses focus while empty.
 */
package com.evvitia.workOrders.cost.edit

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.R
import com.evvitia.binding_version.asPrice
import com.evvitia.binding_version.setEditMode
import com.evvitia.databinding.ItemEditCostFeeBinding

/**
 * isEditMode is read again on every bind, so a change shows only when rows are rebound.
 * onDeleteView receives the Fee captured at bind time, which can differ from the list entry once
 * watchers have stored edited copies.
 */
class FeeEditCostAdapter(
    val onDeleteView: (Fee) -> Unit,
    val isEditMode: () -> Boolean
) :
    RecyclerView.Adapter<FeeEditCostAdapter.EditCostViewHolder>() {
    /**
     * Watchers overwrite entries here by holder position, so its order must match the rows on
     * screen.
     */
    private val feeList: MutableList<Fee> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeeEditCostAdapter.EditCostViewHolder {
        val binding = ItemEditCostFeeBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return EditCostViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeeEditCostAdapter.EditCostViewHolder, position: Int) {
        holder.bindData(
            feeList[position]
        )
    }

    override fun getItemCount(): Int = feeList.size


    /**
     * Copies the given entries into the adapter's own list and redraws every row.
     */
    fun setData(list: List<Fee>) {
        feeList.clear()
        feeList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list typed as read-only, so it already holds every edit the
     * watchers have stored.
     */
    fun getList(): List<Fee> = feeList

    inner class EditCostViewHolder(val binding: ItemEditCostFeeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so that the previous bind's watchers can be detached before the holder is reused
         * for another row.
         */
        private var nameWatcher: TextWatcher? = null
        private var amountTextWatcher: TextWatcher? = null

        // Returns the watcher attached to the amount field
        fun bindData(fee: Fee): TextWatcher {
            val context = itemView.context
            return with(binding) {
                deleteCost.setOnClickListener {
                    onDeleteView.invoke(fee)
                }
                topGroup.visibility = if (isEditMode.invoke()) View.VISIBLE else View.GONE
                setEditMode(feeNameField, isEditMode.invoke())
                setEditMode(amountField, isEditMode.invoke())
                // Detached before setText so that filling the fields does not run the previous
                // watchers, which would write back into feeList and change the error hints.
                nameWatcher?.let { feeNameField.removeTextChangedListener(it) }
                amountTextWatcher?.let { amountField.removeTextChangedListener(it) }
                feeNameField.setText(fee.name)
                amountField.setText(fee.amount?.asPrice() ?: "")
                // On bind, errors show only for a fee flagged hasError, and then only on fields
                // still empty after the text is set.
                if (fee.hasError) {
                    feeName.error =
                        if (feeNameField.text.isNullOrEmpty()) context.getString(R.string.required_field_txt) else null
                    amount.error =
                        if (amountField.text.isNullOrEmpty()) context.getString(R.string.required_field_txt) else null
                } else {
                    feeName.error = null
                    amount.error = null
                }
                // This replaces any focus listener from an earlier bind; it only adds an error
                // when the field loses focus while empty and never clears one.
                feeNameField.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        if (feeNameField.text.isNullOrEmpty())
                            feeName.error = context.getString(R.string.required_field_txt)
                    }
                }
                amountField.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        if (amountField.text.isNullOrEmpty())
                            amount.error = context.getString(R.string.required_field_txt)
                    }
                }
                feeNameField.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                    override fun afterTextChanged(p: Editable?) {
                        // Reads the stored value before it is overwritten below. If it was null,
                        // an error is cleared once text appears and left unchanged for empty text.
                        // Otherwise empty text sets the required error, for example after deleting
                        // the last character of "Tip".
                        val value = feeList[bindingAdapterPosition].name
                        if (value == null) {
                            if (p != null && p.isNotEmpty()) {
                                feeName.error = if (p.isNotEmpty()) null
                                else context.getString(R.string.required_field_txt)
                            }
                        } else
                            feeName.error = if (p.isNullOrEmpty()) context.getString(R.string.required_field_txt) else null
                        // Empty text is stored as an empty string rather than null.
                        feeList[bindingAdapterPosition] =
                            feeList[bindingAdapterPosition].copy(name = p?.toString())
                    }
                }.also { nameWatcher = it })
                val amountWatcher = object : TextWatcher {

                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                    override fun afterTextChanged(p: Editable?) {
                        val value = feeList[bindingAdapterPosition].amount
                        if (value == null) {
                            if (p != null && p.isNotEmpty()) {
                                amount.error = if (p.isNotEmpty()) null
                                else context.getString(R.string.required_field_txt)
                            }
                        } else
                            amount.error = if (p.isNullOrEmpty()) context.getString(R.string.required_field_txt) else null
                        if (p != null && p.isNotEmpty()) {
                            // A leading dot gets a zero added in front, so ".5" becomes "0.5".
                            // Changing the Editable here runs this watcher again with the new
                            // text.
                            if (p[0] == '.') {
                                p.replace(0, 1, "0.")
                            }
                        }
                        // Empty text stores null; other text is parsed, for example "12.50"
                        // becomes 12.5f.
                        feeList[bindingAdapterPosition] =
                            feeList[bindingAdapterPosition].copy(amount = if (p != null && p.isNotEmpty()) p.toString()
                                .toFloat() else null)
                    }
                }
                // Also kept in amountTextWatcher so the next bind can detach it.
                amountField.addTextChangedListener(amountWatcher)
                amountTextWatcher = amountWatcher
                amountWatcher
            }
        }
    }
}
