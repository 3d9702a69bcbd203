/*
 * Shows one RecyclerView row per app group, with the my-apps group drawn by its own holder.
 * showAllServe swaps that group's list for the activity's own myApps copy, and that list's
 * identity is how the adapter chooses the holder and how markSelected skips the row. addApp and
 * removeApp, passed to every holder as AddDataInterface, edit myApps and flip isSelect on each
 * copy of the app in the other groups. The edit button toggles editing, and leaving edit mode
 * uploads myApps through the presenter, which lives from onCreateContentView until onDestroy.
 */
package com.syvero.toonlib.business.homepageround.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.bean.ScrollContentBean;
import com.syvero.toonlib.business.homepageround.bean.ToplineBean;
import com.syvero.toonlib.business.homepageround.contract.CustomManagerAppContract;
import com.syvero.toonlib.business.homepageround.holder.HomepageBaseHolder;
import com.syvero.toonlib.business.homepageround.holder.MangerAppsHolder;
import com.syvero.toonlib.business.homepageround.holder.MangerMyAppsHolder;
import com.syvero.toonlib.business.homepageround.listener.AddDataInterface;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.business.homepageround.presenter.CustomManagerAppPresenter;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部服务 / 应用管理：第一行是我的应用（最多 7 个），下面是各分类。点“编辑”或长按我的应用进入编辑，
 * 点分类中的应用加入或移出我的应用，点“完成”保存。extra "GroupType" 为要定位的分类 id。
 */
public class CustomManagerAppActivity extends BaseTitleActivity implements CustomManagerAppContract.View, AddDataInterface {
    public static final int MAX_MY_APPS = 7;
    private CustomManagerAppContract.Presenter presenter;
    private final List<AppGroupsBean> groups = new ArrayList<>();
    /**
     * Replaced by showAllServe on each render; the adapter and markSelected compare group lists
     * against it by reference.
     */
    private ArrayList<FirstPageInfo> myApps = new ArrayList<>();
    /**
     * Changed only through setEditing, which also updates the button text and rebinds every row.
     */
    private boolean editing;
    private TextView tvEdit;
    private RecyclerView list;
    private final ManagerAdapter adapter = new ManagerAdapter();

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer).setTitle(R.string.all_service).setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
    }

    @Override
    public View onCreateContentView() {
        // The presenter is built here rather than through setPresenter; GroupType defaults to 0
        // when the extra is missing.
        presenter = new CustomManagerAppPresenter(this, getIntent().getIntExtra("GroupType", 0));
        View view = View.inflate(this, R.layout.activity_custom_manager_app, null);
        tvEdit = (TextView) view.findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode uploads before the flag flips, and the mode changes at once,
                // whatever the server later answers.
                if (editing) {
                    presenter.uploadSelfMenu(myApps);
                }
                setEditing(!editing);
            }
        });
        list = (RecyclerView) view.findViewById(R.id.manager_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();
        presenter.onShow();
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        tvEdit.setText(editing ? R.string.manager_done : R.string.manager_edit);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAllServe(List<AppGroupsBean> response) {
        // Groups are replaced wholesale, since the presenter can render twice: first from cache,
        // then from the network.
        groups.clear();
        AppGroupsBean mine = CustomManagerAppPresenter.findMyApps(response);
        if (mine != null) {
            // Copied, so edits to myApps don't touch the list it came from, then put back into the
            // group so this row's list and myApps are the same object.
            myApps = new ArrayList<>(mine.getAppInfoList() != null ? mine.getAppInfoList() : new ArrayList<FirstPageInfo>());
            mine.setAppInfoList(myApps);
        }
        groups.addAll(response);
        adapter.notifyDataSetChanged();
        int groupType = getIntent().getIntExtra("GroupType", 0);
        for (int i = 0; i < groups.size(); i++) {
            // GroupType 0 skips scrolling. Otherwise the id is compared as text, so 12 matches
            // group "12", and if several groups match, the last one's position is used.
            if (groupType != 0 && String.valueOf(groupType).equals(groups.get(i).getGroupId())) {
                list.scrollToPosition(i);
            }
        }
    }

    @Override
    public void addApp(FirstPageInfo item) {
        // With 7 apps already in myApps, the eighth is refused with a toast that includes the
        // limit.
        if (myApps.size() >= MAX_MY_APPS) {
            ToastUtil.showTextViewPrompt(getString(R.string.manager_max_apps, MAX_MY_APPS));
            return;
        }
        myApps.add(item);
        markSelected(item.getId(), true);
    }

    @Override
    public void removeApp(FirstPageInfo item) {
        // Walks backwards so removal by index skips nothing. Every entry with the same id is
        // removed, and a null id removes nothing.
        for (int i = myApps.size() - 1; i >= 0; i--) {
            if (item.getId() != null && item.getId().equals(myApps.get(i).getId())) {
                myApps.remove(i);
            }
        }
        markSelected(item.getId(), false);
    }

    private void markSelected(Long id, boolean selected) {
        for (AppGroupsBean group : groups) {
            // Skips the my-apps row by reference and updates every matching id elsewhere, since
            // one app can appear in several groups.
            if (group.getAppInfoList() != null && group.getAppInfoList() != myApps) {
                for (FirstPageInfo app : group.getAppInfoList()) {
                    if (id != null && id.equals(app.getId())) {
                        app.setIsSelect(selected);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void ShowNativeApp() {
        ToastUtil.showTextViewPrompt(getString(R.string.manager_saved));
    }

    @Override
    public void ShownetStatus() {
        ToastUtil.showTextViewPrompt(getString(R.string.net_error));
    }

    @Override
    public void showLoadingDialogs(boolean isShow) {
        showLoadingDialog(isShow);
    }

    @Override
    public void dismissLoadingDialogs() {
        dismissLoadingDialog();
    }

    @Override
    public void showToast(String message) {
        if (message != null && message.length() > 0) {
            ToastUtil.showTextViewPrompt(message);
        }
    }

    /**
     * Left empty: the presenter is created in onCreateContentView instead.
     */
    @Override
    public void setPresenter(CustomManagerAppContract.Presenter presenter) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's requests and clears its view, so results that arrive later are
        // ignored.
        presenter.onDestroyPresenter();
    }

    private final OnItemClickAPP onItemClickAPP = new OnItemClickAPP() {
        @Override
        public void onitemClick(FirstPageInfo fpi) {
            // In edit mode a tap on an app removes it from myApps; otherwise it opens the app.
            if (editing) {
                removeApp(fpi);
            } else {
                presenter.ListViewItemClick(fpi);
            }
        }

        @Override
        public void onitemLongClick() {
            // Long-press only enters edit mode; leaving it, and uploading, still goes through the
            // edit button.
            setEditing(true);
        }

        // This screen leaves the remaining callbacks empty.
        @Override
        public void OnClickMyCard() {
        }

        @Override
        public void scrollContentClick(ScrollContentBean item) {
        }

        @Override
        public void onItemMore(int groupId) {
        }

        @Override
        public void onToplineClick(ToplineBean topline) {
        }
    };

    private class ManagerAdapter extends RecyclerView.Adapter<HomepageBaseHolder> {
        @Override
        public int getItemViewType(int position) {
            // Returns 1 for the group whose list is myApps itself and 0 for every other group,
            // compared by reference, not content.
            return groups.get(position).getAppInfoList() == myApps ? 1 : 0;
        }

        @Override
        public HomepageBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(CustomManagerAppActivity.this);
            if (viewType == 1) {
                return new MangerMyAppsHolder(inflater.inflate(R.layout.item_manager_my_apps, parent, false),
                        CustomManagerAppActivity.this, onItemClickAPP, CustomManagerAppActivity.this);
            }
            return new MangerAppsHolder(inflater.inflate(R.layout.item_manager_apps, parent, false),
                    CustomManagerAppActivity.this, onItemClickAPP, CustomManagerAppActivity.this);
        }

        @Override
        public void onBindViewHolder(HomepageBaseHolder holder, int position) {
            // The editing flag and row count are set on every bind, so notifyDataSetChanged from
            // setEditing or markSelected refreshes them.
            if (holder instanceof MangerMyAppsHolder) {
                ((MangerMyAppsHolder) holder).setShowBG(editing);
                ((MangerMyAppsHolder) holder).setItemCount(getItemCount());
            } else {
                ((MangerAppsHolder) holder).setShowBG(editing);
                ((MangerAppsHolder) holder).setItemCount(getItemCount());
            }
            holder.bindHolder(groups.get(position), position);
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }
}
