// Stand-in for Picasso and its RequestCreator under the names the app calls, handing on to com.squareup.picasso.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class t {
    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    public x a(String url) {
        return new x(picasso.load(url));
    }

    public static class x {
        private final RequestCreator request;

        x(RequestCreator request) {
            this.request = request;
        }

        public x a(int placeholderRes) {
            request.placeholder(placeholderRes);
            return this;
        }

        public void a(ImageView view) {
            request.into(view);
        }
    }
}
