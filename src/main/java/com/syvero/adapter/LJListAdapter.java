/*
 * Shows a paged list of items as title and subtitle rows in a RecyclerView, leaving subclasses to
 * supply each row's texts and the tap tag. Subclasses pass each loaded page to setPage, which
 * either replaces or extends the one backing list and refreshes all rows. On bind, each row reads
 * its texts from the subclass hooks. When tag() is not null, the row also gets a click listener
 * that posts the bound item through the holder's RxManager.
 */
package com.syvero.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvero.adapter.holder.BaseRxHolder;
import com.syvero.toon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A neighbourhood list: one row (title and subtitle) per item; a tap posts the item on the tag
 * given by tag(). Page 1 replaces the rows, a later page is added below them.
 */
public abstract class LJListAdapter<T> extends RecyclerView.Adapter<LJListAdapter.Holder> {
    /**
     * The backing rows, read directly by getItemCount and onBindViewHolder; a subclass that
     * changes it must call notifyDataSetChanged afterwards, as setPage and LJVillageAdapter.clear
     * do.
     */
    protected final List<T> list = new ArrayList<>();

    LJListAdapter(List<T> list) {
        if (list != null) {
            this.list.addAll(list);
        }
    }

    protected abstract String tag();

    protected abstract String title(T item);

    protected abstract String subtitle(T item);

    void setPage(List<T> data, int page) {
        // Page 0 or 1 starts over. For example, five rows plus page 2 with three items gives eight
        // rows, while page 1 leaves just those three; a null page 1 empties the list.
        if (page <= 1) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lj_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final T item = list.get(position);
        holder.title.setText(title(item));
        String sub = subtitle(item);
        holder.subtitle.setText(sub == null ? "" : sub);
        // A null or empty subtitle collapses its view with GONE instead of leaving a blank line.
        holder.subtitle.setVisibility(sub == null || sub.isEmpty() ? View.GONE : View.VISIBLE);
        // A null tag also clears any listener left on a recycled row; item is captured on every
        // bind, so a recycled holder posts its current item.
        holder.itemView.setOnClickListener(tag() == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.post(tag(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends BaseRxHolder {
        final TextView title;
        final TextView subtitle;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            subtitle = (TextView) itemView.findViewById(R.id.subtitle);
        }

        void post(String tag, Object item) {
            ljRxManager.post(tag, item);
        }
    }
}
