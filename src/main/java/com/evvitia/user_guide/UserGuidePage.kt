/*
 * One guide page: a title string resource and a raw Lottie animation resource.
 */
package com.evvitia.user_guide

data class UserGuidePage(
    val title: Int,
    val lottie: Int
)
