/*
 * Checks ContentLoader against assets and a local HTTP server: a gzip asset in cipher mode, error
 * codes with a null result, a gzip response served again from the cache once the server is
 * stopped, and FileUtils' expiry rule for cached files. Each load blocks on the main looper until
 * its callback fires.
 */
package vn.gq.tym.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.talvatia.trangq.Idle;

@RunWith(RobolectricTestRunner.class)
public class ContentLoaderTest {

	private int code;
	private Object result;

	/**
	 * The fields hold the latest callback's code and data. Each load uses a fresh loader and waits
	 * for its own callback.
	 */
	private void load(LoadMode mode, String url) throws InterruptedException {
		final AtomicBoolean done = new AtomicBoolean();
		ContentLoader loader = new ContentLoader(RuntimeEnvironment.getApplication());
		loader.setLoadMode(mode);
		loader.load(url, (errorCode, data) -> {
			code = errorCode;
			result = data;
			done.set(true);
		});
		Idle.until(done::get);
	}

	@Test
	public void gzipPrefixAddsDecompressionToTheCipherMode() throws Exception {
		load(LoadMode.CIPHER_JSON, "asset://gzip:data");
		assertEquals(0, code);
		assertEquals("chap1", ((JSONArray) result).getJSONObject(0).getString("chapid"));
	}

	@Test
	public void errorsGiveTheirCodeAndNoResult() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/broken", exchange -> {
			// Announces 11 bytes and sends an unclosed JSON object, so the body arrives whole but
			// cannot be parsed.
			exchange.sendResponseHeaders(200, 11);
			exchange.getResponseBody().write("{\"chapid\":1".getBytes());
			exchange.close();
		});
		server.createContext("/gone", exchange -> {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			load(LoadMode.JSON, "asset://missing");
			// The expected codes are 1 for a missing asset, 2 for unparsable content, and the HTTP
			// status itself for an error response.
			assertEquals(1, code);
			assertNull(result);
			load(LoadMode.JSON, base + "/broken");
			assertEquals(2, code);
			assertNull(result);
			load(LoadMode.JSON, base + "/gone");
			assertEquals(404, code);
			assertNull(result);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void gzipResponseIsReadAgainFromCache() throws Exception {
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(packed);
		gzip.write("[7]".getBytes());
		gzip.close();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/packed", exchange -> {
			exchange.getResponseHeaders().add("Content-Encoding", "gzip");
			exchange.sendResponseHeaders(200, packed.size());
			exchange.getResponseBody().write(packed.toByteArray());
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/packed";
		File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(),
				CacheKeys.toFileName(url));
		try {
			load(LoadMode.JSON, url);
			assertEquals(7, ((JSONArray) result).getInt(0));
			// Waits until the cache file's modification time lies in the future, which the last
			// test shows acts as its expiry time.
			Idle.until(() -> cached.lastModified() > System.currentTimeMillis());
		} finally {
			server.stop(0);
		}
		// The server is stopped by now, so this load can only succeed from the cached copy.
		load(LoadMode.JSON, url);
		assertEquals(0, code);
		assertEquals(7, ((JSONArray) result).getInt(0));
	}

	@Test
	public void cachedFileIsReadUntilItsExpiryUnlessExpiryIsBypassed() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		File file = new File(dir, "key");
		Files.write(file.toPath(), "[]".getBytes());
		long now = System.currentTimeMillis();
		// A modification time in the future counts as not yet expired. One in the past makes the
		// lookup return null unless the last argument bypasses expiry, and a missing key gives
		// null either way.
		file.setLastModified(now + 60000);
		assertNotNull(FileUtils.openCachedFile(dir, "key", false));
		file.setLastModified(now - 60000);
		assertNull(FileUtils.openCachedFile(dir, "key", false));
		assertNotNull(FileUtils.openCachedFile(dir, "key", true));
		assertNull(FileUtils.openCachedFile(dir, "other", true));
	}
}
