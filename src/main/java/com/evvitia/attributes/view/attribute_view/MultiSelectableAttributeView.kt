package com.evvitia.attributes.view.attribute_view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.R
import com.evvitia.attributes.model.Attribute
import com.evvitia.databinding.MultiSelectableAttributeViewBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Represents a view for rendering and handling multi-selectable attributes.
 *
 * This view extends the [AttributeView] class and provides functionality to display a list of selectable values
 * and handle selection changes. It inflates a layout containing a chip group and updates
 * the chip views dynamically based on the current selection.
 *
 * @param context The context in which this view is created.
 * @param attribute The attribute object containing configuration and initial selection state.
 * @param editable Indicates whether the view allows user modification (e.g., adding or removing chips).
 * @param parent The parent [ViewGroup] to which this view belongs.
 * @param onClick Function invoked when the status image or the chip group is clicked. Provides the attribute's ID,
 *                the list of selectable items, and the list of selected items.
 */
class MultiSelectableAttributeView(
    val context: Context,
    val attribute: Attribute,
    val editable: Boolean,
    parent: ViewGroup,
    val onClick: (Int, List<String>, List<String>) -> Unit,
) : AttributeView(context, parent) {

    /**
     * Bundle key setData reads the new selection from, as a string ArrayList.
     */
    companion object {
        const val SELECTED_LIST = "selected_list"
    }

    private val binding = MultiSelectableAttributeViewBinding.bind(view)
    private val selectableList = mutableListOf<String>()
    private val selectedList = mutableListOf<String>()

    override val layoutResource: Int get() {
        return R.layout.multi_selectable_attribute_view
    }

    init {
        binding.chipGroup.removeAllViews()
        // Only the option values are kept, in the map's iteration order; the keys are dropped. A
        // null options or values map leaves the selectable list empty.
        attribute.options?.values?.entries?.forEach { selectableList.add(it.value) }
        attribute.initValues?.forEach { selectedList.add(it) }
        // Chips are built from the initial values only after the chip group is emptied, so no
        // stale chips remain.
        selectedList.forEach { setChip(it) }
        checkTitleVisibility()
        // isReadonly must be exactly false; a null isReadonly is treated as read-only.
        binding.statusImage.visibility =
            if (editable && attribute.isReadonly == false) View.VISIBLE else View.GONE
        if (editable && attribute.isReadonly == false) {
            binding.statusImage.setOnClickListener {
                // The live lists are passed, not copies, so any chip deleted later is already
                // reflected in them.
                onClick.invoke(attribute.id, selectableList, selectedList)
            }
            binding.chipGroup.setOnClickListener {
                onClick.invoke(attribute.id, selectableList, selectedList)
            }
        }
    }

    override fun setLabel(label: String?) {
        binding.chipGroupTitle.text = label
        binding.chipGroupHint.text = label
        checkTitleVisibility()
    }

    /**
     * Replaces the whole selection rather than appending. A missing SELECTED_LIST key clears every
     * chip and leaves any shown error in place.
     */
    override fun setData(data: Bundle) {
        val list = data.getStringArrayList(SELECTED_LIST)
        selectedList.clear()
        binding.chipGroup.removeAllViews()
        list?.let { selectedList.addAll(it) }
        selectedList.forEach { setChip(it) }
        // The error is hidden only when at least one item is now selected.
        if (!list.isNullOrEmpty()) {
            hideErrorMessage()
        }
        checkTitleVisibility()
    }

    /**
     * Returns the live list, so it tracks later chip deletions.
     */
    override val values: List<String>
        get() = selectedList

    /**
     * This view has no single value; callers read values instead.
     */
    override val value: String?
        get() = null

    override val fileValues: List<FileAttachment>?
        get() = null

    override val urlValue: UrlAttribute?
        get() = null

    override fun showErrorMessage() {
        binding.chipGroupError.visibility = View.VISIBLE
        binding.chipGroupError.text = errorMessage
    }

    override fun showErrorMessage(message: Int) {
        binding.chipGroupError.visibility = View.VISIBLE
        binding.chipGroupError.text = context.getString(message)
    }

    override fun showErrorMessage(message: String) {
        binding.chipGroupError.visibility = View.VISIBLE
        binding.chipGroupError.text = message
    }

    override fun hideErrorMessage() {
        binding.chipGroupError.visibility = View.GONE

    }

    /**
     * Exactly one of hint and title is visible: the hint while nothing is selected, the title
     * otherwise.
     */
    private fun checkTitleVisibility() {
        binding.chipGroupHint.visibility =
            if (selectedList.isEmpty()) View.VISIBLE else View.GONE
        binding.chipGroupTitle.visibility =
            if (selectedList.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The chip is inflated against the chip group for its layout params but not attached; the
     * caller adds it. parent is used only to remove the chip on close.
     */
    private fun createChipView(
        parent: ChipGroup,
        name: String,
        editable: Boolean = true,
        onDelete: () -> Unit
    ): Chip {
        return (LayoutInflater.from(context)
            .inflate(R.layout.filter_entry, binding.chipGroup, false) as Chip).apply {
            text = name
            // Closing a chip first runs onDelete and then removes the chip view, so the selection
            // and the chips stay in step.
            if (editable) setOnCloseIconClickListener {
                onDelete()
                parent.removeView(it)
            }
            else isCloseIconVisible = false
        }
    }

    private fun setChip(selection: String) {
        val chip = createChipView(
            binding.chipGroup, selection,
            editable = editable && attribute.isReadonly == false
        ) {
            // remove drops only the first equal entry, so with duplicate selections each chip
            // removes one copy.
            selectedList.remove(selection)
            checkTitleVisibility()
        }
        binding.chipGroup.addView(chip)
    }

    override fun clearValue() {

    }
}
