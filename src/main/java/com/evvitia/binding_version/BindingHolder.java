package com.evvitia.binding_version;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.BR;

/**
 * The base holder class used for all {@link androidx.recyclerview.widget.RecyclerView}s included in the app.
 *
 */
public class BindingHolder<Item> extends RecyclerView.ViewHolder {

    /**
     * Defines the binding attached to holder view
     */
    private final ViewDataBinding binding;

    /**
     * The view's layout must be a data binding layout, because the binding is taken from it here.
     */
    public BindingHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    /**
     * Returns the binding variable related to this holder.
     *
     * @return the binding variable.
     */
    public ViewDataBinding getBinding() {
        return binding;
    }

    /**
     * Bind the a given item to the related layout having given parameter.
     *
     * @param item                  the item to be bind
     * @param configuration     holder configuration.
     * @param onItemClickListener   item click listener.
     * @param onItemViewClickListener item view click listener.
     */
    public void bind(final Item item, ViewHolderConfiguration configuration, MultiItemBindingAdapter.OnItemClickListener<Item> onItemClickListener, MultiItemBindingAdapter.OnItemViewClickListener onItemViewClickListener) {
        // The item is set on the variable id from the configuration, so the layout must declare
        // that variable.
        binding.setVariable(configuration.getVariableId(), item);
        if (onItemViewClickListener != null)
            binding.setVariable(BR.clicker, onItemViewClickListener);
        // The click listener is set only for clickable configurations. The listener passed in is
        // captured here, so a null one makes the click do nothing.
        if (configuration.isClickable())
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(item);
            });

    }
}
