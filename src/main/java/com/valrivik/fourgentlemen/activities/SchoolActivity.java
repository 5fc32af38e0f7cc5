/*
 * Shows a school screen with three sections, video, article and voice courses, each showing up to
 * two course previews loaded from the server. initView sets the title and fires three independent
 * requests to school/courseList, one per type id. Each response fills only its own section's
 * slots, so the replies can arrive in any order without overwriting each other. Each filled slot
 * is made visible and tagged with its course id, which onViewClicked later parses back to an int
 * and passes as the "id" extra to the matching detail screen, while header and more texts open the
 * full list screens.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.CourseModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;
import java.util.List;

/**
 * 学堂
 */
public class SchoolActivity extends BaseActivity {
    /**
     * Header bar views; topLayout is also handed to the base class in initTopViewMargin.
     */
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    /**
     * Video section: the video, open and more texts are click targets, and each of the two slot
     * layouts holds a cover image and a title filled by typeId 1 results.
     */
    @BindView(R.id.videoText)
    TextView videoText;
    @BindView(R.id.openText)
    TextView openText;
    @BindView(R.id.videpMoreText)
    TextView videpMoreText;
    @BindView(R.id.videoBgImage)
    ImageView videoBgImage;
    @BindView(R.id.videoTitleText1)
    TextView videoTitleText1;
    @BindView(R.id.videoImage1)
    ImageView videoImage1;
    @BindView(R.id.videoSchoolLayout1)
    LinearLayout videoSchoolLayout1;
    @BindView(R.id.videoBgImage2)
    ImageView videoBgImage2;
    @BindView(R.id.videoTitleText2)
    TextView videoTitleText2;
    @BindView(R.id.videoImage2)
    ImageView videoImage2;
    @BindView(R.id.videoSchoolLayout2)
    LinearLayout videoSchoolLayout2;
    /**
     * Article section: two slots, each with a title, a view count and a section count, filled by
     * typeId 2 results.
     */
    @BindView(R.id.articleText)
    TextView articleText;
    @BindView(R.id.articleMoreText)
    TextView articleMoreText;
    @BindView(R.id.articleSeeNumText1)
    TextView articleSeeNumText1;
    @BindView(R.id.articleCountText1)
    TextView articleCountText1;
    @BindView(R.id.articleTitleText1)
    TextView articleTitleText1;
    @BindView(R.id.articleSchoolLayout1)
    LinearLayout articleSchoolLayout1;
    @BindView(R.id.articleSeeNumText2)
    TextView articleSeeNumText2;
    @BindView(R.id.articleCountText2)
    TextView articleCountText2;
    @BindView(R.id.articleTitleText2)
    TextView articleTitleText2;
    @BindView(R.id.articleSchoolLayout2)
    LinearLayout articleSchoolLayout2;
    /**
     * Voice section: two slots with title, user name and count texts, filled by typeId 3 results.
     */
    @BindView(R.id.voiceText)
    TextView voiceText;
    @BindView(R.id.voiceMoreText)
    TextView voiceMoreText;
    @BindView(R.id.voiceBgImage)
    ImageView voiceBgImage;
    @BindView(R.id.voiceTitleText)
    TextView voiceTitleText;
    @BindView(R.id.voiceUserNameText)
    TextView voiceUserNameText;
    @BindView(R.id.voiceBookNumText)
    TextView voiceBookNumText;
    @BindView(R.id.voiceSchoolLayout1)
    LinearLayout voiceSchoolLayout1;
    @BindView(R.id.voiceBgImage2)
    ImageView voiceBgImage2;
    @BindView(R.id.voiceTitleText2)
    TextView voiceTitleText2;
    @BindView(R.id.voiceUserNameText2)
    TextView voiceUserNameText2;
    @BindView(R.id.voiceBookNumText2)
    TextView voiceBookNumText2;
    @BindView(R.id.voiceSchoolLayout2)
    LinearLayout voiceSchoolLayout2;
    /**
     * Third article and voice slots take clicks, but initCourse only fills the first two slots of
     * each type, so it never sets their tags.
     */
    @BindView(R.id.articleSchoolLayout3)
    LinearLayout articleSchoolLayout3;
    @BindView(R.id.voiceSchoolLayout3)
    LinearLayout voiceSchoolLayout3;

    /**
     * Layout resource the base class uses for this screen.
     */
    @Override
    protected int setRes() {
        return R.layout.activity_school;
    }

    @Override
    protected void initView() {
        topTitleText.setText("学堂");
        // Each call starts its own asynchronous request and returns at once; the views change only
        // later, inside the callbacks.
        initCourse(1);
        initCourse(2);
        initCourse(3);
    }

    /**
     * Requests the first page of courses of one type, two per page, and fills that type's slots.
     * typeId 1 targets the video slots, 2 the article slots and 3 the voice slots; any other value
     * still sends the request but matches no case in the switch, so nothing is shown. typeId is
     * final because the anonymous callback reads it when the reply arrives.
     */
    private void initCourse(final int typeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("isIdx", 0);
        params.put("isPage", 1);
        params.put("page", 1);
        params.put("perPage", 2);
        OKHttpManager.getInstence().get(activity, "school/courseList", params, new OKHttpConnectListener() {
            // Failure, network loss and service errors change nothing, so the slots keep the
            // visibility and content the layout gives them.
            @Override
            public void onFailure(String response) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                // Only code 200 is used; a reply with any other code is ignored the same way as a
                // failure.
                if (response.getCode() == 200) {
                    List<CourseModel> courseModels = Utils.parseArray(response.getData(), CourseModel.class);
                    // A null parse result skips the update entirely; an empty list leaves every
                    // slot of this type as it was.
                    if (courseModels != null) {
                        // The index picks the slot: item 0 goes to slot 1 and item 1 to slot 2.
                        // Any further item matches neither branch and is dropped, so at most two
                        // courses per type are shown.
                        for (int i = 0; i < courseModels.size(); i++) {
                            CourseModel model = courseModels.get(i);
                            switch (typeId) {
                                case 1:
                                    if (i == 0) {
                                        videoSchoolLayout1.setVisibility(View.VISIBLE);
                                        // The course id stored as the tag is what onViewClicked
                                        // later parses to open the detail screen for this slot.
                                        videoSchoolLayout1.setTag(model.getId());
                                        initView(model.getImg(), videoImage1, 16);
                                        // The title carries the section count, e.g. title Basics
                                        // with sub_count 5 shows as Basics(共5节).
                                        videoTitleText1.setText(model.getTitle() + "(共" + model.getSub_count() + "节)");
                                    } else if (i == 1) {
                                        videoSchoolLayout2.setVisibility(View.VISIBLE);
                                        videoSchoolLayout2.setTag(model.getId());
                                        initView(model.getImg(), videoImage2, 16);
                                        videoTitleText2.setText(model.getTitle() + "(共" + model.getSub_count() + "节)");
                                    }
                                    break;
                                case 2:
                                    if (i == 0) {
                                        articleSchoolLayout1.setVisibility(View.VISIBLE);
                                        articleSchoolLayout1.setTag(model.getId());
                                        initView(model.getImg(), videoBgImage, 8);
                                        articleTitleText1.setText(model.getTitle());
                                        articleSeeNumText1.setText("0");
                                        // The section count is shown as plain digits, e.g.
                                        // sub_count 12 becomes "12".
                                        articleCountText1.setText(String.valueOf(model.getSub_count()));
                                    }else if(i==1){
                                        articleSchoolLayout2.setVisibility(View.VISIBLE);
                                        articleSchoolLayout2.setTag(model.getId());
                                        initView(model.getImg(), videoBgImage2, 8);
                                        articleTitleText2.setText(model.getTitle());
                                        articleSeeNumText2.setText("0");
                                        articleCountText2.setText(String.valueOf(model.getSub_count()));
                                    }
                                    break;
                                case 3:
                                    if (i == 0) {
                                        voiceSchoolLayout1.setVisibility(View.VISIBLE);
                                        voiceSchoolLayout1.setTag(model.getId());
                                        initView(model.getImg(), voiceBgImage, 8);
                                        voiceTitleText.setText(model.getTitle());
                                        voiceUserNameText.setText("0");
                                        // Same count as the other sections, shown here in the
                                        // voice slot's count text.
                                        voiceBookNumText.setText(String.valueOf(model.getSub_count()));
                                    }else if(i==1){
                                        voiceSchoolLayout2.setVisibility(View.VISIBLE);
                                        voiceSchoolLayout2.setTag(model.getId());
                                        initView(model.getImg(), voiceBgImage2, 8);
                                        voiceTitleText2.setText(model.getTitle());
                                        voiceUserNameText2.setText("0");
                                        voiceBookNumText2.setText(String.valueOf(model.getSub_count()));
                                    }
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int stateCode, String response) {

            }
        });
    }

    @Override
    protected void initTopViewMargin() {
        // Lets the base class adjust the header's top margin through topLayout.
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the @OnClick handler to this activity's views, after
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves every listed view and branches on the clicked view's id; ids not covered
     * by a case do nothing.
     */
    @OnClick({R.id.voiceText, R.id.openText, R.id.voiceMoreText, R.id.videoSchoolLayout2, R.id.videpMoreText, R.id.voiceSchoolLayout3,
            R.id.topLeftBtn, R.id.voiceSchoolLayout1, R.id.videoText, R.id.voiceSchoolLayout2, R.id.articleSchoolLayout1,
            R.id.articleText, R.id.articleMoreText, R.id.videoSchoolLayout1,R.id.articleSchoolLayout2,R.id.articleSchoolLayout3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The header text and the more text share a case, so both open the same list screen;
            // the video and voice pairs below work the same way.
            case R.id.articleText:
            case R.id.articleMoreText:
                startActivity(ArticleListActivity.class);
                break;
            case R.id.videoText:
            case R.id.videpMoreText:
                startActivity(VideoListActivity.class);
                break;
            case R.id.voiceText:
            case R.id.voiceMoreText:
                startActivity(VoiceListAcitivity.class);
                break;
            case R.id.openText:
                startActivity(OpenSchoolActivity.class);
                break;
            // The top-left button closes this screen.
            case R.id.topLeftBtn:
                finish();
                break;
            // Slot clicks read the tag that initCourse stored for that slot; getTag().toString()
            // gives the id as text, e.g. 42 becomes "42", which parseInt turns back into the int
            // passed as the "id" extra.
            case R.id.articleSchoolLayout1:
                Intent artIntent=new Intent(activity, ArticleDetailActivity.class);
                artIntent.putExtra("id",Integer.parseInt(articleSchoolLayout1.getTag().toString()));
                startActivity(artIntent);
                break;
            case R.id.articleSchoolLayout2:
                Intent art2Intent=new Intent(activity, ArticleDetailActivity.class);
                art2Intent.putExtra("id",Integer.parseInt(articleSchoolLayout2.getTag().toString()));
                startActivity(art2Intent);
                break;
            case R.id.articleSchoolLayout3:
                Intent art3Intent=new Intent(activity, ArticleDetailActivity.class);
                art3Intent.putExtra("id",Integer.parseInt(articleSchoolLayout3.getTag().toString()));
                startActivity(art3Intent);
                break;
            // Video slots open the video detail screen with the slot's course id.
            case R.id.videoSchoolLayout1:
                Intent intent=new Intent(activity, VideoDetailActivity.class);
                intent.putExtra("id",Integer.parseInt(videoSchoolLayout1.getTag().toString()));
                startActivity(intent);
                break;
            case R.id.videoSchoolLayout2:
                Intent intent2=new Intent(activity, VideoDetailActivity.class);
                intent2.putExtra("id",Integer.parseInt(videoSchoolLayout2.getTag().toString()));
                startActivity(intent2);
                break;
            // Voice slots open the voice detail screen the same way, reading each slot's own tag.
            case R.id.voiceSchoolLayout1:
                Intent voiceIntent=new Intent(activity, VoiceDetailActivity.class);
                voiceIntent.putExtra("id",Integer.parseInt(voiceSchoolLayout1.getTag().toString()));
                startActivity(voiceIntent);
                break;
            case R.id.voiceSchoolLayout2:
                Intent voice2Intent=new Intent(activity, VoiceDetailActivity.class);
                voice2Intent.putExtra("id",Integer.parseInt(voiceSchoolLayout2.getTag().toString()));
                startActivity(voice2Intent);
                break;
            case R.id.voiceSchoolLayout3:
                Intent voice3Intent=new Intent(activity, VoiceDetailActivity.class);
                voice3Intent.putExtra("id",Integer.parseInt(voiceSchoolLayout3.getTag().toString()));
                startActivity(voice3Intent);
                break;
        }
    }
}
