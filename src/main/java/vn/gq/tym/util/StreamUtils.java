package vn.gq.tym.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
	/**
	 * Checks only that the asset can be opened, and closes the stream it opens.
	 */
	public static boolean assetExists(Context context, String path) {
		try {
			context.getAssets().open(path).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static String readAll(InputStream stream) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] byteArray = new byte[1024];
		int loaded = 0;
		try (stream) {
			// Stops at the first read of 0 bytes or fewer. A read error returns what was read so
			// far. The stream is closed either way.
			while ((loaded = stream.read(byteArray)) > 0) {
				bytes.write(byteArray, 0, loaded);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// decode once so multi-byte characters are not split between reads
		return new String(bytes.toByteArray());
	}
}
