/*
 * Shows one guide page: an image and, if asked, an enter button whose tap decides where the user
 * goes next. A tap first registers a sync callback that counts failed tasks into errorCount, but
 * only when a user id and token are both stored. It then runs enterMain, which reads the stored
 * login flag and the card-existence answer from the router. The result is a login screen, the main
 * screen, card creation, or a data-error dialog, and each is posted to the UI thread.
 */
package com.syvero.business.splash;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvero.toon.R;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.sync.ISyncTaskCallBack;
import com.syvero.toon.common.utils.sync.SyncTasksManage;
import com.syvero.toon.common.utils.sync.TaskEntity;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Resolve;
import com.solvotec.syswin.basic.base.BasicFragment;
import com.solvotec.syswin.basic.base.EmptyModel;
import com.solvotec.syswin.basic.base.EmptyPresenter;

import java.util.HashMap;

/**
 * @Description: 引导页
 */
public class SimpleGuideFragment extends BasicFragment<EmptyPresenter, EmptyModel> {
    private static SimpleGuideFragment instance;
    public int res;
    public boolean showBUtton = false;
    /**
     * Number of sync tasks reported with status 2 since click registered the callback. enterMain
     * reads its value at the moment it runs, and any non-zero count leads to the error dialog
     * instead of card creation.
     */
    private double errorCount;
    @BindView(R.id.btn_guide_three_enter)
    Button button;
    @BindView(R.id.guide_img)
    SimpleDraweeView guideImg;
    private HashMap<String, Object> map;
    /**
     * Set to true while the data-error dialog is open, and back to false when the dialog's result
     * arrives.
     */
    private boolean isShowDialog;
    private boolean isLogin;

    @OnClick(R.id.btn_guide_three_enter) void click() {
        // Both values must be non-empty for the failure counter to be hooked up; otherwise nothing
        // is registered and enterMain runs at once.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserId()) || TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getToken()))
            ;
        else {
            SyncTasksManage.getInstance().setSyncCallBack(new ISyncTaskCallBack() {
                @Override
                public void syncTaskCallBack(TaskEntity task, int groupId, int level, boolean isAllRequestDone) {
                    // status 2: the sync task failed
                    if (task.getStatus() == 2) {
                        errorCount++;
                    }
                }
            });
        }
        enterMain();
    }

    /**
     * Each call builds a new fragment, remembers it in the static instance, and sets res and
     * showBUtton directly on its fields.
     */
    public static SimpleGuideFragment getInstance(int res, boolean showBUtton) {
        instance = new SimpleGuideFragment();
        instance.res = res;
        instance.showBUtton = showBUtton;
        return instance;
    }

    @Override
    protected void processData() {
        // A res of 0 keeps whatever image the layout already shows.
        if (res != 0) {
            guideImg.setImageResource(res);
        }
        // When showBUtton is false, the button keeps the visibility the layout gives it.
        if (showBUtton) {
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setLayout() {
        setView(R.layout.lj_fg_guide, 3);
    }

    public void enterMain() {
        //清除内存缓存
        ToonImageLoader.getInstance().clearMemoryCache();
        // A false flag means no completed login, so the user is sent to the login screen whatever
        // the card state.
        boolean isLoginSuccess = SharedPreferencesUtil.getInstance().getIsLoginSuccess();
        if (!isLoginSuccess) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    login();
                }
            });
        } else {
            // The router answers whether a card of the needed types exists; the Boolean is unboxed
            // in the next line.
            Boolean isCardExist = (Boolean) AndroidRouter.open("toon", "feedCardProvider", "/isCardExistByTypes").getValue();
            if (isCardExist) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("context", getContext());

                        Bundle bundle = new Bundle();
                        bundle.putInt("indexPage",0);
                        params.put("bundle", bundle);
                        AndroidRouter.open("toon", "mainProvider", "/openMainActivityForAnim", params).call();
                    }
                });

            } else {
                // No card yet. With no failed sync task counted, the user is sent to card creation
                // with enterType "0"; with one or more, an error dialog is shown instead.
                if (errorCount == 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("activity", (Activity) getContext());
                            params.put("enterType", "0");
                            AndroidRouter.open("toon", "cardProvider", "/openCreateCard", params).call();
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isShowDialog = true;
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("context", getActivity());
                            map.put("message", getResources().getString(R.string.welcome_data_error));
                            // Whatever result the dialog returns, the stored login flag is cleared
                            // and the activity finishes, so the next launch goes through login
                            // again.
                            AndroidRouter.open("toon", "viewProvider", "/dialogUtils", map).call(new Resolve<Integer>() {
                                @Override
                                public void call(Integer integer) {
                                    isShowDialog = false;
                                    isLogin = true;
                                    SharedPreferencesUtil.getInstance().putIsLoginSuccess(false);
                                    getActivity().finish();
                                }
                            });
                        }
                    });
                }

            }
        }
    }

    /**
     * Opens the login screen from this fragment's activity with an empty prompt and phone and
     * theme type 1.
     */
    public void login() {
        isLogin = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", getActivity());
        map.put("prompt", "");
        map.put("phone", "");
        map.put("themeType", 1);
        AndroidRouter.open("toon", "userProvider", "/openLoginActivity", map).call();
    }

}
