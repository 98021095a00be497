package com.evvitia.api.models

/**
 * The body naming a daily log status by its start time ("HH:mm").
 */
class Date(val date: String)
