// Stand-in for ImagePicker's ImageGridActivity (not served by any registry): only the members this app calls.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Grid of the device's images (MediaStore) and of the app's own pictures folder. The user ticks up to
 * ImagePicker's select limit and confirms: result RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS.
 */
public class ImageGridActivity extends Activity {
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private int limit;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = ImagePicker.getInstance().getSelectLimit();
        loadImages();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = PickerViews.bar(this);
        TextView back = PickerViews.barButton(this, "<");
        back.setOnClickListener(v -> finish());
        TextView title = PickerViews.barButton(this, images.isEmpty() ? "No pictures" : "Pictures");
        done = PickerViews.barButton(this, "");
        done.setOnClickListener(v -> {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected));
            finish();
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new GridAdapter());
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void loadImages() {
        Set<String> seen = new HashSet<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) add(cursor.getString(0), seen);
        } catch (RuntimeException e) {
            // no permission or no media provider: only the app's own folder is listed
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|webp|gif|bmp)")) add(f.getAbsolutePath(), seen);
            }
        }
    }

    private void add(String path, Set<String> seen) {
        if (path == null || !seen.add(path)) return;
        ImageItem item = new ImageItem();
        item.path = path;
        images.add(item);
    }

    private void updateDone() {
        done.setText("Done(" + selected.size() + "/" + limit + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            FrameLayout cell = new FrameLayout(c) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            int pad = (int) (2 * c.getResources().getDisplayMetrics().density);
            cell.setPadding(pad, pad, pad, pad);
            ImageView image = new ImageView(c);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(c);
            mark.setTextColor(Color.WHITE);
            mark.setPadding(pad * 4, pad, pad * 4, pad);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageItem item = images.get(position);
            PickerViews.load(ImageGridActivity.this, item.path, (ImageView) cell.getChildAt(0));
            TextView mark = (TextView) cell.getChildAt(1);
            boolean isSelected = selected.contains(item);
            mark.setText(isSelected ? "\u2713" : "\u25CB");
            mark.setBackgroundColor(isSelected ? 0xFF1AAD19 : 0x66000000);
            cell.setOnClickListener(v -> {
                if (selected.contains(item)) selected.remove(item);
                else if (selected.size() >= limit) {
                    Toast.makeText(ImageGridActivity.this, "You can pick at most " + limit + " pictures", Toast.LENGTH_SHORT).show();
                    return;
                } else selected.add(item);
                notifyItemChanged(holder.getAdapterPosition());
                updateDone();
            });
        }
    }
}
