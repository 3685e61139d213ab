/*
 * Lists the member's loan applications in a RecyclerView, with a status view for errors and empty
 * results. The adapter is built over the list field itself, so myLoanApplyingListener refreshes
 * the rows by replacing that list's contents and posting UPDATE_VIEW, after which the handler
 * calls notifyDataSetChanged. requireData wraps the listener in a ProgressObserver subclass that
 * also switches the status view between content, empty and error. Data is requested once when the
 * view is created and again on each retry.
 */
package com.calvotra.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.adapter.MyLoanApplyingAdapter;
import com.calvotra.adapter.decoration.DividerItemDecoration;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseFragment;
import com.calvotra.bean.MyLoanApplyingEntity;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.Utils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 我的借款申请Fragment
 */

public class MyLoanApplyingFragment extends BaseFragment {
    /**
     * 更新UI
     */
    private static final int UPDATE_VIEW = 1;
    Unbinder unbinder;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private MyLoanApplyingAdapter adapter;
    /**
     * The adapter holds this same instance, so the list must be changed in place and never
     * reassigned, or the adapter would keep showing the old rows.
     */
    private List<MyLoanApplyingEntity> list = new ArrayList<>();
    /**
     * Handled on the message queue of the thread that created the fragment; it uses adapter, which
     * init sets before any request is sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VIEW) {
                adapter.notifyDataSetChanged();
            }

        }
    };
    ObserverOnNextListener<ResponseBody> myLoanApplyingListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody t) {
            try {
                JSONObject jsonObject = new JSONObject(t.string().trim());
                Logger.json(jsonObject.toString());
                // Code 0 carries the rows in data.listData as a JSON array string; any other code
                // shows msg as a toast and leaves the list as it was.
                int code = jsonObject.getInt("code");
                if (0 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The list is cleared only after parsing. If listData is missing or fails to
                    // parse, the current rows stay in place.
                    List<MyLoanApplyingEntity> tempList = JsonUtil.stringToList(data.getString("listData"), MyLoanApplyingEntity.class);
                    list.clear();
                    list.addAll(tempList);
                    // The adapter is not told about clear and addAll, so this message triggers the
                    // full notifyDataSetChanged.
                    handler.sendEmptyMessage(UPDATE_VIEW);
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_loan_applying_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Order matters: init creates the adapter that the handler uses, and initEvent needs the
        // bound status view, so both run before initData sends the first request.
        init();
        initEvent();
        initData();
        return rootView;
    }

    private void init() {
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(layoutManager);
        adapter = new MyLoanApplyingAdapter(list);
        recycleView.setAdapter(adapter);
        //设置间隔
        recycleView.addItemDecoration(new DividerItemDecoration(20, Utils.getColor(getContext(), R.color.home_bg_color)));
    }

    private void initEvent() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireData();
            }
        });
    }

    private void initData() {
        requireData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void requireData() {
        // Overrides the observer so that, after the base handling of each reply or error, it also
        // drives the status view.
        ProgressObserver progressObserver = new ProgressObserver<ResponseBody>(getContext(), myLoanApplyingListener) {
            @Override
            public void onNext(ResponseBody o) {
                super.onNext(o);
                // The status view is null after onDestroyView unbinds it, so a reply arriving
                // later changes nothing on screen.
                if (multipleStatusView == null) {
                    return;
                }
                // The choice depends on the list's size when this runs, not on whether the reply
                // succeeded; for example, a failing code with rows already loaded still shows
                // content.
                if (list.size() == 0) {
                    multipleStatusView.showEmpty();
                } else {
                    multipleStatusView.showContent();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (multipleStatusView == null) {
                    return;
                }
                multipleStatusView.showError();
            }
        };
        ApiMethods.myLoanApplying(progressObserver);
    }
}
