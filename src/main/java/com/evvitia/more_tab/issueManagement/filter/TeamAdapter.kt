/*
 * Shows a list of FilterModel rows as checkable text items in a RecyclerView, with the row layout
 * picked from selectionMode when each holder is created. setData replaces the rows and redraws
 * them all. Tapping a row flips both the view's checked state and the model's isChecked in place,
 * then calls itemChecked if the row is now checked or deleteCheck if it is now unchecked. Because
 * selectionMode is only read in onCreateViewHolder, changing it affects only holders created after
 * the change.
 */
package com.evvitia.more_tab.issueManagement.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.databinding.ItemCheckedViewBinding
import com.evvitia.databinding.ItemSelectedViewBinding

class TeamAdapter(var selectionMode: SelectionMode,val itemChecked: (FilterModel) -> Unit,val deleteCheck: (FilterModel) -> Unit) : RecyclerView.Adapter<TeamAdapter.FilterViewHolder>() {
    /**
     * Owned by the adapter. setData copies the element references into it, so later changes to the
     * caller's list don't alter it, but the FilterModel objects themselves are shared and get
     * mutated by clicks.
     */
    private var list: MutableList<FilterModel> = mutableListOf()



    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return when(selectionMode) {
            SelectionMode.MULTI -> {
                val binding = ItemCheckedViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FilterMultiViewHolder(binding)
            }

            SelectionMode.SINGLE -> {
                val binding = ItemSelectedViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FilterSingleViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // Holders are recycled, so bindData must reset the text, the checked state and the
        // listener on every bind. Otherwise a reused row would keep the previous model.
        holder.bindData(list[position])
    }

    inner class FilterMultiViewHolder(private val binding: ItemCheckedViewBinding)
        : FilterViewHolder(binding.root) {

        override fun bindData(model: FilterModel) {
            binding.checkedText.text = model.name
            binding.checkedText.isChecked = model.isChecked
            // Worked example: the model is unchecked, so the view is bound unchecked. A click
            // makes the view checked and isChecked true, then calls itemChecked(model). A second
            // click reverses both and calls deleteCheck(model).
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

    inner class FilterSingleViewHolder(private val binding: ItemSelectedViewBinding)
        : FilterViewHolder(binding.root) {

        override fun bindData(model: FilterModel) {
            binding.checkedText.text = model.name
            binding.checkedText.isChecked = model.isChecked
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


    /**
     * The abstract base lets onBindViewHolder call bindData without knowing which layout was
     * inflated. It is inner so that subclasses can reach the adapter's callbacks.
     */
    abstract inner class FilterViewHolder(view: View): RecyclerView.ViewHolder(view) {
        abstract fun bindData(model: FilterModel)
    }

    fun setData(newList: List<FilterModel>) {
        list.clear()
        list.addAll(newList)
        // Redraws every row with no item diffing, which also rebinds any listeners.
        notifyDataSetChanged()
    }

}
