/*
 * Marks part rows as invalid from a map of field keys to error messages, then redraws the parts
 * list. Quantity keys get the generic required-fields text.
 */
package com.evvitia.workOrders.cost.edit

import com.evvitia.R

class PartsMapCollector(
    private val fragment: EditCostFragment
) {
    suspend fun emit(value: Map<String, String>) {
        value.forEach {
            val key = it.key
            val message = it.value
            if (key.contains("quantity")) {
                // Part index is the segment right before ".quantity"
                val index = key.substringBeforeLast(".quantity").let { str ->
                    key.substring(str.lastIndexOf(".") + 1, key.lastIndexOf("."))
                }
                fragment.partsList[index.toInt()] =
                    fragment.partsList[index.toInt()].copy(
                        hasError = true,
                        errorText = fragment.getString(R.string.required_fields_error_txt)
                    )
            } else {
                // For any other key the last dot-separated segment is the index, for example "3"
                // in "parts.3". A non-numeric segment gives null, and that entry is skipped.
                val index = key.substring(key.lastIndexOf(".") + 1).toIntOrNull()
                index?.let { partIndex ->
                    fragment.partsList[partIndex] =
                        fragment.partsList[partIndex].copy(
                            hasError = true,
                            errorText = message
                        )
                }
            }
        }
        fragment.partsEditCostAdapter.setData(
            fragment.partsList
        )
    }
}
