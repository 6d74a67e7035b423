/*
 * Feeds a RecyclerView with screenshot URLs. Each item is an ImageView that Picasso loads with a
 * placeholder and an error image, and every tap calls one shared listener without passing a
 * position. The list is read directly on each bind and count.
 */
package com.zaltarix.ui.modules.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltarix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ScreenshotAdapter extends RecyclerView.Adapter<ScreenshotAdapter.ViewHolder> {

    /**
     * Held by reference; item count and binds read it directly.
     */
    private List<String> screenshots;
    private final ScreenshotClickListener listener;

    public ScreenshotAdapter(List<String> screenshots, ScreenshotClickListener listener) {
        this.screenshots = screenshots;
        this.listener = listener;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.screenshot, parent, false);
        return new ViewHolder(v);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes straight into the list, so the list must not shrink without notifying
        // the adapter.
        String screenshot = screenshots.get(position);
        // The click listener is set again on each bind because holders are recycled across
        // positions.
        holder.bind(listener);
        Picasso.with(holder.image.getContext())
                .load(screenshot)
                .fit()
                .centerInside()
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_download_error)
                .into(holder.image);
        // The URL is stored as the item view's tag, so the URL bound to a view can be read from
        // it.
        holder.itemView.setTag(screenshot);
    }

    @Override public int getItemCount() {
        return screenshots.size();
    }

    public interface ScreenshotClickListener {
        void onScreenshotClick();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            // The screenshot layout's root view must itself be an ImageView, or this cast throws.
            image = (ImageView) itemView;
        }

        public void bind(final ScreenshotClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onScreenshotClick();
                }
            });
        }
    }
}
