/*
 * Shows the item list from its arguments with the preselected strings checked, filters the rows by
 * a search query, and on accept hands the checked strings to the parent fragment manager before
 * removing itself. The fragment's checkedList follows the adapter's clicks through the two
 * callbacks and is passed back into setData on each filter, so checks survive changes of the
 * query. Back removes the fragment without setting a result.
 */
package com.evvitia.attributes.selectable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import com.evvitia.databinding.FragmentFilterListCheckedBinding

class SelectableFragment : Fragment() {
    private var binding: FragmentFilterListCheckedBinding? = null
    /**
     * Missing arguments or a missing key give an empty list instead of null.
     */
    private val selectedData: List<String> by lazy {
        arguments?.getStringArrayList(SELECTED_DATA) ?: emptyList()
    }
    private val itemList: List<String> by lazy {
        arguments?.getStringArrayList(ITEM_LIST) ?: emptyList()
    }

    /**
     * This list belongs to the fragment and is the one returned on accept; the adapter only
     * mutates it through these callbacks, since setData copies it.
     */
    private val checkedList = mutableListOf<String>()
    private var adapter = SelectableAdapter(
        itemChecked = { checkedList.add(it) },
        deleteCheck = { checkedList.remove(it) }
    )

    companion object {
        const val ITEM_LIST = "item_list"
        private const val SELECTED_DATA = "selected_data"

        fun newInstance(itemList: List<String>, checkedList: List<String>) = SelectableFragment().apply {
            arguments = bundleOf(
                ITEM_LIST to itemList,
                SELECTED_DATA to checkedList,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFilterListCheckedBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding?.apply {
            loading.isVisible = false
            // Must be filled before setData so that the preselected rows start checked.
            checkedList.addAll(selectedData)
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = DefaultItemAnimator()
            adapter.setData(itemList, checkedList)
            buttonBack.setOnClickListener {
                closeFragment()
            }
            acceptButton.setOnClickListener {
                setResultAndClose()
            }

            search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean = false

                // The match is a case-insensitive substring test, so "re" keeps "Red" and "Green".
                // A null or empty query restores the whole list, and the current checks are passed
                // again each time.
                override fun onQueryTextChange(newText: String?): Boolean {
                    val resultList = mutableListOf<String>()
                    if (!newText.isNullOrEmpty()) {
                        itemList.forEach {
                            if (it.lowercase().contains(newText.lowercase())) {
                                resultList.add(it)
                            }
                        }
                    } else if (newText.isNullOrEmpty()) {
                        resultList.addAll(itemList)
                    }
                    adapter.setData(resultList, checkedList)
                    return true
                }
            })
        }
    }

    /**
     * The result is set before the removal, under fixed request and bundle keys.
     */
    private fun setResultAndClose() {
        parentFragmentManager.setFragmentResult(
            "request_key_custom_attribute",
            bundleOf("bundle_key_custom_attribute" to checkedList)
        )
        closeFragment()
    }

    /**
     * The fragment removes itself from the parent manager; commit runs the removal later, not at
     * once.
     */
    private fun closeFragment() {
        parentFragmentManager.beginTransaction()
            .remove(this@SelectableFragment)
            .commit()
    }

    override fun onDestroyView() {
        // The view is gone, so the binding is dropped; initView's null-safe apply then does
        // nothing.
        binding = null
        super.onDestroyView()
    }
}
