/*
 * Keyword search screen over courses. A search starts from the keyboard's search action or the
 * top-right button, and both reject an empty field with a toast before calling search(). search()
 * sends a GET to school/searchCourse with the typed text. On a 200 response it swaps in a new list
 * adapter and an item click handler that opens a detail screen chosen by each course's type. Every
 * response path ends the list's refresh state.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.VideoListAdapter;
import com.valrivik.fourgentlemen.models.CourseModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {


	/**
	 * Filled by ButterKnife.bind(this) in onCreate, so these fields are null before that call.
	 */
	@BindView(R.id.topLeftBtn)
	Button topLeftBtn;
	@BindView(R.id.topEditText)
	EditText topEditText;
	@BindView(R.id.searchEditLayout)
	LinearLayout searchEditLayout;
	@BindView(R.id.topRightBtn)
	Button topRightBtn;
	@BindView(R.id.topBottomLineView)
	View topBottomLineView;
	@BindView(R.id.topLayout)
	RelativeLayout topLayout;

	@BindView(R.id.pullToRefreshListView)
	PullToRefreshListView pullToRefreshListView;

	/**
	 * Layout for this screen. It must contain every ID bound below, or the binding throws.
	 */
	@Override
	protected int setRes() {
		return R.layout.activity_forum_search;
	}

	@Override
	protected void initTopViewMargin() {
		initTopBarMargin(topLayout);
	}

	@Override
	protected void initView() {
		finish(topLeftBtn);
		topEditText.setHint("输入关键字搜索");
		// Pull gestures are off, so the list changes only when search() replaces its adapter.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		topEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				boolean handled = false;
				// Only the search action is consumed. For any other action the method returns
				// false, which leaves it to the default editor handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// The keyboard is hidden before the text is checked, so it closes even when
					// the field is empty.
					InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
					}
					// Same check as the top-right button: whitespace-only text is not empty and is
					// sent as a search.
					if (topEditText.getText().toString().isEmpty()) {
						toast("请输入关键词");
					} else {
						search();
					}
					handled = true;
				}
				return handled;
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding runs only after super.onCreate returns.
		ButterKnife.bind(this);
	}

	private void search() {
		// Sends isPage as 0 plus the typed text under the key works. No page number is kept or
		// sent.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("isPage", 0);
		params.put("works", topEditText.getText().toString());
		OKHttpManager.getInstence().get(activity, "school/searchCourse", params, new OKHttpConnectListener() {
			@Override
			public void onFailure(String e) {
				pullToRefreshListView.onRefreshComplete();
			}

			@Override
			public void onResponse(ResponseModel response) {
				if (response.getCode() == 200) {
					// A null parse result leaves the previous adapter and click handler in place.
					final	List<CourseModel> courseModels = Utils.parseArray(response.getData(), CourseModel.class);
					if (courseModels != null) {
						// Each successful search installs a new adapter and a new listener. The
						// listener captures this call's list, so taps index the latest results.
						VideoListAdapter adapter = new VideoListAdapter(activity, courseModels, 0);
						pullToRefreshListView.setAdapter(adapter);
						pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
								try {
									// List positions include header views. For example, if the
									// list reports one header, a tap at position 1 reads
									// courseModels.get(0).
									CourseModel model = courseModels.get(position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount());

									Intent intent = null;
									// Types 1, 2 and 3 open the video, article and voice detail
									// screens, each given the course id as the "id" extra. For any
									// other type no screen opens, because the exception that
									// follows is caught and ignored below.
									switch (model.getType()) {
										case 1:
											intent = new Intent(activity, VideoDetailActivity.class);
											break;
										case 2:
											intent = new Intent(activity, ArticleDetailActivity.class);
											break;
										case 3:
											intent = new Intent(activity, VoiceDetailActivity.class);
											break;
										default:
											break;
									}
									intent.putExtra("id", model.getId());
									startActivity(intent);
								} catch (Exception e) {

								}
							}
						});
					}
					pullToRefreshListView.onRefreshComplete();
				} else {
					// A non-200 code shows the server's message as a toast, and the current list
					// stays as it was.
					toast(response.getMsg());
					pullToRefreshListView.onRefreshComplete();
				}
			}

			@Override
			public void onNetFail() {
				pullToRefreshListView.onRefreshComplete();
			}

			@Override
			public void onServiceError(int code, String result) {
				pullToRefreshListView.onRefreshComplete();
			}
		});
	}


	/**
	 * The binding class calls this with no view argument, and it applies the same empty check as
	 * the keyboard action.
	 */
	@OnClick(R.id.topRightBtn)
	public void onViewClicked() {
		if (topEditText.getText().toString().isEmpty()) {
			toast("请输入搜索内容");
		} else {
			search();
		}
	}
}
