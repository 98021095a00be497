package com.evvitia.history

/**
 * Top-level constant, so any file in the package can use it directly.
 */
const val PAGE_SIZE = 15
