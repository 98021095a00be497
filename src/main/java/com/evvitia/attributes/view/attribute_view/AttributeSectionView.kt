/*
 * A section heading among attribute views: it inflates its own layout and shows only a label,
 * while every value getter returns null and the data, error and clear calls do nothing.
 */
package com.evvitia.attributes.view.attribute_view

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.evvitia.R

class AttributeSectionView(context: Context, parent: ViewGroup) :
    AttributeView(context, parent) {
    /**
     * This is a getter rather than a stored value because the base constructor reads it to inflate
     * the layout before this class's own fields are initialised.
     */
    override val layoutResource: Int
        get() = R.layout.section_attribute_view

    override val value: String? = null

    override val urlValue: UrlAttribute?
        get() = null
    override val fileValues: List<FileAttachment>? = null

    override val values: List<String>?
        get() = null

    override fun setData(data: Bundle) {

    }

    override fun setLabel(label: String?) {
        sectionLabelView.text = label
    }

    override fun showErrorMessage() {

    }

    override fun showErrorMessage(message: Int) {

    }

    override fun showErrorMessage(message: String) {

    }

    override fun hideErrorMessage() {

    }

    override fun clearValue() {

    }

    private val sectionLabelView: TextView = view.findViewById<TextView>(R.id.attribute_section_label)
}
