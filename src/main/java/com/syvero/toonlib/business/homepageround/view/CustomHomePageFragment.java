/*
 * Builds a home screen from a pull-to-refresh frame around a vertical list whose header holds the
 * weather, certification and shortcut views, and serves as the view side of a presenter contract.
 * onCreateContentView inflates the layout, wires the adapter, the scroll, pull and click
 * listeners, then creates the presenter. The presenter pushes data back through the set* methods,
 * and onShow or a pull asks it to reload. The weather code, effect view, background URL and
 * weatherState are shared by setHeadViewBack and setWeatherInfo, which together decide which
 * background and animation show. Click handlers set flags that the next onShow reads and clears,
 * so coming back from a tapped app, search or topline skips the reload.
 */
package com.syvero.toonlib.business.homepageround.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cloudwalk.libproject.callback.NoDoubleClickListener;

import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.base.RxBus;
import com.syvero.toon.common.dialog.listener.DialogViewListener;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toon.core.utils.toonimageloader.ToonDisplayImageConfig;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.syvero.toon.log.TNLLogger;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;
import com.syvero.toonauth.authentication.utils.AuthCheckUtil;
import com.syvero.toonauth.authentication.utils.DialogUtils;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.adapter.HomepageDataRAdapter;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.bean.BackgroundBean;
import com.syvero.toonlib.business.homepageround.bean.HomePageResponse;
import com.syvero.toonlib.business.homepageround.bean.LifeBean;
import com.syvero.toonlib.business.homepageround.bean.ScrollContentBean;
import com.syvero.toonlib.business.homepageround.bean.ToplineBean;
import com.syvero.toonlib.business.homepageround.configs.EventConst;
import com.syvero.toonlib.business.homepageround.contract.CustomHomePageContract;
import com.syvero.toonlib.business.homepageround.listener.OnClickServeItemListener;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.business.homepageround.presenter.CustomHomePagePresenter;
import com.syvero.toonlib.business.homepageround.router.QrcodeScannerRouter;
import com.syvero.toonlib.business.homepageround.util.CommonUtil;
import com.syvero.toonlib.business.homepageround.util.DensityUtil;
import com.syvero.toonlib.business.homepageround.util.ViewUtil;
import com.syvero.toonlib.business.homepageround.widget.BetterRecyclerView;
import com.syvero.toonlib.business.homepageround.widget.HeaderAndFooterRecyclerViewAdapter;
import com.syvero.toonlib.business.homepageround.widget.HomePtrClassicHeader;
import com.syvero.toonlib.business.homepageround.widget.HomepageCusPtrClassicFrameLayout;
import com.syvero.toonlib.business.homepageround.widget.weather.rain.RainView;
import com.syvero.toonlib.business.homepageround.widget.weather.snow.SnowView;
import com.syvero.toonlib.business.homepageround.widget.weather.sunshine.SunShineView;
import com.syvero.toonlib.db.FirstPageInfo;
import com.solbeto.router.AndroidRouter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements both the contract view and one shared click listener for the search bar, district
 * chooser, scan and bus-code shortcuts.
 */
public class CustomHomePageFragment extends BaseFragment implements CustomHomePageContract.View, View.OnClickListener {


    /**
     * Container to which setWeatherInfo adds a full-size rain, snow or sunshine view; it is
     * emptied whenever the effect changes or weatherState is 0.
     */
    private RelativeLayout weatherRl;

    /**
     * Header view whose on-screen Y drives the search bar fade and the background offset in the
     * scroll listener.
     */
    private View topview;
    private View searchRlBg;
    private ImageView iv_background;
    private ImageView iv_tiantan;
    private ToonImageLoader mImageLoader;
    /**
     * The current effect view (RainView, SnowView or SunShineView) or null; the pull status
     * listener starts and stops its animation by checking its type.
     */
    private View weatherView;



    private HomepageCusPtrClassicFrameLayout mPtrFrame;
    /**
     * List that holds the header row plus the adapter content; whether it can scroll further up
     * decides whether a pull may start.
     */
    private BetterRecyclerView mc_hplist;
    private HomepageDataRAdapter hpAdapter;
    private LinearLayoutManager hpLayoutManager;
    private RelativeLayout tiantanRl;

    /**
     * Created in onCreateContentView; setPresenter ignores its argument, so this instance is the
     * one every call uses.
     */
    private CustomHomePageContract.Presenter presenter;
    private View already_attestation;
    private RelativeLayout no_attestation;
    private ImageView click_auth;
    private LinearLayout ll_scan;
    private LinearLayout ll_bus_qrcode;

    /**
     * Static, so the last time recorded by isFastDouble is shared by every instance of this
     * fragment.
     */
    private static long mLastClickTime;
    private static final int MIN_DELAY_TIME = 500;// 两次点击间隔不能少于500ms
    private TNPUserNewAuditInfo userinfo;
    private int bjtypeCode = -1;
    private int citytypeCode = -1;
    /**
     * Read and cleared in onShow; when true, the next show refreshes the certification status and
     * approval info instead of reloading the page.
     */
    private boolean isFromH5ForAuth = false;
    //是否点击了APP标签
    private boolean isNormalClick = false;
    //是否点击了全部
    private boolean isAllServerClick = false;


    //1有天气，0没有天气
    private int weatherState = 1;
    //背景默认背景
    private int backgroundRes = R.drawable.background_normal;
    private int restartCount = 0;
    private RelativeLayout chooseRl;
    private ImageView handoverIcon;
    private TextView weatherText;
    private ImageView weater_icon;
    private TextView weather_describe;
    private TextView limit_iconText;
    private View searchRl;
    private TextView tv_Search;


    /**
     * Background and landmark drawables picked by the last weather family; a case that breaks
     * early keeps the previous pair, which belongs to the same family.
     */
    private int resBg = R.drawable.background_normal;
    private int resTt = R.drawable.tiantan;

    /**
     * Built once in onCreateContentView and attached with setAnimation when the clouds or the L1
     * light bar are shown.
     */
    private TranslateAnimation animationRight;
    private TranslateAnimation animationLeft;
    private ImageView ivYunRight;
    private ImageView ivYunLeft;
    private ImageView ivLightBar;
    private TranslateAnimation animationLightBar;
    private TextView cityText;
    //是否隐藏fragment
    private boolean isHideFragment = true;
    /**
     * Server background URL saved by setHeadViewBack; while it is non-empty, setWeatherInfo leaves
     * iv_background alone and keeps the landmark image hidden.
     */
    private String backgroundUrl;
    /**
     * Code from the last setWeatherInfo call, used to skip rebuilding the same weather family and
     * to pick the cloud offset while pulling; null when weather is off.
     */
    private String WeatherCode;
    private ImageView searchIcon;
    private View search_view;

    /**
     * Hides the base class header container and returns null, so the screen has no base header and
     * uses its own search bar.
     */
    @Override
    public Header onCreateHeader(RelativeLayout container) {
        container.setVisibility(View.GONE);
        return null;
    }

    /**
     * Order matters: the list, adapter and header must exist before HeadView, initLife and
     * initOnClick look up their views, and the listeners in refreshView read fields set here; they
     * reach the presenter only once a pull starts.
     */
    @Override
    public View onCreateContentView() {
        // mDivideLine comes from the base class; it is hidden only on KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mDivideLine.setVisibility(View.GONE);
        }
        // The two cloud slides used for overcast weather and the light bar slide used for
        // uncertified users are built once here and reused.
        animationRight = ViewUtil.getTransAnimRight();
        animationLeft = ViewUtil.getTransAnimLeft();
        animationLightBar = ViewUtil.getAuthTransAnimLeft(getContext());
        View view = View.inflate(getContext(), R.layout.activity_custom_newhomepage, null);
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_custom_header, mc_hplist, false);
        mc_hplist = (BetterRecyclerView) view.findViewById(R.id.mc_hplist);
        hpLayoutManager = new LinearLayoutManager(getContext());
        hpLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mc_hplist.setLayoutManager(hpLayoutManager);
        iv_background = (ImageView) view.findViewById(R.id.iv_background);
        weatherRl = (RelativeLayout) view.findViewById(R.id.weather_rl);
        iv_tiantan = (ImageView) view.findViewById(R.id.iv_tiantan);

        mPtrFrame = (HomepageCusPtrClassicFrameLayout) view.findViewById(R.id.rotate_header_web_view_frame);
        // The adapter gets the app item click listener and the pull frame.
        hpAdapter = new HomepageDataRAdapter(getContext(), onItemClickAPP, mPtrFrame);
        // Wraps the data adapter so headView becomes the list's first row and scrolls with the
        // content.
        HeaderAndFooterRecyclerViewAdapter headerAdapter = new HeaderAndFooterRecyclerViewAdapter(hpAdapter);
        mc_hplist.setAdapter(headerAdapter);
        headerAdapter.addHeaderView(headView);
        tv_Search = (TextView) view.findViewById(R.id.search_text);
        search_view = view.findViewById(R.id.search_view);
        chooseRl = (RelativeLayout) view.findViewById(R.id.choose_rl);
        handoverIcon = (ImageView) view.findViewById(R.id.city_handover);
        searchRlBg = view.findViewById(R.id.searh_rl_bg);
        searchRl = view.findViewById(R.id.searh_rl);
        searchIcon = (ImageView) view.findViewById(R.id.search_icon);
        cityText = (TextView) view.findViewById(R.id.city_text);
        // Fixed district label; the scroll listener later recolours it together with the search
        // bar.
        cityText.setText("鼓楼");

        ivYunRight = (ImageView) view.findViewById(R.id.iv_yun_right);
        ivYunLeft = (ImageView) view.findViewById(R.id.iv_yun_left);
        // The clouds start hidden; only the overcast case in setWeatherInfo shows them.
        ivYunRight.setVisibility(View.GONE);
        ivYunLeft.setVisibility(View.GONE);
        ivLightBar = (ImageView) view.findViewById(R.id.auth_lightbar);
        tiantanRl = (RelativeLayout) view.findViewById(R.id.tiantan_rl);
        HeadView(headView);
        initLife(headView);
        initOnClick();
        refreshView(view);
        // The presenter is given this fragment as its view and the host activity.
        presenter = new CustomHomePagePresenter(this, getActivity());
        presenter.setRefreshFrameReceiver();
        // Marks the fragment as visible so onShow talks to the presenter; onHiddenChanged keeps
        // the flag current after this.
        isHideFragment = false;
        // Four calls on the scanner router singleton, each given the host activity, run each time
        // the content view is created.
        QrcodeScannerRouter.getInstance().loadRedirecturl(getActivity());
        QrcodeScannerRouter.getInstance().checkInnerWhite(getActivity());
        QrcodeScannerRouter.getInstance().getRiskControl(getActivity());
        QrcodeScannerRouter.getInstance().getAccountInfo(getActivity());

        return view;
    }

    /**
     * Attaches three listeners to the pull frame and one to the list; bgHeight, 273dp in pixels,
     * is the resting height of the background and landmark views.
     */
    private void refreshView(View view) {
        final int bgHeight = DensityUtil.dip2px(getContext(), 273);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list itself cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mc_hplist, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads with both arguments false, while onShow passes true twice.
                presenter.onShow(false, false);
            }
        });
        final int yunRight = DensityUtil.dip2px(getContext(), 125);
        final int yunButtom = DensityUtil.dip2px(getContext(), 15);
        final int leftYunButtom = DensityUtil.dip2px(getContext(), 8);
        // Stretch effect: for posy pixels of pull, the background and the landmark grow by posy in
        // height, and the background's side margins become -posy/2 each, so it also widens by
        // posy; with posy 100 the height is bgHeight+100 and the margins are -50 left and right.
        mPtrFrame.setUiChangeListener(new HomePtrClassicHeader.onUIChangeListener() {
            @Override
            public void currentPos(int posy) {
                if (posy > 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_background.getLayoutParams();
                    params.height = bgHeight + posy;
                    params.setMargins(-posy / 2, 0, -posy / 2, 0);
                    iv_background.setLayoutParams(params);
                    RelativeLayout.LayoutParams paramsT = (RelativeLayout.LayoutParams) tiantanRl.getLayoutParams();
                    paramsT.height = bgHeight + posy;
                    tiantanRl.setLayoutParams(paramsT);
                    // The clouds move only while both are visible. The left cloud's right margin
                    // shrinks by posy/5, the right cloud's grows by posy/5, and both bottoms rise
                    // by posy/3. With posy 150 the right margins are yunRight-30 and 30, and 50 is
                    // added to each bottom.
                    if (ivYunLeft.getVisibility() == View.VISIBLE && ivYunRight.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams paramsYunLeft = (RelativeLayout.LayoutParams) ivYunLeft.getLayoutParams();
                        // A previous code starting with 600 adds leftYunButtom, 8dp, under the
                        // left cloud.
                        if (WeatherCode != null && WeatherCode.startsWith("600")) {
                            paramsYunLeft.setMargins(0, 0, yunRight - posy / 5, leftYunButtom + posy / 3);
                        } else {
                            paramsYunLeft.setMargins(0, 0, yunRight - posy / 5, posy / 3);
                        }
                        ivYunLeft.setLayoutParams(paramsYunLeft);
                        RelativeLayout.LayoutParams paramsYunRight = (RelativeLayout.LayoutParams) ivYunRight.getLayoutParams();
                        paramsYunRight.setMargins(0, 0, posy / 5, yunButtom + posy / 3);
                        ivYunRight.setLayoutParams(paramsYunRight);
                    }
                }

            }
        });
        mPtrFrame.setStatusListener(new HomePtrClassicHeader.onStatusListener() {
            @Override
            public void onUIRefreshBegin() {

            }

            @Override
            public void onUIRefreshComplete() {

            }

            @Override
            public void onUIRefreshPrepare() {
                // Animations start only while weather is on and an effect view exists; states with
                // no effect view are skipped.
                if (weatherState != 0 && weatherView != null) {
                    if (weatherView instanceof RainView) {
                        ((RainView) weatherView).startAnim();
                    } else if (weatherView instanceof SnowView) {
                        ((SnowView) weatherView).startAnim();
                    } else if (weatherView instanceof SunShineView) {
                        ((SunShineView) weatherView).startAnim();
                    }
                }
            }

            @Override
            public void onUIReset() {
                // Rain and snow get setMiss(true) instead of being stopped, while sunshine is
                // stopped with stopAnim.
                if (weatherView != null) {
                    if (weatherView instanceof RainView) {
                        ((RainView) weatherView).setMiss(true);
                    } else if (weatherView instanceof SnowView) {
                        ((SnowView) weatherView).setMiss(true);
                    } else if (weatherView instanceof SunShineView) {
                        ((SunShineView) weatherView).stopAnim();
                    }
                }
            }
        });
        // oldY, 67dp in pixels, is the screen Y that the scroll math takes as topview's resting
        // position; scrolling the list up takes locY below it.
        final int oldY = DensityUtil.dip2px(getContext(), 67);
        mc_hplist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Latch: it is set to 1 in a partly scrolled state and to 0 once the bar has been
            // reset at rest, so the reset runs once each time the list returns.
            int alpha = 1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int[] location = new int[2];
                topview.getLocationOnScreen(location);
                int locY = location[1];
                // A Y of 0 is ignored and nothing is adjusted.
                if (locY == 0) {
                    return;
                }

                // Passes when -bgHeight <= locY <= oldY, that is from rest until the header has
                // moved a full background height up; past that nothing more changes.
                if (locY <= oldY && (locY >= oldY || locY >= -bgHeight)) {
                    if (locY < oldY) {
                        // progress runs from 0 at rest to 1 when locY reaches 0; with oldY 201 and
                        // locY 100 it is 101/201, about 0.502, just over the 0.5 switch to the
                        // moving bar background.
                        float progress = (float) (oldY - locY) / oldY;
                        searchRlBg.setAlpha(progress);
                        ViewUtil.turnWhiteToBlaceColor(cityText, handoverIcon, tv_Search, searchIcon, progress);
                        if (alpha == 0) {
                            alpha = 1;
                        }
                        if (progress > 0.5f) {
                            searchRl.setBackgroundResource(R.drawable.custom_notapprove_move_bg);
                        } else {
                            searchRl.setBackgroundResource(R.drawable.custom_notapprove_bg);
                        }
                    } else {
                        if (alpha == 1) {
                            alpha = 0;
                            searchRl.setBackgroundResource(R.drawable.custom_notapprove_bg);
                            searchRlBg.setAlpha(0f);
                            ViewUtil.turnWhiteToBlaceColor(cityText, handoverIcon, tv_Search, searchIcon, 0f);
                        }
                    }
                    // The background and the landmark follow the header: their top margin is
                    // locY-oldY, so with locY 100 and oldY 201 both shift up by 101 px.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_background.getLayoutParams();
                    params.setMargins(0, locY - oldY, 0, 0);
                    iv_background.setLayoutParams(params);
                    RelativeLayout.LayoutParams paramsT = (RelativeLayout.LayoutParams) tiantanRl.getLayoutParams();
                    paramsT.setMargins(0, locY - oldY, 0, 0);
                    tiantanRl.setLayoutParams(paramsT);
                }

            }
        });
    }

    /**
     * Binds the header's certification and shortcut views; topview is made focusable and takes
     * focus when the header is bound.
     */
    private void HeadView(View view) {
        topview = view.findViewById(R.id.topview);
        topview.setFocusable(true);
        topview.setFocusableInTouchMode(true);
        topview.requestFocus();
        no_attestation = (RelativeLayout) view.findViewById(R.id.no_attestation);
        already_attestation = view.findViewById(R.id.already_attestation);
        click_auth = (ImageView) view.findViewById(R.id.click_auth);
        // Light bar offset from click_auth: half of 32dp in pixels minus 20, so 12 px at density 2
        // (64/2-20).
        final int margleft = DensityUtil.dip2px(getContext(), 32f) / 2 - 20;
        final int margbuttom = DensityUtil.dip2px(getContext(), 21f);
        // The left edge of click_auth is only known after layout, so the bar is placed in the
        // first global layout pass, and the listener then removes itself so this runs once.
        click_auth.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int left = click_auth.getLeft();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivLightBar.getLayoutParams();
                params.setMargins(left + margleft, 0, 0, margbuttom);
                ivLightBar.setLayoutParams(params);
                click_auth.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        ll_scan = (LinearLayout) view.findViewById(R.id.ll_scan);
        ll_bus_qrcode = (LinearLayout) view.findViewById(R.id.ll_bus_qrcode);
    }

    private void initLife(View view) {
        weatherText = (TextView) view.findViewById(R.id.weatherText);
        weater_icon = (ImageView) view.findViewById(R.id.weater_icon);
        weather_describe = (TextView) view.findViewById(R.id.weather_describe);
        limit_iconText = (TextView) view.findViewById(R.id.limit_iconText);
    }


    /**
     * Keeps the flag that onShow checks; onShow does nothing while the fragment is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        isHideFragment = hidden;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("首页获取风控信息", "onStart");
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("首页获取风控信息", "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("首页获取风控信息", "onStop");
    }

    /**
     * Works only while visible and after the presenter exists. A return from auth refreshes the
     * status and approval info, a normal tap only clears its flag with no reload, and any other
     * case reloads with onShow(true, true). Each flag is cleared here, so it affects one show
     * only.
     */
    @Override
    protected void onShow() {
        super.onShow();
        if (!isHideFragment) {
            if (presenter != null) {
                if (isFromH5ForAuth) {
                    isFromH5ForAuth = false;
                    presenter.updateAuthStatus();
                    presenter.getUserApproveInfo();

                } else if (isNormalClick) {
                    isNormalClick = false;
                } else if (isAllServerClick) {
                    presenter.onShow(true, true);
                    isAllServerClick = false;
                } else {
                    presenter.onShow(true,true);
                }
            }

            // The page view log and the tracking event run on every visible show, whichever branch
            // was taken, even with no presenter.
            TNLLogger.OptInfoSubmit(AppContextUtils.getAppContext(), null, "1", "ZY0001", null, null, "4");
            SensorsDataUtils.track("HomePage");
        }
    }


    /**
     * The certification banner uses NoDoubleClickListener; the other four targets go through
     * onClick.
     */
    private void initOnClick() {
        no_attestation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (presenter != null) {
                    presenter.JumpGoApprove();
                }
            }
        });
        searchRl.setOnClickListener(this);
        chooseRl.setOnClickListener(this);
        ll_scan.setOnClickListener(this);
        ll_bus_qrcode.setOnClickListener(this);
    }

    /**
     * Leaves the field unchanged, so the fragment keeps the presenter it built itself.
     */
    @Override
    public void setPresenter(CustomHomePageContract.Presenter presenter) {

    }

    /**
     * weatherState from the bean is kept for setWeatherInfo and the pull listener; 0 removes any
     * effect view and clouds and sets WeatherCode to null, so the next weather update rebuilds
     * from scratch.
     */
    @Override
    public void setHeadViewBack(BackgroundBean back) {
        weatherState = back.getWeatherStat();
        if (weatherState == 0) {
            weatherRl.removeAllViews();
            weatherView = null;
            WeatherCode = null;
            ivYunLeft.clearAnimation();
            ivYunRight.clearAnimation();
            ivYunLeft.setVisibility(View.GONE);
            ivYunRight.setVisibility(View.GONE);
        }
        // The URL is stored before any check, so an empty one clears backgroundUrl and lets
        // setWeatherInfo paint weather backgrounds again.
        String url = back.getImgUrl();
        backgroundUrl = url;
        if (!TextUtils.isEmpty(url)) {
            if (mImageLoader == null) {
                mImageLoader = ToonImageLoader.getInstance();
            }
            if (!TextUtils.isEmpty(url)) {
                // String.replace swaps every occurrence of https, so an https URL is loaded over
                // http.
                if (url != null && url.startsWith("https")) {
                    url = url.replace("https", "http");
                }
            }
            iv_tiantan.setVisibility(View.GONE);
            mImageLoader.displayImage(url, iv_background);
        } else {
            // With no URL, it falls back to the last weather background and shows the landmark
            // layer.
            iv_background.setImageResource(backgroundRes);
            iv_tiantan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabClick() {
        super.onTabClick();
        // Sends the same HomePage tracking event that onShow sends.
        SensorsDataUtils.track("HomePage");

    }

    /**
     * A null info is ignored and the previous userinfo stays. L1 shows the certify prompt with the
     * light bar, and any other level shows the certified view with the bar hidden.
     */
    @Override
    public void setUserApproveStatus(TNPUserNewAuditInfo approveinfo) {

//        未認證 L1
        if (approveinfo != null) {
            userinfo = approveinfo;
            String statusCode = approveinfo.getCertLevel();
            if ("L1".equals(statusCode)) {
                already_attestation.setVisibility(View.GONE);
                no_attestation.setVisibility(View.VISIBLE);
                // The bar animation is attached only when the bar was hidden, so repeated L1
                // updates don't restart it.
                if (ivLightBar.getVisibility() == View.GONE) {
                    ivLightBar.setVisibility(View.VISIBLE);
                    ivLightBar.clearAnimation();
                    ivLightBar.setAnimation(animationLightBar);
                }
            } else {
                no_attestation.setVisibility(View.GONE);
                already_attestation.setVisibility(View.VISIBLE);
                ivLightBar.clearAnimation();
                ivLightBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserApproveUpgrade(TNPUserNewAuditStatus userstatus) {
    }


    /**
     * Filters the app groups in place before handing them to the adapter; a null or empty list
     * leaves the adapter's data unchanged.
     */
    @Override
    public void setFirstPageInfo(HomePageResponse data) {

        // Cards from the presenter decide which org-bound groups stay.
        List<TNPFeed> feeds = presenter.getAllCardsData();

        List<AppGroupsBean> list = data.getAppGroups();
        if (list != null && list.size() > 0) {
            for (AppGroupsBean agb : list) {
                // Only the first group with style 1000 is removed; the break right after remove
                // stops the for-each from advancing its iterator over a list it just changed.
                if (agb.getStyle().equals("1000")) {
                    list.remove(agb);
                    break;
                }
            }
            Iterator<AppGroupsBean> iter = list.iterator();
            while (iter.hasNext()) {
                AppGroupsBean tempBean = iter.next();
                // Groups with an org are kept only if that org is among the cards, and groups
                // without an org always stay; Iterator.remove allows removal during the walk.
                if (!TextUtils.isEmpty(tempBean.getOrg()) && !CommonUtil.ifIncludeOrgId(tempBean.getOrg(), feeds)) {
                    iter.remove();
                }
            }
            // The special groups and the topline list come straight from the response, unfiltered.
            hpAdapter.setList(list, data.getSpecialGroups(), data.getToplinelist());
        }
    }

    /**
     * Loads a URL into the background with memory and disk caching and EXIF handling; unlike
     * setHeadViewBack it does not update backgroundUrl, and an empty value changes nothing.
     */
    @Override
    public void setBackground(String data) {
        if (!TextUtils.isEmpty(data)) {
            ToonDisplayImageConfig mOptions = new ToonDisplayImageConfig.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
            iv_tiantan.setVisibility(View.GONE);
            ToonImageLoader.getInstance().displayImage(data, iv_background, mOptions);
        }
    }

    /**
     * A null bean does nothing. The text fields update on every call, the effect is rebuilt only
     * when the code's family changes, and the weather background is painted unless a server URL is
     * showing.
     */
    @Override
    public void setWeatherInfo(LifeBean lb) {
        if (lb == null)
            return;
        ViewUtil.setTexts(weatherText, lb.getTemperature());
        ViewUtil.setTexts(weather_describe, lb.getWeather());
        // Empty limit numbers switch the label to its no-limit text.
        if (!TextUtils.isEmpty(lb.getCarLimitNumbers())) {
            limit_iconText.setText("限行 " + lb.getCarLimitNumbers());
        } else {
            limit_iconText.setText("不限行");
        }
        if (!TextUtils.isEmpty(lb.getWeatherIcon())) {
            if (mImageLoader == null) {
                mImageLoader = ToonImageLoader.getInstance();
            }
            mImageLoader.displayImage(lb.getWeatherIcon(), weater_icon);
        }

        // An empty code leaves the effect, the backgrounds and WeatherCode untouched.
        if (!TextUtils.isEmpty(lb.getWeatherCode())) {
            // Each case returns early when the same family is already active, judged by the prefix
            // of the previous WeatherCode or by the type of weatherView. For example, with 4003
            // before and 4010 now, weatherView is a RainView, so the switch breaks and resBg stays
            // background_rain from the earlier call.
            switch (lb.getWeatherCode()) {

                // Code 3001 clears the clouds and the effect view but uses the rain background
                // with the plain landmark.
                case "3001":
                    if (WeatherCode != null && WeatherCode.startsWith("300")) {
                        break;
                    }
                    weatherView = null;
                    ivYunLeft.clearAnimation();
                    ivYunRight.clearAnimation();
                    ivYunRight.setVisibility(View.GONE);
                    ivYunLeft.setVisibility(View.GONE);
                    weatherRl.removeAllViews();
                    resBg = R.drawable.background_rain;
                    resTt = R.drawable.tiantan;
                    break;
                //雨
                case "4001":
                case "4002":
                case "4003":
                case "4004":
                case "4005":
                case "4006":
                case "4007":
                case "4008":
                case "4009":
                case "4010":
                case "4011":
                case "4012":
                case "4013":
                case "4014":
                case "4015":
                case "4016":
                    // Rain codes replace whatever is in weatherRl with a new full-size RainView,
                    // start its first animation and pick the rain drawables.
                    if (weatherView != null && weatherView instanceof RainView) {
                        break;
                    }
                    ivYunLeft.clearAnimation();
                    ivYunRight.clearAnimation();
                    ivYunRight.setVisibility(View.GONE);
                    ivYunLeft.setVisibility(View.GONE);
                    weatherRl.removeAllViews();
                    RainView rainView = new RainView(getContext());
                    // The effect view fills weatherRl.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    rainView.setLayoutParams(layoutParams);
                    weatherRl.addView(rainView);
                    weatherView = rainView;
                    rainView.startAnimFirst();
                    resBg = R.drawable.background_rain;
                    resTt = R.drawable.tiantan_rain;
                    break;
                //雪
                case "5001":
                case "5002":
                case "5003":
                case "5004":
                case "5005":
                case "5006":
                case "5007":
                case "5008":
                    // Snow codes work like rain, with a SnowView and the snow drawables.
                    if (weatherView != null && weatherView instanceof SnowView) {
                        break;
                    }

                    ivYunLeft.clearAnimation();
                    ivYunRight.clearAnimation();
                    ivYunRight.setVisibility(View.GONE);
                    ivYunLeft.setVisibility(View.GONE);
                    weatherRl.removeAllViews();
                    SnowView snowView = new SnowView(getContext());
                    RelativeLayout.LayoutParams layoutParamsS = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    snowView.setLayoutParams(layoutParamsS);
                    weatherRl.addView(snowView);
                    weatherView = snowView;
                    snowView.startAnimFirst();
                    resBg = R.drawable.background_snow;
                    resTt = R.drawable.tiantan_snow;
                    break;
                //阴
                case "2001":
                    // Overcast has no effect view; the two cloud images get their slide animations
                    // instead.
                    if (WeatherCode != null && WeatherCode.startsWith("200")) {
                        break;
                    }
                    weatherView = null;
                    weatherRl.removeAllViews();
                    ivYunRight.setVisibility(View.VISIBLE);
                    ivYunLeft.setVisibility(View.VISIBLE);
                    ivYunLeft.clearAnimation();
                    ivYunRight.clearAnimation();
                    ivYunLeft.setImageResource(R.drawable.yun1);
                    ivYunRight.setImageResource(R.drawable.yun2);
                    ivYunRight.setAnimation(animationRight);
                    ivYunLeft.setAnimation(animationLeft);
                    resBg = R.drawable.background_cloudy;
                    resTt = R.drawable.tiantan;
                    break;
                //晴
                case "1001":
                    // Sunshine adds a full-size SunShineView with the plain landmark.
                    if (weatherView != null && weatherView instanceof SunShineView) {
                        break;
                    }
                    weatherView = null;
                    ivYunLeft.clearAnimation();
                    ivYunRight.clearAnimation();
                    ivYunRight.setVisibility(View.GONE);
                    ivYunLeft.setVisibility(View.GONE);
                    weatherRl.removeAllViews();
                    SunShineView sunShineView = new SunShineView(getContext());
                    RelativeLayout.LayoutParams sunLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    sunShineView.setLayoutParams(sunLayoutParams);
                    weatherRl.addView(sunShineView);
                    weatherView = sunShineView;
                    sunShineView.startAnimFirst();
                    resBg = R.drawable.background_sunshine;
                    resTt = R.drawable.tiantan;
                    break;
                //雾
                case "6001":
                    // Fog, haze and dust each clear every effect and the clouds and differ only in
                    // their drawables.
                    if (WeatherCode != null && WeatherCode.startsWith("600")) {
                        break;
                    }
                    weatherView = null;
                    weatherRl.removeAllViews();
                    ivYunLeft.clearAnimation();
                    ivYunRight.clearAnimation();
                    ivYunRight.setVisibility(View.GONE);
                    ivYunLeft.setVisibility(View.GONE);
                    resBg = R.drawable.background_fog;
                    resTt = R.drawable.tiantan_fog;
                    break;
                //霾
                case "8001":
                    if (WeatherCode != null && WeatherCode.startsWith("800")) {
                        break;
                    }
                    weatherRl.removeAllViews();
                    ivYunLeft.clearAnimation();
                    ivYunRight.clearAnimation();
                    ivYunRight.setVisibility(View.GONE);
                    ivYunLeft.setVisibility(View.GONE);
                    ivYunRight.setVisibility(View.GONE);
                    ivYunLeft.setVisibility(View.GONE);
                    weatherView = null;
                    resBg = R.drawable.background_haze;
                    resTt = R.drawable.tiantan_haze;
                    break;
                //沙尘
                case "7001":
                case "7002":
                case "7003":
                case "7004":
                    if (WeatherCode != null && WeatherCode.startsWith("700")) {
                        break;
                    }
                    weatherView = null;
                    weatherRl.removeAllViews();
                    ivYunLeft.clearAnimation();
                    ivYunRight.clearAnimation();
                    ivYunRight.setVisibility(View.GONE);
                    ivYunLeft.setVisibility(View.GONE);
                    ivYunRight.setVisibility(View.GONE);
                    ivYunLeft.setVisibility(View.GONE);
                    resBg = R.drawable.background_dust;
                    resTt = R.drawable.tiantan_dust;
                    break;
                // Unknown codes only reset the drawables; any effect view or clouds from before
                // stay, and WeatherCode still records the new code.
                default:
                    resBg = R.drawable.background_normal;
                    resTt = R.drawable.tiantan;
                    break;
            }
            // backgroundRes is what setHeadViewBack falls back to when its URL is empty.
            backgroundRes = resBg;
            WeatherCode = lb.getWeatherCode();
            // A server background takes priority: the weather drawables are applied only while
            // backgroundUrl is empty.
            if (TextUtils.isEmpty(backgroundUrl)) {
                iv_tiantan.setVisibility(View.VISIBLE);
                iv_tiantan.setImageResource(resTt);
                iv_background.setImageResource(resBg);
            } else {
                iv_tiantan.setVisibility(View.GONE);
            }
            // weatherState 0 overrides the switch: any effect just built is removed and
            // WeatherCode is set to null, so a later update with weather on rebuilds it.
            if (weatherState == 0) {
                weatherRl.removeAllViews();
                weatherView = null;
                WeatherCode = null;
                ivYunLeft.clearAnimation();
                ivYunRight.clearAnimation();
                ivYunLeft.setVisibility(View.GONE);
                ivYunRight.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showReminderDialog() {
        // Both dialog callbacks are empty, so the dialog only informs the user.
        DialogUtils.getInstance().dialogNoTitleOneBtnHaveCallBacks(getContext(), getString(R.string.approvereminder), new DialogViewListener() {

            @Override
            public void btnRightConfirm() {
            }

            @Override
            public void btnLeftCancel() {
            }
        });

    }

    @Override
    public void showLoadingDialogs(boolean isshow) {
        // Loading dialog calls from the contract are passed straight to the base class helpers.
        this.showLoadingDialog(isshow);
    }

    @Override
    public void dismissLoadingDialogs() {
        this.dismissLoadingDialog();
    }

    @Override
    public void getVirtuaNumber(String virtuaNumber) {
    }

    @Override
    public void isQrCodeClick(boolean isClick) {
    }

    @Override
    public void ApproveingRemind() {
        ToastUtil.showTextViewPrompt(getString(R.string.statusb));
    }

    @Override
    public void ShownetStatus() {
        ToastUtil.showTextViewPrompt(getString(R.string.net_error));
    }

    @Override
    public void setNavSearchHint(String hint) {
        // An empty hint keeps the current search text.
        if (!TextUtils.isEmpty(hint)) {
            tv_Search.setText(hint);
        }
    }

    @Override
    public void refreshComplete() {
        // Ends the pull animation; the null check covers calls made before onCreateContentView has
        // created the frame.
        if(mPtrFrame!=null){
            mPtrFrame.refreshComplete();
        }
    }

    @Override
    public void showToast(String hintString) {
        if (!TextUtils.isEmpty(hintString)) {
            ToastUtil.showTextViewPrompt(hintString);
        }
    }

    /**
     * Search sets isNormalClick so coming back skips the reload. The bus code passes the pay code
     * URL to AuthCheckUtil.judgeAuthLevelSenior. Scan opens through the router with the activity
     * and handleResult 1. The district chooser posts an action intent on RxBus.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.searh_rl) {
            presenter.JumpSearch();
            isNormalClick = true;
        } else if (id == R.id.ll_bus_qrcode) {
            OpenAppInfo mSecondLevelBean = new OpenAppInfo();
            mSecondLevelBean.url = CityToonConfig.PAY_CODE_URL;
            AuthCheckUtil.judgeAuthLevelSenior(getActivity(), mSecondLevelBean);
            SensorsDataUtils.track("PaymentCode");
        } else if (id == R.id.ll_scan) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("activity", getActivity());
            map.put("handleResult", 1);
            AndroidRouter.open("toon", "scanProvider", "/openScan", map).call();
            SensorsDataUtils.track("FZZYScanner");
        } else if (id == R.id.choose_rl) {
            RxBus.getInstance().send(new Intent().setAction(EventConst.HOMEPAGE_CHANGE_TO_LINJU));
        }
    }

    /**
     * 头条跳转
     */
    public void jumpToplineClick(ToplineBean bean) {
        // Needs a non-empty contentId; tagType 1 opens a special topic page with request code 1,
        // and any other value opens news detail; getContext() is cast to Activity for the router.
        if (bean != null && !TextUtils.isEmpty(bean.getContentId())) {
            int tagType = bean.getTagType();
            if (tagType == 1) {
                //打开专题
                HashMap<String, Object> params = new HashMap<>();
                params.put("activity", (Activity) getContext());
                params.put("specialid", bean.getContentId());
                params.put("requestCode", 1);
                AndroidRouter.open("toon", "interactProvider", "/openSpecialActivity", params).call();

            } else {
                //打开新闻详情
                HashMap<String, Object> params = new HashMap<>();
                params.put("activity", (Activity) getContext());
                params.put("contentId", bean.getContentId());
                AndroidRouter.open("toon", "interactProvider", "/openNewsDetail", params).call();
            }
        }
    }

    OnClickServeItemListener onClickServeItemListener = new OnClickServeItemListener() {
        @Override
        public void onClicServeItem(FirstPageInfo appsBean) {
        }

        @Override
        public void onQrCodeClick() {
            isQrCodeClick(true);
        }
    };
    /**
     * Passed to the adapter in onCreateContentView; it routes list taps to the presenter and sets
     * the flags that onShow reads.
     */
    OnItemClickAPP onItemClickAPP = new OnItemClickAPP() {
        @Override
        public void onitemClick(FirstPageInfo fpi) {
            if (fpi != null) {
                // The item titled 全部 opens the full app list with group 0 and keeps the usual
                // reload on return; any other item opens normally and skips it.
                if (!TextUtils.isEmpty(fpi.getAppTitle()) && fpi.getAppTitle().equals("全部")) {
                    presenter.JumpmoreApp(0);
                    isAllServerClick = true;
                } else {
                    presenter.ListViewItemClick(fpi);
                    isNormalClick = true;
                }
            }
        }

        @Override
        public void onitemLongClick() {

        }


        @Override
        public void OnClickMyCard() {
        }

        @Override
        public void scrollContentClick(ScrollContentBean item) {
            // url + "" turns a null URL into the text null, while a null id is passed on as null.
            presenter.jumpHtml(item.getUrl() + "", item.getId() != null ? item.getId() + "" : null, 0, item.getTitle());
        }

        @Override
        public void onItemMore(int groupId) {
            // The more button opens the app list for that group id.
            presenter.JumpmoreApp(groupId);
        }

        @Override
        public void onToplineClick(ToplineBean topline) {
            // The flag is set before the jump so the return to this screen skips the reload.
            isNormalClick = true;
            jumpToplineClick(topline);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on the presenter created in onCreateContentView.
        presenter.onDestroyPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true when less than MIN_DELAY_TIME ms have passed since the last accepted click, and
     * only accepted clicks update the stored time. With 1000 stored and now 1300, the gap of 300
     * returns true and 1000 stays; at 1600 the gap of 600 returns false and 1600 is stored. A zero
     * or negative gap counts as accepted.
     */
    private boolean isFastDouble() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        if (0 < timeD && timeD < MIN_DELAY_TIME) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }


}
