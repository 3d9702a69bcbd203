/*
 * Shows the user's own apps on the management page as tiles. A tap is reported through an
 * AdapterView.OnItemClickListener with the adapter position, and a long press goes to one shared
 * OnLongClickListener. setData keeps the caller's list itself rather than a copy, and getData
 * returns that same object. Edits made through either reference therefore appear after a notify.
 */
package com.syvero.toonlib.business.homepageround.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.syvero.toonlib.R;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.ArrayList;
import java.util.List;

/** 应用管理页的我的应用：点击和长按（进入编辑）。 */
public class MyAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Live reference to the list last given to setData. It starts as an empty list so the count is
     * 0 before any data arrives.
     */
    private List<FirstPageInfo> data = new ArrayList<>();
    private View.OnLongClickListener onLongClickListener;
    private AdapterView.OnItemClickListener itemClickListener;

    public MyAppsAdapter(Context context) {
        this.context = context;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public List<FirstPageInfo> getData() {
        return data;
    }

    public void setData(ArrayList<FirstPageInfo> list) {
        // null is replaced with a new empty list, so getItemCount never sees null.
        data = list != null ? list : new ArrayList<FirstPageInfo>();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_app, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AppTileBinder.bind(holder.itemView, data.get(position));
        // The same listener is set on every tile. It receives only the view, not a position.
        holder.itemView.setOnLongClickListener(onLongClickListener);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The parent argument is null, so the listener must not use it. The position
                    // is read at tap time and can be RecyclerView.NO_POSITION (-1) while a layout
                    // is pending. The id is NO_ID (-1) because stable ids are not enabled.
                    itemClickListener.onItemClick(null, v, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
