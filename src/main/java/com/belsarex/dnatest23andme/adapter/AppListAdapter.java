/*
 * Binds a list of AppItem rows to a RecyclerView, each showing the app name and a Picasso-loaded
 * icon with an animated placeholder. A tap on the row opens that package's store listing. The
 * overridden a methods return the size of filteredApps, delegate view creation to createViewHolder
 * and delegate binding to bindAppItem.
 */
package com.belsarex.dnatest23andme.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsarex.dnatest23andme.R;
import com.belsarex.dnatest23andme.model.AppItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.a_2 {
    /**
     * Both fields point to the same list passed to the constructor. Row count and binding read
     * filteredApps.
     */
    private ArrayList<AppItem> filteredApps;
    private ArrayList<AppItem> apps;
    Context context;

    public AppListAdapter(Context context, ArrayList<AppItem> appsList) {
        this.context = context;
        this.apps = appsList;
        this.filteredApps = appsList;
    }

    /**
     * Opens the store page via a market: URI. If no activity can handle it, the exception is only
     * logged and the tap does nothing.
     */
    private void openPlayStore(String pkgName, Context context) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + pkgName));
            context.startActivity(i);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.getMessage();
            }
        }
    }

    @Override
    public int a() {
        return filteredApps.size();
    }

    @Override
    public RecyclerView.x a(ViewGroup parent, int viewType) {

        return createViewHolder(parent, viewType);
    }

    /**
     * The cast is valid because the creating a method only ever returns AppViewHolder instances.
     */
    @Override
    public void a(RecyclerView.x holder, int position) {
        bindAppItem((AppViewHolder) holder, position);

    }


    public void bindAppItem(AppListAdapter.AppViewHolder holder, int position) {
        // app is final so the click listener below opens the package for this row's item even
        // after the holder is reused.
        final AppItem app = filteredApps.get(position);
        holder.appName.setText(app.getName());
        Picasso.with(context).load(app.getIconUrl()).placeholder(R.drawable.progress_animation).into(holder.icon);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlayStore(app.getPackageName(), context);
            }
        });
    }

    public AppViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row view itself. Attaching here
        // would add it twice.
        View view = layoutInflater.inflate(R.layout.custom_applist, parent, false);
        return new AppViewHolder(view);
    }

    /**
     * Caches the name text, icon and clickable container of one row, so binding skips repeated
     * view lookups.
     */
    class AppViewHolder extends RecyclerView.x {
        TextView appName;
        ImageView icon;
        LinearLayout container;

        AppViewHolder(View view) {
            super(view);
            this.appName = view.findViewById(R.id.tv_appname);
            this.icon = view.findViewById(R.id.img);
            this.container = view.findViewById(R.id.main_lin);
        }
    }

}
