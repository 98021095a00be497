/*
 * Sealed root for asset image kinds, such as AssetPicture, so when checks can be exhaustive.
 */
package com.evvitia.models

sealed class AssetImage
