/*
 * Orders Car objects by a single field, which the string passed to the constructor chooses. The
 * field can be VIN, nickname, make, model or year. Each branch treats a null field as smaller than
 * any value and uses the field's own compareTo for two non-null values.
 */
package com.evvitia.binding_version.vehicles.vehicle_list;

import com.evvitia.models.Car;

import java.util.Comparator;

public class AssetsComparator implements Comparator<Car> {

    private static final String VIN_KEY = "vin";
    private static final String NICKNAME_KEY = "nickname";
    private static final String MAKE_KEY = "make";
    private static final String MODEL_KEY = "model";
    private static final String YEAR_KEY = "year";

    /**
     * The key is fixed at construction, so one comparator instance always sorts by the same field.
     */
    private final String key;

    public AssetsComparator(String key) {
        this.key = key;
    }

    @Override
    public int compare(Car car, Car car2) {
        // A switch on a String throws NullPointerException when key is null, so a null key fails
        // before any comparison.
        switch (key) {
            case VIN_KEY:
                // A null sorts first, and two nulls compare as equal.
                if (car.getVin() == null) return car2.getVin() == null ? 0 : -1;
                if (car2.getVin() == null) return 1;
                return car.getVin().compareTo(car2.getVin());
            case NICKNAME_KEY:
            // The default label shares the nickname branch, so any unknown key sorts by nickname.
            // For example, "colour" gives the same order as "nickname".
            default:
                if (car.getNickname() == null) return car2.getNickname() == null ? 0 : -1;
                if (car2.getNickname() == null) return 1;
                return car.getNickname().compareTo(car2.getNickname());
            case MAKE_KEY:
                // Make is read through getMaker. A list whose cars have makes null and "B" sorts
                // the null first.
                if (car.getMaker() == null) return car2.getMaker() == null ? 0 : -1;
                if (car2.getMaker() == null) return 1;
                return car.getMaker().compareTo(car2.getMaker());
            case MODEL_KEY:
                if (car.getModel() == null) return car2.getModel() == null ? 0 : -1;
                if (car2.getModel() == null) return 1;
                return car.getModel().compareTo(car2.getModel());
            case YEAR_KEY:
                if (car.getYear() == null) return car2.getYear() == null ? 0 : -1;
                if (car2.getYear() == null) return 1;
                // Year follows the same null-first rule, so cars with no year come before all
                // dated ones.
                return car.getYear().compareTo(car2.getYear());
        }
    }
}
