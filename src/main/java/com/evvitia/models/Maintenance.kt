/*
 * Maintenance holds a Gson-parsed maintenance item and its schedulers. toRecords flattens them
 * into MaintenanceRecord rows.
 */
package com.evvitia.models

import com.google.gson.annotations.SerializedName

data class Maintenance (
    @SerializedName("available_unscheduled")
    val available: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("schedulers")
    val schedulers: List<Schedulers>
){
    /**
     * Emits one record per scheduler, each copying this item's id and name. With three schedulers,
     * this gives three records sharing one id. An empty list still yields a single record with
     * only id and name set.
     */
    fun toRecords(): List<MaintenanceRecord>{
        if(schedulers.isEmpty())
            return listOf(MaintenanceRecord(id = id, name = name))

        return schedulers.map { scheduler ->
            MaintenanceRecord(
                id = id,
                name = name,
                date = scheduler.date,
                scheduleId = scheduler.id,
                isMissed = scheduler.isMissed,
            )
        }
    }
}
