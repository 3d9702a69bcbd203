/*
 * Binds one home page row that shows a 4-column grid of apps, optionally topped by a tab strip
 * that switches the grid between groups. With no extra groups the grid wraps its content and the
 * title row is hidden. Otherwise tab 0 shows the row's own group, tab i shows orgList[i - 1], and
 * the grid is fixed at 155dp. The selected tab is kept in selectPostion across binds of the same
 * holder, so a rebind restores it. setTabLine then sizes every tab to its title by reflection.
 */
package com.syvero.toonlib.business.homepageround.holder;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.common.ui.view.NoScrollGridView;
import com.syvero.toon.common.utils.ViewHolder;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.adapter.TypeAAdapter;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.business.homepageround.util.DensityUtil;
import com.syvero.toonlib.db.FirstPageInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeTypeAHolder extends HomepageBaseHolder {
    private NoScrollGridView gridview;
    private ImageView ivPlaceholder;
    private LinearLayout titleLayout;
    private TabLayout titleTab;
    private RelativeLayout gridContainer;
    private TypeAAdapter typeAAdapter;
    /**
     * Index of the selected tab, where 0 is the row's own group and k is orgList[k - 1]; it starts
     * at 0 and bindHolder never resets it.
     */
    private int selectPostion;
    /**
     * Fixed grid height used only when tabs are shown: 155dp converted to pixels once in the
     * constructor.
     */
    private int mHeight;

    public HomeTypeAHolder(View itemView, Context context, OnItemClickAPP apponclick) {
        super(itemView, context, apponclick);
        gridview = (NoScrollGridView) ViewHolder.get(itemView, R.id.gridview);
        ivPlaceholder = (ImageView) ViewHolder.get(itemView, R.id.iv_placeholder);
        titleLayout = (LinearLayout) ViewHolder.get(itemView, R.id.recommendtitleview);
        titleTab = (TabLayout) ViewHolder.get(itemView, R.id.apps_tablayout);
        gridContainer = (RelativeLayout) ViewHolder.get(itemView, R.id.grid_view);
        gridview.setNumColumns(4);
        mHeight = DensityUtil.dip2px(context, 155);
    }

    @Override
    public void bindHolder(final AppGroupsBean appBean, final List<AppGroupsBean> orgList, int position) {
        super.bindHolder(appBean, orgList, position);
        // A new adapter is made on each bind, so the grid starts empty. The setList calls below
        // decide what it shows, and each of them is skipped for a null or empty app list.
        typeAAdapter = new TypeAAdapter(mContext);
        typeAAdapter.setOnItemClickApp(mApponclick);
        gridview.setAdapter(typeAAdapter);
        // The placeholder starts hidden on every bind and appears only when a selected extra group
        // has 4 or fewer apps, that is, at most one row of the 4-column grid.
        ivPlaceholder.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridContainer.getLayoutParams();
        if (orgList == null || orgList.size() == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            gridContainer.setLayoutParams(params);
            if (appBean.getAppInfoList() != null && appBean.getAppInfoList().size() > 0) {
                typeAAdapter.setList((ArrayList<FirstPageInfo>) appBean.getAppInfoList());
            }
            titleLayout.setVisibility(View.GONE);
        } else {
            params.height = mHeight;
            gridContainer.setLayoutParams(params);
            titleLayout.setVisibility(View.VISIBLE);
            // Tabs and their listener are rebuilt on every bind; without this, a reused holder
            // would append a second set of tabs and keep every earlier bind's listener.
            titleTab.removeAllTabs();
            titleTab.clearOnTabSelectedListeners();
            // The listener was cleared above and is added only after all tabs exist, so these
            // addTab calls that select a tab do not trigger it.
            if (selectPostion == 0) {
                if (appBean.getAppInfoList() != null && appBean.getAppInfoList().size() > 0) {
                    typeAAdapter.setList((ArrayList<FirstPageInfo>) appBean.getAppInfoList());
                }
                titleTab.addTab(titleTab.newTab().setCustomView(getTabTitleView(appBean.getTitle())), true);
            } else {
                titleTab.addTab(titleTab.newTab().setCustomView(getTabTitleView(appBean.getTitle())), false);
            }
            // Tab i + 1 belongs to orgList[i]; for example, with selectPostion 2 the loop selects
            // at i = 1 and fills the grid from orgList[1].
            for (int i = 0; i < orgList.size(); i++) {
                AppGroupsBean orgBean = orgList.get(i);
                if (i == selectPostion - 1) {
                    titleTab.addTab(titleTab.newTab().setCustomView(getTabTitleView(orgBean.getTitle())), true);
                    if (orgBean.getAppInfoList() != null && orgBean.getAppInfoList().size() > 0) {
                        typeAAdapter.setList((ArrayList<FirstPageInfo>) orgBean.getAppInfoList());
                    }
                    // A non-null but empty group also shows the placeholder, while the grid stays
                    // empty.
                    if (orgBean.getAppInfoList() != null && orgBean.getAppInfoList().size() <= 4){
                        ivPlaceholder.setVisibility(View.VISIBLE);
                    }
                } else {
                    titleTab.addTab(titleTab.newTab().setCustomView(getTabTitleView(orgBean.getTitle())), false);
                }
            }
            titleTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting the tab that is already current is ignored, so the grid is not
                    // reloaded.
                    if (tab.getPosition() == selectPostion) {
                        return;
                    }
                    selectPostion = tab.getPosition();
                    if (tab.getPosition() == 0) {
                        if (appBean.getAppInfoList() != null && appBean.getAppInfoList().size() > 0) {
                            typeAAdapter.setList((ArrayList<FirstPageInfo>) appBean.getAppInfoList());
                        }
                        ivPlaceholder.setVisibility(View.GONE);
                    } else {
                        // Tab positions are offset by one from orgList because tab 0 is appBean.
                        AppGroupsBean org = orgList.get(tab.getPosition() - 1);
                        // If the chosen group has no apps, neither the grid nor the placeholder
                        // changes, so the previous tab's apps stay on screen.
                        if (org.getAppInfoList() != null && org.getAppInfoList().size() > 0) {
                            typeAAdapter.setList((ArrayList<FirstPageInfo>) org.getAppInfoList());
                            if (org.getAppInfoList().size() <= 4){
                                ivPlaceholder.setVisibility(View.VISIBLE);
                            }else {
                                ivPlaceholder.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // Runs in both branches, so tab widths are adjusted even while the title row is hidden.
        setTabLine(titleTab);
    }

    /**
     * Inflates item_tab with no parent, so the layout params on its root are dropped and the tab
     * that takes it as a custom view lays it out.
     */
    private View getTabTitleView(String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.text);
        tv.setText(title);
        return view;
    }

    /**
     * 设置tablayout的线长度
     */
    private void setTabLine(TabLayout tab) {
        // Reaches TabLayout's private slidingTabIndicator and each tab view's textView by
        // reflection. If either field is missing, the exception is caught and the tabs keep their
        // widths.
        Class clazz = tab.getClass();
        Field mTabStripField = null;
        try {
            mTabStripField = clazz.getDeclaredField("slidingTabIndicator");
            mTabStripField.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tab);
            // 15dp in pixels, used as the margin on each side of every tab.
            int dp15 = DensityUtil.dip2px(mContext, 15);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                final View tabView = mTabStrip.getChildAt(i);
                Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(tabView);
                tabView.setPadding(0, 0, 0, 0);
                // A tab that has not been laid out yet reports width 0; measure(0, 0) passes
                // UNSPECIFIED specs, so the text reports its natural width instead.
                int width = mTextView.getWidth();
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Each tab becomes exactly as wide as its text. For example, an 80px title gives
                // an 80px tab that takes 80 + 2 * dp15 pixels of the strip.
                params.width = width;
                params.leftMargin = dp15;
                params.rightMargin = dp15;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
