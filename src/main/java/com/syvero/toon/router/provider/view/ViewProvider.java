package com.syvero.toon.router.provider.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.interfaces.IRouter;
import com.solbeto.router.operators.VPromise;
import com.syvero.toon.R;

@RouterModule(host = "viewProvider", scheme = "toon")
public class ViewProvider implements IRouter {

    /** Shows the message in a one-button dialog and answers with the tapped button. */
    @RouterPath("/dialogUtils")
    public void dialogUtils(Context context, String title, String message, final VPromise promise) {
        // setCancelable(false) stops Back from dismissing the dialog, so the promise is only
        // resolved by a tap on confirm.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For the positive button, which is DialogInterface.BUTTON_POSITIVE (-1),
                        // and that value is passed on to the promise.
                        promise.resolve(which);
                    }
                })
                .show();
    }
}
