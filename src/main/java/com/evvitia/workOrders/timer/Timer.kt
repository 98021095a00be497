/*
 * Runs a one-second ticking stopwatch and publishes its state through a StateFlow. startTimer
 * seeds the state and hands it to tickTimer, which cancels any earlier job and launches a
 * coroutine that waits a second, recomputes elapsed millis and calls tickTimer again, so only one
 * loop runs at a time. setCompleted replaces the loop with a single emission flagged completed,
 * and cancelTimer stops the loop.
 */
package com.evvitia.workOrders.timer

import android.icu.util.TimeZone
import com.evvitia.extensions.date.DateTimeFormatYearMonthDayHourMinuteSecondPattern
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class Timer {

    private val second: Long = 1000L
    private var job: Job? = null
    private val _timerData = MutableStateFlow(TimerData())
    val timerData: StateFlow<TimerData> = _timerData

    fun startTimer(startMillis: Long, timeZone: TimeZone) {
        // Current wall-clock time in the given zone, read back as a local timestamp
        val formatter = DateTimeFormatYearMonthDayHourMinuteSecondPattern().toDateFormat()
        formatter.timeZone = timeZone
        // Elapsed time is the zone's wall-clock text parsed back by a formatter whose zone is left
        // unset, minus startMillis; nothing is published until the first tick a second later.
        tickTimer(timerData.value.copy(startTime = startMillis, millis = DateTimeFormatYearMonthDayHourMinuteSecondPattern().toDateFormat().parse(formatter.format(Date()))!!
            .time - startMillis, isStart = true, timeZone = timeZone))
    }

    fun setCompleted() {
        tickTimer(timerData.value.copy(isCompleted = true))
    }

    @Synchronized
    fun cancelTimer() {
        job?.cancel()
    }

    @Synchronized
    private fun tickTimer(timerData: TimerData) {
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            if (timerData.isCompleted) {
                _timerData.emit(timerData)
            } else {
                delay(second)
                val formatter = DateTimeFormatYearMonthDayHourMinuteSecondPattern().toDateFormat().also {
                    it.timeZone = timerData.timeZone
                }
                val newMillis = DateTimeFormatYearMonthDayHourMinuteSecondPattern().toDateFormat().parse(formatter.format(Date()))!!
                    .time - timerData.startTime
                val timer = timerData.copy(millis = newMillis)
                synchronized(this@Timer) {
                    // This takes the same lock as cancelTimer and tickTimer, so a job cancelled in
                    // the meantime neither publishes nor reschedules.
                    if (isActive) {
                        _timerData.value = timer
                        tickTimer(timer)
                    }
                }
            }
        }
    }

}
