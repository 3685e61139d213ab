/*
 * Shows the list of completed loans in a RecyclerView, with a MultipleStatusView for the empty,
 * error and retry states. onCreateView binds the views, builds the list and adapter, wires up
 * retry and then calls requireData, which sends ApiMethods.myLoanCompleted through a
 * ProgressObserver. myLoanCompletedListener parses the reply into the shared list and posts
 * UPDATE_VIEW to handler, which refreshes the adapter. The observer's own onNext then picks the
 * empty or content state from the list size.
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
import com.calvotra.adapter.MyLoanCompletedAdapter;
import com.calvotra.adapter.decoration.DividerItemDecoration;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseFragment;
import com.calvotra.bean.MyLoanCompletedEntity;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.Utils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

//已完成
public class MyLoanCompletedFragment extends BaseFragment{

    /**
     * The what value that handler acts on; a message with any other what value causes no refresh.
     */
    private static final int UPDATE_VIEW = 1;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    Unbinder unbinder;
    /**
     * Rows behind the adapter. The listener clears and refills this list, and the status check in
     * requireData reads it.
     */
    private List<MyLoanCompletedEntity> list = new ArrayList<>();
    private MyLoanCompletedAdapter adapter;
    /**
     * Built with no Looper argument, so it runs on the looper of the thread that constructs the
     * fragment; the listener reaches notifyDataSetChanged only through a message to it.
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
    ObserverOnNextListener<ResponseBody> myLoanCompletedListener = new ObserverOnNextListener<ResponseBody>() {

        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // Reads the whole body as one string and trims it before parsing. A read failure
                // goes to the IOException branch and a malformed body or missing key goes to the
                // JSONException branch; both leave list unchanged and send no refresh.
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());

                Logger.json(jsonObject.toString());

                int code = jsonObject.getInt("code");
                // Only code 0 counts as success. Any other code shows the reply's msg as a toast
                // and keeps the previous rows.
                if (code == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Clearing just before the refill makes a repeated request, for example from
                    // retry, replace the rows instead of appending to them. The list object is
                    // never reassigned, because this same object was passed to the adapter in
                    // init.
                    list.clear();
                    List<MyLoanCompletedEntity> tempList = JsonUtil.stringToList(data.getString("listData"), MyLoanCompletedEntity.class);
                    list.addAll(tempList);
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
        View view = inflater.inflate(R.layout.fragment_my_loan_completed_layout, container, false);
        // Binding must come first because init and initEvent use recycleView and
        // multipleStatusView. init must also run before initData so the adapter exists when the
        // refresh message arrives.
        unbinder = ButterKnife.bind(this, view);
        init();
        initEvent();
        initData();
        return view;
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(layoutManager);
        adapter = new MyLoanCompletedAdapter(list);
        recycleView.setAdapter(adapter);
        recycleView.addItemDecoration(new DividerItemDecoration(20,Utils.getColor(getContext(),R.color.home_bg_color)));
    }

    private void initEvent() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same request with a new observer; rows are cleared only when a
                // code 0 reply arrives.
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
        // Sets both bound view fields to null; the null checks in requireData's observer depend on
        // this for replies that arrive after the view is gone.
        unbinder.unbind();
    }

    private void requireData() {
        ProgressObserver<ResponseBody> observer = new ProgressObserver(getContext(), myLoanCompletedListener){
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // A reply or error that arrives after onDestroyView finds multipleStatusView set
                // to null by unbind, so the state change is skipped.
                if (multipleStatusView == null) {
                    return;
                }
                // Runs after super.onNext, so it reads list as the listener left it. Zero rows
                // shows the empty state and one or more rows shows content. A non-zero code with
                // no earlier rows also ends here as empty.
                if(list.size() == 0){
                    multipleStatusView.showEmpty();
                }else{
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
        ApiMethods.myLoanCompleted(observer);
    }

}
