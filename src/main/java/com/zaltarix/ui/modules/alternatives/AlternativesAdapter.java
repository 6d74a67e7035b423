/*
 * Binds a list of GpApp to grid cells inflated from item_alternative. Each cell shows the app's
 * name and an icon that Picasso loads. A tap reports the cell's adapter position, not the app, to
 * the listener, which must map that position back to the list. The list is kept as the given
 * reference, so changes to it appear only after the adapter is notified.
 */
package com.zaltarix.ui.modules.alternatives;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltarix.R;
import com.zaltarix.domain.model.GpApp;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows each app's icon and name in the grid.
 */
public class AlternativesAdapter extends RecyclerView.Adapter<AlternativesAdapter.ViewHolder> {

    private final List<GpApp> apps;
    private final AlternativeClickListener listener;

    public AlternativesAdapter(List<GpApp> apps, AlternativeClickListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_alternative, parent, false);
        return new ViewHolder(v);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        GpApp app = apps.get(position);
        // A recycled holder gets a new click listener on every bind, which replaces the one from
        // its earlier item.
        holder.bind(listener);
        holder.name.setText(app.getName());
        // Loading into an ImageView makes Picasso cancel any earlier request for that view, so a
        // reused cell does not show a stale icon.
        Picasso.with(holder.icon.getContext())
                .load(app.getIcon())
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_download_error)
                .into(holder.icon);
    }

    @Override public int getItemCount() {
        return apps.size();
    }

    public interface AlternativeClickListener {
        void onAlternativeClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imgAlternativeIcon);
            name = (TextView) itemView.findViewById(R.id.txtAlternativeName);
        }

        public void bind(final AlternativeClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The position is read at click time, so it follows any moves. It is
                    // NO_POSITION (-1) while the item is being removed.
                    listener.onAlternativeClick(getAdapterPosition());
                }
            });
        }
    }
}
