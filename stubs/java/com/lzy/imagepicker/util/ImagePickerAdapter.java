// Stand-in for ImagePicker's ImagePickerAdapter (not served by any registry): only the members this app calls.
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Square thumbnails of the chosen images plus an "add" tile while fewer than the maximum are chosen. */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.Holder> {
    public interface OnRecyclerViewItemClickListener {
        /** position is the image index, or -1 for the add tile. */
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final int maxImgCount;
    private final List<ImageItem> images = new ArrayList<>();
    private boolean showAdd;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        images.clear();
        if (data != null) images.addAll(data);
        showAdd = images.size() < maxImgCount;
        notifyDataSetChanged();
    }

    /** The chosen images (without the add tile), as an ArrayList. */
    public List<ImageItem> getImages() {
        return new ArrayList<>(images);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener l) {
        listener = l;
    }

    @Override
    public int getItemCount() {
        return images.size() + (showAdd ? 1 : 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        int pad = (int) (4 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        boolean isAdd = position >= images.size();
        if (isAdd) {
            view.setScaleType(ImageView.ScaleType.CENTER);
            view.setBackgroundColor(Color.LTGRAY);
            view.setImageResource(android.R.drawable.ic_input_add);
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setBackgroundColor(Color.TRANSPARENT);
            String path = images.get(position).path;
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            if (loader != null && context instanceof Activity) loader.displayImage((Activity) context, path, view, 0, 0);
            else Glide.with(context).load(path).centerCrop().into(view);
        }
        view.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemClick(v, pos >= images.size() ? -1 : pos);
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
