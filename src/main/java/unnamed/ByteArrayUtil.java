package unnamed;

/**
 * Byte array helpers.
 */
public class ByteArrayUtil {

    /** The len bytes of data from start; fails when data is shorter. */
    public static byte[] subArray(byte[] data, int start, int len) {
        byte[] result = new byte[len];
        System.arraycopy(data, start, result, 0, len);
        return result;
    }
}
