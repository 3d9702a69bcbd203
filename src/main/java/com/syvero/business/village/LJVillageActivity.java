/*
 * Shows a pull-to-refresh list of villages for a group and returns the chosen one to its caller.
 * On setup it hands the list views to the presenter, then checks location permission. If coarse
 * location is held, or granted later, the presenter fetches villages near a GPS fix; if permission
 * is denied, it fetches them without asking for a location. The presenter reads the group id from
 * the launching intent and calls setResult_ with the tapped item before closing the screen.
 */
package com.syvero.business.village;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.syvero.doorguard.common.MyLog;
import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.solvotec.syswin.basic.base.BasicActicity;

import java.util.Iterator;
import java.util.List;

public class LJVillageActivity extends BasicActicity<LJVillagePresenter, LJVillageModel>
        implements LJVillageContract.View {
    @BindView(R.id.rc_villages)
    PullToRefreshRecyclerView precyclerview;
    private RecyclerView mRecyclerView;
    private String[] permissions;
    private Iterator permissionIterator;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void processData() {
        // The inner RecyclerView has to be taken before addSome, because addSome configures it
        // through getRc.
        mRecyclerView = precyclerview.getRefreshableView();
        showLoadingDialog();
        // Sets up the layout manager, the refresh listener and the event subscriptions; this has
        // to run before any fetch so that the first result finds the list ready.
        mPresenter.addSome();
        // Only coarse location is checked, though three permissions are requested below;
        // onPermissionGranted starts a fetch only for coarse location.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            // 申请一个（或多个）权限
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
            requestPermissions(permissions);
        }else {
            mPresenter.getMapVillages();
        }
    }

    /**
     * Fetches villages without first asking the map route for a GPS fix.
     */
    private void loadData() {
        mPresenter.getVillages();
    }

    @Override
    protected void setLayout() {
        setView(R.layout.lj_ac_village, 1);
        setHeaderTitle("选择小区");
        mBuilder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 重写权限申请成功的回调
     *
     * @param finishPermissions 成功的权限
     */
    @Override
    public void onPermissionGranted(List<String> finishPermissions) {
        super.onPermissionGranted(finishPermissions);
        MyLog.e("权限申请授权回调");
        // Scans the granted list and starts one location-based fetch when coarse location is in
        // it; granting only fine location or phone state starts no fetch here.
        permissionIterator = finishPermissions.iterator();
        while (permissionIterator.hasNext()) {
            String p = (String) permissionIterator.next();
            if (p.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                MyLog.e("onPermissionGranted() 获取到定位权限");
                mPresenter.getMapVillages();
                break;
            }
        }
    }


    @Override
    public void onPermissionDenied(List<String> unFinishPermissions) {
        super.onPermissionDenied(unFinishPermissions);
        // On denial the list is still loaded, just without a fresh location.
        loadData();
    }


    @Override
    public RecyclerView getRc() {
        return mRecyclerView;
    }

    @Override
    public PullToRefreshRecyclerView getRcParent() {
        return precyclerview;
    }

    @Override
    public String getGroupId() {
        // Read on each call, but the presenter copies it into its request only once, in init; a
        // missing extra yields null.
        return getIntent().getStringExtra("groupId");
    }

    @Override
    public void setResult_(Intent intent) {
        // Only sets the result; the presenter calls exit right after to close the screen.
        setResult(RESULT_OK, intent);
    }
}
