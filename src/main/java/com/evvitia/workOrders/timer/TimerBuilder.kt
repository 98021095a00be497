/*
 * Keeps one Timer per id, creating it on the first getTimer call and cancelling it when cleared;
 * hasActiveTimers reports whether any timer is started but not yet completed.
 */
package com.evvitia.workOrders.timer

import java.util.LinkedHashMap

class TimerBuilder {

    private val timersMap: LinkedHashMap<Int, Timer> = linkedMapOf()

    fun getTimer(id: Int): Timer {
        return timersMap[id]
            ?: Timer().also { timersMap[id] = it }
    }

    fun clearTimer(id: Int) {
        timersMap.remove(id)?.cancelTimer()
    }

    fun hasActiveTimers(): Boolean {
        return timersMap
            .filter { it.value.timerData.value.isStart && !it.value.timerData.value.isCompleted }
            .isNotEmpty()

    }


}
