/*
 * Rebuilds the edit screen's attribute views. It first clears the attribute container. Then it
 * merges each attribute definition with the value stored on the current work order and passes the
 * result to the container, along with callbacks that record the clicked attribute id before
 * opening a document picker or a selectable list. When workOrder is null, the container is still
 * cleared but nothing is added.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.R
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.selectable.SelectableFragment

internal suspend fun EditWorkOrderFragment.applyAttributes(attributeList: List<Attribute>) {
    // The fragment manager is set before any views are added.
    binding?.workOrderAttributes?.setFragmentManager(parentFragmentManager)
    binding?.workOrderAttributes?.removeAllViews()
    workOrder?.let { work ->
        // Fill the attribute definitions with the values saved on this work order
        val attributes = attributeList.map { attribute ->
            when {
                // Stored values are keyed by the attribute id as a string, so id 7 is looked up as
                // "7". Single-value types take initValue and urlLabel.
                work.attributes?.containsKey(attribute.id.toString()) == true &&
                        attribute.type != "file" &&
                        attribute.type != "mselect" ->
                    attribute.copy(
                        initValue = work.attributes!![attribute.id.toString()]?.initValue,
                        urlLabel = work.attributes!![attribute.id.toString()]?.urlLabel,
                    )
                // The file and mselect types hold several values, so initValues and attachments
                // are copied instead. An attribute with no stored entry stays as defined.
                work.attributes?.containsKey(attribute.id.toString()) == true &&
                (attribute.type == "file" || attribute.type == "mselect") ->
                    attribute.copy(
                        initValues = work.attributes!![attribute.id.toString()]?.initValues,
                        attachments = work.attributes!![attribute.id.toString()]?.attachments,
                    )
                else -> attribute
            }
        }
        // Both callbacks store the id in clickedAttributeId before acting. The document picker
        // accepts any MIME type. A selectable list is added as a SelectableFragment over
        // R.id.content_view.
        binding?.workOrderAttributes?.addAttributes(
            attributeList = attributes,
            isEdit = true,
            openDocumentCallback = {
                clickedAttributeId = it.toInt()
                openAttributeDocument.launch(arrayOf("*/*"))
            },
            openSelectableCallback = { selectableId, items, selected ->
                clickedAttributeId = selectableId.toInt()
                selectAttribute()
                val transaction = parentFragmentManager.beginTransaction()
                transaction.add(R.id.content_view, SelectableFragment.newInstance(items, selected))
                transaction.commit()
            },
        )
    }
}
