/*
 * Redraws the problem's attribute list: each incoming attribute is merged with any value already
 * stored on the current work item, then added as editable only when the fragment is not assigned.
 * Two callbacks first record the clicked attribute id on the fragment, then either open a document
 * picker or add a selection fragment over the content view.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.R
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.selectable.SelectableFragment
import com.evvitia.models.WorkOrderWorkItems

/**
 * Handler class responsible for managing and updating attributes and their values.
 *
 */
class AttributesHandler(
    private val fragment: ProblemDetailsFragment
) {
    suspend operator fun invoke(list: List<Attribute>) {
        // Unchecked cast: a null problem, or one that is not a WorkOrderWorkItems, throws here.
        val items = fragment.viewModel.workOrderProblem as WorkOrderWorkItems

        // Clearing first keeps repeated calls from stacking duplicate attribute views.
        fragment.binding?.problemAttributes?.removeAllViews()

        fragment.binding?.problemAttributes?.addAttributes(
            list.map { listItem ->
                var attribute = listItem
                // Stored values are keyed by the id as a string. "file" and "mselect" attributes
                // take list values and attachments, every other type takes a single value and URL
                // label, and attributes with no stored entry pass through unchanged.
                if (items.attributes?.containsKey(attribute.id.toString()) == true &&
                    attribute.type != "file" &&
                    attribute.type != "mselect") {
                    attribute = attribute.copy(
                        initValue = items.attributes?.get(attribute.id.toString())?.initValue,
                        urlLabel = items.attributes?.get(attribute.id.toString())?.urlLabel,
                    )
                } else if (items.attributes?.containsKey(attribute.id.toString()) == true &&
                    (attribute.type == "file" || attribute.type == "mselect")) {
                    attribute = attribute.copy(
                        initValues = items.attributes?.get(attribute.id.toString())?.initValues,
                        attachments = items.attributes?.get(attribute.id.toString())?.attachments
                    )
                }
                return@map attribute
            },
            !fragment.isAssigned,
            {
                fragment.clickedAttributeId = it

                fragment.openAttributeDocument.launch(
                    arrayOf("*/*"),
                )
            },
            { uid, attributeTitle, elements ->
                fragment.clickedAttributeId = uid

                val fragmentManager = fragment.parentFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(
                    R.id.content_view,
                    SelectableFragment.newInstance(attributeTitle, elements)
                )
                transaction.commit()
            }
        )
    }
}
