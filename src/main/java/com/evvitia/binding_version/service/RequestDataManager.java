/*
 * Maps one RequestData record onto four model objects: Service, Provider, LocationRoute and User.
 * Each static helper builds a fresh object and copies the matching getters into it. No state is
 * kept between calls, so the helpers can be called in any order on the same record.
 */
package com.evvitia.binding_version.service;

import com.evvitia.models.LocationRoute;
import com.evvitia.models.Provider;
import com.evvitia.models.RequestData;
import com.evvitia.models.Service;
import com.evvitia.models.User;

public class RequestDataManager {

    public static Service createService(RequestData requestData){
        Service service = new Service();
        service.setName(requestData.getServiceName());
        service.setProviderName(requestData.getServiceProviderName());
        // The request type becomes the service id, and near the end the record's type becomes the
        // service behavior.
        service.setId(requestData.getRequestType());
        // Without an invoice, setPrice is never called and the service keeps its default price.
        // With one, the base price is turned into a string, for example 25.0 becomes "25.0".
        if(requestData.getInvoice() != null)
            service.setPrice(String.valueOf(requestData.getInvoice().getBasePrice()));
        // Only the exact value 1 sets the self flag. 0, 2 or any other value gives false.
        service.setSelf(requestData.getSelf() == 1);
        service.setIcon(requestData.getServiceIcon());
        service.setAdditionalText(requestData.getAdditionalText());
        service.setOriginPrice(requestData.getOriginPrice());
        service.setBehavior(requestData.getType());
        return service;
    }

    public static Provider createProvider(RequestData requestData){
        Provider provider = new Provider();
        provider.setName(requestData.getProviderName());
        provider.setPicture(requestData.getProviderPicture());
        provider.setAddress(requestData.getProviderAddress());
        provider.setRating(requestData.getRating());
        provider.setMobile(requestData.getProviderMobile());
        provider.setPhones(requestData.getProviderPhones());
        provider.setLatitude(requestData.getLatitude());
        provider.setLongitude(requestData.getLongitude());
        return provider;
    }

    /**
     * Each coordinate string is parsed with Double.parseDouble. A null string throws
     * NullPointerException and text that is not a number throws NumberFormatException, so every
     * one of the four values must be set. The service point uses the same latitude and longitude
     * that createProvider copies, and the start point uses the "s" coordinates.
     */
    public static LocationRoute createLocationRoute(RequestData requestData){
        LocationRoute locationRoute = new LocationRoute();

        locationRoute.setServiceLat(Double.parseDouble(requestData.getLatitude()));
        locationRoute.setServiceLng(Double.parseDouble(requestData.getLongitude()));

        locationRoute.setStartLat(Double.parseDouble(requestData.getsLatitude()));
        locationRoute.setStartLng(Double.parseDouble(requestData.getsLongitude()));
        return locationRoute;
    }

    public static User createUser(RequestData requestData){
        User user = new User();
        user.setUserId(requestData.getUserId());
        user.setUserName(requestData.getUserName());
        user.setUserPicture(requestData.getUserPicture());
        return user;
    }

}
