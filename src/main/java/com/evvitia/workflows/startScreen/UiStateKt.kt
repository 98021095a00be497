/*
 * Zero defaults kept as strings: a whole-number meter reading and decimal hours.
 */
package com.evvitia.workflows.startScreen

const val ZERO_METER = "0"

const val ZERO_HOURS = "0.0"
