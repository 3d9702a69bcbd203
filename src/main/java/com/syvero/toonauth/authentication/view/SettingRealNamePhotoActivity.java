/*
 * Shows the current real-name photo in a 200 dp square and offers gallery and camera buttons,
 * while the presenter makes all decisions. initDataForActivity hands it the image bean that
 * startActivityForResult put in the intent. The presenter answers through showUrl and setTitle.
 * Picker results and the back key are forwarded to it as well, so whether and when the screen
 * closes, and with what result, is decided there.
 */
package com.syvero.toonauth.authentication.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvero.toon.business.frame.bean.SettingImageBean;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.syvero.toonauth.authentication.contract.SettingRealNamePhotoContract;
import com.syvero.toonauth.authentication.presenter.SettingRealNamePhotoPresenter;

/**
 * 实名照片：显示当前照片，从相册选或拍照换照片，上传后更新名片头像
 */
public class SettingRealNamePhotoActivity extends AuthBaseActivity implements SettingRealNamePhotoContract.View {

    /**
     * Extra key used both to put the bean in startActivityForResult and to read it back in
     * initDataForActivity.
     */
    public static final String IMAGE_BEAN = "imageBean";
    private SettingRealNamePhotoContract.Presenter mPresenter;
    private ImageView photoView;
    /**
     * getTitleText returns this field, so it stays empty until the presenter calls setTitle.
     */
    private String title = "";

    public static void startActivityForResult(Activity activity, SettingImageBean imageBean, int requestCode) {
        Intent intent = new Intent(activity, SettingRealNamePhotoActivity.class);
        intent.putExtra(IMAGE_BEAN, imageBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initDataFromFront() {
        setPresenter(new SettingRealNamePhotoPresenter(this));
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void addViews() {
        photoView = new ImageView(this);
        photoView.setBackgroundColor(Color.parseColor("#DDDDDD"));
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fixed 200 x 200 dp box with a gray background. CENTER_CROP fills it and trims
        // whichever side of the image is longer.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(200), dp(200));
        lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        lp.topMargin = dp(16);
        mContent.addView(photoView, lp);
        addButton("从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openGallery();
            }
        });
        addButton("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openCamera();
            }
        });
    }

    @Override
    public void initDataForActivity() {
        // The cast extra is null when the caller put no bean. That null goes to the presenter
        // unchecked.
        mPresenter.dealData((SettingImageBean) getIntent().getSerializableExtra(IMAGE_BEAN));
    }

    @Override
    public void showUrl(int type, String url) {
        // Three cases. A null or empty url clears the image. A value starting with "/" is treated
        // as a local file and decoded on this thread. Anything else goes to the image loader.
        if (TextUtils.isEmpty(url)) {
            photoView.setImageDrawable(null);
        } else if (url.startsWith("/")) {
            // decodeFile returns null for a file it cannot read or decode, which leaves the view
            // empty.
            photoView.setImageBitmap(BitmapFactory.decodeFile(url));
        } else {
            ToonImageLoader.getInstance().displayImage(url, photoView);
        }
    }

    /**
     * Stores the resolved text, then rebuilds the header so the new text is shown. When the header
     * container does not exist yet, only the stored text changes.
     */
    @Override
    public void setTitle(int titleRes) {
        title = getString(titleRes);
        if (mHeaderContainer != null) {
            mHeaderContainer.removeAllViews();
            mHeader = onCreateHeader(mHeaderContainer);
        }
    }

    @Override
    public void setPresenter(SettingRealNamePhotoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request or result code, so the presenter must
        // filter by code.
        mPresenter.dealBackData(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // No super call. The back key closes nothing unless the presenter finishes the activity.
        mPresenter.dealBackButton();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base teardown.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
