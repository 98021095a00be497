package com.evvitia.location

/**
 * Scheme for a URI of the form package:<application id>.
 */
private const val PACKAGE_SCHEME = "package"
