/*
 * Renders the url from the "url" intent extra as a QR code image and offers a share button that
 * sends the same url as plain text. initDataFromFront reads the extra, and onCreateContentView and
 * the share click both use the url field, so they rely on initDataFromFront having run first.
 */
package com.syvero.toon.business.qrcode.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.core.qrcode.QRCodeUtil;

/**
 * 应用二维码：展示传入的地址（extra "url"）的二维码，可分享该地址
 */
public class AppQRCodeActivity extends BaseTitleActivity {

    private String url;

    @Override
    public void initDataFromFront() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer).setTitle("二维码").setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
    }

    @Override
    public View onCreateContentView() {
        View view = View.inflate(this, R.layout.app_qrcode_activity, null);
        ((ImageView) view.findViewById(R.id.app_qrcode_img)).setImageDrawable(QRCodeUtil.getQrcodeBitmap(url, 0, null));
        view.findViewById(R.id.rp_share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with text/plain lets any app that accepts text receive the url;
                // createChooser shows the app picker each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(intent, "分享"));
            }
        });
        return view;
    }
}
