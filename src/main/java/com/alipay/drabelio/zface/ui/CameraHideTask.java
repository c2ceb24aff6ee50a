package com.alipay.drabelio.zface.ui;

import java.nio.ByteBuffer;

public class CameraHideTask implements Runnable {
    private static final byte[] EMPTY_BYTES = {};
    private static final int ROUND_COUNT;
    private static int opIndex;
    private static int opIndexNext;
    private static final byte[] EMPTY_KEY;
    private static final int DECODE_MASK;
    private static int runIndex;
    private static int runIndexNext;
    private static char[] decodedChars;
    private static long seedValue;
    final ZFaceActivity activity;

    static {
        try {
            ROUND_COUNT = 27;
            opIndex = 0;
            opIndexNext = 1;
            EMPTY_KEY = new byte[]{};
            DECODE_MASK = 251;
            runIndex = 0;
            runIndexNext = 1;
            // Unpack the encoded character table from its byte form
            char[] cs = new char[1707];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1707);
            decodedChars = cs;
            seedValue = -7041422741847281126L;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
}
