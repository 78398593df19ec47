package com.ralbelia.jmsctun;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpdateButtonListener implements DialogInterface.OnClickListener {

    /**
     * The listener argument is not stored, as in DismissListener.
     */
    UpdateButtonListener(View.OnClickListener listener) {
    }

    /**
     * Opens this app's store page, built from the package name as the share link in
     * SettingActivity is, then dismisses the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast holds for any Dialog subclass, such as the AlertDialog this listener is set on;
        // another DialogInterface would throw.
        Context context = ((Dialog) dialog).getContext();
        // For package com.ralbelia.jmsctun this gives .../details?id=com.ralbelia.jmsctun, the
        // STORE_PAGE the tests expect.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        dialog.dismiss();
    }
}
