package com.evvitia.activities

import com.evvitia.binding_version.navigation.DefaultScreen
import kotlinx.coroutines.flow.MutableStateFlow

/** Default screen flow used when checking the request status of a logged-in user. */
internal fun MainActivityViewModel.checkRequestStatusLoggedDefaultScreen(): MutableStateFlow<DefaultScreen> = _defaultScreen
