/*
 * Binds a list of wallet transaction records to rows that show subject, signed amount and
 * formatted time, and on the first row of each month a month header. Header placement is
 * remembered across getView calls in a set of seen months and a map from each month to the
 * position that got its header, so a row keeps the same header when scrolled back. clearHeaders
 * empties both, so it needs calling when the list is replaced or reordered, or old positions would
 * decide the headers.
 */
package com.syvero.toon.business.minjiangwallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.minjiangwallet.bean.MJGetListTransactRecordOutput;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.common.utils.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MJWalletTradeHistoryAdapter extends BaseAdapter {
	private static final String TAG = MJWalletTradeHistoryAdapter.class.getSimpleName();
	private Context mContext;
	private List<MJGetListTransactRecordOutput> data;
	private HashSet<String> existMonths = new HashSet<>();
	private HashMap<String, Integer> existMs = new HashMap<>();

	public MJWalletTradeHistoryAdapter(Context context, List<MJGetListTransactRecordOutput> resultList) {
		this.mContext = context;
		this.data = resultList;
	}

	public void clearHeaders() {
		existMonths.clear();
		existMs.clear();
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return data == null ? 0 : data.size();
	}

	@Override
	public MJGetListTransactRecordOutput getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_mjwallet_trade_history, null);
		}

		if (data != null && data.size() > 0) {
			MJGetListTransactRecordOutput output = data.get(position);
			View vHeader = ViewHolder.get(convertView, R.id.trade_history_item_header);
			TextView tvMonth = ViewHolder.get(convertView, R.id.trade_history_item_month);
			TextView tvTitle = ViewHolder.get(convertView, R.id.trade_history_item_title);
			TextView tvAmount = ViewHolder.get(convertView, R.id.trade_history_item_amount);
			TextView tvTime = ViewHolder.get(convertView, R.id.trade_history_item_time);
			tvTitle.setText(data.get(position).getSubject());
			// Trade types "1" and "4" get a minus sign and every other value a plus; for example,
			// type "4" renders as "-" followed by MuWalletUtils.countShowAmount of the amount.
			String amountSymbol = (("1".equalsIgnoreCase(output.getTradeType()) || "4".equalsIgnoreCase(output.getTradeType()))
					? "-" : "+");
			tvAmount.setText(new StringBuilder(amountSymbol)
					.append(MuWalletUtils.countShowAmount(output.getAmount())));
			SimpleDateFormat tradeTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			SimpleDateFormat headerFormat = new SimpleDateFormat("yyyy年MM月");
			SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// tradeTime has to match yyyyMMddHHmmss; if parsing throws, the header and time
				// views keep what the reused row last showed.
				Date tradeDate = tradeTimeFormat.parse(output.getTradeTime());
				String headerDate = headerFormat.format(tradeDate);
				// Only the first item of each month shows the month header
				if (existMonths.contains(headerDate)){
					// The map entry exists whenever the set holds the month, because both are
					// filled together below. For example, rows 0, 1 and 2 in one month and row 3
					// in the next, drawn top down, record 0 and 3, so only those two rows show a
					// header.
					if (position == existMs.get(headerDate)){
						vHeader.setVisibility(View.VISIBLE);
						tvMonth.setText(headerDate);
					}else {
						vHeader.setVisibility(View.GONE);
					}
				}else {
					tvMonth.setText(headerDate);
					vHeader.setVisibility(View.VISIBLE);
					existMonths.add(headerDate);
					existMs.put(headerDate, position);
				}
				String time = timeFormat.format(tradeDate);
				tvTime.setText(time);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}
}
