package com.baidu.android.pushservice.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class e {
    private static e e_3;
    public static final String a = Environment.getExternalStorageDirectory().getPath() + "/baidu/pushservice/imagecache/";
    private int d = 1920 * 1080;
    h b = new h(20);
    c c = new c(a, 1, this.d, this.b);

    private e() {
    }

    public static e a() {
        if (e_3 == null) {
            e_3 = new e();
        }
        return e_3;
    }

    // Looks each URI up in the memory cache first, then in the disk cache.
    Bitmap[] a(final Uri... uris) {
        final Bitmap[] bitmaps = new Bitmap[uris.length];
        for (int n = 0; n < bitmaps.length; ++n) {
            if (!g.a(uris[n])) {
                bitmaps[n] = null;
            } else {
                final String encodeToStr = com.baidu.frontia.base.d.e.a(uris[n].toString().getBytes(), false);
                if (!TextUtils.isEmpty((CharSequence)encodeToStr)) {
                    bitmaps[n] = this.b.a(encodeToStr);
                    if (bitmaps[n] == null) {
                        bitmaps[n] = this.c.a(encodeToStr);
                    }
                }
            }
        }
        return bitmaps;
    }

    public void a(final Context context, final a.a downloadCallback, final Uri... array) {
        if (array != null && array.length >= 1) {
            final List<Uri> list = new ArrayList<Uri>();
            for (int i = 0; i < array.length; ++i) {
                if (g.a(array[i])) {
                    final String encodeToStr = com.baidu.frontia.base.d.e.a(array[i].toString().getBytes(), false);
                    if (!TextUtils.isEmpty((CharSequence)encodeToStr) && this.b.a(encodeToStr) == null && this.c.a(encodeToStr) == null) {
                        list.add(array[i]);
                    }
                }
            }
            if (!list.isEmpty()) {
                new a(this.d, new f(this, list, downloadCallback, array), list.<Uri>toArray(new Uri[list.size()])).start();
                return;
            }
            downloadCallback.a(this.a(array));
        } else {
            downloadCallback.a();
        }
    }

}
