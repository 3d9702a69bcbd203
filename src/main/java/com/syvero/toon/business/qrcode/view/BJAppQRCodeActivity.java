/*
 * Reuses the parent QR-code screen's content view but hides its rp_share_app view before returning
 * it.
 */
package com.syvero.toon.business.qrcode.view;

import android.view.View;

import com.syvero.toon.R;

public class BJAppQRCodeActivity extends AppQRCodeActivity {

    @Override
    public View onCreateContentView() {
        View view = super.onCreateContentView();
        view.findViewById(R.id.rp_share_app).setVisibility(View.GONE);
        return view;
    }

}
