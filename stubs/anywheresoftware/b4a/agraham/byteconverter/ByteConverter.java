/*
 * Replacement for the ByteConverter add-on library: numbers to big-endian bytes and bytes to hex.
 */
package anywheresoftware.b4a.agraham.byteconverter;

import java.nio.ByteBuffer;

public class ByteConverter {
	public byte[] LongsToBytes(long[] values) {
		ByteBuffer b = ByteBuffer.allocate(values.length * 8);
		for (long v : values)
			b.putLong(v);
		return b.array();
	}

	/** Two upper-case hex digits a byte. */
	public String HexFromBytes(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte x : bytes)
			sb.append(String.format("%02X", x));
		return sb.toString();
	}
}
