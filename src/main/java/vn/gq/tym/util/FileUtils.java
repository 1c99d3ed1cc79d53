/*
 * Reads streams into text and keeps a file cache in which each file's last-modified time holds its
 * expiry time. cacheStream writes a download to disk, and openCachedFile reads it back, treating a
 * file as fresh until that time has passed.
 */
package vn.gq.tym.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
	public abstract class ProgressListener {
		public abstract void onProgress(int written);
	}

	/**
	 * Reads the stream to the end and closes it. A read error stops the loop, closes the stream and
	 * returns the bytes read so far.
	 */
	public static String readText(InputStream stream, ProgressListener listener) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// If a listener is given, it gets the running byte total after each read.
		byte[] byteBuffer = new byte[8096];
		int readByte = 0;
		int bufferRead = 0;

		while (true) {
			try {
				if ((bufferRead = stream.read(byteBuffer)) == -1) {
					stream.close();
					break;
				}
				bytes.write(byteBuffer, 0, bufferRead);
				readByte += bufferRead;

				if (listener != null) {
					listener.onProgress(readByte);
				}
			} catch (IOException e) {
				e.printStackTrace();
				IoUtils.closeSilently(stream);
				break;
			}
		}
		// decode once so multi-byte characters are not split between reads
		return new String(bytes.toByteArray());
	}

	public static InputStream openCachedFile(File cacheDir, String urlTitle,
			boolean bypassExpiration) {
		InputStream stream = null;
		String filePath = cacheDir.getAbsolutePath() + File.separator
				+ urlTitle;
		File file = new File(filePath);

		// Returns null when the file is missing, expired or cannot be opened; bypassExpiration
		// skips the date check.
		if (file.exists()) {
			try {
				if (bypassExpiration) {
					stream = new FileInputStream(file);
				} else if (file.lastModified() >= System.currentTimeMillis()) {
					stream = new FileInputStream(file);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return stream;
	}

	public static InputStream cacheStream(File cacheDir, String fileName,
			InputStream stream, final long expiryTime) {
		// A null stream or an empty name caches nothing and returns null.
		if (stream == null || "".equals(fileName)) {
			return null;
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] byteBuffer = new byte[4096];
			int readByte = 0;

			// The whole stream is held in memory first, so the caller gets its data without
			// waiting for the disk.
			while ((readByte = stream.read(byteBuffer)) > 0) {
				buffer.write(byteBuffer, 0, readByte);
			}

			buffer.close();

			final String path = cacheDir.getAbsolutePath() + File.separator
					+ fileName;

			// The file is written on a low-priority thread, so it may not exist yet when this
			// returns, and a read right after can miss it.
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					File fileObject = new File(path);

					try (FileOutputStream output = new FileOutputStream(
							fileObject)) {
						output.write(buffer.toByteArray());
						output.flush();
						output.close();

						// This is set after writing, because the write itself updates the time; it
						// is the expiry that openCachedFile checks.
						fileObject.setLastModified(expiryTime);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});

			thread.setPriority(Thread.MIN_PRIORITY);
			thread.start();

			stream = new ByteArrayInputStream(buffer.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stream;
	}

}
