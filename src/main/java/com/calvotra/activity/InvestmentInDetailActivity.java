/*
 * Shows the details of one investment item and lets the user go on to invest in it. onCreate binds
 * the views, init reads itemId, type and activityId from the launching intent, and initData shows
 * the progress view and posts the item id to the server. The listener parses the reply into entity
 * and three information lists, then posts UPDATE_VIEW so the handler fills the header views and
 * builds the two tab fragments from those fields. The invest button stays unclickable until that
 * handler has run, and the error view's retry action repeats the same request.
 */
package com.calvotra.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.calvotra.R;
import com.calvotra.adapter.InvestmentInDetailAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.CheckItemEntity;
import com.calvotra.bean.FinancingEntity;
import com.calvotra.bean.ItemEntity;
import com.calvotra.fragment.ProjectInformationFragment;
import com.calvotra.fragment.RiskControlMeasuresFragment;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.lufficc.stateLayout.StateLayout;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:投资详细页面
 */

public class InvestmentInDetailActivity extends BaseActivity {
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.description_tv)
    TextView descriptionTv;
    @BindView(R.id.yield_tv)
    TextView yieldTv;
    @BindView(R.id.term_tv)
    TextView termTv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.minInvest_tv)
    TextView minInvestTv;
    @BindView(R.id.profit_tv)
    TextView profitTv;
    @BindView(R.id.total_tv)
    TextView totalTv;
    @BindView(R.id.investment_btn)
    Button investmentBtn;
    @BindView(R.id.surplus_tv)
    TextView surplusTv;


    /**
     * Tab pages handed to the adapter; cleared on each rebuild so a repeated load still yields
     * exactly two fragments.
     */
    private List<Fragment> list = new ArrayList<>();
    private InvestmentInDetailAdapter adapter;
    /**
     * Item id from the launching intent; sent with the request and passed on to
     * InvestmentActivity.
     */
    private String itemId;
    /**
     * Parsed from the reply's data object and null until the first successful reply, so the
     * handler must only run after it is set.
     */
    private FinancingEntity entity;
    /**
     * Replaced, not filled, by each successful reply; the handler casts these lists to ArrayList
     * of Parcelable for the fragment arguments, so they must be ArrayLists whose items are
     * Parcelable.
     */
    private List<ItemEntity> financeInformationList = new ArrayList<>();
    private List<ItemEntity> borrowerInformationList = new ArrayList<>();
    private List<CheckItemEntity> checkInformationList = new ArrayList<>();

    /**
     * Tag passed with the request and checked in onSucceed to pick which reply is being handled.
     */
    private static final int REQUEST_DATA = 1;
    /**
     * Message code the listener sends to the handler once entity and the lists are filled.
     */
    private static final int UPDATE_VIEW = 1;

    /**
     * Runs on the thread that created the activity, after the listener has stored the parsed
     * reply; it reads entity and the lists, never the response itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VIEW) {
                stateLayout.showContentView();
                // Enabled only here, so the invest button cannot open InvestmentActivity before
                // the item has loaded.
                investmentBtn.setClickable(true);
                descriptionTv.setText(entity.getTitle());
                typeTv.setText(entity.getTag());
                // Rounded rectangle behind the tag with radius 14, tinted with the server's tag
                // colour; parseColor throws IllegalArgumentException unless the string is a colour
                // such as "#FF5A5A".
                GradientDrawable myGrad = new GradientDrawable();
                myGrad.setCornerRadius(14);
                myGrad.setShape(GradientDrawable.RECTANGLE);
                myGrad.setColor(Color.parseColor(entity.getTagColor()));
                typeTv.setBackgroundDrawable(myGrad);
                yieldTv.setText(entity.getYield());
                termTv.setText(entity.getTerm());
                profitTv.setText(entity.getProfit());
                totalTv.setText("总额" + entity.getTotal());
                surplusTv.setText(entity.getSurplus());
                minInvestTv.setText(entity.getMinInvest() + "起投");
                // inRatio must be a whole-number string: "45" sets the bar to 45, while "45.5" or
                // an empty string throws NumberFormatException.
                progressBar.setProgress(Integer.valueOf(entity.getInRatio()));
                // The first tab gets both item lists and the second tab the check items, each
                // passed as fragment arguments.
                Fragment fragment1 = new ProjectInformationFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putParcelableArrayList("financeInformation", (ArrayList<? extends Parcelable>) financeInformationList);
                bundle1.putParcelableArrayList("borrowerInformation", (ArrayList<? extends Parcelable>) borrowerInformationList);
                fragment1.setArguments(bundle1);

                Fragment fragment2 = new RiskControlMeasuresFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelableArrayList("checkInformation", (ArrayList<? extends Parcelable>) checkInformationList);
                fragment2.setArguments(bundle2);

                // Cleared first so a second successful load replaces the two pages instead of
                // appending two more.
                list.clear();
                list.add(fragment1);
                list.add(fragment2);

                // A new adapter is built each time, and setupWithViewPager rebuilds the tabs from
                // its pages.
                adapter = new InvestmentInDetailAdapter(getSupportFragmentManager(), list);

                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }
    };
    /**
     * Sent on to InvestmentActivity only when type is 1; 0 if the intent has no such extra.
     */
    private long activityId;
    /**
     * Defaults to 2 when the intent gives none, so only an explicit type of 1 changes the bundle
     * built on click.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_in_detail);
        ButterKnife.bind(this);
        // init must run before initData, since requestData sends the itemId that init reads from
        // the intent.
        init();
        initData();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("投资详细");
        titleBar.setRootBg(Utils.getColor(this, R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this, Utils.getColor(this, R.color.financing_red));
        // Disabled until the handler shows the loaded item.
        investmentBtn.setClickable(false);
        itemId = getIntent().getStringExtra("itemId");
        type = getIntent().getIntExtra("type", 2);
        activityId = getIntent().getLongExtra("activityId", 0);
        // Retry from the error view shows the spinner again and repeats the request with the same
        // itemId.
        stateLayout.setErrorAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateLayout.showProgressView();
                requestData();
            }
        });
    }

    private void initData() {
        stateLayout.showProgressView();
        requestData();
    }

    @OnClick(R.id.investment_btn)
    public void onViewClicked(View view) {
        // itemId is always forwarded; type and activityId are added only for type 1, so the next
        // screen sees neither for any other type.
        if (view.getId() == R.id.investment_btn) {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemId);
            if (type == 1) {
                bundle.putInt("type", 1);
                bundle.putLong("activityId", activityId);
            }
            readyGo(InvestmentActivity.class, bundle);
        }
    }

    private void requestData() {
        // Posts the item id with a fixed apiCode; the reply reaches httpListener under the
        // REQUEST_DATA tag.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.lendingapp.example", RequestMethod.POST);
        request.add("apiCode", 80322);
        request.add("itemId", itemId);
        request(REQUEST_DATA, request, httpListener, true, false);
    }


    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Replies other than HTTP 200, or with another tag, are ignored and leave the current
            // view, which is the progress view on first load.
            if (response.getHeaders().getResponseCode() == 200) {
                if (what == REQUEST_DATA) {
                    JSONObject jsonObject = response.get();
                    Logger.json(jsonObject.toString());
                    try {
                        int code = jsonObject.getInt("code");
                        // code 0 means success. Otherwise the server's msg is toasted and the error
                        // view is shown.
                        if (code == 0) {
                            // entity is parsed from the whole data object, then each array is
                            // parsed into its list; a missing array throws JSONException before
                            // the handler is posted, so the half-parsed result is not displayed.
                            JSONObject data = jsonObject.getJSONObject("data");
                            String finance = data.toString();
                            entity = JsonUtil.stringToObject(finance, FinancingEntity.class);
                            financeInformationList.clear();
                            borrowerInformationList.clear();
                            checkInformationList.clear();
                            JSONArray itemInfo = data.getJSONArray("itemInfo");
                            financeInformationList = JsonUtil.stringToList(itemInfo.toString(), ItemEntity.class);
                            JSONArray borrowerInfo = data.getJSONArray("borrowerInfo");
                            borrowerInformationList = JsonUtil.stringToList(borrowerInfo.toString(), ItemEntity.class);
                            JSONArray checkItem = data.getJSONArray("checkItem");
                            checkInformationList = JsonUtil.stringToList(checkItem.toString(), CheckItemEntity.class);
                            // Posted only after entity and all three lists are set, so the handler
                            // sees a complete result.
                            handler.sendEmptyMessage(UPDATE_VIEW);
                        } else {
                            String msg = jsonObject.getString("msg");
                            showToast(msg);
                            stateLayout.showErrorView();
                        }
                    } catch (JSONException e) {
                        // A JSON error is logged and the error view is shown.
                        e.printStackTrace();
                        stateLayout.showErrorView();
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if ("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
            // Any network failure shows the error view, whose retry action calls requestData
            // again.
            stateLayout.showErrorView();
        }
    };


}
