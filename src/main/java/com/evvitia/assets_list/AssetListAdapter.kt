package com.evvitia.assets_list

/**
 * const val, so the value is inlined at every use site.
 */
const val MAX_ADDITIONAL_FIELD = 3
