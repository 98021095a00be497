/*
 * Repository contract for starting an inspection from vehicle information, with the result
 * reported through an InspectionCallback.
 */
package com.ralsatra.inspection.Repository.Issues;

import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody;
import com.ralsatra.inspection.Repository.Repository;

public interface InspectionRepository<T> extends Repository<T> {
    void startInspection(VehicleInfoBody vehicleInfoBody, InspectionCallback callback);
}
