package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Reads the values of a device's packets (numbers are big-endian).
 */
public class ByteDataDecoder {

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    /** The 4-byte int at offset. */
    public static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) << 24 | (bytes[offset + 1] & 0xFF) << 16
                | (bytes[offset + 2] & 0xFF) << 8 | bytes[offset + 3] & 0xFF;
    }
}
