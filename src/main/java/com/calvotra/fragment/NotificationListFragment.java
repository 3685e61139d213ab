/*
 * Shows one kind of notification list, chosen by the type argument, in a RecyclerView with
 * MultipleStatusView states. onCreate reads type. onCreateView binds the views, builds the adapter
 * with that type, wires up retry and calls requireData. requireData stores a new ProgressObserver
 * in observer and calls noticeMessage with a number chosen from type. listener refills the shared
 * list and posts UPDATE_VIEW so that handler refreshes the adapter; the observer then shows the
 * empty, content or error state. onDestroyView cancels the stored observer before unbinding the
 * views.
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
import com.calvotra.adapter.NotificationListRecyclerAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseFragment;
import com.calvotra.bean.NotificationListEntity;
import com.calvotra.enums.NotificationTypeEnum;
import com.calvotra.utils.JsonUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListFragment extends BaseFragment {

    private static final int UPDATE_VIEW = 1;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    Unbinder unbinder;
    /**
     * Rows behind the adapter. The listener refills this list in place and the observer's onNext
     * reads its size.
     */
    private List<NotificationListEntity> list = new ArrayList<>();
    private NotificationListRecyclerAdapter adapter;
    /**
     * Read from the arguments in onCreate with a default of 0 and never changed afterwards; it
     * sets both the adapter's mode and the request parameter.
     */
    private int type;
    /**
     * Holds the latest request so onDestroyView can cancel it; each call to requireData replaces
     * it.
     */
    private ProgressObserver<ResponseBody> observer;
    /**
     * Created with no Looper argument, so the adapter refresh runs on the looper of the thread
     * that constructed the fragment.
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

    ObserverOnNextListener<ResponseBody> listener = new ObserverOnNextListener<ResponseBody>() {

        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                // Code 0 clears list and refills it in place, since the same object went to the
                // adapter, then posts the refresh. Other codes toast msg and keep the old rows.
                // Read and parse errors are only printed.
                if (code == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    list.clear();
                    List<NotificationListEntity> tempList = JsonUtil.stringToList(data.getString("listData"), NotificationListEntity.class);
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so this fragment has to be created with an arguments
        // Bundle; a missing type key gives 0.
        type = getArguments().getInt("type", 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_list_layout, container, false);
        // Binding comes before init and initEvent, which use both bound views. init comes before
        // initData so the adapter is set before a refresh can arrive.
        unbinder = ButterKnife.bind(this, view);
        init();
        initEvent();
        initData();
        return view;
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(layoutManager);
        adapter = new NotificationListRecyclerAdapter(list, type);
        recycleView.setAdapter(adapter);
    }

    private void initEvent() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry builds a new observer, replacing the stored one, and sends the same
                // request again.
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
        // A reply still on its way would reach the views that unbind nulls, so its request goes too.
        if (observer != null) observer.onCancelProgress();
        unbinder.unbind();
    }

    private void requireData() {
        observer = new ProgressObserver(getContext(), listener) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // Runs after super.onNext: an empty list shows the empty state and one or more
                // rows shows content.
                if (list.size() == 0) {
                    multipleStatusView.showEmpty();
                } else {
                    multipleStatusView.showContent();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any failure passed to onError shows the error state, which offers the retry set
                // up in initEvent.
                multipleStatusView.showError();
            }
        };

        // SYSTEM_NOTIFICATION sends 2 and ACCOUNTANT_NOTIFICATION sends 1. Any other type sends no
        // request, so the new observer is stored but never used and the status view keeps its
        // current state.
        if (type == NotificationTypeEnum.SYSTEM_NOTIFICATION.getType()) {
            ApiMethods.noticeMessage(observer, 2);
        } else if (type == NotificationTypeEnum.ACCOUNTANT_NOTIFICATION.getType()) {
            ApiMethods.noticeMessage(observer, 1);
        }
    }

}
