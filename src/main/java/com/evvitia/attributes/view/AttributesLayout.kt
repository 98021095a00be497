/*
 * Lays out a vertical form of attribute widgets and collects their values back by attribute id.
 * addAttributes sorts a copy of the attributes and skips hidden ones. It inserts a section header
 * before the first visible attribute of each section, then adds each view built by
 * AttributeViewFactory. Built views are kept in a map so the value getters, notifyViewById and
 * showErrorForAttribute can reach them. fragmentManager must be set before addAttributes, or
 * number, date, datetime and time attributes are left out.
 */
package com.evvitia.attributes.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evvitia.attributes.containsSection
import com.evvitia.attributes.isVisible
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.model.Section
import com.evvitia.attributes.view.attribute_view.AttributeView
import com.evvitia.attributes.view.attribute_view.FileAttachment
import com.evvitia.attributes.view.attribute_view.UrlAttribute

class AttributesLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Only attributes whose factory view was non-null are stored here. If two attributes share an
     * id, the later view replaces the earlier one in the map, but both stay in the layout.
     */
    private val children = mutableMapOf<Int, AttributeView>()
    private val viewFactory = AttributeViewFactory(this)
    var fragmentManager: FragmentManager? = null
    var fragment : Fragment ?= null

    /**
     * These getters build a fresh map from the current views on every access.
     */
    val attributeValues: Map<Int, String?>
        get() = children.mapValues { it.value.value }

    /**
     * A null fileValues is reported as an empty list rather than null.
     */
    val attributeValuesList: Map<Int, List<FileAttachment>>
        get() = children.mapValues { it.value.fileValues ?: emptyList() }

    val attributeUrls: Map<Int, UrlAttribute?>
        get() = children.mapValues { it.value.urlValue }

    val attributeListValues: Map<Int, List<String>?>
        get() = children.mapValues { it.value.values }

    init {
        this.orientation = VERTICAL
    }

    fun addAttributes(
        attributes: List<Attribute>,
        editable: Boolean = true,
        onClickFile: (attributeId: Int) -> Unit = {},
        onClickMultiSelect: (attributeId: Int, selectedValues: List<String>, allValues: List<String>) -> Unit = {_, _, _ -> }
    ){
        // The attributes are sorted in a copy, so the caller's list keeps its order. Sorting uses
        // Attribute's natural ordering.
        val sortedAttributes = mutableListOf<Attribute>()
        sortedAttributes.addAll(attributes)
        sortedAttributes.sort()

        val displayedSections = mutableListOf<Section>()

        sortedAttributes.forEach {
            if(it.isVisible()){
                // Each section gets a header only once, checked with containsSection. Sections
                // whose attributes are all hidden get no header.
                if(it.section != null && !displayedSections.containsSection(it.section)){
                    addAttributeSection(it.section)
                    displayedSections.add(it.section)
                }

                addAttribute(it, editable, onClickFile, onClickMultiSelect)
            }
        }
    }

    /**
     * Does nothing when id is null or has no stored view.
     */
    fun notifyViewById(id: Int?, data: Bundle){
        children[id]?.setData(data)
    }

    private fun addAttribute(
        attribute: Attribute,
        editable: Boolean = true,
        onClickFile: (attributeId: Int) -> Unit,
        onClickMultiSelect: (attributeId: Int, selectedValues: List<String>, allValues: List<String>) -> Unit
    ) {
        val view = viewFactory.getAttributeView(
            context,
            fragmentManager,
            attribute,
            editable,
            onClickFile,
            onClickMultiSelect
        )
        // A null view is neither stored nor added to the layout.
        if(view != null){
            children[attribute.id] = view
            addView(view.view)
        }

    }

    private fun addAttributeSection(section: Section) {
        addView(viewFactory.getAttributeSection(context, section).view)
    }

    /**
     * Both the views and the map are cleared. Without this, calling addAttributes again would
     * append to the existing form.
     */
    fun clearAttributes(){
        removeAllViews()
        children.clear()
    }

    /**
     * Each overload does nothing for an id with no stored view.
     */
    fun showErrorForAttribute(id: Int){
        children[id]?.showErrorMessage()
    }

    fun showErrorForAttribute(id: Int, message: Int){
        children[id]?.showErrorMessage(message)
    }

    fun showErrorForAttribute(id: Int, message: String){
        children[id]?.showErrorMessage(message)
    }
}
