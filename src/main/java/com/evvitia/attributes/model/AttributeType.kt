/*
 * Enumerates nine attribute kinds, each constant named in lowercase.
 */
package com.evvitia.attributes.model

enum class AttributeType {
    text,
    select,
    date,
    time,
    datetime,
    number,
    file,
    url,
    mselect
}
