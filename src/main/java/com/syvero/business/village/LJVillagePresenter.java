/*
 * Loads village lists into the activity's RecyclerView and turns a tapped item into the activity
 * result. init builds one request from the group id, app version and platform, and every later
 * fetch reuses and changes that same object. getMapVillages asks a routed map service for a GPS
 * fix, writes the coordinates into the request and fetches again. getVillages subscribes to the
 * model and either creates or refreshes a single adapter. addSome wires pull-down refresh to
 * getMapVillages and listens for bus events that close the screen.
 */
package com.syvero.business.village;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvero.adapter.LJVillageAdapter;
import com.syvero.bean.TNPVillagesInput;
import com.syvero.bean.TNPVillagesOutput;
import com.syvero.map.location.beans.GpsBean;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.toon.common.utils.SysUtils;
import com.syvero.utils.LJBuriedPointUtil;
import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import com.solbeto.router.Resolve;

import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.functions.Action1;

public class LJVillagePresenter extends LJVillageContract.Presenter {
    @Override
    protected void init() {
        // Created once; coordinates written later stay in it, so later fetches reuse the last
        // known fix.
        input = new TNPVillagesInput();
        input.groupId = mView.getGroupId();
        input.version = SysUtils.getVersion(mView.getContext());
        input.platform = "Android";
    }

    @Override
    public void getMapVillages() {
        map = new HashMap<String, Object>();
        map.put("activity", mView.getContext());
        //此处使用动态路由，而不是使用provider 路由
        AndroidRouter.open("toon", "mapProvider", "/getLocationGPS", map).call(new Resolve<GpsBean>() {
            @Override
            public void call(GpsBean gpsBean) {
                input.lng = String.valueOf(gpsBean.getLongitude());
                input.lat = String.valueOf(gpsBean.getLatitude());
                getVillages();
            }
        }, new Reject() {
            @Override
            public void call(Exception e) {
                getVillages();
            }
        });
        // Fetches at once without waiting for the route, so one call here leads to two requests:
        // this one and the one from the route callback.
        getVillages();
    }
    @Override
    public void getVillages() {

        // onError and onNext both close the loading dialog and end the pull-down animation; an
        // error leaves the current list as it was.
        mModel.getVillages(input)
                .subscribe(new Observer<List<TNPVillagesOutput>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        try {
                            // Any exception here is printed and ignored, so the dialog dismissal
                            // above stands and no other step is blocked.
                            mView.getRcParent().onPullDownRefreshComplete();
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(List<TNPVillagesOutput> villages) {
                        mView.dismissLoadingDialog();
                        try {
                            // Caught so that a failure ending the animation cannot stop the list
                            // update below.
                            mView.getRcParent().onPullDownRefreshComplete();
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                        // The first result creates the adapter and attaches it; later results
                        // replace its data, so the same adapter stays on the list.
                        if (ljVillageAdapter == null) {
                            ljVillageAdapter = new LJVillageAdapter(villages, mView.getContext());
                            mView.getRc().setAdapter(ljVillageAdapter);
                        } else {
                            ljVillageAdapter.setData(villages);
                        }
                    }
                });
    }

    @Override
    public void addSome() {
        // Pull-up is enabled, but its listener only ends the animation at once and loads no
        // further page.
        mView.getRcParent().setPullLoadEnabled(true);
        mView.getRc().setItemAnimator(new DefaultItemAnimator());
        mView.getRc().setVerticalScrollBarEnabled(true);
        // A one-column vertical grid, so it lays out like a plain list.
        mView.getRc().setLayoutManager(new GridLayoutManager(mView.getContext(), 1, GridLayoutManager.VERTICAL, false));
        mView.getRcParent().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getMapVillages();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mView.getRcParent().onPullUpRefreshComplete();
            }
        });
        addRB();
    }

    private void addRB() {
        // The first bus key closes the screen with no result; the second carries the tapped
        // village and returns its groupFeedId.
        mRxManager.on("VTOHOMETOP", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.exit();
            }
        });
        mRxManager.on("VTOHOMEBOTTOM", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Payloads of any other type are ignored and the screen stays open.
                if (o instanceof TNPVillagesOutput) {
                    output = (TNPVillagesOutput) o;
                    intent = new Intent();
                    LJBuriedPointUtil.openClickCell(output.name);
                    intent.putExtra("groupId", output.groupFeedId);
                    mView.setResult_(intent);
                    mView.exit();
                }
            }
        });
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        if (ljVillageAdapter != null){
            // Releases the adapter's data; if no result ever arrived, there is no adapter and
            // nothing to clear.
            ljVillageAdapter.clear();
        }

    }

    private TNPVillagesInput input;
    private TNPVillagesOutput output;
    private LJVillageAdapter ljVillageAdapter;
    private HashMap<String, Object> map;
    private Intent intent;
}
