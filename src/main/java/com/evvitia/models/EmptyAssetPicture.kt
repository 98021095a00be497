package com.evvitia.models

/**
 * The "add a photo" cell at the end of an asset's photo list.
 */
class EmptyAssetPicture : AssetImage()
