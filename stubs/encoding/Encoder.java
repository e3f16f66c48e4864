// Stand-in for Firebase's encoder API (not served): writes a value to a stream.
package encoding;

import java.io.IOException;
import java.io.OutputStream;

public interface Encoder<T> {
    void encode(T value, OutputStream stream) throws IOException;
}
