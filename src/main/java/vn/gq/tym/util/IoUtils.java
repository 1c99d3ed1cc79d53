/*
 * Copies a stream in chunks while reporting progress to an optional listener that can cancel the
 * copy, and drains or closes streams while swallowing their errors. copyStream asks
 * shouldStopLoading once before reading anything and again after each chunk, and the listener's
 * refusal is ignored once 75% of the estimated total has been copied.
 */
package vn.gq.tym.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {


    public interface CopyListener {

        boolean onBytesCopied(int current, int total);
    }

    public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener, int bufferSize) throws IOException {
        int current = 0;
        boolean shouldContinue = true;
        // available() is only an estimate; when it gives 0 or less the total falls back to 512000,
        // so 400000 copied bytes count as 78% and can no longer be cancelled.
        int total = is.available();
        if (total <= 0)
            total = 512000;

        byte[] bytes = new byte[bufferSize];
        boolean shouldstop = shouldStopLoading(listener, current, total);
        shouldContinue = !shouldstop;
        if (shouldContinue) {
            int count;
            while ((count = is.read(bytes, 0, bufferSize)) != -1) {
                os.write(bytes, 0, count);
                current += count;

                shouldstop = shouldStopLoading(listener, current, total);
                shouldContinue = !shouldstop;
                if (!shouldContinue)
                    break;
            }

            // Flush only after a finished copy; a false return tells the caller that os holds
            // partial data.
            if (shouldContinue)
                os.flush();
        }

        return shouldContinue;
    }

    // Stops only when the listener refuses and less than 75% has been copied
    private static boolean shouldStopLoading(CopyListener listener, int current, int total) {
        return listener != null && !listener.onBytesCopied(current, total) && current * 100 / total < 75;
    }


    public static void readAndCloseStream(InputStream inputStream) {
        byte[] buffer = new byte[32 * 1024];
        int read;
        try {
            // The data is read and discarded; an IOException ends the drain early, and the stream
            // is closed either way.
            while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
            }
        } catch (IOException ignored) {
        } finally {
            closeSilently(inputStream);
        }
    }

    public static void closeSilently(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

}
