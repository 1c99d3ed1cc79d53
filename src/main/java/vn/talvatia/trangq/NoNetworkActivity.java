/*
 * Shows a no-connection screen with a reconnect button. Once a network check succeeds, it starts
 * the Intent the caller passed in the "INTENT" extra and closes itself. While a check runs, the
 * label and button are hidden behind a progress bar, and a failed check brings them back after a
 * one-second delay.
 */
package vn.talvatia.trangq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import vn.gq.tym.util.NetworkChecker;

public class NoNetworkActivity extends BaseActivity {

    private ProgressBar progressBar;
    private Intent intent;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_network_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.loading);
        progressBar.setVisibility(View.GONE);

        // The caller must supply extras holding an Intent under "INTENT"; with no extras at all,
        // getExtras() returns null and this line throws.
        intent = (Intent) getIntent().getExtras().get("INTENT");

        final TextView label = (TextView) findViewById(R.id.label_no_network);
        final Button reconnect = (Button) findViewById(R.id.btn_reconnect);
        reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                progressBar.setVisibility(View.VISIBLE);
                label.setVisibility(View.GONE);
                v.setVisibility(View.GONE);

                // On success the next screen is started and this one is finished straight away, so
                // the 500 ms progress hide runs on an activity that is already finishing.
                if (NetworkChecker.create(NoNetworkActivity.this).isOnline()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    }, 500);
                    startActivity(intent);
                    finish();
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            label.setVisibility(View.VISIBLE);
                            v.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.none, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar home button behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
