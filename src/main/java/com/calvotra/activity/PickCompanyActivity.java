/*
 * Fetches the current user's company list with a POST and picks the next screen from the result.
 * An error code or an empty list leads to SystemInfoActivity with the server's msg, one company
 * leads straight to FinancialStatementsActivity, and several reveal a spinner where the user
 * chooses one before pressing the examine button. list is shared state: the spinner adapter wraps
 * the same instance, the response handler refills it in place, and the click handler reads it
 * using the selection index kept in position. onCreate binds views, sets the title, queues the
 * request and only then creates the adapter.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.adapter.PickCompanySpinnerAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.CompanyEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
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

/**
 * 选择公司
 */
public class PickCompanyActivity extends BaseActivity {

  @BindView(R.id.title_bar)
  CommonTitleBar titleBar;
  @BindView(R.id.spinner)
  Spinner spinner;
  @BindView(R.id.container_layout)
  LinearLayout containerLayout;

  /**
   * Built over the same list object, so the list must be refilled in place with clear and addAll;
   * assigning a new list would leave the adapter showing the old one.
   */
  private PickCompanySpinnerAdapter adapter;
  private List<CompanyEntity> list = new ArrayList<>();
  /**
   * Request code passed with the request and returned as what in the listener.
   */
  private static final int GET_COMPANY_LIST = 1;
  /**
   * Index into list of the spinner's current item; it stays 0 until onItemSelected reports a
   * selection.
   */
  private int position;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pick_company);
    ButterKnife.bind(this);
    init();
    initData();
    initView();
  }

  private void initData() {
    getCompaneyListRequest();
  }

  private void initView() {
    adapter = new PickCompanySpinnerAdapter(this,list);
    spinner.setAdapter(adapter);
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Only the index is stored; nothing happens until the examine button is pressed.
        position = pos;
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
  }

  private void init() {
    titleBar.setTitle(getString(R.string.pick_company));
    titleBar.setLeftClickFinish(this);
  }

  private void getCompaneyListRequest() {
    Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.company.example", RequestMethod.POST);
    request.add("apiCode", 80109);
    // getValue returns Object, so each default has the type of the cast (0L for a long, a String
    // for a String) and the casts still work when nothing has been saved yet.
    request.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
    request.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
    // GET_COMPANY_LIST comes back as what, which onSucceed checks before parsing.
    request(GET_COMPANY_LIST, request, httpListener, true, true);
  }

  private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {

    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
      // Only HTTP 200 responses are handled; any other status is ignored here and the screen stays
      // as it is.
      if (response.getHeaders().getResponseCode() == 200) {
        if (what == GET_COMPANY_LIST) {
          JSONObject object = response.get();
          Logger.json(object.toString());
          try {
            // A code of 0 is treated as success; any other code goes to SystemInfoActivity with
            // the response's msg as reason.
            if (object.getInt("code") == 0) {
              JSONObject data = object.getJSONObject("data");
              // Clearing first stops a repeated response from appending the same companies twice.
              list.clear();
              list.addAll(JsonUtil.stringToList(data.getJSONArray("listData")
                  .toString(), CompanyEntity.class));
              // For example, 0 companies show the system-info screen, 1 company opens the
              // statements for that company directly, and 3 companies reveal the spinner with
              // three entries.
              if (list.size() == 0) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isOK", false);
                bundle.putString("msg", "系统提示");
                bundle.putString("reason", object.getString("msg"));
                readyGoThenKill(SystemInfoActivity.class, bundle);
              } else if (list.size() == 1) {   //只有一家公司数据，直接跳转
                Bundle bundle = new Bundle();
                bundle.putBoolean("hasData", true);
                // The key is spelled companeyId, and any reader of this bundle must use that exact
                // string.
                bundle.putLong("companeyId", list.get(0).getCompanyId());
                readyGoThenKill(FinancialStatementsActivity.class, bundle);
              } else if (list.size() > 1) {   //有多家公司，展示下拉框让用户选择
                // Showing the container and notifying the adapter makes the spinner rebuild its
                // items from the refilled list.
                containerLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
              }
            } else {
              Bundle bundle = new Bundle();
              bundle.putBoolean("isOK", false);
              bundle.putString("msg", "系统提示");
              bundle.putString("reason", object.getString("msg"));
              readyGoThenKill(SystemInfoActivity.class, bundle);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }

    @Override
    public void onFailed(int what, Response<JSONObject> response) {
      if ("debug".equals("release")) {
        showMessageDialog(R.string.request_failed, response.getException().getMessage());
      }
    }
  };

  @OnClick(R.id.examine_btn)
  public void onViewClicked() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("hasData", true);
    bundle.putLong("companeyId", list.get(position).getCompanyId());
    readyGo(FinancialStatementsActivity.class, bundle);
  }
}
