// Stand-in for the support library's RecyclerView: a vertical list on the framework's ListView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Unlike the support library's RecyclerView, a ViewGroup that lays out nothing without a
 * LayoutManager, this stub is a ListView that lists rows vertically with none.
 */
public class RecyclerView extends ListView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final a_2 adapter) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                x holder = convertView == null ? adapter.a(parent, 0) : (x) convertView.getTag();
                holder.itemView.setTag(holder);
                adapter.a(holder, position);
                return holder.itemView;
            }
        });
    }

    public abstract static class a_2 {
        public abstract int a();

        public abstract x a(ViewGroup parent, int viewType);

        public abstract void a(x holder, int position);
    }

    public abstract static class x {
        final View itemView;

        public x(View itemView) {
            this.itemView = itemView;
        }
    }
}
