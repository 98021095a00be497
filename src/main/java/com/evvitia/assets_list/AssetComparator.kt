package com.evvitia.assets_list

import androidx.recyclerview.widget.DiffUtil
import com.evvitia.models.Car

/**
 * Assets are matched by id, so an edited asset is updated in place.
 */
object AssetComparator : DiffUtil.ItemCallback<Car>() {

    override fun areItemsTheSame(oldItem: Car, newItem: Car): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Car, newItem: Car): Boolean {
        return oldItem == newItem
    }
}
