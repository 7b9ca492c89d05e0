/*
 * Shows a list of orders as cards in a RecyclerView, or a single placeholder row when the list is
 * empty. getItemCount and getItemViewType depend only on whether orders is empty, so an empty list
 * yields one row of type 1, inflated from item_empty, whose holder keeps null views. In a
 * non-empty list each card shows a type label, hours, company, address and progress status taken
 * from OrderCommon. Tapping a card of content type 1, 2 or 3 starts a detail activity with the
 * order id as an extra, which needs the context to be a BaseActivity. The list is read anew on
 * every call, so changes by a caller show up after a notify.
 */
package com.veltavan.ddf.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.bean.OrderCommon;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.order.view.activity.CompetitionOrderDetailActivity;
import com.veltavan.ddf.module.order.view.activity.FactoryOrderDetailActivity;
import com.veltavan.ddf.module.order.view.activity.MonitorOrderDetailActivity;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {
    /**
     * Public and held by reference: the adapter reads this list directly on each count, type and
     * bind call.
     */
    public List<OrderCommon> orders;
    /**
     * Used for inflating, for resources and, cast to BaseActivity, for starting detail screens.
     */
    private Context context;

    public OrderAdapter(List<OrderCommon> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    public OrderViewHolder createOrderViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        OrderViewHolder holder;
        // Type 0 inflates the order card; any other type inflates the empty placeholder, and the
        // holder then skips its view lookups.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order, viewGroup, false);
            holder = new OrderViewHolder(view, viewType);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_empty, viewGroup, false);
            holder = new OrderViewHolder(view, viewType);
        }
        return holder;
    }

    public void bindOrderViewHolder(OrderViewHolder holder, final int position) {
        // getItemViewType does not use its argument, so this is true whenever the list is
        // non-empty and skips binding for the placeholder row, whose holder fields are null.
        if (getItemViewType(0) == 0) {
            // Content type 1 opens the monitor detail, 2 the competition detail and 3 the factory
            // detail. Type 4 only sets a label and clears the listener a recycled card may still
            // hold. Other values set neither.
            if (orders.get(position).getContentType() == 1) {
                holder.typeNameText.setText(context.getResources().getString(R.string.shipment));
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity activity = (BaseActivity) context;
                        Intent intent = new Intent(activity, MonitorOrderDetailActivity.class);
                        // position is captured at bind time, but the order is read when the card
                        // is tapped, so the id sent is that of whatever order is then at that
                        // index.
                        intent.putExtra(DdfConstants.orderIdKey, orders.get(position).getId());
                        activity.startActivity(intent);
                    }
                });
            }
            if (orders.get(position).getContentType() == 2) {
                holder.typeNameText.setText(context.getResources().getString(R.string.research_simple));
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity activity = (BaseActivity) context;
                        Intent intent = new Intent(activity, CompetitionOrderDetailActivity.class);
                        intent.putExtra(DdfConstants.orderIdKey, orders.get(position).getId());
                        activity.startActivity(intent);
                    }
                });
            }
            if (orders.get(position).getContentType() == 3) {
                holder.typeNameText.setText(context.getResources().getString(R.string.factory_evaluation));
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity activity = (BaseActivity) context;
                        Intent intent = new Intent(activity, FactoryOrderDetailActivity.class);
                        intent.putExtra(DdfConstants.orderIdKey, orders.get(position).getId());
                        activity.startActivity(intent);
                    }
                });
            }
            if (orders.get(position).getContentType() == 4) {
                holder.typeNameText.setText(context.getResources().getString(R.string.examine_cargo));
                holder.cardView.setOnClickListener(null);
            }
            // The hour resource is a format string; the service consuming time is filled into it
            // by String.format.
            holder.hourText.setText(String.format(context.getResources().getString(R.string.hour), orders.get(position).getServiceConsumingTime()));
            holder.companyText.setText(orders.get(position).getMonitorCompanyName());
            holder.addressText.setText(orders.get(position).getMonitorAddress());
            // Progress is matched against three DdfConstants values; a value matching none leaves
            // statusText holding whatever text the recycled card last showed.
            if (orders.get(position).getOrderProgress() == DdfConstants.progressOne) {
                holder.statusText.setText(context.getResources().getString(R.string.order_not_receiver));
            }
            if (orders.get(position).getOrderProgress() == DdfConstants.progressTwo) {
                holder.statusText.setText(context.getResources().getString(R.string.order_be_receive));
            }
            if (orders.get(position).getOrderProgress() == DdfConstants.progressThree) {
                holder.statusText.setText(context.getResources().getString(R.string.order_finish));
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row can appear: 0 orders gives
        // 1, 5 orders gives 5.
        if (orders.size() == 0)
            return 1;
        else
            return orders.size();
    }

    // View type 1 shows the empty placeholder layout
    @Override
    public int getItemViewType(int position) {
        if (orders.size() == 0)
            return 1;
        else
            return 0;
    }

    /**
     * Card views are looked up only for view type 0; for the placeholder every field stays null.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView typeNameText, hourText, statusText, companyText, addressText;

        public OrderViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                cardView = (CardView) itemView.findViewById(R.id.cardView);
                typeNameText = (TextView) itemView.findViewById(R.id.tv_typeName);
                hourText = (TextView) itemView.findViewById(R.id.tv_hour);
                statusText = (TextView) itemView.findViewById(R.id.tv_status);
                companyText = (TextView) itemView.findViewById(R.id.tv_company);
                addressText = (TextView) itemView.findViewById(R.id.tv_address);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns OrderViewHolder.
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        bindOrderViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createOrderViewHolder(viewGroup, viewType);
    }
}
