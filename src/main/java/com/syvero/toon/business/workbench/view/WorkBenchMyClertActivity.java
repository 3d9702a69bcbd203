/*
 * Shows the "我的办事" screen with four rows for personal and company cases and orders. Each row opens
 * its `CityToonConfig` URL through `AuthCheckUtil.openAppDisplay`. When stored real-name info
 * exists, the first row's label is prefixed with the cert name. The workbench fragment opens this
 * screen only after a senior auth-level check passes.
 */
package com.syvero.toon.business.workbench.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.utils.AuthCheckUtil;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

public class WorkBenchMyClertActivity extends BaseTitleActivity implements View.OnClickListener{

    private View mView;
    private RelativeLayout rl_my_clert;
    private RelativeLayout rl_my_order;
    private RelativeLayout rl_company_alert;
    private RelativeLayout rl_company_order;
    private TextView tv_my_clert;

    /**
     * Starts this activity from the given activity with a plain intent carrying no extras.
     */
    public static void startMe(Activity fatherActivity) {
        Intent mIntent = new Intent(fatherActivity, WorkBenchMyClertActivity.class);
        fatherActivity.startActivity(mIntent);
    }

    @Override
    public Header onCreateHeader(RelativeLayout titleLayout) {
        Header.Builder builder = new Header.Builder(this, titleLayout);
        builder.setTitle("我的办事");
        builder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return builder.build();
    }

    @Override
    public View onCreateContentView() {
        // The title `TextView` is looked up here so `initDataForActivity` can rewrite it; only the
        // four row containers get click listeners.
        mView = View.inflate(this, R.layout.activity_workbench_my_clert, null);
        rl_my_clert = (RelativeLayout) mView.findViewById(R.id.rl_my_clert);
        rl_my_order = (RelativeLayout) mView.findViewById(R.id.rl_my_order);
        rl_company_alert = (RelativeLayout) mView.findViewById(R.id.rl_company_alert);
        rl_company_order = (RelativeLayout) mView.findViewById(R.id.rl_company_order);
        tv_my_clert = (TextView) mView.findViewById(R.id.tv_my_clert);
        rl_my_clert.setOnClickListener(this);
        rl_my_order.setOnClickListener(this);
        rl_company_alert.setOnClickListener(this);
        rl_company_order.setOnClickListener(this);
        return mView;
    }

    @Override
    public void initDataForActivity() {
        // With no stored real-name info the label keeps its layout text; otherwise it becomes the
        // cert name followed by a fixed suffix.
        TNPUserNewAuditInfo info = RealNameAuthUtil.getInstance().readRealNameInfo();
        if (info != null){
            tv_my_clert.setText(info.getCertName()+"的办件");
        }
    }

    @Override
    public void onClick(View v) {
        // The rows are matched by view id; none of the four branches applies an auth-level check
        // of its own before calling `openAppDisplay`.
        if (v.getId() == R.id.rl_my_clert){
            OpenAppInfo info = new OpenAppInfo();
            info.url = CityToonConfig.MY_CLERT_MY_BANJIAN_URL;
            AuthCheckUtil.openAppDisplay(this, info);
        }else if (v.getId() == R.id.rl_my_order){
            OpenAppInfo info = new OpenAppInfo();
            info.url = CityToonConfig.MY_CLERT_MY_ORDER_URL;
            AuthCheckUtil.openAppDisplay(this, info);
        }else if (v.getId() == R.id.rl_company_alert){
            OpenAppInfo info = new OpenAppInfo();
            info.url = CityToonConfig.MY_CLERT_COMPANY_BANJIAN_URL;
            AuthCheckUtil.openAppDisplay(this, info);
        }else if (v.getId() == R.id.rl_company_order){
            OpenAppInfo info = new OpenAppInfo();
            info.url = CityToonConfig.MY_CLERT_COMPANY_ORDER_URL;
            AuthCheckUtil.openAppDisplay(this, info);
        }
    }
}
