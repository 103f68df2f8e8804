// Stand-in for com.czt.mp3recorder.MP3Recorder (AndroidMP3Recorder with its native LAME encoder,
// not served).
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A recorder that writes an MP3 file of the length it was recording. Having no microphone to
 * read, it writes silence: MPEG-1 Layer III frames, mono, 44.1 kHz, 128 kbit/s, whose empty side
 * information decodes to silence. start opens the file (failing as the real one does when it
 * cannot), stop writes the frames for the time that passed.
 */
public class MP3Recorder {
    private static final int FRAME_BYTES = 417; // 144 * 128000 / 44100, no padding
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC0};
    private static final double FRAME_MS = 1152 * 1000.0 / 44100;

    private final File recordFile;
    private FileOutputStream out;
    private long startedAt;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public void start() throws IOException {
        if (out != null) return;
        out = new FileOutputStream(recordFile);
        startedAt = System.currentTimeMillis();
    }

    public void stop() {
        if (out == null) return;
        long frames = Math.max(1, Math.round((System.currentTimeMillis() - startedAt) / FRAME_MS));
        byte[] frame = new byte[FRAME_BYTES];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
        try {
            for (long i = 0; i < frames; i++) out.write(frame);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        out = null;
    }
}
