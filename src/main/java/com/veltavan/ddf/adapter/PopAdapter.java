/*
 * Lists PopItem names in a RecyclerView, one item_pop row per item, and passes the tapped row's
 * item to an OnPopItemClickListener. The listener may be null, and taps then do nothing. The row
 * count equals the list size, so an empty list shows no rows and no placeholder.
 */
package com.veltavan.ddf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltavan.ddf.R;
import com.veltavan.ddf.bean.PopItem;

import java.util.List;

public class PopAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PopItem> items;
    private OnPopItemClickListener listener;

    public PopAdapter(Context context, List<PopItem> items, OnPopItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public PopViewHolder createPopViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pop, viewGroup, false);
        return new PopViewHolder(view);
    }

    public void bindPopViewHolder(PopViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getName());
        // A new click listener is set on every bind, which replaces the one a recycled row held
        // for its previous item.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up when the row is tapped, using the position captured when
                // it was bound.
                if (listener != null)
                    listener.onItemClick(items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class PopViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView nameText;

        public PopViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Safe cast in practice: onCreateViewHolder only creates PopViewHolder.
        PopViewHolder holder = (PopViewHolder) viewHolder;
        bindPopViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createPopViewHolder(viewGroup, viewType);
    }

    /**
     * Receives the PopItem object itself rather than its position.
     */
    public interface OnPopItemClickListener {
        void onItemClick(PopItem item);
    }
}
