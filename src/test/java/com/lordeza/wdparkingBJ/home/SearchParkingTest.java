package com.lordeza.wdparkingBJ.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.WDParkingApplication;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetail;
import com.lordeza.wdparkingBJ.dto.Response.SearchRecordDTO;
import com.lordeza.wdparkingBJ.ui.activity.ParkingDetailActivity;
import com.lordeza.wdparkingBJ.ui.activity.SearchSideParkingActivity;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: search lots by name or address; the lots opened from the results are kept as search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchParkingTest {

    private SearchSideParkingActivity search;
    private RecyclerView results;

    @Before
    public void setUp() throws Exception {
        TestBackend.login(HomeTestSupport.PHONE);
        search = Robolectric.buildActivity(SearchSideParkingActivity.class).setup().get();
        results = (RecyclerView) search.findViewById(R.id.rv_root);
    }

    @Test
    public void findsByKeywordAndKeepsTheOpenedLotInHistory() {
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility()); // nothing searched yet
        type("南池子");
        TestBackend.await(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(1, results.getAdapter().getItemCount());
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        View first = results.getChildAt(0);
        assertEquals("南池子大街路侧停车场", ((TextView) first.findViewById(R.id.tv_parking_name)).getText().toString());

        first.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ParkingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, ((ParkingDetail) detail.getSerializableExtra(BaseActivity.KEY_VALUE)).getId());

        SearchSideParkingActivity again = Robolectric.buildActivity(SearchSideParkingActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        ListView history = (ListView) again.findViewById(R.id.lv_history);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("南池子大街路侧停车场", history.getAdapter().getItem(0));
    }

    @Test
    public void aLotThatIsGoneLeavesTheHistory() throws Exception {
        ParkingDetail gone = new ParkingDetail();
        gone.setId(999);
        gone.setParkingName("已拆除的停车场");
        gone.setPointLat("39.912000");
        gone.setPointLng("116.401000");
        WDParkingApplication.mDbUtils.save(new SearchRecordDTO(gone));
        SearchSideParkingActivity again = Robolectric.buildActivity(SearchSideParkingActivity.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.lv_history);
        history.performItemClick(null, 0, 0);
        Intent intent = shadowOf(again).getNextStartedActivity();

        ParkingDetailActivity detail = Robolectric.buildActivity(ParkingDetailActivity.class, intent).setup().get();
        TestBackend.await(detail::isFinishing);
        assertEquals("该停车场信息不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, WDParkingApplication.mDbUtils.findAll(SearchRecordDTO.class).size());
    }

    @Test
    public void emptyKeywordAsksForOneAndSendsNothing() {
        type("  ");
        ShadowLooper.idleMainLooper();
        assertEquals("请输入停车场名称或地址", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_no_result).getVisibility());
    }

    @Test
    public void keywordWithoutLotsShowsNoResult() {
        type("不存在的路");
        TestBackend.await(() -> search.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
    }

    /** Types the keyword and presses the keyboard's search key. */
    private void type(String keyword) {
        EditText et = (EditText) search.findViewById(R.id.et_search);
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
