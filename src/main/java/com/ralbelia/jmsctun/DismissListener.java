/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed.
 */
package com.ralbelia.jmsctun;

import android.content.DialogInterface;
import android.view.View;

class DismissListener implements DialogInterface.OnClickListener {

    DismissListener(View.OnClickListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
