/*
 * Hosts the app's main screen: a two-page swipeable pager with tab labels, an options menu for the
 * store, feedback, rating and cache clearing, and StartApp ads tied to the activity lifecycle.
 * onCreate sets up the ad SDK, the action bar subtitle and the pager. Its TabsAdapter builds both
 * the page fragments and the tab views, and the pages it shows depend on whether a "description"
 * asset exists. Leaving goes through a rating prompt instead of closing straight away.
 */
package vn.talvatia.trangq;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import vn.gq.tym.fragment.CategoryFragment;
import vn.gq.tym.fragment.IntroFragment;
import vn.gq.tym.fragment.TabFragment;
import vn.gq.tym.util.ConfirmListener;
import vn.gq.tym.util.DialogHelper;
import vn.gq.tym.util.MarketUtils;
import vn.gq.tym.util.StreamUtils;
import vn.gq.tym.widget.SwipeyTabs;
import vn.gq.tym.widget.TabViewProvider;

public class MainActivity extends BaseActivity {

    /**
     * The length of this array is the page count, and its entries are the tab labels, indexed by
     * page position.
     */
    private static final String[] titles = {"GIỚI THIỆU", "DANH MỤC"};

    private ViewPager viewPager;

    private SwipeyTabs tabs;

    /**
     * Created in the field initializer with this activity; onPause, onResume and the cancel path
     * of the back prompt forward to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialised before the slider ad is shown on this same activity.
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        StartAppAd.showSlider(this);



        String authorName = getString(R.string.author);

        // An empty author string leaves the action bar without a subtitle.
        if(!"".equals(authorName)){
            getSupportActionBar().setSubtitle(authorName);
        }

        setContentView(R.layout.activity_main);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setPageMargin(10);
        tabs = (SwipeyTabs) findViewById(R.id.swipeytabs);
        TabsAdapter adapter = new TabsAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabs.setAdapter(adapter);
        viewPager.setOnPageChangeListener(tabs);
        // A limit of 2 with only two pages keeps both fragments alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);

        // With a description asset, page 0 is the intro, so the pager opens on the category page.
        // Without it, both pages are category pages and the pager stays on page 0.
        if (StreamUtils.assetExists(this, "description")) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_gostore:
                MarketUtils.openStore(MainActivity.this, "pub:SampleDev");
                break;
            case R.id.menu_contact:
                sendFeedback();
                break;
            case R.id.menu_rating:
                MarketUtils.rateApp(this);
                break;
            // Clears both the memory and disk image caches of the shared loader configured in
            // GApplication.
            case R.id.menu_clearcache:
                imageLoader.clearMemoryCache();
                imageLoader.clearDiskCache();
                Toast.makeText(this, getString(R.string.clearcache_notification), Toast.LENGTH_SHORT).show();
                break;
        }
        // Every case falls through to the superclass result, so handled items still return
        // whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }

    public void sendFeedback() {

        // Stays null when the package lookup fails, and the version line is then left out of the
        // message body.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The leading blank lines leave room for the user to type above the block holding the app
        // name and package id.
        String nBody = String.format("\n\n\n\n\n\n" +
                "-------------------" +
                "\nTên ứng dụng: %s" +
                "\nMã ứng dụng: %s", getString(R.string.app_name), getPackageName());
        if (packageInfo != null) {
            nBody += String.format("\nMã phiên bản: %d", packageInfo.versionCode);
        }
        nBody += "\n-------------------";

        Intent goForIt = new Intent(android.content.Intent.ACTION_SEND);
        goForIt.putExtra(Intent.EXTRA_SUBJECT, "Góp ý, nhận xét, yêu cầu truyện");
        goForIt.putExtra(Intent.EXTRA_TEXT, nBody);
        goForIt.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mailhost.example"});
        goForIt.setType("message/rfc822");
        try {
            // The chooser lists apps that handle message/rfc822; if none can be started, a toast
            // is shown instead of a crash.
            startActivity(Intent.createChooser(goForIt, "Chọn ứng dụng gửi mail"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(MainActivity.this, "Không tìm thấy ứng dụng email trong máy", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {

        // The superclass back handling is never called, so the activity closes only when the
        // prompt is cancelled; confirming opens the rating page and leaves this activity open.
        DialogHelper.showConfirm(MainActivity.this, "Hãy dành chút thời gian đánh giá cho ứng dụng!", new ConfirmListener() {
            @Override
            public void onConfirm() {
                MarketUtils.rateApp(MainActivity.this);
            }

            @Override
            public void onCancel() {
                startAppAd.onBackPressed();
                MainActivity.this.finish();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class TabsAdapter extends FragmentPagerAdapter implements TabViewProvider {

        private final Context context;

        public TabsAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {

            SherlockFragment fragment = null;

            // The asset is checked for every page, so both pages follow the same branch as the
            // initial page choice in onCreate.
            if (StreamUtils.assetExists(context, "description")) {

                switch (position) {
                    case 0:
                        fragment = IntroFragment.newInstance();
                        break;
                    case 1:
                        fragment = CategoryFragment.newInstance("asset://gzip:data");
                        break;
                    default:
                        fragment = TabFragment.newInstance();
                        break;
                }
            } else {
                fragment = CategoryFragment.newInstance("asset://gzip:data");
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public TextView createTabView(final int position, SwipeyTabs tabs) {
            // Each tab label is inflated without being attached and is returned to SwipeyTabs; the
            // captured position makes a tap move the pager to that page.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.swipey_tab_indicator, tabs, false);
            tv.setText(titles[position]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            return tv;
        }
    }
}
