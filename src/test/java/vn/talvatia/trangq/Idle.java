package vn.talvatia.trangq;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Lets the main looper run until work done off the main thread has arrived.
 */
public class Idle {

	public static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertTrue("timed out", done.getAsBoolean());
	}
}
