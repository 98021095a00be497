/*
 * Holds the input method identifier NumberAttributeView compares against the device's default
 * keyboard setting.
 */
package com.evvitia.attributes.view.attribute_view

const val SAMSUNG_KEYBOARD_PACKAGE = "com.sec.android.inputmethod/.SamsungKeypad"
