/*
 * Shows paged filter entries and reports user toggles through two callbacks: itemChecked when a
 * row becomes checked and deleteCheck when it becomes unchecked. selectionMode decides which row
 * layout and holder each new row gets. Both holders bind in the same way: they copy the model's
 * isChecked onto the row, then flip the view and the model together on each click.
 */
package com.evvitia.more_tab.issueManagement.filter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.databinding.ItemCheckedViewBinding
import com.evvitia.databinding.ItemSelectedViewBinding

class FilterModelAdapter (
    diffCallback: DiffUtil.ItemCallback<FilterModel>,
    var selectionMode: SelectionMode,
    val itemChecked: (FilterModel) -> Unit,
    val deleteCheck: (FilterModel) -> Unit
) :
    PagingDataAdapter<FilterModel, FilterModelAdapter.FilterViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet. Such a row is left
        // unbound and keeps whatever its recycled view last showed.
        val item = getItem(position)

        item?.let {
            holder.bindData(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (selectionMode) {
            SelectionMode.MULTI -> {
                val binding = ItemCheckedViewBinding.inflate(inflater, parent, false)
                FilterMultiViewHolder(binding)
            }
            SelectionMode.SINGLE -> {
                val binding = ItemSelectedViewBinding.inflate(inflater, parent, false)
                FilterSingleViewHolder(binding)
            }
        }
    }

    /**
     * This shared base lets onBindViewHolder call bindData without knowing the mode. Being inner
     * gives it access to the adapter's callbacks.
     */
    abstract inner class FilterViewHolder(view: View): RecyclerView.ViewHolder(view) {
        abstract fun bindData(model: FilterModel)
    }

    inner class FilterMultiViewHolder(
        private val binding: ItemCheckedViewBinding
    ): FilterViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        override fun bindData(model: FilterModel) {
            binding.checkedText.text = model.name
            binding.checkedText.isChecked = model.isChecked

            // The new state of the view, not of the model, picks the callback. For example,
            // clicking an unchecked row sets both to true and passes the model to itemChecked.
            binding.checkedText.setOnClickListener {
                binding.checkedText.isChecked = !binding.checkedText.isChecked
                // This changes the paged item in place, so rebinding this position shows the
                // toggled state unless the data is reloaded.
                model.isChecked = !model.isChecked
                if (binding.checkedText.isChecked) {
                    itemChecked.invoke(model)
                } else {
                    deleteCheck.invoke(model)
                }
            }
        }
    }

    inner class FilterSingleViewHolder(
        private val binding: ItemSelectedViewBinding
    ): FilterViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        override fun bindData(model: FilterModel) {
            binding.checkedText.text = model.name
            binding.checkedText.isChecked = model.isChecked

            // This is the same toggle as in multi mode. A click can uncheck the row, and nothing
            // here clears the other rows.
            binding.checkedText.setOnClickListener {
                binding.checkedText.isChecked = !binding.checkedText.isChecked
                model.isChecked = !model.isChecked
                if (binding.checkedText.isChecked) {
                    itemChecked.invoke(model)
                } else {
                    deleteCheck.invoke(model)
                }
            }
        }
    }
}
