/*
 * Shows a list of strings as checkable rows and reports each toggle through two callbacks. The
 * adapter keeps its own copy of the checked strings, filled by setData, so rows that are rebound
 * after scrolling or filtering keep their state. A click flips the row, updates that copy, then
 * calls itemChecked or deleteCheck with the row's text.
 */
package com.evvitia.attributes.selectable

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.databinding.ItemCheckedViewBinding

class SelectableAdapter(
    val itemChecked: (String) -> Unit,
    val deleteCheck: (String) -> Unit
) : RecyclerView.Adapter<SelectableAdapter.SelectableViewHolder>() {
    private val list: MutableList<String> = mutableListOf()
    private val checkedList: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        val binding =
            ItemCheckedViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectableViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    /**
     * Copies both lists into the adapter's own lists, so later changes to the caller's lists don't
     * reach the rows, then redraws every row.
     */
    fun setData(newList: List<String>, newCheckedList: List<String>) {
        checkedList.clear()
        checkedList.addAll(newCheckedList)
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    inner class SelectableViewHolder(private val binding: ItemCheckedViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set again on each bind because holders are reused, so each
         * listener captures the string of the row it now shows.
         */
        fun bindData(select: String) {
            binding.apply {
                checkedText.text = select
                checkedText.isChecked = checkedList.contains(select)
                checkedText.setOnClickListener {
                    checkedText.isChecked = !checkedText.isChecked
                    if (checkedText.isChecked) {
                        checkedList.add(select)
                        itemChecked(select)
                    } else {
                        checkedList.remove(select)
                        deleteCheck(select)
                    }
                }
            }
        }
    }
}
