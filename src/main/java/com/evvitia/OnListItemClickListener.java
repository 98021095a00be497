/*
 * Callback giving a clicked list row's View and its adapter position.
 */
package com.evvitia;

import android.view.View;

public interface OnListItemClickListener {
    void onItemClick(View view, int position);
}
