/*
 * Closes the coin-shortage dialog built by ActionClickListener when its positive button is tapped.
 */
package com.torsabex.ui.consultation;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
    final ActionClickListener parent;

    DismissClickListener(ActionClickListener actionClickListener)
    {
        this.parent = actionClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
