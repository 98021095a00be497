/*
 * Lists input kinds; autocomplete is currently the only constant.
 */
package com.evvitia.models

enum class InputType {
    autocomplete
}
