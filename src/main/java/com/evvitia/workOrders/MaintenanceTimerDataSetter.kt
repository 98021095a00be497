/*
 * Suspending callback that hands every TimerData it is invoked with to the timer binding's
 * setTimerData.
 */
package com.evvitia.workOrders

import com.evvitia.databinding.ItemTimerBinding
import com.evvitia.workOrders.timer.TimerData

internal class MaintenanceTimerDataSetter(private val binding: ItemTimerBinding) : suspend (TimerData)->Unit{
	override suspend fun invoke(data: TimerData) {
		binding.setTimerData(data)
	}

}
