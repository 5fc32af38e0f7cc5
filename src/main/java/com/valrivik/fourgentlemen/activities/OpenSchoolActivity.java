/*
 * A lecture application form. The user picks a format with three radio buttons, types a name, a
 * mobile number and an introduction, and attaches a document; the whole form is sent as one upload
 * to "school/courseApply/{{token}}". A banner at the top takes its image from
 * "school/getLecturerPageSet" and auto-plays between onStart and onStop. The document comes from a
 * system content picker; onActivityResult resolves its file path, accepts only the listed document
 * extensions and stores it in filePath, which submitting requires. Submitting checks the fields in
 * a fixed order and stops at the first missing or invalid one.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.GlideImageLoader;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.SchoolBannerModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpenSchoolActivity extends BaseActivity {


    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.videoSchoolRadio)
    RadioButton videoSchoolRadio;
    @BindView(R.id.articleSchoolRadio)
    RadioButton articleSchoolRadio;
    @BindView(R.id.voiceSchoolRadio)
    RadioButton voiceSchoolRadio;
    @BindView(R.id.nameText)
    EditText nameText;
    @BindView(R.id.mobileText)
    EditText mobileText;
    @BindView(R.id.infoText)
    EditText infoText;
    @BindView(R.id.fileText)
    TextView fileText;
    @BindView(R.id.openFileBtn)
    Button openFileBtn;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.openTypeGroup)
    RadioGroup openTypeGroup;
    @BindView(R.id.bannerImage)
    ImageView bannerImage;
    /**
     * Path of the accepted attachment. It is null until a pick passes the extension check and is
     * kept when a later pick is rejected.
     */
    private String filePath;

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Sources for the banner; the list is cleared before each fill, so it holds a single entry.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Format code sent as "type": 1 for video, 2 for article, 3 for voice. It starts at 1 because
     * check(videoSchoolRadio) runs before the listener is attached, so that first check never
     * reaches the listener.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setRes() {
        return R.layout.activity_open_school;
    }

    @Override
    protected void initView() {
        openTypeGroup.check(R.id.videoSchoolRadio);
        topTitleText.setText("开通讲座");

        openTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // An id not listed here leaves type unchanged.
                switch (checkedId) {
                    case R.id.videoSchoolRadio:
                        type = 1;
                        break;
                    case R.id.articleSchoolRadio:
                        type = 2;
                        break;
                    case R.id.voiceSchoolRadio:
                        type = 3;
                        break;
                }

            }
        });


        initBanner();

    }


    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        // The response code is not checked: the data is parsed directly, and its mobile_img
        // becomes the only banner image. onNetFail and onServiceError leave the banner empty and
        // show no message.
        OKHttpManager.getInstence().get(activity, "school/getLecturerPageSet", new OKHttpConnectListener() {
            @Override
            public void onFailure(String response) {
                Toast.makeText(activity, "轮播图获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ResponseModel response) {
                Log.i("response", response.getData());
                SchoolBannerModel bannerModel = Utils.parseObject(response.getData(), SchoolBannerModel.class);
                // Clearing first keeps exactly one image if the banner is filled again.
                images.clear();
                images.add(bannerModel.getMobile_img());
                banner.setImages(images);
                //开始轮播
                banner.start();
            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int code, String response) {

            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }


    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    @OnClick({R.id.openFileBtn, R.id.submitBtn, R.id.topLeftBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.openFileBtn:
                Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
                picker.setType("application/*");
                picker.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(picker, 1);

                break;
            case R.id.submitBtn:
                // The checks run in this order, and the first failure toasts and returns, so an
                // empty name hides any later error. The mobile field must be non-empty and must
                // also pass Utils.isMobileNO.
                if (nameText.getText().toString().isEmpty()) {
                    toast("请输入您的真实姓名");
                    return;
                }

                if (mobileText.getText().toString().isEmpty()) {
                    toast("请输入您的手机号码");
                    return;
                }

                if (!Utils.isMobileNO(mobileText.getText().toString())) {
                    toast("手机号码不正确");
                    return;
                }

                if (infoText.getText().toString().isEmpty()) {
                    toast("请输入个人介绍");
                    return;
                }

                if (filePath == null || filePath.isEmpty()) {
                    toast("请选择内容节选");
                    return;
                }


                // The text fields and type go in as form values, while the attachment goes in the
                // file map under the part name "enclosuer".
                HashMap<String, Object> params = new HashMap<>();
                params.put("name", nameText.getText().toString());
                params.put("phone", mobileText.getText().toString());
                params.put("introduce", infoText.getText().toString());
                params.put("type", type);

                HashMap<String, String> paths = new HashMap<>();
                Log.i(TAG, "onViewClicked: " + filePath);
                paths.put("enclosuer", filePath);


                OKHttpManager.getInstence().uploadFile(activity, "school/courseApply/{{token}}", params, paths, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {
                        toast("提交失败");
                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        Log.i(TAG, "onResponse: " + response);
                        // Only code 200 counts as success and closes the form; any other code
                        // shows the server's message. onNetFail and onServiceError are empty, so
                        // those outcomes leave the form open without feedback.
                        if (response.getCode() == 200) {
                            toast("开通成功！");
                            finish();
                        } else {
                            toast(response.getMsg());
                        }
                    }

                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onServiceError(int code, String response) {

                    }
                });


                break;
            case R.id.topLeftBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // A file:// pick carries its path itself; no content provider answers a query for it.
            String img_path = uri.getPath();
            if (!"file".equals(uri.getScheme())) {
                // The file path is read from the "_data" column of the picked content. A provider
                // without that column (or without an answer) gives no path.
                String[] proj = {"_data"};
                Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                int actual_image_column_index = actualimagecursor == null ? -1 : actualimagecursor.getColumnIndex("_data");
                // When the index is -1, which includes a null cursor, the condition stops before
                // moveToFirst. moveToFirst then guards an empty cursor.
                img_path = actual_image_column_index >= 0 && actualimagecursor.moveToFirst() ? actualimagecursor.getString(actual_image_column_index) : null;
            }
            // An unreadable pick is rejected with a toast and leaves any earlier filePath in
            // place.
            if (img_path == null) {
                toast("无法读取该文件，请选择本地文件");
                return;
            }
            File file = new File(img_path);
            Log.i(TAG, "onActivityResult: " + img_path);
            // The extension keeps its dot and is matched in lower case: "/sdcard/Report.PDF" gives
            // ".pdf", which is then looked up as a whole entry in the list below. A name without
            // a dot has none.
            int dot = file.toString().lastIndexOf('.');
            String extension = dot < 0 ? "" : file.toString().substring(dot, file.toString().length()).toLowerCase();

            // For example, ".ppt" becomes ".ppt." and is found just before "pptx", while ".pp"
            // becomes ".pp." and is not found. A dot in a folder name, as in "/sdcard/a.b/file",
            // yields ".b/file", which fails the check.
            String allowedExtensions = ".doc.docx.xls.xlsx.pdf.ppt.pptx";
            // An unlisted or missing extension is dropped silently, and filePath and fileText keep
            // their earlier values.
            if (!extension.isEmpty() && (allowedExtensions + ".").contains(extension + ".")) {
                filePath = img_path;
                // Shows only what follows the last '/', so "/storage/docs/plan.docx" appears as
                // "plan.docx".
                fileText.setText(file.toString().substring(file.toString().lastIndexOf('/') + 1, file.toString().length()));


            }
        }
    }

}
