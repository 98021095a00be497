/*
 * Immutable snapshot of a timer: its start, elapsed millis, flags and clock zone.
 */
package com.evvitia.workOrders.timer

import android.icu.util.TimeZone

data class TimerData(val startTime: Long = 0L, val millis: Long = 0L, val isStart: Boolean = false,
                     val isCompleted: Boolean = false, val timeZone: TimeZone = TimeZone.getDefault())
