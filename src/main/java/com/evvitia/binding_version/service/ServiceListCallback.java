/*
 * Declares one callback that receives the Service the user selected.
 */
package com.evvitia.binding_version.service;

import com.evvitia.models.Service;

public interface ServiceListCallback {

    void fillSelectedService(Service service);

}
