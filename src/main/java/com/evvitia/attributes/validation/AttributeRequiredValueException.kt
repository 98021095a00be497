/*
 * Validation error with the required-error string resource and no format arguments.
 */
package com.evvitia.attributes.validation

import com.evvitia.R

class AttributeRequiredValueException : AttributeException(
    message = R.string.custom_attribute_validation_required_error,
    formattable = false
)
