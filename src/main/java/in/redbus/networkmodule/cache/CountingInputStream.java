package in.redbus.networkmodule.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read: b is the stream's length, c the bytes read so far.
 */
class CountingInputStream extends FilterInputStream {

    final long b;

    long c;

    CountingInputStream(InputStream in, long length) {
        super(in);
        b = length;
    }

    @Override
    public int read() throws IOException {
        int result = super.read();
        if (result != -1) {
            c++;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int result = super.read(buffer, offset, count);
        if (result != -1) {
            c += result;
        }
        return result;
    }
}
