/*
 * Lets a user write a forum post: pick a board from a fixed local list, pick a prefix fetched from
 * the server for that board, enter a title and content, and attach up to nine images. Choosing a
 * board resets the prefix and calls forumTypes, whose response rebuilds the prefix spinner and
 * records the chosen prefix id in selTypeId. Images picked through Matisse pile up in mImagesList,
 * which initMult redraws and lets the user remove from. publish checks prefix, title and content,
 * then sends one forum/create request, multipart when images exist, and closes the screen on a 200
 * code. Storage permissions are requested at start through PermissionHelper, with this activity
 * supplying the request code and permission list.
 */
package com.valrivik.fourgentlemen.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.SpinnerAdapter;
import com.valrivik.fourgentlemen.jkp.MultiImageView;
import com.valrivik.fourgentlemen.jkp.PermissionHelper;
import com.valrivik.fourgentlemen.jkp.PermissionInterface;
import com.valrivik.fourgentlemen.models.ForumModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.KeyboardStateObserver;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishForumActivity extends BaseActivity implements PermissionInterface {

    @BindView(R.id.topLeftBtn)
    TextView topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightBtn)
    TextView topRightBtn;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.bankuaiText)
    Spinner bankuaiText;
    @BindView(R.id.qianzuiText)
    Spinner qianzuiText;
    @BindView(R.id.titleEdit)
    EditText titleEdit;
    @BindView(R.id.summaryEdit)
    EditText summaryEdit;
    @BindView(R.id.selectImage)
    ImageView selectImage;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.multiply)
    MultiImageView multiply;

    /**
     * Only the most recent Matisse batch; mImagesList is what gets drawn and uploaded.
     */
    private List<String> mImages;
    /**
     * Every picked image path in pick order; this order sets each image's upload index and its
     * thumbnail position.
     */
    private List<Object> mImagesList = new ArrayList<>();
    /**
     * Board id of the first spinner; 0 is the placeholder entry and means no board chosen.
     */
    private int selId = 0;
    /**
     * Prefix id from the second spinner; 0 means none, and publish refuses to send while it is 0.
     */
    private int selTypeId = 0;

    @Override
    protected int setRes() {
        return R.layout.activity_publish_forum;
    }

    @Override
    protected void initView() {
        finish(topLeftBtn);

        // Position 0 is a placeholder with id 0, so the spinner starts on a non-board and selId
        // stays 0 until the user picks.
        final List<ForumModel> models = new ArrayList<>();
        ForumModel forumModel = new ForumModel();
        forumModel.setTitle("请选择板块");
        forumModel.setId(0);
        models.add(forumModel);

        models.add(new ForumModel(3, "针推"));

        models.add(new ForumModel(4, "四诊"));

        models.add(new ForumModel(5, "方药"));

        models.add(new ForumModel(2, "临床"));

        models.add(new ForumModel(1, "经典"));

        models.add(new ForumModel(6, "杂谈"));

        // A caller may preselect a board; a missing extra gives 0, the placeholder, and no prefix
        // request is made.
        selId = getIntent().getIntExtra("moduleId", 0);
        if (selId > 0) {
            forumTypes(selId);
        }
        SpinnerAdapter adapter = new SpinnerAdapter(activity, models);
        bankuaiText.setAdapter(adapter);
        // the list is not ordered by id, so look up the position of the module
        int selPosition = 0;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getId() == selId) {
                selPosition = i;
                break;
            }
        }
        // If no entry matches the passed id, selPosition stays 0 and the placeholder is shown.
        bankuaiText.setSelection(selPosition);
        bankuaiText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ForumModel model = models.get(position);
                selId = model.getId();
                if (selId > 0) {
                    // A prefix id from the previous board would not belong to the new one, so it
                    // is cleared before the new prefixes arrive.
                    selTypeId = 0;
                    forumTypes(selId);
                } else {
                    // Back on the placeholder, the prefix spinner gets only its own placeholder,
                    // so no prefix of an earlier board can still be chosen.
                    List<ForumModel> prefixModels = new ArrayList<ForumModel>();
                    prefixModels.add(new ForumModel(0, "请选择帖子前缀"));
                    SpinnerAdapter adapter = new SpinnerAdapter(activity, prefixModels);
                    qianzuiText.setAdapter(adapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //权限
        mPermissionHelper = new PermissionHelper(this, this);
        //请求动态权限
        mPermissionHelper.requestPermissions();


        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks only for the room left under nine; with three images already picked the
                // picker is opened for six.
                selectPicture(9 - mImagesList.size());
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publish();
            }
        });

        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        // While the keyboard is up, the button bar and image strip are hidden to
                        // give the text fields room.
                        bottomLayout.setVisibility(View.GONE);
                        multiply.setVisibility(View.GONE);
                    }

                    @Override
                    public void onKeyboardHide() {
                        bottomLayout.setVisibility(View.VISIBLE);
                        multiply.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Fetches the prefixes of moduleId; network, service and parse failures are ignored silently,
     * and only a non-200 code shows the server message.
     */
    private void forumTypes(final int moduleId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("moduleId", moduleId);
        OKHttpManager.getInstence().get(activity, "forum/types", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String json) {

            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // the prefixes of a board picked before the current one are stale
                if (moduleId != selId) {
                    return;
                }
                if (responseModel.getCode() == 200) {
                    final List<ForumModel> models = Utils.parseArray(responseModel.getData(), ForumModel.class);
                    // The placeholder at position 0 keeps selTypeId at 0 until the user actively
                    // picks a real prefix.
                    models.add(0, new ForumModel(0, "请选择帖子前缀"));
                    SpinnerAdapter adapter = new SpinnerAdapter(activity, models);
                    qianzuiText.setAdapter(adapter);
                    // The listener closes over this response's list, so a spinner position always
                    // indexes the same list its adapter shows.
                    qianzuiText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            ForumModel model = models.get(position);
                            selTypeId = model.getId();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    toast(responseModel.getMsg());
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

    /**
     * Checks run in order prefix, title, content, and the first failure only shows a toast;
     * nothing is sent. An empty check only, so text of spaces passes.
     */
    private void publish() {
        if (selTypeId == 0) {
            toast("请选择帖子前缀");
        } else if (titleEdit.getText().toString().isEmpty()) {
            toast("请输入帖子标题");
        } else if (summaryEdit.getText().toString().isEmpty()) {
            toast("请输入帖子内容");
        } else {
            // Each callback of both requests calls dismissLoading, so the spinner is cleared on
            // success, server error and network failure alike.
            showLoading();
            HashMap<String, Object> params = new HashMap<>();
            Log(selTypeId);
            params.put("forum_type_id", selTypeId);
            params.put("forum_title", titleEdit.getText().toString());
            params.put("forum_content", summaryEdit.getText().toString());
            // With attachments the request goes through uploadFile as a multipart upload; without
            // any it is a plain post to the same endpoint with the same fields.
            if (mImagesList.size() > 0) {
                HashMap<String, String> files = new HashMap<>();
                for (int i = 0; i < mImagesList.size(); i++) {
                    // Keys are indexed per image, e.g. two images give img[0] and img[1], so each
                    // path keeps its own entry in the map.
                    files.put("img[" + i + "]", mImagesList.get(i).toString());
                }
                OKHttpManager.getInstence().uploadFile(activity, "forum/create/{{token}}", params, files, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String json) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ResponseModel responseModel) {
                        if (responseModel.getCode() == 200) {
                            toast("发帖成功！");
                            // Success closes this screen; a non-200 code keeps it open with the
                            // user's input intact.
                            finish();
                        } else {
                            toast(responseModel.getMsg());
                        }
                        dismissLoading();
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
            } else {
                OKHttpManager.getInstence().post(activity, "forum/create/{{token}}", params, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String json) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ResponseModel responseModel) {
                        if (responseModel.getCode() == 200) {
                            toast("发帖成功！");
                            finish();
                        } else {
                            toast(responseModel.getMsg());
                        }
                        dismissLoading();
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
    }


    @Override
    protected void initTopViewMargin() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks are appended, not replaced, so several trips to the picker add up; the count
        // passed to selectPicture keeps the total within nine.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mImages = Matisse.obtainPathResult(data);
            mImagesList.addAll(mImages);
            initMult();
            Log.d("Matisse", "mSelected: " + mImages);
        }
    }

    /**
     * Pushes the whole current list into the image view and re-registers both listeners; the first
     * listener does nothing, the second removes a thumbnail.
     */
    private void initMult() {
        multiply.setList(mImagesList);
        //点击事件
        multiply.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        }, new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The int overload of List.remove drops the entry at that index, then the strip is
                // redrawn from the shortened list.
                mImagesList.remove(position);
                initMult();
            }
        });
    }

    /**
     * Created in initView; onRequestPermissionsResult depends on it already being set.
     */
    private PermissionHelper mPermissionHelper;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The helper returns true when the result belongs to its own request; anything else goes
        // to the default handling.
        if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code the helper uses to recognise its own permission result.
        return 1001;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        // Once storage access is granted, the image strip is drawn from the current list, which is
        // empty on first entry.
        initMult();
    }

    @Override
    public void requestPermissionsFail() {
        // Only a message is shown; the screen stays open without the images.
        Toast toast = Toast.makeText(activity, "权限申请失败,请重新进入发帖", Toast.LENGTH_LONG);
        toast.show();
    }
}
