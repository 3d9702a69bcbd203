/*
 * Drives a screen that sets or changes a real-name photo, either an avatar or a background, and
 * uploads it. dealData must run first: it stores the starting URL, update flag, feed ids and type,
 * and builds cropPath. Picks from the gallery or camera come back through dealBackData; gallery
 * picks are cropped into cropPath, and camera or crop output is Base64-encoded and uploaded with
 * the toonNo from the stored real-name info. A successful upload replaces newUrl with the server's
 * URL and, when isUpdate is set, updates the card; a failed one restores oldUrl.
 * onDestroyPresenter cancels the upload and drops the view, which every callback checks first.
 */
package com.syvero.toonauth.authentication.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.syvero.feed.provider.FeedProvider;
import com.syvero.feed.utils.FeedUtils;
import com.syvero.toon.bean.ImageUrlListBean;
import com.syvero.toon.business.basicmodule.card.presenter.CardProvider;
import com.syvero.toon.business.frame.bean.SettingImageBean;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toon.common.utils.CameraUtils;
import com.syvero.toon.common.utils.ScreenUtil;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toon.common.utils.cameras.GetPhotoWay;
import com.syvero.toon.configs.CommonFilePathConfig;
import com.syvero.toon.router.provider.card.TNPUpdateCardInput;
import com.syvero.toon.router.provider.card.TNPUpdateCardResult;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.toonauth.R;
import com.syvero.toonauth.authentication.bean.RealNamePhotoBean;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.contract.SettingRealNamePhotoContract;
import com.syvero.toonauth.authentication.model.SettingRealNamePhotoModel;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.codec.binary.Base64;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SettingRealNamePhotoPresenter implements SettingRealNamePhotoContract.Presenter{
    /**
     * Set to null by onDestroyPresenter, so asynchronous callbacks test it before touching the
     * view.
     */
    private SettingRealNamePhotoContract.View mView;
    private SettingRealNamePhotoContract.Model mModel;
    private CompositeSubscription mSubscription;
    /**
     * Copied from the bean in dealData; it picks the camera and crop arguments and which card
     * field is updated.
     */
    private int type = CHANGE_AVATAR;
    public static final int CHANGE_AVATAR = 0;
    public static final int CHANGE_BACKGROUND = 1;
    public static final String AVATAR_URL = "avatarUrl";
    private String cardFeedId;
    private String feedId;
    /**
     * Built in dealData; the crop writes here and case 3 uploads this file, so it is null until
     * dealData runs.
     */
    private String cropPath;
    /**
     * Image now shown: a local path after a pick, the server URL after a successful upload, or
     * oldUrl again after a failed one.
     */
    private String newUrl;
    private String oldUrl;
    /**
     * When true, a successful upload goes on to update the card instead of only showing the image.
     */
    private boolean isUpdate = false;
    private String title;

    public SettingRealNamePhotoPresenter(SettingRealNamePhotoContract.View view) {
        mView = view;
        mSubscription = new CompositeSubscription();
        mModel = new SettingRealNamePhotoModel();
    }

    /**
     * A result is set only for a nonempty newUrl that differs from oldUrl; with oldUrl "a" and
     * newUrl "a" the activity finishes without RESULT_OK or the extra.
     */
    @Override
    public void dealBackButton() {
        if (mView != null) {
            if (!TextUtils.isEmpty(newUrl) && !TextUtils.equals(oldUrl, newUrl)) {
                Intent intent = new Intent();
                intent.putExtra(AVATAR_URL, newUrl);
                ((Activity) mView.getContext()).setResult(Activity.RESULT_OK, intent);
            }
            ((Activity) mView.getContext()).finish();
        }
    }

    @Override
    public void showPhoto() {
        // Reads the stored real-name info and discards the returned bean.
        RealNameAuthUtil.getInstance().readRealNameInfo();
    }

    /**
     * Loads the screen state from the bean, shows the starting image and picks the title by
     * whether that URL is empty.
     */
    @Override
    public void dealData(SettingImageBean imageBean) {
        //oldUrl更新失败不变;newUrl修改后使用新的
        oldUrl = imageBean.getUrl();
        isUpdate = imageBean.isUpdate();
        cardFeedId = imageBean.getCardFeedId();
        feedId = imageBean.getFeedId();
        type = imageBean.getType();
        mView.showUrl(type,oldUrl);
        if(TextUtils.isEmpty(imageBean.getUrl())){
            mView.setTitle(R.string.set_photo);
        }else{
            mView.setTitle(R.string.change_photo);
        }
        String cameraName = CameraUtils.getIntance().getCameraName();
        // Rebuilt on every call from the current camera name, so each session crops to its own
        // file name.
        cropPath = CommonFilePathConfig.DIR_APP_CACHE_IMAGE_BIG + "/" + cameraName + ".jpg";
    }

    @Override
    public void openGallery() {
        // The pick comes back to dealBackData as request code 1.
        GetPhotoWay.getInstance().choosePhoto((Activity) mView.getContext(), 1);
    }

    @Override
    public void openCamera() {
        // Avatar and background pass different size arguments; any other type value opens nothing.
        if (type == CHANGE_AVATAR)
            GetPhotoWay.getInstance().takePhoto((Activity) mView.getContext(),
                    true, 1, 2);
        else if (type == CHANGE_BACKGROUND)
            GetPhotoWay.getInstance().takePhoto((Activity) mView.getContext(),
                            true, 16, 11, ScreenUtil.widthPixels, 1, 2);
    }

    /**
     * Routes activity results by request code: 1 is a gallery pick sent on to cropping, 2 is a
     * camera result uploaded directly, 3 is the crop output uploaded from cropPath.
     */
    @Override
    public void dealBackData(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //相册
            case 1:
                if (data == null) {
                    return;
                }
                if (data.getData() == null)
                    return;
                Uri uri = data.getData();
                File file ;
                // From API 19 the Uri is resolved to a file path through GetPhotoWay; older
                // versions use the Uri path directly.
                if (Build.VERSION.SDK_INT >= 19) {
                    String realPath = GetPhotoWay.getInstance().getPath(mView.getContext(), uri);
                    file = new File(realPath);
                }else {
                    file = new File(uri.getPath());
                }
                // Both types crop into cropPath but pass different size arguments; the crop result
                // comes back through case 3.
                if (type == CHANGE_AVATAR) {
                    CameraUtils.getIntance().startPhotoZoom(file,Uri.fromFile(new File(cropPath)), CommonFilePathConfig.DIR_APP_CACHE_IMAGE_BIG,
                            600, 600, (Activity) mView.getContext(), 3);
                } else if (type == CHANGE_BACKGROUND) {
                    CameraUtils.getIntance().startPhotoZoom(file,Uri.fromFile(new File(cropPath)), CommonFilePathConfig.DIR_APP_CACHE_IMAGE_BIG,
                            1, 1, 700, 700,
                            (Activity) mView.getContext(), 3);
                }
                break;
            //打开照相后的
            case 2:
                if (data != null && data.getExtras() != null) {
                    // Only the first image's local path is used; further images in the list are
                    // ignored.
                    ImageUrlListBean imageUrlListBean = (ImageUrlListBean) data.getExtras().get("imageUrlListBean");
                    if (imageUrlListBean != null && imageUrlListBean.getImageUrlBeans() != null
                            && !imageUrlListBean.getImageUrlBeans().isEmpty()) {
                        newUrl = imageUrlListBean.getImageUrlBeans().get(0).getLocationUrl();
                        mView.showUrl(type, newUrl);
                        // The dialog is hidden here and uploadPhoto shows it again once an upload
                        // starts.
                        mView.dismissLoadingDialog();
                        String photo = getBase64Photo(newUrl);
                        TNPUserNewAuditInfo bean = RealNameAuthUtil.getInstance().readRealNameInfo();
                        // Upload runs only when the stored real-name info has a toonNo; otherwise
                        // the local path stays in newUrl and is only shown.
                        if (bean != null && bean != null && bean.getToonNo() != null) {
                            uploadPhoto(photo, bean.getToonNo());
                        }
                    }
                }
                break;
            //打开截图后生成的本地URL
            case 3:
                // The crop output is read from cropPath only on RESULT_OK; it is shown and uploaded.
                if (resultCode == Activity.RESULT_OK && cropPath != null) {
                    newUrl = cropPath;
                    mView.showUrl(type, newUrl);
                    String photo = getBase64Photo(cropPath);
                    TNPUserNewAuditInfo bean = RealNameAuthUtil.getInstance().readRealNameInfo();
                    if (bean != null && bean != null && bean.getToonNo() != null) {
                        uploadPhoto(photo, bean.getToonNo());
                    }
                }
                break;
            case 100:
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传照片：成功后 newUrl 换成服务端给的地址，再按 isUpdate 更新名片；失败时仍显示原来的照片
     */
    private void uploadPhoto(String photo, String toonNo) {
        mView.showLoadingDialog(true);
        mSubscription.add(mModel.uploadPhoto(photo, toonNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RealNamePhotoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            // Resetting newUrl to oldUrl makes dealBackButton's comparison fail,
                            // so no new URL is returned.
                            newUrl = oldUrl;
                            mView.showUrl(type, oldUrl);
                            ToastUtil.showTextViewPrompt("照片上传失败");
                        }
                    }

                    @Override
                    public void onNext(RealNamePhotoBean bean) {
                        if (mView != null) {
                            // The server URL replaces the local path, so dealBackButton and the
                            // card update both use it.
                            newUrl = bean.getPhotoUrl();
                            isUpdateUrl();
                        }
                    }
                }));
    }

    /**
     * Returns the whole file at photoUrl as Base64 text, or null when it can't be read.
     */
    private String getBase64Photo(String photoUrl) {
        FileInputStream fis = null;
        byte[] buffer = null;
        try {
            fis = new FileInputStream(photoUrl);
            // The buffer is sized from available() and filled by one read; if the file cannot be
            // opened, buffer stays null and the method returns null.
            buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (buffer == null) {
            return null;
        }
        // encodeBase64 without chunking yields one line of Base64 text with no line breaks.
        return new String(Base64.encodeBase64(buffer));
    }

    /**
     * With isUpdate set and a nonempty feedId, enter type 1 updates the card and type 2 the group;
     * without isUpdate it just shows the new image.
     */
    private void isUpdateUrl() {
        if (isUpdate) {
            //更新名片url，
            if (!TextUtils.isEmpty(feedId)) {
                if (FeedUtils.getEnterType(feedId) == 1) {
                    updateCard();
                } else if (FeedUtils.getEnterType(feedId) == 2) {
                    updateGroup();
                }
            }
        } else {
            mView.dismissLoadingDialog();
            mView.showUrl(type,newUrl);
        }
    }

    /**
     * 更新个人名片，更新url后在flush表也会立即更新
     */
    private void updateCard() {
        CardProvider cardProvider = new CardProvider();
        if (cardProvider == null) {
            mView.dismissLoadingDialog();
            return;
        }
        // The form carries only the feedId and the one image field matching the current type.
        TNPUpdateCardInput form = new TNPUpdateCardInput();
        form.setFeedId(feedId);

        if (type == CHANGE_AVATAR) {
            form.setAvatarId(newUrl);
        } else if (type == CHANGE_BACKGROUND) {
            form.setBackgroundId(newUrl);
        }
        cardProvider.updateCard(form, new ToonModelListener<TNPUpdateCardResult>() {
            @Override
            public void onSuccess(MetaBean meta, TNPUpdateCardResult data) {
                if (mView != null) {
                    //名片更新成功后刷新flush表
                    if (type == CHANGE_AVATAR) {
                        // Only avatar changes are written to the local feed record, so the cached
                        // feed shows the new avatar.
                        FeedProvider feedProvider = new FeedProvider();
                        if (feedProvider != null) {
                            TNPFeed feed = new TNPFeed();
                            feed.setFeedId(feedId);
                            feed.setAvatarId(newUrl);
                            feedProvider.addOrUpdateFeed(feed);
                        }
                    }
                    mView.showUrl(type,newUrl);
                    mView.dismissLoadingDialog();
                }
            }

            @Override
            public void onFail(int errorCode) {
                // On failure only the dialog is hidden; newUrl keeps the uploaded server URL.
                if (mView != null) {
                    mView.dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * 更新公众号url
     */
    public void updateGroup() {
        //暂不需要
    }

    @Override
    public void onDestroyPresenter() {
        // Unsubscribing cancels a pending upload; nulling mView turns later card callbacks into
        // no-ops.
        if (mSubscription != null)
            mSubscription.unsubscribe();
        mView = null;
    }
}
