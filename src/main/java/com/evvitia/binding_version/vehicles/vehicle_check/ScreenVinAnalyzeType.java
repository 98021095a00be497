package com.evvitia.binding_version.vehicles.vehicle_check;

import com.evvitia.R;

/**
 * Enum for screen types
 */
public enum ScreenVinAnalyzeType {
    NONE(0) {
        @Override
        int getTitle() {
            return R.string.empty;
        }
    },
    ADD_VIN(1) {
        @Override
        int getTitle() {
            return R.string.vehicles_check_vin_toolbar_title_add_vin;

        }
    },
    CHECK_VIN(2) {
        @Override
        int getTitle() {
            return R.string.vehicles_check_vin_toolbar_title_check_vin;

        }
    };

    /**
     * Private variable - value
     */
    private int value;

    abstract int getTitle();

    /**
     * Constructor
     *
     * @param value - value
     */
    ScreenVinAnalyzeType(int value) {
        this.value = value;
    }

    /**
     * Return value
     *
     * @return - value
     */
    public int getValue() {
        return value;
    }

    /**
     * Parse enum by value
     *
     * @param value - value
     * @return - data type
     */
    public static ScreenVinAnalyzeType fromValue(int value) {
        for (ScreenVinAnalyzeType type : ScreenVinAnalyzeType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return ScreenVinAnalyzeType.NONE;
    }
}
