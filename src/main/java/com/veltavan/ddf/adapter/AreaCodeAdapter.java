/*
 * Lists area codes for picking one and returns the choice to whoever started the hosting activity.
 * Each row shows area and code text. A tap on its country block packs that AreaCode into the
 * result intent under ChooseCountryActivity.areaCodeKey, sets RESULT_OK and finishes the activity.
 * There is no placeholder, so an empty list shows no rows.
 */
package com.veltavan.ddf.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltavan.ddf.R;
import com.veltavan.ddf.bean.AreaCode;
import com.veltavan.ddf.module.main.view.activity.ChooseCountryActivity;

import java.util.List;

public class AreaCodeAdapter extends RecyclerView.Adapter{

    private List<AreaCode> areaCodes;
    private Activity activity;

    class AreaCodeViewHolder extends RecyclerView.ViewHolder{

        TextView areaText;
        TextView codeText;
        RelativeLayout countryBlock;

        public AreaCodeViewHolder(View itemView) {
            super(itemView);
            areaText=itemView.findViewById(R.id.text_area);
            codeText=itemView.findViewById(R.id.text_code);
            countryBlock=itemView.findViewById(R.id.block_country);
        }
    }

    public AreaCodeAdapter(List<AreaCode> areaCodes, Activity activity) {
        this.areaCodes = areaCodes;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AreaCodeViewHolder) holder,position);
    }

    /**
     * Every row uses the same item_area_code layout; viewType is ignored.
     */
    public AreaCodeViewHolder createHolder(ViewGroup parent, int viewType) {

        View view=LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_area_code, parent, false);
        return new AreaCodeViewHolder(view);
    }

    public void bindHolder(AreaCodeViewHolder holder, int position) {
        final AreaCode areaCode=areaCodes.get(position);
        holder.areaText.setText(areaCode.getArea());
        holder.codeText.setText(areaCode.getCode());
        // Keeps the bound AreaCode on the row view, so code holding only the view can get it back
        // with getTag.
        holder.itemView.setTag(areaCode);
        holder.countryBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // The area code travels as a Serializable inside a Bundle, so the receiver must
                // read it with getSerializable and the same key.
                bundle.putSerializable(ChooseCountryActivity.areaCodeKey,areaCode);
                intent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return areaCodes.size();
    }

}
