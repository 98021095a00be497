/*
 * Binds an insight row by showing its name and hiding the connector line on its category's last
 * row. A tap runs the click callback only after a delay.
 */
package com.evvitia.insights.ui.adapter

import androidx.core.view.isVisible
import com.evvitia.databinding.ItemInsightBinding
import com.evvitia.insights.data.Insight

internal class InsightItemViewHolder(
    val binding: ItemInsightBinding,
    private val onItemClick: (Insight) -> Unit
) : InsightViewHolder(binding.root) {

    fun bindView(item: Insight, isLastInCategory: Boolean) {
        binding.insightName.text = item.name

        binding.verticalLine2.isVisible = !isLastInCategory

        itemView.setOnClickListener {
            // The row stays unclickable during the 500 ms delay, so extra taps in that time don't
            // queue more callbacks.
            it.isClickable = false

            it.postDelayed({
                onItemClick(item)
                it.isClickable = true
            }, 500)
        }
    }
}
