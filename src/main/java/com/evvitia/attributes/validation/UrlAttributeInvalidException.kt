/*
 * Validation error with the URL error string resource and no format arguments.
 */
package com.evvitia.attributes.validation

import com.evvitia.R

class UrlAttributeInvalidException : AttributeException(
    message = R.string.url_error,
    formattable = false
)
