/*
 * Feeds guide pages into a RecyclerView-based pager, where each item view shows the page's title
 * string and plays its Lottie animation. The adapter owns its list privately and changes it only
 * through setUserGuideList, which clears the list, refills it and then redraws every item.
 */
package com.evvitia.user_guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.databinding.ItemUserGuideBinding

class UserGuideAdapter : RecyclerView.Adapter<UserGuideAdapter.ItemUserGuideViewHolder>() {

    private val userGuideList: MutableList<UserGuidePage> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemUserGuideViewHolder {
        val binding = ItemUserGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemUserGuideViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ItemUserGuideViewHolder, position: Int) {
        holder.bindView(userGuideList[position])
    }

    override fun getItemCount(): Int = userGuideList.size

    /**
     * The given items are copied into the adapter's own list, so later changes to the caller's
     * list do not reach the adapter until this is called again.
     */
    fun setUserGuideList(list: List<UserGuidePage>) = userGuideList.run {
        clear()
        addAll(list)
        notifyDataSetChanged()
    }

    inner class ItemUserGuideViewHolder(private val binding: ItemUserGuideBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(userGuidePage: UserGuidePage) {
            binding.title.text = itemView.context.getString(userGuidePage.title)
            binding.lottieView.setAnimation(userGuidePage.lottie)
            binding.lottieView.playAnimation()
        }

    }
}
