/*
 * Adapts the workbench personal-function list rows: each row shows the item's name and icon. Items
 * of the `BJWorkBenchUserFunctionBean` subtype also show an auth-status label whose size and color
 * depend on its text. A divider style is then chosen by row position.
 */
package com.syvero.toon.business.workbench.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.workbench.bean.BJWorkBenchUserFunctionBean;
import com.syvero.toon.common.utils.DensityUtils;
import com.syvero.toon.common.utils.ViewHolder;

import java.util.Arrays;
import java.util.List;

public class BJWorkBenchUserFunctionAdapter extends WorkBenchUserFunctionAdapter {


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A new row is inflated with no parent only when there is no recycled view; otherwise
            // the recycled `convertView` is reused, so every field below must be set on each call.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_workbench_personal_view, null);
        }
        ImageView icon = ViewHolder.get(view, R.id.iv_item_icon);
        TextView name = ViewHolder.get(view, R.id.tv_item_name);
        View driver = ViewHolder.get(view, R.id.view_driver);
        ViewHolder.get(view, R.id.view_dev_line_button);
        ViewHolder.get(view, R.id.view_line);
        View viewLineShort = ViewHolder.get(view, R.id.view_line_short);
        name.setText(mFunctionList.get(position).getName());
        icon.setImageResource(mFunctionList.get(position).getIcon());

        TextView tv_auth_status = ViewHolder.get(view, R.id.tv_auth_status);
        // Only the subtype carries an auth description; plain beans skip the label styling and get
        // their text cleared in the else branch.
        if (mFunctionList.get(position) instanceof BJWorkBenchUserFunctionBean) {
            if (tv_auth_status.getParent() instanceof LinearLayout) {
                // Takes the last child of the label's `LinearLayout` parent; setting its weight to
                // 0 stops it from taking the spare width, leaving room for the label.
                View img = ((LinearLayout) tv_auth_status.getParent()).getChildAt(((LinearLayout) tv_auth_status.getParent()).getChildCount() - 1);
                if (img instanceof ImageView) {
                    ((LinearLayout.LayoutParams) img.getLayoutParams()).weight = 0f;
                    img.requestLayout();
                }
            }

            ((LinearLayout.LayoutParams) tv_auth_status.getLayoutParams()).rightMargin = DensityUtils.dip2px(mContext, 10);
            tv_auth_status.requestLayout();

            String dec = ((BJWorkBenchUserFunctionBean) mFunctionList.get(position)).getAuthDec();
            // The fixed certified label gets 15dp text in one color; any other description,
            // including null, gets 13dp text in a second color.
            if ("已认证".equals(dec)) {
                tv_auth_status.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tv_auth_status.setTextColor(Color.parseColor("#777E8C"));
            } else {
                tv_auth_status.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tv_auth_status.setTextColor(Color.parseColor("#E86E6E"));
            }
            tv_auth_status.setText(((BJWorkBenchUserFunctionBean) mFunctionList.get(position)).getAuthDec());
        } else {
            // Clearing the text matters because a recycled row may still show a label set for an
            // earlier subtype item.
            tv_auth_status.setText(null);
        }

        // Rows at positions 0, 2 and 4 show the short line and hide the `driver` view. Every other
        // position does the opposite, so position 1 shows `driver` and hides the short line.
        List<Integer> hasLineStr = Arrays.asList(0, 2, 4);
        if (hasLineStr.contains(position)) {
            driver.setVisibility(View.GONE);
            viewLineShort.setVisibility(View.VISIBLE);
        } else {
            driver.setVisibility(View.VISIBLE);
            viewLineShort.setVisibility(View.GONE);
        }
        return view;
    }
}
