/*
 * RecyclerView adapter that shows a list of log strings, one row each, rendering every entry
 * through Html.fromHtml so entries can carry markup. It keeps the caller's list itself, not a
 * copy.
 */
package com.tuya.smart.bleconfig.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.bleconfig.R;

import java.util.List;

public class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {

    private List<String> logList;

    public void setLogList(List<String> list) {
        // Stores the caller's list by reference and redraws every row.
        logList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends one entry. setLogList must first have been called with a non-null list.
     */
    public void setLog(String log) {
        notifyItemInserted(logList.size());
        logList.add(log);
    }

    @NonNull
    @Override
    public LogHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bleconfig_log_item, viewGroup, false);
        return new LogHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LogHolder logHolder, int position) {
        // Skips binding if the list is missing or shorter than position, which leaves the recycled
        // row's old text.
        if (logList != null && logList.size() > position) {
            logHolder.textView.setText(Html.fromHtml(logList.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until a list is set.
        return logList == null ? 0 : logList.size();
    }

    class LogHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public LogHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_log);
        }
    }
}
