/*
 * Checks with Robolectric that the no-network screen, started with a MainActivity intent under the
 * "INTENT" extra, keeps the user waiting while no network is active and relaunches that intent
 * once one is. The fields build a fresh activity for each test. setNetwork swaps the active
 * network on the shadowed ConnectivityManager, and assertShown checks the retry button, its label
 * and the loading spinner together.
 */
package vn.talvatia.trangq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NoNetworkActivityTest {

	/**
	 * This is the intent the activity should relaunch, so its component is compared after a
	 * successful retry.
	 */
	private Intent failed = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);

	private NoNetworkActivity activity = Robolectric.buildActivity(NoNetworkActivity.class,
			new Intent(RuntimeEnvironment.getApplication(), NoNetworkActivity.class).putExtra("INTENT", failed))
			.setup().get();

	private void setNetwork(NetworkInfo info) {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	private void assertShown(int retry, int loading) {
		assertEquals(retry, activity.findViewById(R.id.btn_reconnect).getVisibility());
		assertEquals(retry, activity.findViewById(R.id.label_no_network).getVisibility());
		assertEquals(loading, activity.findViewById(R.id.loading).getVisibility());
	}

	@Test
	public void retryWaitsWhileOfflineAndRelaunchesOnceOnline() {
		// A null active network is how the test makes the device offline.
		setNetwork(null);
		activity.findViewById(R.id.btn_reconnect).performClick();
		assertShown(View.GONE, View.VISIBLE);
		// After a second of looper time the test expects the retry controls to return and no
		// activity to have been started.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertShown(View.VISIBLE, View.GONE);
		assertNull(shadowOf(activity).getNextStartedActivity());

		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		activity.findViewById(R.id.btn_reconnect).performClick();
		// Once online, a click starts the saved intent's component and finishes the screen.
		assertEquals(failed.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void upActsAsBack() {
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
