/*
 * Lets a user publish a video: choose a video file through the system content picker, optionally a
 * cover image through Matisse, enter a title and pick a board loaded from video/typeList. The loc
 * field records which picker was opened last, so onActivityResult can tell whether a Matisse
 * result is the cover or the video. Videos larger than 40 MB are turned away. The top-right text
 * checks video, title and board in that order, then uploads everything in one multipart
 * video/create request and closes the screen on a 200 code.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.SpinnerAdapter;
import com.valrivik.fourgentlemen.models.ForumModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.FileUtils;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishVideoShowActivity extends BaseActivity {

    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.otherImg)
    ImageView otherImg;
    @BindView(R.id.fengmianImg)
    ImageView fengmianImg;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.bankuaiText)
    Spinner bankuaiText;

    /**
     * Which image view a Matisse result belongs to: 0 for the cover, 1 for the video; set just
     * before each picker is opened.
     */
    private int loc = 0;
    /**
     * Board id from the spinner; 0 is the placeholder and blocks publishing.
     */
    private int selId = 0;

    /**
     * Cover path, null until a cover is picked; publishing works without one.
     */
    private String bgImgPath = null;
    /**
     * Video path, null until a video passes the size check; publishing is refused while it is null
     * or empty.
     */
    private String videoPath = null;

    private SpinnerAdapter bankuaiAdapter;

    @Override
    protected int setRes() {
        return R.layout.activity_publish_video_show;
    }

    @Override
    protected void initView() {
        topTitleText.setText("发布视频秀");
        finish(topLeftBtn);

        topRightText.setVisibility(View.VISIBLE);
        // Fully opaque colour built from the alpha, red, green and blue components.
        topRightText.setTextColor(Color.argb(0xff, 0x6b, 0x60, 0x25));
        topRightText.setText("发布");
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first failing check shows a toast; the request is sent only when video,
                // title and board are all set.
                if (videoPath == null || videoPath.isEmpty()) {
                    toast("请选择视频");
                } else if (editText.getText().toString().isEmpty()) {
                    toast("请输入标题");
                } else if (selId == 0) {
                    toast("请选择板块");
                } else {
                    showLoading();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("title", editText.getText().toString());
                    params.put("tid", selId);
                    HashMap<String, String> files = new HashMap<>();
                    files.put("video", videoPath);
                    // the picked cover goes with it, under the video's "img"
                    if (bgImgPath != null) {
                        files.put("img", bgImgPath);
                    }
                    OKHttpManager.getInstence().uploadFile(activity, "video/create/{{token}}", params, files, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String json) {
                            dismissLoading();
                        }

                        @Override
                        public void onResponse(ResponseModel responseModel) {
                            // Loading is dismissed before the code is checked, so it is gone
                            // whether the screen then closes or stays.
                            dismissLoading();
                            if (responseModel.getCode() == 200) {
                                toast("发布成功");
                                finish();
                            } else {
                                toast(responseModel.getMsg());
                            }
                        }

                        @Override
                        public void onServiceError(int code, String msg) {
                            dismissLoading();
                        }

                        @Override
                        public void onNetFail() {
                            dismissLoading();
                        }
                    });
                }
            }
        });

        fengmianImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loc = 0;
                // Only one image may be chosen for the cover.
                selectPicture(1);
            }
        });

        otherImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loc = 1;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request code 66 is what onActivityResult matches for the video result;
                // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
                startActivityForResult(intent, 66);
            }
        });

        // The board list loads asynchronously; the listener below is attached at once and only
        // fires after the adapter is set from the response.
        typeList();

        bankuaiText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the shared models field, which holds the placeholder at position 0
                // followed by the server's boards.
                ForumModel model = models.get(position);
                selId = model.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Filled only by typeList on a 200 response; stays empty otherwise.
     */
    List<ForumModel> models = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> mImages = Matisse.obtainPathResult(data);
            // Only the first returned path is used.
            if (mImages.size() > 0) {
                if (loc == 0) {
                    initView(mImages.get(0), fengmianImg);
                    bgImgPath = mImages.get(0);
                } else {
                    initView(mImages.get(0), otherImg);
                    videoPath = mImages.get(0);
                }
            }
        }
        if (requestCode == 66 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri videoUri = data.getData();
                String path = FileUtils.getPath(activity, videoUri);
                File videoFile = new File(path);
                // 40 * 1024 * 1024 is 41,943,040 bytes; a 50 MB file shows the toast and leaves
                // the earlier videoPath unchanged. A path that is not an existing file skips the
                // size check and is accepted.
                if (videoFile.exists() && videoFile.isFile() && videoFile.length() > 40 * 1024 * 1024) {
                    toast("视频文件不能大于40M");
                } else {
                    initView(path, otherImg);
                    videoPath = path;
                }
            }
        }
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void typeList() {
        OKHttpManager.getInstence().get(activity, "video/typeList", new OKHttpConnectListener() {
            @Override
            public void onFailure(String json) {

            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                if (responseModel.getCode() == 200) {
                    // The placeholder is added before parsing, so models holds it even when no
                    // boards come back, though no adapter is set then.
                    ForumModel placeholder = new ForumModel();
                    placeholder.setTitle("请选择板块");
                    placeholder.setId(0);
                    models.add(placeholder);
                    List<ForumModel> boards = Utils.parseArray(responseModel.getData(), ForumModel.class);
                    // The spinner gets an adapter only when the data parses to a list; otherwise
                    // it stays empty and selId stays 0.
                    if (boards != null) {
                        models.addAll(boards);
                        bankuaiAdapter = new SpinnerAdapter(activity, models);
                        bankuaiText.setAdapter(bankuaiAdapter);
                    }
                }
            }

            @Override
            public void onServiceError(int code, String msg) {

            }

            @Override
            public void onNetFail() {

            }
        });
    }

}
