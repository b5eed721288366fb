/*
 * Searches parking lots by keyword and shows results, a no-result note, or a history of lots
 * opened before. Results go through ParkListAdapter. Tapping a result saves it to the database via
 * saveRecord before opening its details. showHistory rereads the history on every resume, newest
 * first. recordList keeps the same order as the history rows, so a tapped position maps to its
 * record. Once a search reply has shown results or the no-result note, the history data still
 * refreshes but its panel stays hidden.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.WDParkingApplication;
import com.lordeza.wdparkingBJ.adapter.ParkListAdapter;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetail;
import com.lordeza.wdparkingBJ.dto.Response.ParkingList;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.SearchRecordDTO;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.veltatix.module.toast.ToastTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索停车场(按名称或地址), 打开过的停车场记入搜索历史
 */
public class SearchSideParkingActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.lv_history)
    ListView lvHistory;

    private ParkListAdapter adapter;

    /**
     * Given to the adapter in init as its list.
     */
    private List<ParkingDetail> parking_lots_list = new ArrayList<>();

    /**
     * Kept in display order, newest first, matching the rows of lvHistory.
     */
    private List<SearchRecordDTO> recordList = new ArrayList<>();

    /**
     * Page size of each search request; searchParking always resets page to 1.
     */
    private int limit = 20;
    private int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_side_parking;
    }

    @Override
    protected void init() {
        adapter = new ParkListAdapter(this);
        rvRoot.setLayoutManager(new LinearLayoutManager(this));
        adapter.setList(parking_lots_list);
        rvRoot.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ParkingDetail parkingDetail = (ParkingDetail) item;
                // Saving before opening means the lot is already in history when the user comes
                // back.
                saveRecord(parkingDetail);
                showActivity(ParkingDetailActivity.class, parkingDetail);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other actions return false so
                // their default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchParking();
                    return true;
                }
                return false;
            }
        });

        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes recordList directly, which works because showHistory builds
                // the row names from recordList in the same order.
                showActivity(ParkingDetailActivity.class, recordList.get(position).toParkingDetail());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //详情页可能删掉了已不存在的停车场
        showHistory();
    }

    @OnClick(R.id.tv_search)
    public void search(View view) {
        searchParking();
    }

    @OnClick(R.id.tv_clear_history)
    public void clearHistory(View view) {
        // Records are deleted one at a time. If one delete throws, the rest stay, and the
        // following showHistory shows whatever remains.
        try {
            for (SearchRecordDTO record : recordList) {
                WDParkingApplication.mDbUtils.delete(record);
            }
        } catch (DbException e) {
            LogUtils.e("清空搜索历史失败", e);
        }
        showHistory();
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    private void searchParking() {
        String keyword = etSearch.getText().toString().trim();
        if (StringUtil.isEmpty(keyword)) {
            ToastTool.showNormalShort(this, R.string.search_keyword_empty);
            return;
        }
        hideInput();
        // A new keyword always starts again from the first page.
        page = 1;
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(this);
        // Without a login the search still runs, with an empty user id and token.
        String userId = userInfo == null ? "" : userInfo.getUserId() + "";
        String sessionToken = userInfo == null ? "" : userInfo.getSessionToken();
        getHttp().searchParkingLotsList(keyword, limit, page, userId, sessionToken, new RequestListener<ParkingList>() {
            @Override
            public void onSuccess(Result<ParkingList> data) {
                // Results replace those of the previous search rather than adding to them.
                adapter.clear();
                if (data.getResult() != null) {
                    adapter.addOneAllData(data.getResult().getItems());
                }
                // Counting after the add covers both a null result and an empty item list.
                boolean noResult = adapter.getItemCount() == 0;
                tvNoResult.setVisibility(noResult ? View.VISIBLE : View.GONE);
                rvRoot.setVisibility(noResult ? View.GONE : View.VISIBLE);
                // The history panel is hidden once any search reply arrives, and showHistory keeps
                // it hidden from then on.
                llHistory.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 记入搜索历史(同一停车场只留最新一条)
     */
    private void saveRecord(ParkingDetail parkingDetail) {
        // Every stored record with the same parking id is deleted before the new one is saved, so
        // this lot becomes the most recent entry. For example, a history of A, B where A is opened
        // again is stored as B, A and shown as A, B.
        try {
            List<SearchRecordDTO> saved = WDParkingApplication.mDbUtils.findAll(SearchRecordDTO.class); // 表还未建时为null
            for (SearchRecordDTO record : saved != null ? saved : Collections.<SearchRecordDTO>emptyList()) {
                if (record.getParkingId() == parkingDetail.getId()) {
                    WDParkingApplication.mDbUtils.delete(record);
                }
            }
            WDParkingApplication.mDbUtils.save(new SearchRecordDTO(parkingDetail));
        } catch (DbException e) {
            LogUtils.e("保存搜索历史失败", e);
        }
    }

    /**
     * 显示搜索历史(最新的在前); 正在显示搜索结果时只刷新数据
     */
    private void showHistory() {
        // Cleared first so a failed read leaves an empty history instead of stale rows.
        recordList.clear();
        try {
            List<SearchRecordDTO> saved = WDParkingApplication.mDbUtils.findAll(SearchRecordDTO.class); // 表还未建时为null
            if (saved != null) recordList.addAll(saved);
        } catch (DbException e) {
            LogUtils.e("读取搜索历史失败", e);
        }
        // Reversing the stored order puts the most recently saved record first.
        Collections.reverse(recordList);
        List<String> names = new ArrayList<>();
        for (SearchRecordDTO record : recordList) {
            names.add(record.getParkingName());
        }
        // A new adapter on each call keeps the rows matched to the rebuilt recordList.
        lvHistory.setAdapter(new ArrayAdapter<>(this, R.layout.item_search_record, R.id.tv_parking_name, names));
        // Panel visibility changes only while neither results nor the no-result note is showing.
        // In that state, an empty history hides the panel.
        if (rvRoot.getVisibility() != View.VISIBLE && tvNoResult.getVisibility() != View.VISIBLE) {
            llHistory.setVisibility(recordList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
