/*
 * Configures the shared image loader once, when the process starts. Images are decoded at most 480
 * by 800, three loader threads take tasks in FIFO order, memory uses a 5 MB LRU cache, and the
 * disk uses an unlimited cache in the app's cache directory.
 */
package vn.talvatia.trangq;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class GApplication extends Application {

    @Override
    public void onCreate() {

        super.onCreate();
        // This runs before any activity is created, so the loader is configured before
        // MainActivity gets it through ImageLoader.getInstance().
        initImageLoader(getApplicationContext());

    }


    /**
     * Public and static so it can be called with any Context. ImageLoader.getInstance() returns
     * one shared instance, so the configuration built here is the one MainActivity's loader field
     * uses.
     */
    public static void initImageLoader(Context context) {

        File cacheDir = StorageUtils.getCacheDirectory(context);
        // denyCacheImageMultipleSizesInMemory keeps only one decoded size per image URI in memory,
        // and HashCodeFileNameGenerator names the cached files by the hash code of each image URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)

                .memoryCacheExtraOptions(480, 800)
                .diskCacheExtraOptions(480, 800, null)
                .threadPoolSize(3)
                .threadPriority(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(5 * 1024 * 1024))
                .memoryCacheSize(5 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .diskCacheSize(100 * 1024 * 1024) //100MB
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context))
                .imageDecoder(new BaseImageDecoder(false))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple()).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }

}
