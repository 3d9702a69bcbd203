/*
 * Shares content through the system share sheet. The caller supplies an Observable of the share
 * data, and the util subscribes to it, fetching on the io scheduler and handling the result on the
 * main thread. On success it re-enables the share button, adds the extra parameters to the link
 * and opens a chooser. On error it re-enables the button and shows a toast.
 */
package com.syvero.interact.trends.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.syvero.interact.R;
import com.syvero.interact.trends.bean.TNBShareContentItem;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.ToastUtil;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分享：取到分享内容后用系统分享面板发出（标题 + 链接），分享按钮随后恢复可点
 */
public class TrendsShareUtil {

    /**
     * @param feedId     分享人的名片（未用）
     * @param toFeedId   分享给的名片（未用）
     * @param shareType  分享来源类型（资讯 11、身边事 8、话题 9、专题 10，其他 5）
     * @param params     附加到分享链接上的参数，可为 null
     */
    public Subscription share(String feedId, String toFeedId, final View shareBtn, final Activity activity,
                              Observable<TNBShareContentItem> shareInfo, final int shareType,
                              final Map<String, String> params) {
        // The returned Subscription lets the caller cancel the fetch, for example when the screen
        // closes before the share data arrives.
        return shareInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TNBShareContentItem>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An RxError's own message is preferred; any other exception, or an
                        // RxError with an empty message, shows the generic network error string.
                        shareBtn.setClickable(true);
                        String msg = e instanceof RxError ? ((RxError) e).errorMsg : null;
                        ToastUtil.showTextViewPrompt(TextUtils.isEmpty(msg) ? activity.getString(R.string.net_error) : msg);
                    }

                    @Override
                    public void onNext(TNBShareContentItem item) {
                        shareBtn.setClickable(true);
                        // Any query already on the link is kept; each entry of params is appended
                        // after it, so a link with x=2 and params {a=1} ends with x=2&a=1.
                        Uri.Builder url = Uri.parse(item.getUrl()).buildUpon();
                        if (params != null) {
                            for (Map.Entry<String, String> entry : params.entrySet()) {
                                url.appendQueryParameter(entry.getKey(), entry.getValue());
                            }
                        }
                        Intent send = new Intent(Intent.ACTION_SEND);
                        send.setType("text/plain");
                        send.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());
                        // The shared text is the title, a newline, then the finished link; the
                        // title is also the subject and the chooser's heading.
                        send.putExtra(Intent.EXTRA_TEXT, item.getTitle() + "\n" + url.build().toString());
                        activity.startActivity(Intent.createChooser(send, item.getTitle()));
                    }
                });
    }
}
