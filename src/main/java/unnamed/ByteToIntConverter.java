package unnamed;

/**
 * A big-endian 4-byte number to an int.
 */
public class ByteToIntConverter {

    public static int bytesToInt(byte[] bytes) {
        return ByteDataDecoder.readInt(bytes, 0);
    }
}
