// Stand-in for Meituan Walle's channel reader (com.meituan.android.walle, not served by any registry):
// reads the channel JSON that Walle writes into the APK Signing Block (id 0x71777777) of the installed
// APK; returns null when the file has no such block (as for any APK built without Walle).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try {
            String apk = context.getApplicationInfo().sourceDir;
            if (apk == null) {
                return null;
            }
            String json = readBlock(apk);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(String path) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long length = file.length();
            // End of central directory record: signature 0x06054b50, no comment assumed first, then search back.
            long eocd = -1;
            for (long pos = length - 22; pos >= Math.max(0, length - 22 - 0xffff); pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            file.seek(eocd + 16);
            long centralDir = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
            if (centralDir < 24) {
                return null;
            }
            byte[] footer = new byte[24];
            file.seek(centralDir - 24);
            file.readFully(footer);
            ByteBuffer f = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            long blockSize = f.getLong(0);
            if (!"APK Sig Block 42".equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) {
                return null;
            }
            long start = centralDir - blockSize - 8;
            byte[] block = new byte[(int) (blockSize - 24)];
            file.seek(start + 8);
            file.readFully(block);
            ByteBuffer b = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN);
            while (b.remaining() >= 12) {
                long pairLength = b.getLong();
                int id = b.getInt();
                int valueLength = (int) (pairLength - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    b.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                b.position(b.position() + valueLength);
            }
            return null;
        }
    }
}
