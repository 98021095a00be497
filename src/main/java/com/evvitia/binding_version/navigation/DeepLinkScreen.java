/*
 * Declares the string keys for deep-link target screens. Through @StringDef, String values that
 * carry this annotation are limited to these constants, so lint flags any other literal. With
 * SOURCE retention the check happens only at build time and the annotation does not exist at
 * runtime. The annotation type has no public modifier, so only this package can apply it.
 */
package com.evvitia.binding_version.navigation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        // Any constant added below must also be listed here, or lint rejects it wherever the
        // annotation is applied.
        DeepLinkScreen.NONE,
        DeepLinkScreen.MAP,
        DeepLinkScreen.SELECT_VEHICLE,
        DeepLinkScreen.LIST_OF_VEHICLE,
        DeepLinkScreen.SELECT_SERVICE,
        DeepLinkScreen.SELECT_CAR_SERVICE,
        DeepLinkScreen.REPORTS_LIST,
        DeepLinkScreen.SPECIFIC_REPORT,
        DeepLinkScreen.ADD_VEHICLE,
        DeepLinkScreen.ADD_PAYMENT_CARD,
        DeepLinkScreen.PAYMENT_CARDS_LIST,
        DeepLinkScreen.VIEW_PROFILE,
        DeepLinkScreen.EDIT_PROFILE,
        DeepLinkScreen.CHANGE_PASSWORD,
        DeepLinkScreen.HELP,
        DeepLinkScreen.CONTACT_SUPPORT
})
@interface DeepLinkScreen {
    // NONE holds the word "empty", so comparisons should go through this constant rather than a
    // typed-out value.
    String NONE = "empty";
    String MAP ="map";
    String SELECT_VEHICLE = "select_vehicle";
    String LIST_OF_VEHICLE = "list_of_vehicle";
    String SELECT_SERVICE = "select_service";
    String SELECT_CAR_SERVICE = "select_car_service";
    String REPORTS_LIST = "reports_list";
    String SPECIFIC_REPORT = "specific_report";
    String ADD_VEHICLE = "add_vehicle";
    String ADD_PAYMENT_CARD = "add_payment_card";
    String PAYMENT_CARDS_LIST = "payment_cards_list";
    String VIEW_PROFILE = "view_profile";
    String EDIT_PROFILE = "edit_profile";
    String CHANGE_PASSWORD = "change_password";
    String HELP = "help";
    String CONTACT_SUPPORT = "contact_support";

}
