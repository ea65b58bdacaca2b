/*
 * Lets the user write a text post with up to six pictures and confirm publishing it. initView
 * configures the shared ImagePicker instance, builds a three-column picture grid over
 * selImageList, and wires the publish button. Grid taps open either the picker to add pictures or
 * a preview where pictures can be removed. onActivityResult then appends to or replaces
 * selImageList and hands it back to the adapter. Publishing checks the text, gathers the distinct
 * entries of mOnlineImageAddress into a JSON array and asks for confirmation, then shows progress
 * and closes the screen two seconds later.
 */
package com.dravitro.alworld.activity.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.util.GlideImageLoader;
import com.lzy.imagepicker.util.ImagePickerAdapter;
import com.lzy.imagepicker.view.CropImageView;
import com.dravitro.alworld.R;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashSet;

public class FabuDongtaiActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    private String name;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Also handed to the adapter, and used by openImagePicker to work out how many more pictures
     * may be picked.
     */
    private int maxImgCount = 6;               //允许选择图片最大数
    /**
     * Position value that onItemClick treats as the add tile rather than an existing picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * These request codes tell onActivityResult which screen answered: the picker grid, whose
     * result is appended, or the preview, whose result replaces the selection.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImagePickerAdapter adapter;
    /**
     * Holds the last list returned by either screen and is overwritten on every accepted result.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Addresses sent with the post; repeated entries are dropped at publish time by the HashSet in
     * the click handler.
     */
    ArrayList<String> mOnlineImageAddress = new ArrayList<>();
    private EditText mActivityFaDongTaiInput;
    private TextView mFabu;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fabu_dongtai;
    }

    @Override
    protected void initView() {
        super.initView();
        name = getIntent().getStringExtra("name");
        setTitle("发布圈子");

        // The picker is configured before the grid exists, so the first tap on the add tile
        // already uses these settings.
        initImagePicker();
        initWidget();
        //清空原集合
        mOnlineImageAddress.clear();
        mFabu = findViewById(R.id.fabu_btn);
        mActivityFaDongTaiInput = findViewById(R.id.activity_fa_dong_tai_input);
        mFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputContent = mActivityFaDongTaiInput.getText().toString();
                if (TextUtils.isEmpty(inputContent)) {
                    showToastC("Please enter the contents");
                    return;
                }
                // The HashSet drops repeated addresses but keeps no order, so the JSON array may
                // list them in any order.
                HashSet<String> uniqueAddresses = new HashSet<>(mOnlineImageAddress);
                JsonArray jsonElements = new JsonArray();
                for (String address : uniqueAddresses) {
                    jsonElements.add(address);
                }
                // Publishing starts only from the positive button. Touching outside does not close
                // the dialog, and the negative button just dismisses it.
                new CommonDialog.Builder(FabuDongtaiActivity.this).setTitle("Prompt").setMessage("Whether to publish the feed").setCanceledOnTouchOutside(false).setPositiveButton("sure", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 makes fabu_fongtai show a progress dialog while it waits.
                        fabu_fongtai(1, jsonElements, inputContent);
                    }
                }).setNegativeButton("cancle", null).show(true);

            }
        });
    }

    @Override
    protected void initData() {

    }

    private void initWidget() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        // The adapter receives the same list object as selImageList together with the six-picture
        // limit.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three columns, so the six-picture maximum fills two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void openImagePicker() {
        // Sets the remaining quota on the shared picker: with 4 pictures already selected it
        // allows 6 - 4 = 2 more. The instance keeps this limit until it is set again.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker answers with its own result codes rather than RESULT_OK, so resultCode
        // together with requestCode decides which branch runs.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are added after the pictures already selected.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    for (int i = 0; i < images.size(); i++) {
                        Log.i("TESTRE", "images.get(i).path" + images.get(i).path);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the whole list that survived deletions, so the old
                    // selection is cleared and replaced rather than merged.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    private void initImagePicker() {
        // These settings are stored on the shared singleton, so they stay in effect until
        // something changes them.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            openImagePicker();
        } else {
            // The preview receives the adapter's current list, the tapped index and the
            // extra_from_items flag. Its result is handled by the RESULT_CODE_BACK branch of
            // onActivityResult.
            Intent intent = new Intent(FabuDongtaiActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }


    /*
     *
     *发布动态
     */
    private void fabu_fongtai(int type, JsonArray pulishImageList, String inputContent) {
        // Without a connection the method only shows a toast and returns, so no progress dialog
        // appears and the screen stays open.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("当前无网络");
            return;
        }
        if (type == 1) {
            showProgress("提交中...");
        }
        //模拟动态发布 两秒之后提交完成
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The task is posted to the main looper, so after 2000 ms the dismissal, the toast
                // and finish all run on the UI thread; finish closes this screen.
                dismisProgress();
                showToastC("发布成功，审核通过予以展示");
                finish();
            }
        }, 2000);
    }
}
