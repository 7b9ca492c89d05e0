/*
 * Shows customers as cards with edit and delete actions, and in selectable mode a tap on the card
 * returns that customer to whoever started the host screen. An empty list yields one type 1 row
 * from item_empty; type 0 rows bind customer data. All actions reach back into the
 * CustomerListActivity passed as the context. Selection sets its result and finishes it, delete
 * calls its confirmDelete with the id, and edit starts EditCustomerActivity carrying the customer
 * and the activity's type.
 */
package com.veltavan.ddf.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavan.ddf.R;
import com.veltavan.ddf.bean.Customer;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.service.view.activity.CustomerListActivity;
import com.veltavan.ddf.module.service.view.activity.EditCustomerActivity;

import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Public and used by reference: counts, view types and binds all read it live.
     */
    public List<Customer> customers;
    /**
     * selectable only decides whether tapping the card returns the customer. Delete and edit stay
     * active either way.
     */
    private boolean selectable=true;

    /**
     * The passed selectable value always replaces the field's default of true.
     */
    public CustomerAdapter(Context context, List<Customer> customers, boolean selectable) {
        this.context = context;
        this.customers = customers;
        this.selectable=selectable;
    }

    static class CustomerViewHolder extends RecyclerView.ViewHolder{

        public TextView factoryNameText;
        public TextView linkmanText;
        public TextView linkPhoneText;
        public TextView addressText;
        public CardView cardView;
        public TextView editButton;
        public TextView deleteButton;

        public CustomerViewHolder(View itemView,int viewType) {
            super(itemView);
            // The empty row's views are not looked up, so all these fields stay null for type 1.
            if(viewType==0){
                cardView=itemView.findViewById(R.id.cardView_item);
                factoryNameText=itemView.findViewById(R.id.tv_factoryName);
                linkmanText=itemView.findViewById(R.id.tv_linkman);
                linkPhoneText=itemView.findViewById(R.id.tv_linkPhone);
                addressText=itemView.findViewById(R.id.tv_address);
                deleteButton=itemView.findViewById(R.id.tv_delete);
                editButton=itemView.findViewById(R.id.tv_edit);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CustomerViewHolder) holder, position);
    }

    public CustomerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view;
        CustomerViewHolder holder;
        if(viewType==0){
            // Inflates with the adapter's context rather than the parent's; the bind step also
            // casts this same context to the activity.
            view= LayoutInflater.from(context)
                    .inflate(R.layout.item_customer,parent,false);
            holder=new CustomerViewHolder(view,viewType);
        }else {
            view=LayoutInflater.from(context).inflate(R.layout.item_empty,parent,false);
            holder=new CustomerViewHolder(view,viewType);
        }
        return holder;
    }

    public void bindHolder(CustomerViewHolder holder, final int position) {
        // Requires the context to be a CustomerListActivity; any other context makes this cast
        // throw ClassCastException.
        final CustomerListActivity activity=(CustomerListActivity) context;
        if(getItemViewType(0)==0){
            holder.factoryNameText.setText(customers.get(position).getCompanyName());
            holder.linkmanText.setText(customers.get(position).getContactName());
            holder.linkPhoneText.setText(customers.get(position).getContactPhone());
            holder.addressText.setText(customers.get(position).getCompanyAddress());
            // With selectable false no click listener is attached, so tapping the card does
            // nothing. Because the flag is fixed per adapter, recycled holders never carry a
            // listener from the other mode.
            if (selectable){
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        // The chosen customer comes back with RESULT_OK under customerKey, and the
                        // caller must read that same key.
                        intent.putExtra(DdfConstants.customerKey,customers.get(position));
                        activity.setResult(Activity.RESULT_OK,intent);
                        activity.finish();
                    }
                });
            }
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.confirmDelete(customers.get(position).getId());
                }
            });
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, EditCustomerActivity.class);
                    intent.putExtra(DdfConstants.customerKey,customers.get(position));
                    // Forwards the list activity's type field under customerTypeKey alongside the
                    // customer.
                    intent.putExtra(DdfConstants.customerTypeKey,activity.type);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return customers.size()==0 ?1:0;
    }

    @Override
    public int getItemCount() {
        return customers.size()==0 ?1: customers.size();
    }
}
