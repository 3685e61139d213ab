/*
 * Lists the user's investment records page by page, filtered by one of four tabs. Each request
 * posts the current state and page number. Successful replies are appended to one list that feeds
 * an adapter created once in init, and a handler message then restyles the tabs and refreshes the
 * list. Refresh and tab clicks reset to page 1 with an empty list, load-more raises the page, and
 * a failed request lowers it again.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.githang.statusbar.StatusBarCompat;
import com.calvotra.R;
import com.calvotra.adapter.DepositsHistoryAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.DepositsHistoryEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositsHistoryActivity extends BaseActivity {

	@BindView(R.id.title_bar)
	CommonTitleBar titleBar;
	@BindView(R.id.all_tv)
	TextView allTv;
	@BindView(R.id.in_the_bidding_tv)
	TextView inTheBiddingTv;
	@BindView(R.id.in_the_collection_tv)
	TextView inTheCollectionTv;
	@BindView(R.id.has_the_receivable_tv)
	TextView hasTheReceivableTv;
	@BindView(R.id.swipe_target)
	ListView listview;
	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@BindView(R.id.nodata_layout)
	ConstraintLayout nodataLayout;

	private DepositsHistoryAdapter adapter;
	/**
	 * This list is only changed in place through clear and addAll. The adapter is built from this
	 * instance once in init and afterwards is only told to refresh.
	 */
	private List<DepositsHistoryEntity> list = new ArrayList<>();
	/**
	 * The page number starts at 1. It is set before each request is built, so every request
	 * carries the page it asks for.
	 */
	private int page = 1;
	/**
	 * This value is sent as "state". The tabs set it to 0, 1, 3 or 4, and updateTabState
	 * highlights the tab that matches.
	 */
	private int currentState = 0;
	private static final int REQUIRE_DATA = 0;
	private static final int UPDATE_VIEW = 1;
	private static final int NODATA = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposits_history);
		ButterKnife.bind(this);
		init();
		initData();
	}

	private void init() {
		// The back arrow starts MyFinancialActivity with a left-slide animation and does not
		// finish this activity here. onBackPressed uses readyGoThenKill instead.
		titleBar.setLeftClickFinish(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DepositsHistoryActivity.this, MyFinancialActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_left, R.anim.out_right);
			}
		});
		titleBar.setTitle("投资记录");
		titleBar.setRootBg(Utils.getColor(DepositsHistoryActivity.this, R.color.financing_red));
		StatusBarCompat.setStatusBarColor(this, Utils.getColor(DepositsHistoryActivity.this, R.color.financing_red));
		adapter = new DepositsHistoryAdapter(DepositsHistoryActivity.this, list);
		listview.setAdapter(adapter);
		swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh starts over at page 1. The list is cleared and the adapter notified
				// before the request, so the old rows disappear at once.
				page = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				requireData(currentState);
			}
		});
		swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page is raised before the request is sent. If it fails, onFailed lowers it
				// again: page 3 failing returns to 2, so the next load-more asks for 3 again.
				page++;
				requireData(currentState);
			}
		});
	}

	private void initData() {

		requireData(currentState);
	}

	@OnClick({R.id.all_tv, R.id.in_the_bidding_tv,
			R.id.in_the_collection_tv, R.id.has_the_receivable_tv})
	public void onViewClicked(View view) {
		// Each tab does the same reset as a refresh and also shows the swipe layout again, since
		// an earlier NODATA message may have hidden it. The tab highlight changes only after a
		// successful reply posts UPDATE_VIEW.
		switch (view.getId()) {
			case R.id.all_tv:
				currentState = 0;
				page = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				swipeToLoadLayout.setVisibility(View.VISIBLE);
				nodataLayout.setVisibility(View.GONE);
				requireData(currentState);
				break;
			case R.id.in_the_bidding_tv:
				currentState = 1;
				page = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				swipeToLoadLayout.setVisibility(View.VISIBLE);
				nodataLayout.setVisibility(View.GONE);
				requireData(currentState);
				break;
			case R.id.in_the_collection_tv:
				currentState = 3;
				page = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				swipeToLoadLayout.setVisibility(View.VISIBLE);
				nodataLayout.setVisibility(View.GONE);
				requireData(currentState);
				break;
			case R.id.has_the_receivable_tv:
				currentState = 4;
				page = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				swipeToLoadLayout.setVisibility(View.VISIBLE);
				nodataLayout.setVisibility(View.GONE);
				requireData(currentState);
				break;
		}
	}

	/**
	 * Sets all four tabs to unselected styling, then highlights the one that matches currentState.
	 * Any value other than 0, 1, 3 or 4 leaves every tab unselected.
	 */
	private void updateTabState() {
		allTv.setBackgroundResource(R.drawable.tab_bg_unselected_left);
		allTv.setTextColor(Utils.getColor(DepositsHistoryActivity.this, R.color.light_common_text_color));

		inTheBiddingTv.setBackgroundResource(R.color.white);
		inTheBiddingTv.setTextColor(Utils.getColor(DepositsHistoryActivity.this, R.color.light_common_text_color));

		inTheCollectionTv.setBackgroundResource(R.color.white);
		inTheCollectionTv.setTextColor(Utils.getColor(DepositsHistoryActivity.this, R.color.light_common_text_color));

		hasTheReceivableTv.setBackgroundResource(R.drawable.tab_bg_unselected_right);
		hasTheReceivableTv.setTextColor(Utils.getColor(DepositsHistoryActivity.this, R.color.light_common_text_color));
		switch (currentState) {
			case 0:
				allTv.setBackgroundResource(R.drawable.tab_bg_selected_red_left);
				allTv.setTextColor(Utils.getColor(DepositsHistoryActivity.this, R.color.white));
				break;
			case 1:
				inTheBiddingTv.setBackgroundResource(R.color.financing_red);
				inTheBiddingTv.setTextColor(Utils.getColor(DepositsHistoryActivity.this, R.color.white));
				break;
			case 3:
				inTheCollectionTv.setBackgroundResource(R.color.financing_red);
				inTheCollectionTv.setTextColor(Utils.getColor(DepositsHistoryActivity.this, R.color.white));
				break;
			case 4:
				hasTheReceivableTv.setBackgroundResource(R.drawable.tab_bg_selected_red_right);
				hasTheReceivableTv.setTextColor(Utils.getColor(DepositsHistoryActivity.this, R.color.white));
				break;
		}
	}

	@Override
	public void onBackPressed() {
		readyGoThenKill(MyFinancialActivity.class);
		overridePendingTransition(R.anim.in_left, R.anim.out_right);
	}

	//请求数据
	private void requireData(int state) {
		Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.lending.example",
				RequestMethod.POST);
		request.add("apiCode", 80381);
		request.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
		request.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
		request.add("state", state);
		request.add("page", page);
		request(REQUIRE_DATA, request, httpListener, true, false);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case UPDATE_VIEW:
					updateTabState();
					adapter.notifyDataSetChanged();
					break;
				case NODATA:
					swipeToLoadLayout.setVisibility(View.GONE);
					nodataLayout.setVisibility(View.VISIBLE);
					break;
			}
		}
	};

	private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
		@Override
		public void onSucceed(int what, Response<JSONObject> response) {
			// Both spinners are stopped first, so the swipe layout never stays in a loading state,
			// whatever the status code or body.
			swipeToLoadLayout.setRefreshing(false);
			swipeToLoadLayout.setLoadingMore(false);
			if (response.getHeaders().getResponseCode() == 200) {
				switch (what) {
					case REQUIRE_DATA:
						JSONObject object = response.get();
						Logger.json(object.toString());
						try {
							int code = object.getInt("code");
							if (code == 0) {
								JSONObject data = object.getJSONObject("data");
								// tempList holds only this page, and it is appended to the list
								// rather than replacing it.
								final List<DepositsHistoryEntity> tempList = JsonUtil.stringToList(data.getString("listData"), DepositsHistoryEntity.class);
								list.addAll(tempList);
								// UPDATE_VIEW is queued even for an empty page. If the list is
								// still empty, NODATA is queued after it and runs second on the
								// same looper, hiding the swipe layout.
								handler.sendEmptyMessage(UPDATE_VIEW);
								// A non-empty list with an empty page means paging has run out,
								// and a toast says so. An empty list means this state has no
								// records at all.
								if (list.size() != 0 && tempList.size() == 0) {
									showToast("没有更多数据了");
								} else if (list.size() == 0) {
									handler.sendEmptyMessage(NODATA);
								}
							} else {
								// A non-zero code shows the server's msg text and leaves the list
								// and page unchanged.
								showToast(object.getString("msg"));
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

						break;
				}
			}
		}

		@Override
		public void onFailed(int what, Response<JSONObject> response) {
			swipeToLoadLayout.setRefreshing(false);
			swipeToLoadLayout.setLoadingMore(false);
			// This undoes the increment from onLoadMore. Page 1 is never lowered, so it stays the
			// floor.
			if (page > 1) {
				page--;
			}
			if ("debug".equals("release")) {
				showMessageDialog(R.string.request_failed, response.getException()
						.getMessage());
			}
		}
	};
}
