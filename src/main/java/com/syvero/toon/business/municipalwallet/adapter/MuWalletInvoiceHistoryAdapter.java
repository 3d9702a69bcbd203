/*
 * Binds invoice records to list rows. Each row shows the invoice name with its type label, the
 * creation time as sent, and the amount in yuan. The adapter keeps the caller's list as given and
 * only reads from it; it has no click handling and no state of its own.
 */
package com.syvero.toon.business.municipalwallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceRecordOutput;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.common.utils.ViewHolder;

import java.util.List;

/**
 * 开票历史列表：抬头(类型)、申请时间、金额
 */
public class MuWalletInvoiceHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<MuGetListInvoiceRecordOutput> data;

    public MuWalletInvoiceHistoryAdapter(Context context, List<MuGetListInvoiceRecordOutput> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public MuGetListInvoiceRecordOutput getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_muwallet_invoice_history, null);
        }
        MuGetListInvoiceRecordOutput item = data.get(position);
        TextView tvTitle = ViewHolder.get(convertView, R.id.invoice_history_item_title);
        TextView tvTime = ViewHolder.get(convertView, R.id.invoice_history_item_time);
        TextView tvAmount = ViewHolder.get(convertView, R.id.invoice_history_item_amount);
        // Only invoiceType "1" gets the company label; "2", any other code and null all get the
        // personal label.
        int typeRes = "1".equals(item.getInvoiceType()) ? R.string.muwallet_invoice_commit_type_company
                : R.string.muwallet_invoice_commit_type_self;
        tvTitle.setText(item.getDrawInvoiceName() + "(" + mContext.getString(typeRes) + ")");
        // Shown unparsed, unlike the trade times in the other two adapters.
        tvTime.setText(item.getCreateTime());
        // The amount is fen as text; MuWalletUtils.countShowAmount produces the figure that fills
        // the muwallet_common_many_yuan format string.
        tvAmount.setText(mContext.getString(R.string.muwallet_common_many_yuan, MuWalletUtils.countShowAmount(item.getAmount())));
        return convertView;
    }
}
