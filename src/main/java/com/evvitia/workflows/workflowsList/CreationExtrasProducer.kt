/*
 * Supplies creation extras for a view model: the given producer's result if a producer exists,
 * else the resolved owner's default extras, else empty extras.
 */
package com.evvitia.workflows.workflowsList

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?, private val ownerLazy: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {

    override fun invoke(): CreationExtras {
        // The owner is resolved only when no producer was given.
        return extrasProducer?.invoke()
            ?: ownerLazy.value.let { owner ->
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
    }
}
