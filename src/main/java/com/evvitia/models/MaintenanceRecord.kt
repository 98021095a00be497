/*
 * Holds one maintenance entry that Gson fills from JSON keys such as schedule_id and day. It
 * implements Selectable, so its mutable isSelected flag can change in place.
 */
package com.evvitia.models

import com.evvitia.workOrders.Selectable
import com.google.gson.annotations.SerializedName

data class MaintenanceRecord(@SerializedName("id") val id: Int,
                                  @SerializedName("schedule_id") val scheduleId: Int? = null,
                                  @SerializedName("name") val name: String,
                                  @SerializedName("day") val date: String? = null,
                                  @SerializedName("is_missed") val isMissed: Boolean = false,
                                  override var isSelected: Boolean = false) : Selectable
