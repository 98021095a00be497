/*
 * Dropdown adapter that shows each item by its stringify() text rather than toString(), reusing
 * the standard ArrayAdapter row.
 */
package com.evvitia.assets_list.filter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

internal class DropdownAdapter<T : Stringifiable>(
    private val context: Context,
    private val resource: Int,
    val objects: List<T>
) : ArrayAdapter<T>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast requires resource to be a layout whose root is a TextView.
        val view = super.getView(position, convertView, parent)
        (view as TextView).text = objects[position].stringify()
        return view
    }
}
