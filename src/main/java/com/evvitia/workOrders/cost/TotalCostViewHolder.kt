/*
 * Binds one work-order problem (an issue, a maintenance item or a line item) and one of its
 * estimates into a cost row. The row shows an icon, a title and an asset line, an include switch,
 * and per-category cost totals. The holder keeps no state between binds, and each bind replaces
 * both the switch and button listeners. User actions leave through the two constructor callbacks;
 * the switch sends a modified copy of the problem and leaves the bound object untouched.
 */
package com.evvitia.workOrders.cost

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.R
import com.evvitia.api.models.CostType
import com.evvitia.api.models.ObjectType
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.asPrice
import com.evvitia.binding_version.getNicknameYearMakeModel
import com.evvitia.binding_version.toServerBoolean
import com.evvitia.binding_version.toServerStringBoolean
import com.evvitia.databinding.ItemProblemCostBinding
import com.evvitia.models.WorkOrderEstimate
import com.evvitia.models.WorkOrderIssue
import com.evvitia.models.WorkOrderMaintenance
import com.evvitia.models.WorkOrderProblem
import com.evvitia.models.WorkOrderWorkItems

/**
 * onEditCostClick receives the problem exactly as bound, while onIncludeClick receives the
 * problem's type plus a copy carrying the switched estimate.
 */
class TotalCostViewHolder(
    private val binding: ItemProblemCostBinding,
    private val onEditCostClick: (WorkOrderProblem) -> Unit,
    private val onIncludeClick: (ObjectType, WorkOrderProblem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(problem: WorkOrderProblem, estimate: WorkOrderEstimate) {
        binding.apply {
            val context = root.context
            when (problem) {
                is WorkOrderIssue -> {
                    assetInfo.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_issue))
                    assetInfo.name.text = problem.objectData.answer
                    // Visibility is set explicitly in every branch because rows are recycled, and
                    // a row last bound to a line item may have left this view GONE.
                    assetInfo.assetNameYearModel.visibility = View.VISIBLE
                    assetInfo.assetNameYearModel.text = problem.asset.getNicknameYearMakeModel()
                }

                is WorkOrderMaintenance -> {
                    assetInfo.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_maintanence))
                    assetInfo.name.text = problem.objectData.name
                    assetInfo.assetNameYearModel.visibility = View.VISIBLE
                    assetInfo.assetNameYearModel.text = problem.asset.getNicknameYearMakeModel()
                }

                is WorkOrderWorkItems -> {
                    assetInfo.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_line_item))
                    assetInfo.name.text = problem.description
                    // The asset line is filled only when an asset is present and its id is not -1;
                    // otherwise it is hidden and cleared.
                    assetInfo.assetNameYearModel.visibility = View.GONE
                    assetInfo.assetNameYearModel.text = ""
                    problem.asset?.also { asset ->
                        if (asset.id != -1L) {
                            assetInfo.assetNameYearModel.visibility = View.VISIBLE
                            assetInfo.assetNameYearModel.text = asset.getNicknameYearMakeModel()
                        }
                    }
                }
            }

            // The old listener is detached first so that setting isChecked for the new row does
            // not fire the previous row's callback with its stale problem.
            includeProblemSwitch.setOnCheckedChangeListener(null)
            // The switch shows checked when the estimate's "off" value converts to true, and a
            // toggle writes the new state back through the same field.
            includeProblemSwitch.isChecked = estimate.off.toServerBoolean()

            // Reports the problem with a single estimate whose "off" flag follows the switch
            includeProblemSwitch.setOnCheckedChangeListener { _, isChecked ->
                onIncludeClick.invoke(problem.type!!, when (problem) {
                    is WorkOrderIssue -> {
                        // Any other estimates on the problem are absent from the copy, which holds
                        // only the bound estimate.
                        problem.copy(
                            estimates = listOf(
                                estimate.copy(off = isChecked.toServerStringBoolean())
                            )
                        )
                    }

                    is WorkOrderMaintenance -> {
                        problem.copy(
                            estimates = listOf(
                                estimate.copy(off = isChecked.toServerStringBoolean())
                            )
                        )
                    }

                    is WorkOrderWorkItems -> {
                        problem.copy(
                            estimates = listOf(
                                estimate.copy(off = isChecked.toServerStringBoolean())
                            )
                        )
                    }
                })
            }

            // Each category sums the totals of its matching entries in includes, and a missing key
            // yields 0f; for example, labor entries of 12.5 and 7.5 give 20.0.
            val laborCost = estimate.includes[CostType.LABOR.id]?.fold(0f) { sum, item -> sum + item.total }
                ?: 0f
            val partCost =
                estimate.includes[CostType.PARTS.id]?.fold(0f) { sum, item -> sum + item.total } ?: 0f
            val feeCost =
                estimate.includes[CostType.FEE_COST.id]?.fold(0f) { sum, item -> sum + item.total }
                    ?: 0f

            // Every amount is prefixed with the context's currency symbol and formatted by
            // asPrice.
            binding.laborCost.text = "${Utils.getCurrencySymbol(context)}${laborCost.asPrice()}"
            binding.partsCost.text = "${Utils.getCurrencySymbol(context)}${partCost.asPrice()}"
            binding.feeCost.text = "${Utils.getCurrencySymbol(context)}${feeCost.asPrice()}"
            // The row total comes from problem.cost rather than from the three sums above, so it
            // is not guaranteed to equal their sum.
            binding.costWO.text = "${Utils.getCurrencySymbol(context)}${problem.cost.asPrice()}"
            binding.viewCostDetails.setOnClickListener {
                onEditCostClick(problem)
            }
        }
    }
}
