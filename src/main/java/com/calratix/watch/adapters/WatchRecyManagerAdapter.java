/*
 * Binds each FunctionBean to one row inflated from item_function. refresh swaps the whole list and
 * redraws, and clicks go to the single listener if one is set.
 */
package com.calratix.watch.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calratix.watch.R;
import com.calratix.watch.devicefunctions.FunctionBean;

import java.util.List;

/**
 * One row of function tiles: icon, name and, when needRight, the status text; a click reports the
 * tile's type.
 */
public class WatchRecyManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FunctionBean> list;
    private OnFunctionItemClickListener listener;

    public WatchRecyManagerAdapter(Context context, List<FunctionBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the live list, not a copy; changes to it appear after the next refresh or notify
     * call.
     */
    public List<FunctionBean> getManaerEntityList() {
        return list;
    }

    public void refresh(List<FunctionBean> list) {
        // The list is replaced, not copied, and every row is rebound; a null list shows zero rows.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnFunctionItemClickListener(OnFunctionItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because ViewHolder is abstract; it caches no views, so
        // each bind looks them up again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_function, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FunctionBean bean = list.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.iv_function_icon)).setImageResource(bean.getIconRes());
        ((TextView) holder.itemView.findViewById(R.id.tv_function_name)).setText(bean.getNameRes());
        TextView tvStatus = holder.itemView.findViewById(R.id.tv_function_status);
        // The status text is set even while hidden, so a recycled row never keeps another bean's
        // text.
        tvStatus.setVisibility(bean.isNeedRight() ? View.VISIBLE : View.GONE);
        tvStatus.setText(bean.getStatusStr());
        // A new listener is set on every bind, so a recycled row reports the type of the bean
        // bound now, not the previous one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time: clicks before one is set are ignored,
                // and setting it later still works for rows already bound.
                if (listener != null) {
                    listener.onFunctionItemClick(bean.getFunctionType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    public interface OnFunctionItemClickListener {
        void onFunctionItemClick(String functionType);
    }
}
