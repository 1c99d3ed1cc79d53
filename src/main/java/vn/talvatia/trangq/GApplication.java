package vn.talvatia.trangq;

import android.app.Application;
import android.content.Context;

import com.a.a.b.a.g;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.imageloader.io.e;

import java.io.File;

public class GApplication extends Application {

    @Override
    public void onCreate() {

        super.onCreate();
        // This runs before any activity is created, so the loader is configured before
        // MainActivity gets it through d_2.a().
        initImageLoader(getApplicationContext());

    }


    public static void initImageLoader(Context context) {

        File cacheDir = e.a(context);
        e_2 config = new e_2.a(context)

                .a(480, 800)
                .a(480, 800, null)
                .a(3)
                .b(4)
                .a(g.FIFO)
                .a()
                .a(new com.a.a.a.b.a.b(5 * 1024 * 1024))
                .c(5 * 1024 * 1024)
                .d(13)
                .a(new com.a.a.a.a.a.b(cacheDir))
                .e(100 * 1024 * 1024) //100MB
                .f(100)
                .a(new com.a.a.a.a.b.b())
                .a(new com.a.a.b.d.a(context))
                .a(new com.a.a.b.b.a(false))
                .a(c_2.t()).b().c();
        d_2.a().a(config);
    }

}
