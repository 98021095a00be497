/*
 * Maps each asset attribute to the key the server uses for it, and resolves a server key back to
 * its attribute.
 */
package com.evvitia.assets_list

enum class AssetServerFields(val serverName: String) {
    Year("year"),
    Chassis("chassis"),
    Engine("engine"),
    Vin("vin"),
    Mileage("mileage"),
    Hours("hours"),
    Maker("make"),
    Trim("trim"),
    IsVinInvalid("vin_invalid"),
    RunHours("run_hours"),
    Suppliers("suppliers"),
    Manufactured("manufactured"),
    Transmission("transmission"),
    DecommissionDate("decommission_date"),
    AssetNumber("extra_notes"),
    Notes("notes"),
    Nickname("nickname"),
    License("license_plate"),
    Model("model"),
    CarCategory("car_category"),
    CarType("car_type"),
    Type("type");

    companion object {
        /**
         * Scans constants in declaration order and returns the first whose key matches exactly, so
         * "make" gives Maker while "Make" or an unknown key gives null.
         */
        fun getField(name: String): AssetServerFields? {
            for (field in values()) {
                if (field.serverName == name) {
                    return field
                }
            }
            return null
        }
    }
}
