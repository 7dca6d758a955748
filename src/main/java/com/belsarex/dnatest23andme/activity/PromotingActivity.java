package com.belsarex.dnatest23andme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.c;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.a.a.a.i;
import com.a.a.r;
import com.belsarex.dnatest23andme.AppController;
import com.belsarex.dnatest23andme.R;
import com.belsarex.dnatest23andme.adapter.AppListAdapter;
import com.belsarex.dnatest23andme.model.AppListResponse;

public class PromotingActivity extends c {

    private RecyclerView appList;

    private void fetchAppList() {
        // 0 is the GET request method
        i stringRequest = new i(0, AppController.appListUrl, new com.a.a.m.b<String>() {

            @Override
            public void a(String s) {
                AppListResponse appListStructure = new AppListResponse().fromJson(s);
                appList.setAdapter(new AppListAdapter(PromotingActivity.this, appListStructure.getAppList()));
            }
        }, new com.a.a.m.a_2() {

            @Override
            public void a(r volleyError) {
                Log.e("getList Error", "getList Error: " + volleyError.getMessage());
            }
        });

        AppController.getInstance(this).addToRequestQueue(stringRequest, "req_appList");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_promoting);
        appList = (RecyclerView) findViewById(R.id.app_list);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PromotingActivity.this, MainActivity.class));
            }
        });
        fetchAppList();
    }
}
