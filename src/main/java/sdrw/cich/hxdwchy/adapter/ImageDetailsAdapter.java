/*
 * Feeds a sliding image pager in which each page is a zoomable PhotoView showing the image at an
 * SxbjModel path, loaded by Glide. setItems replaces the content. The onPageSelected override
 * records the current page's path and passes it, with the position, to an optional listener.
 */
package sdrw.cich.hxdwchy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.entity.SxbjModel;
import sdrw.cich.hxdwchy.view.wallpaper.BaseSlidingAdapter;

public class ImageDetailsAdapter extends BaseSlidingAdapter<ImageDetailsAdapter.ViewHolder> {

    private final Context context;
    private final List<SxbjModel> items;
    private PageSelectListener pageListener;
    private String currentPath;

    public ImageDetailsAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.item_image_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk, so
        // returning to a page can load from cache.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(items.get(position).getPath()).apply(options).into(holder.photoView);

    }






    public interface PageSelectListener {
        void onPageChanged(String path, int position);
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list
     * don't show until setItems runs again. A null argument throws in addAll.
     */
    public void setItems(List<SxbjModel> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void setPageListener(PageSelectListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onPageSelected(int position, View parent) {
        String path = items.get(position).getPath();
        currentPath = path;
        // The listener is optional; without one, only currentPath is updated.
        if (pageListener != null) {
            pageListener.onPageChanged(path, position);
        }
    }

    /**
     * Holds the PhotoView of one item_image_details page.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
        }
    }

}
