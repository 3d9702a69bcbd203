/*
 * Binds invoiceable trades to list rows, each showing the item's tick, subject, trade time and
 * yuan amount. The tick is kept in each item's checked field rather than in the adapter. A tap
 * flips that flag, redraws the list and only then calls
 * InvoiceChooseContract.View.onItemCheckedChange. Because of that order, the view's recount sees
 * the new flag.
 */
package com.syvero.toon.business.municipalwallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceOutput;
import com.syvero.toon.business.municipalwallet.contract.InvoiceChooseContract;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.business.municipalwallet.view.InvoiceCheckImageView;
import com.syvero.toon.common.utils.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 可开票交易列表，点击一行切换勾选并通知页面重算合计
 */
public class MuWalletInvoiceChooseAdapter extends BaseAdapter {
    private Context mContext;
    private List<MuGetListInvoiceOutput> data;
    private InvoiceChooseContract.View mView;

    /**
     * Keeps the caller's list reference, not a copy. A null list gives a count of zero.
     */
    public MuWalletInvoiceChooseAdapter(Context context, List<MuGetListInvoiceOutput> data, InvoiceChooseContract.View view) {
        this.mContext = context;
        this.data = data;
        this.mView = view;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public MuGetListInvoiceOutput getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a row only when no view is recycled; a reused view keeps its old contents,
            // so every field below is set again on each bind.
            convertView = View.inflate(mContext, R.layout.item_muwallet_invoice_choose, null);
        }
        final MuGetListInvoiceOutput item = data.get(position);
        InvoiceCheckImageView ivFlag = ViewHolder.get(convertView, R.id.invoice_choose_item_flag);
        TextView tvTitle = ViewHolder.get(convertView, R.id.invoice_choose_item_title);
        TextView tvTime = ViewHolder.get(convertView, R.id.invoice_choose_item_time);
        TextView tvAmount = ViewHolder.get(convertView, R.id.invoice_choose_item_amount);
        ivFlag.setIconChecked(item.isChecked());
        tvTitle.setText(item.getSubject());
        try {
            // Turns yyyyMMddHHmmss into yyyy-MM-dd HH:mm, dropping the seconds. Any parse failure,
            // a null time included, shows the raw text instead.
            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                    new SimpleDateFormat("yyyyMMddHHmmss").parse(item.getTradeTime())));
        } catch (Exception e) {
            tvTime.setText(item.getTradeTime());
        }
        tvAmount.setText(mContext.getString(R.string.muwallet_common_many_yuan, MuWalletUtils.countShowAmount(item.getAmount())));
        // Replaced on every bind, so it captures the item now at this position and not the one
        // from the view's earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(!item.isChecked());
                notifyDataSetChanged();
                mView.onItemCheckedChange();
            }
        });
        return convertView;
    }
}
