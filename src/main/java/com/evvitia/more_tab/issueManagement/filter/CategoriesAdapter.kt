/*
 * Shows category strings as checkable rows and tracks which are checked. setData replaces both the
 * list and the checked set, then redraws; tapping a row flips its check, updates checkedList and
 * calls itemChecked or deleteCheck.
 */
package com.evvitia.more_tab.issueManagement.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.databinding.ItemCheckedViewBinding

class CategoriesAdapter(val itemChecked: (String) -> Unit, val deleteCheck: (String) -> Unit) :
    RecyclerView.Adapter<CategoriesAdapter.CategoriesViewHolder>() {

    private var list = mutableListOf<String>()
    /**
     * Checked state lives here, not in views, so recycled rows can restore it in bindData.
     */
    private var checkedList = mutableListOf<String>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder {
        val binding = ItemCheckedViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoriesViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    inner class CategoriesViewHolder(private val binding: ItemCheckedViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(category: String) {
            binding.apply {
                checkedText.text = category
                // Set on every bind because a reused holder may still show the previous row's
                // check.
                checkedText.isChecked = checkedList.contains(category)
                checkedText.setOnClickListener {
                    // The flipped state picks the branch: unchecked to checked adds and calls
                    // itemChecked.
                    checkedText.isChecked = !checkedText.isChecked
                    if (checkedText.isChecked) {
                        checkedList.add(category)
                        itemChecked(category)
                    }
                    else {
                        // Matching is by value, so rows with equal names share one checked state.
                        checkedList.remove(category)
                        deleteCheck(category)
                    }
                }
            }
        }
    }

    fun setData(newList: List<String>, newCheckedList: List<String>) {
        checkedList.clear()
        checkedList.addAll(newCheckedList)
        list.clear()
        list.addAll(newList)
        // Redraws all rows since both lists may have changed.
        notifyDataSetChanged()
    }
}
