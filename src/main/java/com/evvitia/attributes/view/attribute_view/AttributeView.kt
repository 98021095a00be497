/*
 * Base for attribute form rows: each subclass names a layout, which is inflated into view during
 * construction, and exposes its value as text, URL, files or a list, along with label, error and
 * clear hooks.
 */
package com.evvitia.attributes.view.attribute_view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class AttributeView(context: Context, parent: ViewGroup) {
    protected abstract val layoutResource: Int
    val view: View = inflate(context, parent)

    abstract val value: String?

    abstract fun setData(data: Bundle)

    abstract fun setLabel(label: String?)

    abstract fun showErrorMessage()

    abstract fun showErrorMessage(message: Int)

    abstract fun showErrorMessage(message: String)

    abstract fun hideErrorMessage()

    abstract fun clearValue()

    var errorMessage: String? = null

    abstract val urlValue: UrlAttribute?

    abstract val fileValues: List<FileAttachment>?

    private fun inflate(context: Context, parent: ViewGroup): View {
        // The view is not attached: parent only supplies layout params, so the caller must add
        // view to a container itself.
        return LayoutInflater.from(context).inflate(layoutResource, parent, false)}

    abstract val values: List<String>?;
}
