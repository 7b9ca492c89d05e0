/*
 * Shows the user's saved addresses in a RecyclerView and hands edit and delete taps to the hosting
 * list screen. The view type depends only on whether the list is empty. An empty list reports one
 * row of type 1, which inflates item_empty and binds nothing, while a non-empty list uses type 0
 * rows from item_address. Delete goes back to the host activity's dialog with the address id, and
 * edit opens AddAddressActivity with the address itself.
 */
package com.veltavan.ddf.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavan.ddf.R;
import com.veltavan.ddf.bean.Address;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.me.view.activity.AddAddressActivity;
import com.veltavan.ddf.module.me.view.activity.AddAddressListActivity;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter{

    /**
     * Public and held by reference; counts, view types and binds all read this list at the time of
     * the call.
     */
    public List<Address> addresses;
    private Context context;

    public AddressAdapter(List<Address> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
    }

    class AddressViewHolder extends RecyclerView.ViewHolder{

        TextView addressText;
        TextView editButton;
        TextView deleteButton;

        public AddressViewHolder(View itemView, int viewType) {
            super(itemView);
            // Only type 0 rows have these views; for the empty row all three fields stay null.
            if(viewType==0){
                addressText=itemView.findViewById(R.id.tv_address);
                editButton=itemView.findViewById(R.id.tv_edit);
                deleteButton=itemView.findViewById(R.id.tv_delete);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AddressViewHolder) holder,position);
    }

    public AddressViewHolder createHolder(ViewGroup parent, int viewType) {

        AddressViewHolder viewHolder;
        View view;
        if (viewType==0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_address, parent, false);
            viewHolder = new AddressViewHolder(view, viewType);
        }else {
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty,parent,false);
            viewHolder=new AddressViewHolder(view,viewType);
        }
        return viewHolder;
    }

    public void bindHolder(AddressViewHolder holder, final int position) {
        // The context given to the constructor must be an AddAddressListActivity, or this cast
        // throws ClassCastException on the first bind.
        final AddAddressListActivity activity=(AddAddressListActivity) context;
        // The type does not depend on position, so checking position 0 only asks whether the list
        // is non-empty, which keeps the empty row away from the null views.
        if(getItemViewType(0)==0){
            holder.addressText.setText(addresses.get(position).getAddress());
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showDeleteDialog(addresses.get(position).getId());
                }
            });
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(activity,AddAddressActivity.class);
                    Address address=addresses.get(position);
                    // Sets flagOn on the list's own Address object before sending it, so the
                    // object held in the list is also changed.
                    address.setType(DdfConstants.flagOn);
                    intent.putExtra(DdfConstants.addressKey,address);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row is shown: 0 addresses gives
        // 1, 3 addresses gives 3.
        return addresses.size()==0 ? 1: addresses.size();
    }

    @Override
    public int getItemViewType(int position) {
        return addresses.size()==0 ?1:0;
    }
}
