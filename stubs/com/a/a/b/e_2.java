package com.a.a.b;

import android.content.Context;

import com.a.a.b.a.g;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Stand-in: the image loader under its obfuscated name for its configuration, a
 * Universal Image Loader 1.9.2 ImageLoaderConfiguration; a is its builder.
 */
public class e_2 {

    final ImageLoaderConfiguration configuration;

    e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a {

        private final ImageLoaderConfiguration.Builder builder;

        public a(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        public a a(int maxImageWidth, int maxImageHeight) {
            builder.memoryCacheExtraOptions(maxImageWidth, maxImageHeight);
            return this;
        }

        public a a(int maxImageWidth, int maxImageHeight, BitmapProcessor processor) {
            builder.diskCacheExtraOptions(maxImageWidth, maxImageHeight, processor);
            return this;
        }

        public a a(int threadPoolSize) {
            builder.threadPoolSize(threadPoolSize);
            return this;
        }

        public a b(int threadPriority) {
            builder.threadPriority(threadPriority);
            return this;
        }

        public a a(g tasksProcessingOrder) {
            builder.tasksProcessingOrder(QueueProcessingType.valueOf(tasksProcessingOrder.name()));
            return this;
        }

        public a a() {
            builder.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        public a a(MemoryCache memoryCache) {
            builder.memoryCache(memoryCache);
            return this;
        }

        public a c(int memoryCacheSize) {
            builder.memoryCacheSize(memoryCacheSize);
            return this;
        }

        public a d(int memoryCacheSizePercentage) {
            builder.memoryCacheSizePercentage(memoryCacheSizePercentage);
            return this;
        }

        public a a(DiskCache discCache) {
            builder.diskCache(discCache);
            return this;
        }

        public a e(int discCacheSize) {
            builder.diskCacheSize(discCacheSize);
            return this;
        }

        public a f(int discCacheFileCount) {
            builder.diskCacheFileCount(discCacheFileCount);
            return this;
        }

        public a a(FileNameGenerator fileNameGenerator) {
            builder.diskCacheFileNameGenerator(fileNameGenerator);
            return this;
        }

        public a a(ImageDownloader downloader) {
            builder.imageDownloader(downloader);
            return this;
        }

        public a a(ImageDecoder decoder) {
            builder.imageDecoder(decoder);
            return this;
        }

        public a a(c_2 options) {
            builder.defaultDisplayImageOptions(options.options);
            return this;
        }

        public a b() {
            builder.writeDebugLogs();
            return this;
        }

        public e_2 c() {
            return new e_2(builder.build());
        }
    }
}
