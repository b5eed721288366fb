/*
 * Navigation page that registers itself in the static BNDemoMainActivity.activityList while it
 * exists, so that list reflects the open guide pages. It reads an optional start node from its
 * extras, shows its coordinates, and closes from the exit button.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.lordeza.wdparkingBJ.R;

/**
 * 导航页(GuideUtils 算路成功后打开, extra "routePlanNode" 为起点)
 */
public class GuideActivity extends Activity {

    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    private BNRoutePlanNode mBNRoutePlanNode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every add here is matched by the removal in onDestroy; without it the static list would
        // keep a destroyed activity.
        BNDemoMainActivity.activityList.add(this);
        setContentView(R.layout.activity_guide);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An absent key yields null; an extra of another Serializable type would throw a
            // ClassCastException at this cast.
            mBNRoutePlanNode = (BNRoutePlanNode) bundle.getSerializable(ROUTE_PLAN_NODE);
        }
        TextView tvStart = (TextView) findViewById(R.id.tv_guide_start);
        // Without a node, the start text keeps its layout default.
        if (mBNRoutePlanNode != null) {
            // Latitude is passed first and longitude second, in the order of the guide_start
            // format arguments.
            tvStart.setText(getString(R.string.guide_start, mBNRoutePlanNode.getLatitude(), mBNRoutePlanNode.getLongitude()));
        }
        findViewById(R.id.btn_exit_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy(), so the list never holds a destroyed instance.
        BNDemoMainActivity.activityList.remove(this);
        super.onDestroy();
    }
}
