package com.evvitia.tasks

/**
 * Number of tasks per page, 15.
 */
const val PAGE_SIZE = 15
