/*
 * Collects the details for an invoice request on a set of selected wallet trades and hands them to
 * the presenter. The trade flow numbers and the amount arrive in the launching intent.
 * initDataFromFront reads them and creates the presenter. initDataForActivity then prefills two
 * separate forms, company and personal, from presenter caches or, failing that, from the real-name
 * record and the stored mobile number. The type field decides which form is shown, validated and
 * submitted, and only the picker callback in onClick changes it. After a successful apply the
 * success screen opens with the title and amount, and this screen closes.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.interfaces.IWheelDataChangeCallback;
import com.syvero.toon.business.basicmodule.card.utils.SingleCheckListener;
import com.syvero.toon.business.municipalwallet.bean.MuDrawInvoiceApplyInput;
import com.syvero.toon.business.municipalwallet.bean.MuDrawInvoiceApplyInputTradeInfo;
import com.syvero.toon.business.municipalwallet.contract.InvoiceCommitContract;
import com.syvero.toon.business.municipalwallet.mutual.OpenMuWalletAssisent;
import com.syvero.toon.business.municipalwallet.presenter.InvoiceCommitPresenter;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.solvotec.logger.log.ToonLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MuWalletInvoiceCommitActivity extends MuBaseTitleActivity implements InvoiceCommitContract.View,
        View.OnClickListener {

    private static final String TAG = MuWalletInvoiceCommitActivity.class.getSimpleName();

    private InvoiceCommitContract.Presenter mPresenter;

    /**
     * Type code put on the request. It starts as "1", so the company form is shown first, and it
     * is kept in step with the picker through typeMap.
     */
    private String type = "1"; //1-单位，2-个人
    /**
     * Labels offered by the type picker, in this order. They also serve as the keys of typeMap.
     */
    private String[] types = {"单位", "个人"};
    private List<String> typeList = Arrays.asList(types);
    /**
     * Maps each picker label back to its type code: types[0] to "1" and types[1] to "2". It is
     * filled by mapTypes before any picker callback can read it.
     */
    private HashMap<String, String> typeMap = new HashMap<>();
    /**
     * Created lazily on the first tap of the type row and reused for later taps.
     */
    private SingleCheckListener singleCheckListener;

    private View rootView;
    private View vType;
    /**
     * Company form. Address and bank are set up for input, but only title, phone and tax id are
     * validated and sent.
     */
    private InvoiceFormView ifvInvoiceTitle, ifvInvoicePhone,
            ifvInvoiceId, ifvInvoiceAddress, ifvInvoiceBank;
    /**
     * Personal form, which has only a title and a phone.
     */
    private InvoiceFormView ifvInvoiceTitleSelf, ifvInvoicePhoneSelf;
    /**
     * Read-only rows that both show the amount from the intent.
     */
    private InvoiceFormView ifvInvoiceTotalAmount, ifvInvoiceRechargeAmount;
    private Button btnConfirm;
    private TextView tvType;
    private View vCompany, vSelf;

    /**
     * Cached form contents from the presenter, one per type. When one is null, setupViews fills
     * that form from the real-name record and the stored mobile instead.
     */
    private MuDrawInvoiceApplyInput cachedDataCompany;
    private MuDrawInvoiceApplyInput cachedDataSelf;

    /**
     * Trade flow numbers from the "selectedItems" extra. This can be null, and then the request
     * carries an empty trade list.
     */
    private ArrayList<String> flowNos;
    /**
     * Amount from the "amount" extra, 0 when absent. It is shown through countShowAmount and
     * passed unchanged to the success screen.
     */
    private int amount;

    @Override
    public Header onCreateHeader(RelativeLayout rootView) {
        Header.Builder builder = new Header.Builder(this, rootView);
        builder.setTitle(getResources().getString(R.string.muwallet_invoice_commit_title));
        // Back only closes the screen; nothing is submitted or cached here.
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
        // The views looked up here are written by setupViews, so this must run before
        // initDataForActivity.
        rootView = View.inflate(this, R.layout.activity_muwallet_invoice_commit, null);
        vType = rootView.findViewById(R.id.muwallet_invoice_choose_type_choose_rl);
        tvType = (TextView) rootView.findViewById(R.id.muwallet_invoice_choose_invoice_type);
        ifvInvoiceTitle = (InvoiceFormView) rootView.findViewById(R.id.muwallet_invoice_choose_invoice_title);
        ifvInvoicePhone = (InvoiceFormView) rootView.findViewById(R.id.muwallet_invoice_choose_invoice_phone);
        ifvInvoiceId = (InvoiceFormView) rootView.findViewById(R.id.muwallet_invoice_choose_invoice_id);
        ifvInvoiceAddress = (InvoiceFormView) rootView.findViewById(R.id.muwallet_invoice_choose_invoice_address);
        ifvInvoiceBank = (InvoiceFormView) rootView.findViewById(R.id.muwallet_invoice_choose_invoice_bank);
        ifvInvoiceTitleSelf = (InvoiceFormView) rootView.findViewById(R.id.muwallet_invoice_choose_invoice_title_self);
        ifvInvoicePhoneSelf = (InvoiceFormView) rootView.findViewById(R.id.muwallet_invoice_choose_invoice_phone_self);
        ifvInvoiceTotalAmount = (InvoiceFormView) rootView.findViewById(R.id.muwallet_invoice_choose_invoice_total_amount);
        ifvInvoiceRechargeAmount = (InvoiceFormView) rootView.findViewById(R.id.muwallet_invoice_choose_invoice_recharge_amount);
        btnConfirm = (Button) rootView.findViewById(R.id.muwallet_invoice_choose_confirm_btn);

        vType.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // Titles are capped at 50 characters and phone numbers at 11 by length filters. Address
        // and bank get single-line text input with no length cap.
        ifvInvoiceTitle.getInputET().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        ifvInvoiceTitle.getInputET().setMaxLines(1);
        ifvInvoiceTitle.getInputET().setInputType(InputType.TYPE_CLASS_TEXT);
        ifvInvoiceTitleSelf.getInputET().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        ifvInvoiceTitleSelf.getInputET().setMaxLines(1);
        ifvInvoiceTitleSelf.getInputET().setInputType(InputType.TYPE_CLASS_TEXT);
        ifvInvoicePhone.getInputET().setInputType(InputType.TYPE_CLASS_NUMBER);
        ifvInvoicePhone.getInputET().setMaxLines(1);
        ifvInvoicePhone.getInputET().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        ifvInvoicePhoneSelf.getInputET().setInputType(InputType.TYPE_CLASS_NUMBER);
        ifvInvoicePhoneSelf.getInputET().setMaxLines(1);
        ifvInvoicePhoneSelf.getInputET().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        ifvInvoiceId.getInputET().setMaxLines(1);
        // The tax id field takes numeric input but has no length filter.
        ifvInvoiceId.getInputET().setInputType(InputType.TYPE_CLASS_NUMBER);
        ifvInvoiceAddress.getInputET().setMaxLines(1);
        ifvInvoiceAddress.getInputET().setInputType(InputType.TYPE_CLASS_TEXT);
        ifvInvoiceBank.getInputET().setMaxLines(1);
        ifvInvoiceBank.getInputET().setInputType(InputType.TYPE_CLASS_TEXT);

        vCompany = rootView.findViewById(R.id.muwallet_invoice_choose_company);
        vSelf = rootView.findViewById(R.id.muwallet_invoice_choose_self);

        // Shows the group for the initial type. This dereferences mPresenter, so initDataFromFront
        // must already have created it.
        switchViewType();
        return rootView;
    }

    /**
     * Shows exactly one of the two form groups and sets the type label to match. If type passes
     * neither check, the views are left as they were.
     */
    private void switchViewType() {
        if (mPresenter.isCompany(type)) {
            vCompany.setVisibility(View.VISIBLE);
            vSelf.setVisibility(View.GONE);
            tvType.setText(R.string.muwallet_invoice_commit_type_company);
        } else if (mPresenter.isSelf(type)) {
            vSelf.setVisibility(View.VISIBLE);
            vCompany.setVisibility(View.GONE);
            tvType.setText(R.string.muwallet_invoice_commit_type_self);
        }
    }

    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        // Must come before any picker use, since the picker callback looks up typeMap.
        mapTypes();
        mPresenter = new InvoiceCommitPresenter(this);
        if (getIntent() != null) {
            flowNos = getIntent().getStringArrayListExtra("selectedItems");
            // Read before setupViews runs, because both amount rows and the success screen use it.
            amount = getIntent().getIntExtra("amount", 0);
            ToonLog.log_d(TAG, "amount" + amount);
            if (flowNos != null) {
                ToonLog.log_d(TAG, "flowNos size:" + flowNos.size());
            } else {
                ToonLog.log_d(TAG, "flowNos is null");
            }
        }
    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();
        // Cache is loaded before the views are filled, because setupViews picks between cached
        // values and defaults based on these fields.
        initCachedData();
        setupViews();
    }

    private void initCachedData() {
        cachedDataCompany = mPresenter.getCachedCompanyData();
        cachedDataSelf = mPresenter.getCachedSelfData();
    }

    private void mapTypes() {
        typeMap.put(types[0], "1");
        typeMap.put(types[1], "2");
    }

    /**
     * Both amount rows show the same formatted value and are made non-editable. Each form is
     * filled on its own: with its cached data when present, otherwise with the real-name cert name
     * (only if a record exists) and the stored mobile. Without a cache the company tax id stays
     * empty.
     */
    private void setupViews() {
        ifvInvoiceTotalAmount.getInputET().setText(getResources().getString(R.string.muwallet_common_many_yuan,
                MuWalletUtils.countShowAmount(amount)));
        ifvInvoiceRechargeAmount.getInputET().setText(getResources().getString(R.string.muwallet_common_many_yuan,
                MuWalletUtils.countShowAmount(amount)));
        setETEditAble(ifvInvoiceTotalAmount.getInputET(), false);
        setETEditAble(ifvInvoiceRechargeAmount.getInputET(), false);

        if (cachedDataCompany != null) {
            ifvInvoiceTitle.setInputText(cachedDataCompany.getDrawInvoiceName());
            ifvInvoicePhone.setInputText(cachedDataCompany.getMobile());
            ifvInvoiceId.setInputText(cachedDataCompany.getTaxpayerNo());
        } else {
            TNPUserNewAuditInfo authInfo = RealNameAuthUtil.getInstance().readRealNameInfo();
            if (authInfo != null) {
                ifvInvoiceTitle.setInputText(authInfo.getCertName());
            }
            ifvInvoicePhone.setInputText(SharedPreferencesUtil.getInstance().getMobile());
        }
        if (cachedDataSelf != null) {
            ifvInvoiceTitleSelf.setInputText(cachedDataSelf.getDrawInvoiceName());
            ifvInvoicePhoneSelf.setInputText(cachedDataSelf.getMobile());
        } else {
            TNPUserNewAuditInfo authInfo = RealNameAuthUtil.getInstance().readRealNameInfo();
            if (authInfo != null) {
                if (authInfo != null) {
                    ifvInvoiceTitleSelf.setInputText(authInfo.getCertName());
                }
            }
            ifvInvoicePhoneSelf.setInputText(SharedPreferencesUtil.getInstance().getMobile());
        }
    }

    /**
     * Clearing enabled together with both focus flags keeps the field from taking focus by key or
     * by touch, so it cannot be edited.
     */
    private void setETEditAble(EditText et, boolean canBeEdited) {
        et.setEnabled(canBeEdited);
        et.setFocusable(canBeEdited);
        et.setFocusableInTouchMode(canBeEdited);
    }

    @Override
    public void onClick(View v) {
        // Only the form for the current type is checked. The checks are joined with &&, so later
        // ones are skipped once one fails, and nothing is sent unless all of them pass.
        if (v == btnConfirm) {
            SensorsDataUtils.track("InvoiceApplication");
            if (mPresenter.isCompany(type)) {
                if (mPresenter.checkTitle(ifvInvoiceTitle.getInputText()) &&
                        mPresenter.checkPhone(ifvInvoicePhone.getInputText()) &&
                        mPresenter.checkTaxId(ifvInvoiceId.getInputText())) {
                    MuDrawInvoiceApplyInput input = new MuDrawInvoiceApplyInput();
                    input.setDrawInvoiceName(ifvInvoiceTitle.getInputText());
                    // Company requests carry type "1" and the tax id. Personal requests carry "2"
                    // and no tax id.
                    input.setInvoiceType("1");
                    input.setMobile(ifvInvoicePhone.getInputText());
                    input.setTaxpayerNo(ifvInvoiceId.getInputText());
                    // The card number is read from wallet preferences at submit time, not when the
                    // screen opens.
                    input.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());

                    // Builds one trade-info entry per flow number, in the intent's order. For
                    // example, two selected flow numbers give a two-item list, and null flowNos
                    // gives an empty list.
                    List<MuDrawInvoiceApplyInputTradeInfo> items = new ArrayList<>();
                    if (flowNos != null) {
                        int len = flowNos.size();
                        for (int i = 0; i < len; i++) {
                            String flowNo = flowNos.get(i);
                            MuDrawInvoiceApplyInputTradeInfo item = new MuDrawInvoiceApplyInputTradeInfo();
                            item.setTradeFlowNo(flowNo);
                            items.add(item);
                        }
                    }
                    input.setInvoiceInfoList(items);
                    mPresenter.applyInvoice(input);
                }
            } else if (mPresenter.isSelf(type)) {
                // The personal form validates only the title and the phone.
                if (mPresenter.checkTitle(ifvInvoiceTitleSelf.getInputText()) &&
                        mPresenter.checkPhone(ifvInvoicePhoneSelf.getInputText())) {
                    MuDrawInvoiceApplyInput input = new MuDrawInvoiceApplyInput();
                    input.setDrawInvoiceName(ifvInvoiceTitleSelf.getInputText());
                    input.setInvoiceType("2");
                    input.setMobile(ifvInvoicePhoneSelf.getInputText());
                    input.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());

                    // Same trade list construction as the company branch.
                    List<MuDrawInvoiceApplyInputTradeInfo> items = new ArrayList<>();
                    if (flowNos != null) {
                        int len = flowNos.size();
                        for (int i = 0; i < len; i++) {
                            String flowNo = flowNos.get(i);
                            MuDrawInvoiceApplyInputTradeInfo item = new MuDrawInvoiceApplyInputTradeInfo();
                            item.setTradeFlowNo(flowNo);
                            items.add(item);
                        }
                    }
                    input.setInvoiceInfoList(items);
                    mPresenter.applyInvoice(input);
                }
            }
        } else if (v == vType) {
            if (singleCheckListener == null) {
                singleCheckListener = new SingleCheckListener(this);
            }
            // The picker writes the chosen label into tvType. The callback then maps it to a type
            // code and swaps the visible form; the values typed into either form are kept.
            singleCheckListener.handleCheck(v, tvType, typeList, new IWheelDataChangeCallback() {
                @Override
                public void wheelDataChangeCallback(String wheelData) {
                    ToonLog.log_d(TAG, "wheelData:" + wheelData);
                    type = typeMap.get(wheelData);
                    ToonLog.log_d(TAG, "type:" + type);
                    switchViewType();
                }
            });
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
        // Releases the presenter. It was created in initDataFromFront, so it is non-null by this
        // point in a normal lifecycle.
        mPresenter.onDestroyPresenter();
    }

    @Override
    public void onApplyInvoiceSuccess() {
        String title;
        if (mPresenter.isCompany(type)) {
            title = ifvInvoiceTitle.getInputText();
        } else {
            title = ifvInvoiceTitleSelf.getInputText();
        }
        OpenMuWalletAssisent.openInvoiceCommitSuccessActivity(this, title, amount);
        finish();
    }
}
