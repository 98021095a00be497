/*
 * Extension on MainActivity that passes a default-screen request straight to openDefaultScreen.
 */
package com.evvitia.activities

import com.evvitia.binding_version.navigation.DefaultScreen

fun MainActivity.dispatchDefaultScreen(screen: DefaultScreen) {
    openDefaultScreen(screen)
}
