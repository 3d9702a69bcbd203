/*
 * Drives the recharge screen. The presenter supplies the tiers and the balance, the activity
 * decides which tiers are selectable and which one is checked, and the checked amount is handed to
 * the presenter's recharge flow. gotoGetAuthCode and gotoGetAuthCodeWithOrderInfo both open the
 * web page for a result, and a completed payment triggers a new balance query. products, balance
 * and canRecharge are shared by the adapter and the confirm button.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.bean.LocalRechargeProductBean;
import com.syvero.toon.business.municipalwallet.bean.LocalToonProtocolDataBean;
import com.syvero.toon.business.municipalwallet.bean.MuCreatePayOrderOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetAuthCodeOutput;
import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.business.municipalwallet.contract.RechargeContract;
import com.syvero.toon.business.municipalwallet.presenter.RechargePresenter;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值：显示余额和六档金额，取得认证 code 后创建订单，在 MuWalletWebActivity 中支付，
 * 支付完成(1998)后刷新余额。余额加上金额超过 MAX_BALANCE 的档位不可选。
 */
public class MuWalletRechargeActivity extends MuBaseTitleActivity implements RechargeContract.View {

    private RechargeContract.Presenter mPresenter;
    private TextView tvBalance;
    private View tvLimitTips;
    private GridView gvProducts;
    /**
     * Tier list shared by the adapter, initBalance and getCheckedValue; each bean's check flag
     * holds the selection.
     */
    private List<LocalRechargeProductBean> products = new ArrayList<>();
    private ProductAdapter adapter;
    /**
     * Starts false, so canChoose rejects every tier until initBalance reports that the account may
     * recharge.
     */
    private boolean canRecharge;
    /**
     * 当前余额(分)，未取得前按上限处理，所有档位不可选
     */
    private int balance = MuWalletConfig.MAX_BALANCE;

    @Override
    public Header onCreateHeader(RelativeLayout container) {
        Header.Builder builder = new Header.Builder(this, container);
        builder.setTitle(getResources().getString(R.string.muwallet_rechage_title));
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
        View rootView = View.inflate(this, R.layout.activity_muwallet_recharge, null);
        tvBalance = (TextView) rootView.findViewById(R.id.muwallet_recharge_balance);
        tvLimitTips = rootView.findViewById(R.id.muwallet_recharge_limit_tips);
        gvProducts = (GridView) rootView.findViewById(R.id.muwallet_recharge_products);
        rootView.findViewById(R.id.muwallet_recharge_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens while no selectable tier is checked; getCheckedValue is tested
                // first, so isRespondEvent is not called in that case.
                if (getCheckedValue() > 0 && isRespondEvent()) {
                    mPresenter.recharge();
                }
            }
        });
        return rootView;
    }

    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        mPresenter = new RechargePresenter(this);
        Intent i = getIntent();
        // Extras missing from the intent stay unset on the bean that is handed to the presenter.
        LocalToonProtocolDataBean bean = new LocalToonProtocolDataBean();
        if (i != null) {
            bean.setToonNo(i.getStringExtra("toonNo"));
            bean.setUniqueId(i.getStringExtra("uniqueId"));
            bean.setUserAuthToken(i.getStringExtra("userAuthToken"));
        }
        mPresenter.initToonProtocolData(bean);
    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();
        // The adapter is created before the presenter calls because updateProducts and initBalance
        // both call adapter.notifyDataSetChanged and would fail on a null adapter.
        initProducts();
        mPresenter.getProducts();
        mPresenter.checkBalance();
    }

    @Override
    public void initBalance(boolean canRecharge, String balanceText, int balanceFen) {
        this.canRecharge = canRecharge;
        this.balance = balanceFen;
        tvBalance.setText(balanceText);
        tvLimitTips.setVisibility(canRecharge ? View.GONE : View.VISIBLE);
        // 选中的档位若已不可选，改选第一个可选的档位
        LocalRechargeProductBean first = null;
        boolean checkedOk = false;
        // Example: tiers A, B and C with C checked; if the new balance leaves only A and B
        // selectable, C is unchecked and A, the first selectable tier, becomes checked. If no tier
        // is selectable, nothing ends up checked and confirm does nothing.
        for (LocalRechargeProductBean item : products) {
            if (canChoose(item)) {
                first = first == null ? item : first;
                checkedOk |= item.isCheck();
            } else {
                item.setCheck(false);
            }
        }
        if (!checkedOk && first != null) {
            first.setCheck(true);
        }
        adapter.notifyDataSetChanged();
    }

    private boolean canChoose(LocalRechargeProductBean item) {
        // A tier is selectable only when recharging is allowed and the balance after it stays at
        // or below MAX_BALANCE; with the initial balance of MAX_BALANCE, any positive tier fails.
        return canRecharge && balance + item.getRechargeValue() <= MuWalletConfig.MAX_BALANCE;
    }

    private int getCheckedValue() {
        for (LocalRechargeProductBean item : products) {
            if (item.isCheck() && canChoose(item)) {
                // Returns the first checked tier that is still selectable, so a stale check flag
                // on a rejected tier counts as no selection, and 0 comes back.
                return item.getRechargeValue();
            }
        }
        return 0;
    }

    @Override
    public void initProducts() {
        adapter = new ProductAdapter();
        gvProducts.setAdapter(adapter);
    }

    @Override
    public void updateProducts(List<LocalRechargeProductBean> datas) {
        products.clear();
        // The check flags arrive as given and the selection is not normalised here, but the grid
        // and getCheckedValue ignore any checked tier that canChoose rejects.
        products.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    /**
     * 已取得认证 code，按选中金额创建订单
     */
    @Override
    public void createPayOrder(String userPlatAuthCode) {
        // The amount is the checked tier in fen as text, read when the auth code arrives, so it
        // follows any change made in the meantime.
        mPresenter.createPayOrder(userPlatAuthCode, String.valueOf(getCheckedValue()));
    }

    @Override
    public void gotoGetAuthCode(MuGetAuthCodeOutput muGetAuthCodeOutput) {
        openWeb(muGetAuthCodeOutput.getUrl(), muGetAuthCodeOutput, MuWalletConfig.ReqAndRspCodes.REQ_GET_AUTH_CODE);
    }

    @Override
    public void gotoGetAuthCodeWithOrderInfo(MuCreatePayOrderOutput createPayOrderOutput) {
        openWeb(createPayOrderOutput.getUrl(), createPayOrderOutput, MuWalletConfig.ReqAndRspCodes.REQ_CREATE_ORDER_AND_PAY);
    }

    private void openWeb(String url, Serializable postData, int requestCode) {
        Intent i = new Intent(this, MuWalletWebActivity.class);
        i.putExtra("url", url);
        i.putExtra("POST_DATA", postData);
        i.putExtra("amount", String.valueOf(getCheckedValue()));
        // The request code differs between the two flows, but onActivityResult does not check it.
        startActivityForResult(i, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pay-completed result with data is handled, whichever flow opened the page;
        // other results leave the screen as it was.
        if (resultCode == MuWalletConfig.ReqAndRspCodes.RSP_PAY_COMPLETED && data != null) {
            // A missing payResultState extra counts as failure.
            int state = data.getIntExtra("payResultState", MuWalletConfig.PayResultState.STATE_FAIL);
            if (state == MuWalletConfig.PayResultState.STATE_SUCCESS) {
                ToastUtil.showTextViewPrompt(R.string.muwallet_recharge_pay_success);
            } else if (state == MuWalletConfig.PayResultState.STATE_CANCEL) {
                ToastUtil.showTextViewPrompt(R.string.muwallet_recharge_pay_cancel);
            } else {
                ToastUtil.showTextViewPrompt(R.string.muwallet_recharge_pay_fail);
            }
            // Passes the same result code and data on to this screen's caller.
            setResult(resultCode, data);
            // Asks the presenter for the balance again after every completed payment, whatever its
            // outcome.
            mPresenter.checkBalance();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroyPresenter();
    }

    private class ProductAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public LocalRechargeProductBean getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(MuWalletRechargeActivity.this, R.layout.item_muwallet_recharge_product, null);
            }
            // The item layout's root must be a ProductItemTextView, or this cast throws.
            ProductItemTextView tv = (ProductItemTextView) convertView;
            final LocalRechargeProductBean item = products.get(position);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on an unselectable tier is ignored; otherwise only that tier is
                    // checked, which keeps the selection single.
                    if (canChoose(item)) {
                        for (LocalRechargeProductBean other : products) {
                            other.setCheck(other == item);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            // Integer division shows whole yuan: 5000 fen becomes "50".
            tv.setText(getString(R.string.muwallet_common_many_yuan, String.valueOf(item.getRechargeValue() / 100)));
            tv.setProductEnable(canChoose(item));
            // The checked look requires both the flag and selectability, matching getCheckedValue.
            tv.setProduceChecked(item.isCheck() && canChoose(item));
            return convertView;
        }
    }
}
