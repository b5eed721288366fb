/*
 * Lets the user search unpaid parking records by a typed plate number, shows the result pages in a
 * pull-to-refresh list, and opens a payment screen for a tapped record. The search key, the page
 * counter and the adapter are shared state. A search action, a pull-down refresh, a pull-up
 * load-more and a return from the payment screen each set page and call initList with the current
 * keyWord. The response handler then decides whether to clear the list or append to it. The soft
 * keyboard opens when the fragment becomes visible and closes when it is hidden or paused.
 */
package com.lordeza.wdparkingBJ.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.veltatix.module.toast.ToastTool;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.UnPaymentRecorddapter;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UnPaymentRecord;
import com.lordeza.wdparkingBJ.dto.Response.UnPaymentRecordList;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.UnPayRecordPayAcitivity;
import com.lordeza.wdparkingBJ.ui.fragment.base.BaseFragment;
import com.lordeza.wdparkingBJ.utils.KeyboardUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;
import com.lordeza.wdparkingBJ.utils.StringUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PaymentRecordSearchFragment extends BaseFragment {

    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.ptr_root)
    PtrClassicFrameLayout ptrRoot;
    UnPaymentRecorddapter adapter;
    /**
     * Handed to the adapter in init; each successful response reassigns this reference to that
     * page's items before they are appended to the adapter.
     */
    private List<UnPaymentRecord> list = new ArrayList<>();
    /**
     * Page size sent with every search request.
     */
    private int limit = 10;
    /**
     * 1-based page index: a new search, a refresh or a return from payment sets it to 1, and
     * load-more increments it.
     */
    private int page = 1;
    private String currentCity;
    MyLocationEntity locationEntity;
    /**
     * Trimmed search text, stored on every search action before it is checked; refresh and
     * load-more reuse it, and it stays null until the first search action.
     */
    String keyWord;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_payment_record_search;
    }

    @Override
    protected void init() {
        // The city is read once here, and every later request reuses it.
        currentCity = ShardPreUtils.readCurrentCity(mActivity);
        locationEntity = ShardPreMyLocation.readShareLocation(mActivity);
        adapter = new UnPaymentRecorddapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoot.setLayoutManager(linearLayoutManager);
        rvRoot.setAdapter(adapter);
        adapter.setList(list);
        ptrRoot.setPullToRefresh(true);
        // Load-more increments page and fetches the next page for the same keyWord; refresh resets
        // page to 1 and empties the adapter before fetching.
        ptrRoot.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                initList(keyWord);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                adapter.clear();
                initList(keyWord);
            }
        });

        adapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Request code 10001 is matched in onActivityResult to reload page 1 when the
                // payment screen returns; the tapped record is taken by position from the
                // adapter's current list.
                showActivityForResult(UnPayRecordPayAcitivity.class,
                        10001,
                        adapter.getList().get(position));
            }
        });

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = etSearchContent.getText().toString().trim();
                    // Empty input, and text that contains emoji or fails the plate-number check,
                    // each show a toast and consume the action with no request; only a valid plate
                    // hides the keyboard and falls through to load page 1.
                    if (StringUtil.isEmpty(keyWord)) {
                        ToastTool.showNormalShort(mActivity, getString(R.string.input_null));
                        return true;
                    } else if (!StringUtil.containsEmoji(keyWord) && StringUtil.isCarNumber(keyWord)) {
                        InputMethodManager imm = (InputMethodManager) etSearchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        ToastTool.showNormalShort(mActivity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8f66\u724c\u53f7");
                        return true;
                    }
                    page = 1;
                    initList(keyWord);
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null) {
            if (isVisibleToUser) {
                openKeyBoard();
            } else {
                KeyboardUtils.closeKeyboard(getActivity(), etSearchContent);
            }
        }
    }

    //    打开键盘
    private void openKeyBoard() {
        //延迟200毫秒后打开键盘
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The field can be nulled by unbind during the 200 ms delay, hence the check
                // before touching it.
                if (etSearchContent != null) {
                    etSearchContent.setFocusable(true);
                    etSearchContent.setFocusableInTouchMode(true);
                    etSearchContent.requestFocus();
                    KeyboardUtils.openKeyboard(getActivity(), etSearchContent);
                }
            }
        };

        // Posts one empty message, so handleMessage runs once after 200 ms on the looper of the
        // thread that created the Handler.
        handler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard whenever the host pauses, regardless of the visibility hint.
        KeyboardUtils.closeKeyboard(getActivity(), etSearchContent);
    }

    /**
     * Fetches one page of records matching keyWord for the stored city, using limit and page for
     * paging and the stored user's id and session token.
     */
    private void initList(String keyWord) {
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(mActivity);
        getHttp().paymentOrderSearch(keyWord,
                currentCity,
                limit,
                page,
                userInfo.getUserId() + "",
                userInfo.getSessionToken(),
                new RequestListener<UnPaymentRecordList>() {
                    @Override
                    public void onSuccess(Result<UnPaymentRecordList> data) {
                        // A first-page response replaces the list; later pages are appended.
                        if (page == 1) adapter.clear();
                        list = data.getResult().getItems();
                        // A null or empty page shows a no-result toast and switches to
                        // refresh-only mode, so pull-up stops; a non-empty page turns both
                        // directions back on. For example, if page 3 returns 0 items, load-more
                        // stays off until a page with items arrives.
                        if (list == null || list.size() == 0) {
                            ToastTool.showNormalShort(mActivity, getString(R.string.no_result));
                            ptrRoot.setMode(PtrFrameLayout.Mode.REFRESH);
                            adapter.notifyDataSetChanged();
                        } else {
                            ptrRoot.setMode(PtrFrameLayout.Mode.BOTH);
                        }

                        adapter.addOneAllData(list);
                        if (rvRoot.getAdapter() != adapter) rvRoot.setAdapter(adapter);
                    }

                    @Override
                    public void complete() {
                        // Ends the pull indicator that a refresh or load-more started.
                        ptrRoot.refreshComplete();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers a reload for request 10001, which resets to page 1 with the
        // current keyWord.
        switch (requestCode) {
            case 10001:
                page = 1;
                initList(keyWord);
                break;
        }
    }
}
