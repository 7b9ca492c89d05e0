/*
 * Lists industries read from the industry string-array resource and returns the one the user taps
 * to whoever started the hosting activity. The constructor builds the whole list once. Rows show
 * the name, and a tap on the card sets a RESULT_OK intent and finishes the activity.
 */
package com.veltavan.ddf.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavan.ddf.R;
import com.veltavan.ddf.bean.Industry;
import com.veltavan.ddf.constant.DdfConstants;

import java.util.ArrayList;
import java.util.List;

public class IndustryAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<Industry> industries;

    static class IndustryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        CardView cardView;

        public IndustryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            cardView = itemView.findViewById(R.id.cardView_item);
        }
    }

    public IndustryAdapter(Activity activity) {
        this.activity = activity;
        industries = new ArrayList<>();
        // Each entry must contain a space. It is split on single spaces and the first two parts
        // become the Industry's two constructor arguments. An entry "a b c" gives Industry("a",
        // "b") and drops "c", while an entry without a space throws
        // ArrayIndexOutOfBoundsException.
        String[] entries = activity.getResources().getStringArray(R.array.industry);
        for (int i = 0; i < entries.length; i++) {
            String[] parts = entries[i].split(" ");
            if (i == 0) {
                industries.add(new Industry(parts[0], parts[1]));
            } else {
                industries.add(new Industry(parts[0], parts[1]));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((IndustryViewHolder) holder, position);
    }

    public IndustryViewHolder createHolder(ViewGroup parent, int viewType) {
        // Uses the activity for inflation; all rows share item_industy and viewType is ignored.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_industy, parent, false);
        return new IndustryViewHolder(view);
    }

    public void bindHolder(IndustryViewHolder holder, final int position) {
        // Only getName is shown; the other value parsed from the resource still travels in the
        // returned Industry.
        holder.nameText.setText(industries.get(position).getName());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Industry is Serializable, so it goes in as a serializable extra. The caller must
                // read the result with industryKey.
                intent.putExtra(DdfConstants.industryKey, industries.get(position));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed after construction, since only the constructor adds to industries.
        return industries.size();
    }
}
