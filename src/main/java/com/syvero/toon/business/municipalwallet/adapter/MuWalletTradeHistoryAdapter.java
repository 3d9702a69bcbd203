/*
 * Binds trade records to rows with a subject, a signed yuan amount and a time, and puts a month
 * heading above the first row of each month. The heading row for each month is stored in existMs,
 * which lasts across getView calls, so the heading stays on that row when views are recycled. The
 * stored row is whichever row of that month is bound first, which is the topmost one when rows are
 * bound from the top down.
 */
package com.syvero.toon.business.municipalwallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.bean.MuGetListTransactRecordOutput;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.common.utils.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 交易记录列表：每月第一条记录上方显示月份
 */
public class MuWalletTradeHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<MuGetListTransactRecordOutput> data;
    /**
     * 月份 -> 显示该月标题的行；列表被替换时须调用 clearHeaders
     */
    private HashMap<String, Integer> existMs = new HashMap<>();

    public MuWalletTradeHistoryAdapter(Context context, List<MuGetListTransactRecordOutput> resultList) {
        this.mContext = context;
        this.data = resultList;
    }

    /**
     * Forgets every stored heading row. Without this, a new list keeps the old rows, and a month
     * could lose its heading or show it on the wrong row.
     */
    public void clearHeaders() {
        existMs.clear();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public MuGetListTransactRecordOutput getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_muwallet_trade_history, null);
        }
        MuGetListTransactRecordOutput output = data.get(position);
        View vHeader = ViewHolder.get(convertView, R.id.trade_history_item_header);
        TextView tvMonth = ViewHolder.get(convertView, R.id.trade_history_item_month);
        TextView tvTitle = ViewHolder.get(convertView, R.id.trade_history_item_title);
        TextView tvAmount = ViewHolder.get(convertView, R.id.trade_history_item_amount);
        TextView tvTime = ViewHolder.get(convertView, R.id.trade_history_item_time);
        tvTitle.setText(output.getSubject());
        // 1 消费、4 退款显示为支出，其余为收入
        String amountSymbol = ("1".equals(output.getTradeType()) || "4".equals(output.getTradeType())) ? "-" : "+";
        tvAmount.setText(amountSymbol + MuWalletUtils.countShowAmount(output.getAmount()));
        // Hidden first because the view may be recycled from a heading row; only the row stored
        // for the month turns it back on.
        vHeader.setVisibility(View.GONE);
        try {
            Date date = new SimpleDateFormat("yyyyMMddHHmmss").parse(output.getTradeTime());
            String month = new SimpleDateFormat("yyyy年MM月").format(date);
            // Example: rows 0 and 1 fall in one month and row 2 in the next. Row 0 stores its
            // month with 0 and shows the heading. Row 1 finds 0, which is not 1, so it stays
            // plain. Row 2 stores the new month with 2.
            if (!existMs.containsKey(month)) {
                existMs.put(month, position);
            }
            // Auto-unboxes the stored Integer; get cannot return null here because the key was put
            // just above.
            if (existMs.get(month) == position) {
                tvMonth.setText(month);
                vHeader.setVisibility(View.VISIBLE);
            }
            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
        } catch (Exception e) {
            // On a bad or null time, the raw text shows and the row gets no heading.
            tvTime.setText(output.getTradeTime());
        }
        return convertView;
    }
}
