/*
 * Shows a list of promoted apps fetched over HTTP, plus a button that opens MainActivity. onCreate
 * inflates the layout, keeps the list view in appList, wires the button and only then calls
 * fetchAppList. fetchAppList queues a Volley GET to AppController.appListUrl. On success the reply
 * text is parsed into an AppListResponse and its app list is wrapped in an AppListAdapter. A
 * failed request is only logged, so the list keeps no adapter.
 */
package com.belsarex.dnatest23andme.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belsarex.dnatest23andme.AppController;
import com.belsarex.dnatest23andme.R;
import com.belsarex.dnatest23andme.adapter.AppListAdapter;
import com.belsarex.dnatest23andme.model.AppListResponse;

public class PromotingActivity extends Activity {

    /**
     * Assigned in onCreate before fetchAppList runs; the success callback needs it already set.
     */
    private RecyclerView appList;

    private void fetchAppList() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, AppController.appListUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // fromJson ignores the fresh instance it is called on and returns a new object
                // built by Gson.
                AppListResponse appListStructure = new AppListResponse().fromJson(response);
                appList.setAdapter(new AppListAdapter(PromotingActivity.this, appListStructure.getAppList()));
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("getList Error", "getList Error: " + volleyError.getMessage());
            }
        });

        AppController.getInstance(this).addToRequestQueue(stringRequest, "req_appList");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_promoting);
        appList = findViewById(R.id.app_list);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PromotingActivity.this, MainActivity.class));
            }
        });
        fetchAppList();
    }
}
