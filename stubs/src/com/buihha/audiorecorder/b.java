// Stand-in for the buihha MP3 audio recorder (obfuscated name): b() starts, c() stops and writes a silent MP3 as long as the recording, a() is its path.
package com.buihha.audiorecorder;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class b {

    /** One MPEG-1 Layer III frame, 32 kbit/s, 44.1 kHz, mono: header then zeroed side info and data, which decode to silence. */
    private static final int FRAME_BYTES = 104;
    private static final double FRAME_MILLIS = 1152 * 1000.0 / 44100;

    private String filePath;
    private long startMillis;
    private boolean recording;

    /** Starts a recording into a new file in the temporary directory. */
    public void b() throws IOException {
        if (recording) {
            return;
        }
        filePath = File.createTempFile("voice", ".mp3").getAbsolutePath();
        startMillis = SystemClock.elapsedRealtime();
        recording = true;
    }

    /** Stops the recording and writes the file. */
    public void c() throws IOException {
        if (!recording) {
            return;
        }
        recording = false;
        long frames = Math.max(1, Math.round((SystemClock.elapsedRealtime() - startMillis) / FRAME_MILLIS));
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x10;
        frame[3] = (byte) 0xC0;
        OutputStream out = new FileOutputStream(filePath);
        try {
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
        } finally {
            out.close();
        }
    }

    /** Path of the last recording, null before the first. */
    public String a() {
        return filePath;
    }
}
