/*
 * Shows promotional activities grouped under titles with pinned headers. One POST request sent
 * from onCreate fetches wrappers, each holding a title and its items. The listener flattens these
 * into one mixed list and posts to the handler, which shows either the empty state or the
 * RecyclerView. A non-zero code or a failed request shows the error state.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.adapter.DiscountsActivityAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.DiscountsActivityEntityWrapper;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.widget.CommonTitleBar;
import com.calvotra.widget.pinnedheader.PinnedHeaderItemDecoration;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountsActivityActivity extends BaseActivity {

	@BindView(R.id.title_bar)
	CommonTitleBar titleBar;
	@BindView(R.id.recycle_view)
	RecyclerView recyclerView;
	@BindView(R.id.multiple_status_view)
	MultipleStatusView multipleStatusView;

	/**
	 * Each group's title object is followed by that group's items, which is why the element type
	 * is Object.
	 */
	private List<Object> list = new ArrayList<>();
	private DiscountsActivityAdapter adapter;
	/**
	 * Holds the parsed wrappers. The handler and adapter read only the flattened list.
	 */
	private  List<DiscountsActivityEntityWrapper> srcList = new ArrayList<>();
	/**
	 * REQUEST_DATA tags the request and UPDATE_VIEW tags the handler message. Sharing the value 1
	 * does no harm because the two are never compared.
	 */
	private static final int REQUEST_DATA = 1;
	private static final int UPDATE_VIEW = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discounts_activity);
		ButterKnife.bind(this);
		init();
		initData();
	}

	private void init() {
		titleBar.setLeftClickFinish(this);
		titleBar.setTitle("优惠活动");
	}

	private void initData() {
		requestData();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == UPDATE_VIEW) {
				if (list.size() == 0) {
					multipleStatusView.showEmpty();
				} else {
					multipleStatusView.showContent();
					// The adapter, the layout manager and a new PinnedHeaderItemDecoration are
					// attached each time this message is handled. The request is sent only from
					// onCreate.
					adapter = new DiscountsActivityAdapter(DiscountsActivityActivity.this, list);
					LinearLayoutManager layoutManager = new LinearLayoutManager(DiscountsActivityActivity.this);
					recyclerView.setLayoutManager(layoutManager);
					recyclerView.setAdapter(adapter);
					recyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
				}
			}
		}
	};

	private void requestData() {
		Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.lending.example",
				RequestMethod.POST);
		request.add("apiCode", 80136);
		request.add("tokenId", SharedPreferenceUtils.getValue(this, "tokenId", 0L));
		request.add("token", SharedPreferenceUtils.getValue(this, "token", ""));
		request(REQUEST_DATA, request, httpListener, false, true);
	}

	private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
		@Override
		public void onSucceed(int what, Response<JSONObject> response) {
			if (response.getHeaders().getResponseCode() == 200) {
				switch (what) {
					case REQUEST_DATA:
						JSONObject object = response.get();
						Logger.json(object.toString());
						try {
							int code = object.getInt("code");
							if (code == 0) {
								JSONObject data = object.getJSONObject("data");
								srcList = JsonUtil.stringToList(data.getString("listData"),
										DiscountsActivityEntityWrapper.class);
								// The list is cleared before flattening so that a repeated reply
								// does not duplicate rows. Two wrappers with 2 and 3 items give 7
								// entries: title, 2 items, title, 3 items.
								list.clear();
								for (DiscountsActivityEntityWrapper wrapper : srcList) {
									list.add(wrapper.getActivityTitle());
									list.addAll(wrapper.getActivityData());
								}
								handler.sendEmptyMessage(UPDATE_VIEW);
							} else {
								multipleStatusView.showError();
							}
						} catch (JSONException e) {
							// A malformed body only prints the stack trace, and the status view
							// keeps whatever state it was in.
							e.printStackTrace();
						}

						break;
				}
			}
		}

		@Override
		public void onFailed(int what, Response<JSONObject> response) {
			if ("debug".equals("release")) {
				showMessageDialog(R.string.request_failed, response.getException()
						.getMessage());
			}
			// The error state is shown on every failed request, whatever the request tag.
			multipleStatusView.showError();
		}
	};
}
