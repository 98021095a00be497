/*
 * Formattable validation error with one argument, the maximum as Float text, e.g. 10f gives
 * "10.0".
 */
package com.evvitia.attributes.validation

import com.evvitia.R

class NumberAttributeMaxValueException(maxValue: Float) : AttributeException(
    message = R.string.custom_attribute_validation_max_value_error,
    formattable = true
) {
    init {
        formatArgs.add(maxValue.toString())
    }
}
