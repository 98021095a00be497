/*
 * Formattable validation error with one argument, the minimum as Float text, e.g. 0.5f gives
 * "0.5".
 */
package com.evvitia.attributes.validation

import com.evvitia.R

class NumberAttributeMinValueException(minValue: Float) : AttributeException(
    message = R.string.custom_attribute_validation_min_value_error,
    formattable = true
) {
    init {
        formatArgs.add(minValue.toString())
    }
}
