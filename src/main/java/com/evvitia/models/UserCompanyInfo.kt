/*
 * Holds company details parsed by Gson: multi-word fields take snake_case keys through
 * @SerializedName, the rest match their property names, and the class is Parcelable for passing
 * between Android components.
 */
package com.evvitia.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only ttl, the two fuel prices, the two increase limits and laborRate are nullable; the increase
 * limits are held as strings, not numbers.
 */
@Parcelize
data class UserCompanyInfo(

        val id: Int,
        val name: String,
        val address: String,

        @SerializedName("terminal_address")
        val terminalAddress: String,
        val picture: String,
        val timezone: String,

        @SerializedName("ttl_type")
        val ttlType: String,
        val ttl: String?,

        @SerializedName("diesel_price")
        val dieselPrice: Float?,

        @SerializedName("gasoline_price")
        val gasolinePrice: Float?,
        val measurement: String,

        @SerializedName("mileage_increase_limit")
        val mileageIncreaseLimit: String?,

        @SerializedName("hours_increase_limit")
        val hoursIncreaseLimit: String?,

        @SerializedName("labor_rate")
        val laborRate: Float?,
        val permissions: HashMap<String, Boolean>,
        val currency: Currency

):Parcelable
