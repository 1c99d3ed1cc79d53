/*
 * Loads text from a packed asset, a cache file or an HTTP GET on a background task. It then
 * unwraps gzip, decrypts and parses JSON as the load mode asks, and hands the error code and
 * result to the callback on the UI thread. Network bodies are saved to the cache directory, and
 * later loads of the same address read that file. Each instance can be run only once through load.
 */
package vn.gq.tym.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONTokener;

import vn.talvatia.trangq.AppConfig;

public class ContentLoader extends AsyncTask<String, Integer, Object> {
	private Context context;
	private File cacheDir;
	private ResultCallback listener;
	/**
	 * Added to the current time to give the cache expiry: 864,000 ms, about 14.4 minutes.
	 */
	private long timeoutMillis = 10 * 24 * 3600;
	/**
	 * 0 on success, the HTTP status on a non-200 reply, 1 on an I/O failure, 2 on a JSON failure.
	 */
	private int errorCode = 0;
	private LoadMode loadMode = LoadMode.NORMAL;
	private HttpURLConnection connection = null;
	private LoadOption option = LoadOption.OPTION_USE_NETWORK;

	public ContentLoader(Context contextInput) {
		this.context = contextInput;
		this.cacheDir = CacheLocator.getCacheDir(contextInput, null);
		ensureCacheDir();
	}

	public void setLoadMode(LoadMode mode) {
		loadMode = mode;
	}

	public void load(String link, ResultCallback callback) {
		this.listener = callback;
		execute(link);
	}

	@Override
	protected Object doInBackground(String... params) {
		disableKeepAliveOnOldDevices();

		String url = params[0];
		InputStream stream;
		// option is not reassigned in this class, so this stays true and a cached file is used
		// whatever its expiry.
		boolean bypassExpiration = option == LoadOption.OPTION_USE_NETWORK;
		try {
			if (url.startsWith("asset://")) {
				// inside asset
				String assetPath = url.substring("asset://".length());
				String gzipMark = "gzip:";
				// The gzip: mark moves the mode to its gzip variant, e.g. JSON becomes GZIP_JSON;
				// CIPHER and the modes that are already gzip stay as they are.
				if (assetPath.startsWith(gzipMark)) {
					assetPath = assetPath.substring(gzipMark.length());
					switch (loadMode) {
					case NORMAL:
						loadMode = LoadMode.GZIP;
						break;
					case JSON:
						loadMode = LoadMode.GZIP_JSON;
						break;
					case CIPHER_JSON:
						loadMode = LoadMode.GZIP_CIPHER_JSON;
						break;
					}

				}
				stream = context.getAssets().open(assetPath);
			} else {
				String key = CacheKeys.toFileName(url);
				// A cache miss (null) falls through to the network request below.
				stream = FileUtils.openCachedFile(cacheDir, key,
						bypassExpiration);

				if (stream == null) {
					URL urlObject = new URL(url);
					connection = (HttpURLConnection) urlObject
							.openConnection();
					connection.setRequestMethod("GET");

					int code = connection.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						errorCode = code;
						return null;
					}

					InputStream body = connection.getInputStream();
					String contentEncoding = connection
							.getHeaderField("Content-Encoding");
					if (contentEncoding != null
							&& contentEncoding.contains("gzip")) {
						body = new GZIPInputStream(body);
					}

					// The body is cached after it is decompressed, so a later read from cache
					// gets the same plain bytes.
					stream = FileUtils.cacheStream(cacheDir, key, body,
							System.currentTimeMillis() + timeoutMillis);
				}
			}

			// This unwraps gzip in the content itself, apart from any Content-Encoding handled
			// above.
			switch (loadMode) {
			case GZIP:
			case GZIP_JSON:
			case GZIP_CIPHER_JSON:
				stream = new GZIPInputStream(stream);
			}

			String raw = FileUtils.readText(stream, null);
			Object result = raw;

			if (loadMode == LoadMode.CIPHER || loadMode == LoadMode.CIPHER_JSON
					|| loadMode == LoadMode.GZIP_CIPHER_JSON) {
				try {
					// The key is the configured characters decoded as URL-safe Base64. A
					// decryption failure is only logged, and the undecrypted text goes on to the
					// JSON step.
					Decryptor decryptor = new Decryptor(new String(
							Base64.decode(new String(AppConfig.cipherKeyChars), Base64.URL_SAFE)));
					raw = decryptor.decrypt(raw);
					result = raw;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			switch (loadMode) {
			case JSON:
			case GZIP_JSON:
			case CIPHER_JSON:
			case GZIP_CIPHER_JSON:
				// nextValue returns whatever value the text holds, such as a JSONObject or a
				// JSONArray.
				result = new JSONTokener(raw).nextValue();
				break;
			}

			return result;
		} catch (IOException e) {
			errorCode = 1;
			e.printStackTrace();
			return null;
		} catch (JSONException e) {
			errorCode = 2;
			e.printStackTrace();
			return null;
		} finally {
			// Disconnecting here is fine, since cacheStream has already read the whole body into
			// memory.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(Object object) {
		super.onPostExecute(object);
		if (listener != null) {
			listener.onResult(errorCode, object);
		}
	}

	private void ensureCacheDir() {
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public static void disableKeepAliveOnOldDevices() {
		// Below API level 8 this sets a process-wide property that turns off HTTP keep-alive for
		// every later connection.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}
}
