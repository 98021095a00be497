/*
 * Passes the given token straight to ApiClient.setToken.
 */
package com.evvitia.activities

import com.evvitia.api.ApiClient

internal fun MainActivityViewModel.setToken(token: String) {
    ApiClient.setToken(token)
}
