/*
 * Sort options, each pairing a string resource label with a key string and a position index from 0
 * to 4.
 */
package com.evvitia.models

import com.evvitia.R

enum class AssetSort(val sortName: Int, val keySort: String, val index: Int) {
    Nickname(R.string.roo_asset_name, "nickname",0),
    Year(R.string.car_year_label, "year",1),
    Make(R.string.roo_asset_make, "make",2),
    Model(R.string.car_model_label, "model",3),
    Vin(R.string.vin_placeholder, "vin",4)
}
