/*
 * Renders one grid cell per bean. The option values add_video_memeber and subtract_video_memeber
 * become fixed add and remove cells that call their listeners, and anything else shows a member's
 * name and avatar. Cells are recycled, so each bind resets the click listener before choosing a
 * branch.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The members who may video call, then the add and remove entries (beans whose option is set).
 * A positive width is shared by five columns.
 */
public class FamilyVideoAdapter extends RecyclerView.Adapter<FamilyVideoAdapter.Holder> {
    private final Context context;
    /**
     * The adapter reads the list it was given, and a null list shows no cells.
     */
    private List<VideoFamilyResponse.UuidListBean> list;
    private final int width;
    private OnAddOptionClickListener onAddOptionClickListener;
    private OnSubtractOptionClickListener onSubtractOptionClickListener;

    public FamilyVideoAdapter(Context context, List<VideoFamilyResponse.UuidListBean> list, int width) {
        this.context = context;
        this.list = list;
        this.width = width;
    }

    public void setOnAddOptionClickListener(OnAddOptionClickListener listener) {
        this.onAddOptionClickListener = listener;
    }

    public void setOnSubtractOptionClickListener(OnSubtractOptionClickListener listener) {
        this.onSubtractOptionClickListener = listener;
    }

    /**
     * Replaces the list and redraws every cell. Passing null empties the grid.
     */
    public void refresh(List<VideoFamilyResponse.UuidListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_video, parent, false);
        if (width > 0) {
            // Example: width 1000 gives cells 200 px wide. Integer division drops the remainder,
            // so 1004 also gives 200.
            view.getLayoutParams().width = width / 5;
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoFamilyResponse.UuidListBean bean = list.get(position);
        String option = bean.getOption();
        // Cleared first because a recycled holder may still carry the add or remove listener from
        // its last bind. Member cells get no listener.
        holder.itemView.setOnClickListener(null);
        if ("add_video_memeber".equals(option)) {
            holder.ivHead.setImageResource(R.drawable.icon_video_add);
            holder.tvName.setText("添加");
            holder.itemView.setOnClickListener(v -> {
                // The listener field is read at tap time, so a listener set after binding still
                // takes effect. With none set, the tap does nothing.
                if (onAddOptionClickListener != null) onAddOptionClickListener.onAddOptionClick();
            });
        } else if ("subtract_video_memeber".equals(option)) {
            holder.ivHead.setImageResource(R.drawable.icon_video_subtract);
            holder.tvName.setText("删除");
            holder.itemView.setOnClickListener(v -> {
                if (onSubtractOptionClickListener != null) onSubtractOptionClickListener.onSubtractOptionClick();
            });
        } else {
            holder.tvName.setText(bean.getName());
            // A null or empty avatar shows the default head, and Picasso falls back to the same
            // image when loading fails.
            if (TextUtils.isEmpty(bean.getAvator())) {
                holder.ivHead.setImageResource(R.mipmap.icon_boy_head_portrait);
            } else {
                Picasso.with(context).load(bean.getAvator()).error(R.mipmap.icon_boy_head_portrait).into(holder.ivHead);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the two child views once per cell, so binding does not search for them again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_family_head);
            tvName = itemView.findViewById(R.id.tv_family_name);
        }
    }

    public interface OnAddOptionClickListener {
        void onAddOptionClick();
    }

    public interface OnSubtractOptionClickListener {
        void onSubtractOptionClick();
    }
}
