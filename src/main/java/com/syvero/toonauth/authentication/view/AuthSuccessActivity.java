/*
 * Success page that greets the user by certName, starts the post-authentication refresh and asks
 * the presenter for the e-card picture. The picture comes back as Base64 through
 * renderECardImageForBase64 and fills the image view; showSuccessNoteText fills the note line, and
 * the button just finishes the page.
 */
package com.syvero.toonauth.authentication.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvero.toonauth.authentication.contract.AuthSuccessContract;
import com.syvero.toonauth.authentication.presenter.AuthSuccessPresenter;
import com.syvero.toonauth.authentication.utils.AuthRefreshUtil;

/**
 * 认证成功页：显示电子卡片
 */
public class AuthSuccessActivity extends AuthBaseActivity implements AuthSuccessContract.View {

    private AuthSuccessContract.Presenter mPresenter;
    private TextView noteText;
    private ImageView cardImage;
    private String certName;
    private String toonNo;

    public static void startActivity(Activity activity, String cardFlag, String passwordFlag, String certName,
                                     String toonNo, int isChange, String toonCard) {
        Intent intent = new Intent(activity, AuthSuccessActivity.class);
        intent.putExtra("cardFlag", cardFlag);
        intent.putExtra("passwordFlag", passwordFlag);
        intent.putExtra("certName", certName);
        intent.putExtra("toonNo", toonNo);
        intent.putExtra("is_change", isChange);
        intent.putExtra("toonCard", toonCard);
        activity.startActivity(intent);
    }

    @Override
    public void initDataFromFront() {
        // Both values are null when the extras are absent; the presenter then receives nulls.
        certName = getIntent().getStringExtra("certName");
        toonNo = getIntent().getStringExtra("toonNo");
        setPresenter(new AuthSuccessPresenter(this));
    }

    @Override
    protected String getTitleText() {
        return "认证成功";
    }

    @Override
    protected void addViews() {
        // A null certName shows as an empty name in the greeting.
        addText("恭喜您，" + (certName == null ? "" : certName) + " 已完成实名认证", 16);
        noteText = addText("", 14);
        cardImage = new ImageView(this);
        cardImage.setAdjustViewBounds(true);
        mContent.addView(cardImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDataForActivity() {
        // The refresh and the picture request are both started here, and neither waits for the
        // other.
        AuthRefreshUtil.refreshAfterAuth();
        mPresenter.getEcardPic(certName, toonNo);
    }

    @Override
    public void setPresenter(AuthSuccessContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showSuccessNoteText(String text) {
        noteText.setText(text);
    }

    @Override
    public void renderECardImageForBase64(String base64) {
        // Null or empty input leaves the image view unchanged.
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image, and setImageBitmap(null)
        // then clears the view.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        cardImage.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity is torn down.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
