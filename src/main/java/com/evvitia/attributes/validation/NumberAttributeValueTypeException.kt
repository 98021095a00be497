/*
 * Validation error with the value-type string resource and no format arguments.
 */
package com.evvitia.attributes.validation

import com.evvitia.R

class NumberAttributeValueTypeException : AttributeException(
    message = R.string.custom_attribute_validation_value_type_error,
    formattable = false
)
