/*
 * Backs the two-column app list in a RecyclerView. Each row uses the item_home_app_row layout, is
 * filled by AppTileBinder, and passes its app to OnItemClickAPP on tap. setList copies the data.
 * The column count is not set in this class.
 */
package com.syvero.toonlib.business.homepageround.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.ArrayList;
import java.util.List;

/** 两列应用列表。 */
public class TypeCDAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<FirstPageInfo> list = new ArrayList<>();
    private OnItemClickAPP onItemClickApp;

    public TypeCDAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickApp(OnItemClickAPP onItemClickApp) {
        this.onItemClickApp = onItemClickApp;
    }

    /**
     * Copies the elements. Passing null makes addAll throw NullPointerException.
     */
    public void setList(ArrayList<FirstPageInfo> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_app_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The app is captured at bind time. The click reports whichever app this holder was last
        // bound to.
        final FirstPageInfo info = list.get(position);
        AppTileBinder.bind(holder.itemView, info);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickApp != null) {
                    onItemClickApp.onitemClick(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
