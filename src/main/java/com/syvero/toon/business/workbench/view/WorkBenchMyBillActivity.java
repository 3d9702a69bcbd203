/*
 * Shows the "我的账单" screen with four rows, each opening a web page held in `CityToonConfig` through
 * an auth-level check. The first three rows (medicine, social insurance, funds) use the junior
 * check; the bill row uses the senior check.
 */
package com.syvero.toon.business.workbench.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toonauth.authentication.utils.AuthCheckUtil;

public class WorkBenchMyBillActivity extends BaseTitleActivity implements View.OnClickListener {

    private View mView;
    private RelativeLayout rl_medicine;
    private RelativeLayout rl_social;
    private RelativeLayout rl_funds;
    private RelativeLayout rl_bill;

    /**
     * Starts this activity from the given activity with a plain intent carrying no extras.
     */
    public static void startMe(Activity fatherActivity) {
        Intent mIntent = new Intent(fatherActivity, WorkBenchMyBillActivity.class);
        fatherActivity.startActivity(mIntent);
    }

    @Override
    public Header onCreateHeader(RelativeLayout titleLayout) {
        // The header's back button simply finishes the activity.
        Header.Builder builder = new Header.Builder(this, titleLayout);
        builder.setTitle("我的账单");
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
        // Inflates the layout with no parent and binds a click listener to each of the four rows;
        // `onClick` tells them apart by view id.
        mView = View.inflate(this, R.layout.activity_workbench_my_bill, null);
        rl_medicine = (RelativeLayout) mView.findViewById(R.id.rl_medicine);
        rl_social = (RelativeLayout) mView.findViewById(R.id.rl_social);
        rl_funds = (RelativeLayout) mView.findViewById(R.id.rl_funds);
        rl_bill = (RelativeLayout) mView.findViewById(R.id.rl_bill);
        rl_medicine.setOnClickListener(this);
        rl_social.setOnClickListener(this);
        rl_funds.setOnClickListener(this);
        rl_bill.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_medicine) {
            OpenAppInfo info = new OpenAppInfo();
            info.url = CityToonConfig.MY_MEDICINE_INSURANCE_URL;
            AuthCheckUtil.judgeAuthLevelJunior(this, info);
        } else if (v.getId() == R.id.rl_social) {
            OpenAppInfo info = new OpenAppInfo();
            info.url = CityToonConfig.MY_SOCIAL_INSURANCE_URL;
            AuthCheckUtil.judgeAuthLevelJunior(this, info);
        } else if (v.getId() == R.id.rl_funds) {
            OpenAppInfo info = new OpenAppInfo();
            info.url = CityToonConfig.MY_ACC_FUND_URL;
            AuthCheckUtil.judgeAuthLevelJunior(this, info);
        } else if (v.getId() == R.id.rl_bill) {
            OpenAppInfo info = new OpenAppInfo();
            info.url = CityToonConfig.BILL_ENTER_URL;
            // The bill entry alone requires the senior auth level; the other rows only need the
            // junior level.
            AuthCheckUtil.judgeAuthLevelSenior(this, info);
        }
    }
}
