package com.syvero.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.syvero.adapter.holder.BannerHolder;
import com.syvero.adapter.holder.BaseRxHolder;
import com.syvero.bean.TNPHomePageOutput;
import com.syvero.business.activities.LJActivitiesActivity;
import com.syvero.business.moreapp.LJMoreAppActivity;
import com.syvero.business.moregroup.LJMoreGroupActivity;
import com.syvero.business.talent.LJTalentActivity;
import com.syvero.toon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The neighbourhood page: the village, the banner, the apps, then the activities, hot groups,
 * talents and content sections. A tap on an entry posts it: "JUMPHOMEAPP" (AppListBean),
 * "JUMPHOMEACTIVITY" (ActivityBean), "JUMPHOMEGROUP" (HotGroup), banners "JUMPHOMEWEB"; a section's
 * "更多" opens its whole list.
 */
public class LJHomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_SECTION = 1;

    private final List<Section> sections = new ArrayList<>();
    private List<TNPHomePageOutput.BannerBean> banner;

    private static class Section {
        String name;
        String title;
        String tag;
        Class<?> more;
        int columns = 1;
        final List<String> texts = new ArrayList<>();
        final List<Object> items = new ArrayList<>();

        Section(String name, int num, String tag, Class<?> more) {
            this.name = name;
            this.title = num < 0 ? name : name + " (" + num + ")";
            this.tag = tag;
            this.more = more;
        }
    }

    public void setData(TNPHomePageOutput output) {
        sections.clear();
        banner = output.getBanner();
        TNPHomePageOutput.VillageBean village = output.getVillage();
        Section s = new Section(village == null ? output.getGroupname() : village.name, -1, null, null);
        if (village != null) {
            s.texts.add(village.area + "  成员 " + village.members + "  群组 " + output.getGroupNum());
            s.items.add(village);
        }
        sections.add(s);
        if (output.getAppList() != null) {
            s = new Section("应用", -1, "JUMPHOMEAPP", LJMoreAppActivity.class);
            s.columns = 4;
            for (TNPHomePageOutput.AppListBean app : output.getAppList()) {
                s.texts.add(app.name);
                s.items.add(app);
            }
            sections.add(s);
        }
        TNPHomePageOutput.ActivityJoinBean activities = output.getActivityJoin();
        if (activities != null && activities.data != null) {
            s = new Section(activities.name, activities.num, "JUMPHOMEACTIVITY", LJActivitiesActivity.class);
            for (TNPHomePageOutput.ActivityJoinBean.ActivityBean activity : activities.data) {
                s.texts.add(activity.title);
                s.items.add(activity);
            }
            sections.add(s);
        }
        TNPHomePageOutput.HotGroupBean groups = output.getHotGroup();
        if (groups != null && groups.data != null) {
            s = new Section(groups.name, groups.num, "JUMPHOMEGROUP", LJMoreGroupActivity.class);
            for (TNPHomePageOutput.HotGroupBean.HotGroup group : groups.data) {
                s.texts.add(group.groupName);
                s.items.add(group);
            }
            sections.add(s);
        }
        TNPHomePageOutput.TalentBean talent = output.getTalent();
        if (talent != null && talent.data != null) {
            s = new Section(talent.name, talent.num, null, LJTalentActivity.class);
            for (TNPHomePageOutput.TalentBean.Talent t : talent.data) {
                s.texts.add((t.userInfo == null ? "" : t.userInfo.title + "  ") + t.tagName);
                s.items.add(t);
            }
            sections.add(s);
        }
        if (output.getCardModel() != null) {
            for (TNPHomePageOutput.CardModelBean card : output.getCardModel()) {
                s = new Section(card.firstTypeName, -1, null, null);
                for (TNPHomePageOutput.CardModelBean.CardModel model : card.data == null
                        ? new ArrayList<TNPHomePageOutput.CardModelBean.CardModel>() : card.data) {
                    for (TNPHomePageOutput.CardModelBean.CardModel.TypeDataBean content : model.typeData == null
                            ? new ArrayList<TNPHomePageOutput.CardModelBean.CardModel.TypeDataBean>() : model.typeData) {
                        s.texts.add(model.typeName + " · " + content.contentTitle);
                        s.items.add(content);
                    }
                }
                sections.add(s);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 1 ? TYPE_BANNER : TYPE_SECTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_BANNER) {
            return new BannerHolder(inflater.inflate(R.layout.lj_item_banner, parent, false));
        }
        return new SectionHolder(inflater.inflate(R.layout.lj_item_home_section, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bindHolder(banner, position);
        } else {
            ((SectionHolder) holder).bind(sections.get(position == 0 ? 0 : position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return sections.isEmpty() ? 0 : sections.size() + 1;
    }

    static class SectionHolder extends BaseRxHolder {
        private final TextView title;
        private final TextView more;
        private final GridLayout rows;

        SectionHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.section_title);
            more = (TextView) itemView.findViewById(R.id.section_more);
            rows = (GridLayout) itemView.findViewById(R.id.section_rows);
        }

        void bind(final Section section) {
            final Context context = itemView.getContext();
            title.setText(section.title);
            more.setVisibility(section.more == null ? View.GONE : View.VISIBLE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, section.more).putExtra("name", section.name));
                }
            });
            rows.removeAllViews();
            rows.setColumnCount(section.columns);
            int width = context.getResources().getDisplayMetrics().widthPixels / section.columns;
            for (int i = 0; i < section.texts.size(); i++) {
                final Object item = section.items.get(i);
                TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.lj_item_home_row, rows, false);
                row.setText(section.texts.get(i));
                row.setWidth(width);
                if (section.tag != null) {
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ljRxManager.post(section.tag, item);
                        }
                    });
                }
                rows.addView(row);
            }
        }
    }
}
