package com.evvitia.binding_version;

/**
 * Defines the basic functionality of holder configuration for binding adapters.
 *
 */
public class ViewHolderConfiguration {

    /**
     * Layout resource of the holder.
     */
    private int holderLayout;

    /**
     * Defines the variable id of the binder.
     */
    private int variableId;

    /**
     * Defines whether holder click events are enabled or not.
     */
    private boolean isClickable;

    /**
     * Construct new {@link ViewHolderConfiguration} with given parameters. Another parameter is set to true.
     *
     * @param holderLayout layout holder.
     * @param variableId   ViewHolder's variableId
     */
    public ViewHolderConfiguration(int holderLayout, int variableId) {
        // Holders built with this constructor respond to clicks.
        this.holderLayout = holderLayout;
        this.variableId = variableId;
        this.isClickable = true;
    }

    /**
     * Construct new {@link ViewHolderConfiguration} with given parameters.
     *
     * @param holderLayout layout holder.
     * @param variableId   ViewHolder's variableId
     * @param isClickable the click status of current holder.
     */
    public ViewHolderConfiguration(int holderLayout, int variableId, boolean isClickable) {
        this.holderLayout = holderLayout;
        this.variableId = variableId;
        this.isClickable = isClickable;
    }

    public int getHolderLayout() {
        return holderLayout;
    }

    public void setHolderLayout(int holderLayout) {
        this.holderLayout = holderLayout;
    }

    /**
     * The item is set on this binding variable, so the holder layout must declare a variable with
     * this id.
     */
    public int getVariableId() {
        return variableId;
    }

    public void setVariableId(int variableId) {
        this.variableId = variableId;
    }

    public boolean isClickable() {
        return isClickable;
    }

    /**
     * Changes apply on the next bind. A holder already bound as clickable keeps its listener until
     * it is recycled.
     */
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }
}
