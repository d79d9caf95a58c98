/*
 * Stand-in for the annotator board, in place of the hardware. It takes the command frames it is
 * sent (code 2 bytes big-endian, parameter length 1 byte, parameters, checksum = low 8 bits of
 * the sum of the bytes before it) and queues a reply in the same framing that echoes the code.
 * A value that is set is kept and returned by its get command; the image statistics count the
 * frames of a simulated 30 fps camera; the FPGA EEPROM pages written and the bytes sent to the
 * bootloader are kept. Each command handled is logged on standard error. main speaks over
 * standard input and output, so socat can put it behind a pty as a serial board.
 */
package annotatorsim;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AnnotatorSimulator {
    /** Set command code to the get command code that returns the value set. */
    private static final int[][] SET_GET = {
        {507, 505}, {508, 506}, {553, 554}, {556, 557}, {560, 561},
        {521, 520}, {531, 530}, {533, 532}, {535, 534}, {539, 538}, {541, 540}
    };
    private final Map<Integer, byte[]> values = new HashMap<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final ByteArrayOutputStream replies = new ByteArrayOutputStream();
    private final long started = System.currentTimeMillis();
    private final byte[] pageBuffer = new byte[256];
    /** FPGA EEPROM pages written, by address. */
    public final Map<Integer, byte[]> eepromPages = new TreeMap<>();
    /** Bytes received by the bootloader. */
    public final ByteArrayOutputStream bootloaderBytes = new ByteArrayOutputStream();
    /** The codes of the commands handled, in order. */
    public final List<Integer> commands = Collections.synchronizedList(new ArrayList<>());
    private boolean eepromWriteEnabled = false;

    public AnnotatorSimulator(int deviceId) {
        values.put(520, new byte[0]);
        values.put(525, "2.12 (simulated)".getBytes());
        values.put(526, new byte[] {(byte) deviceId});
        values.put(505, new byte[1]);
        values.put(506, new byte[1]);
        values.put(554, new byte[1]);
        values.put(557, new byte[] {1});
        values.put(558, "4530.5000,N,07315.2500,W".getBytes());
        values.put(559, "105.3,M".getBytes());
        values.put(561, new byte[2]);
        values.put(530, new byte[2]);
        values.put(532, new byte[2]);
        values.put(534, new byte[1]);
        values.put(538, new byte[1]);
        values.put(540, new byte[1]);
        Arrays.fill(pageBuffer, (byte) 0xFF);
    }

    /** Takes bytes sent to the board and handles each frame completed. */
    public synchronized void receive(byte[] b, int off, int len) {
        received.write(b, off, len);
        byte[] buf = received.toByteArray();
        int pos = 0;
        while (buf.length - pos >= 4 && buf.length - pos >= 4 + (buf[pos + 2] & 0xff)) {
            int length = buf[pos + 2] & 0xff;
            int code = ((buf[pos] & 0xff) << 8) | (buf[pos + 1] & 0xff);
            int sum = 0;
            for (int i = pos; i < pos + 3 + length; i++) sum += buf[i];
            if ((byte) sum == buf[pos + 3 + length])
                handle(code, Arrays.copyOfRange(buf, pos + 3, pos + 3 + length));
            else
                System.err.println("annotatorsim: checksum error, command " + code + " dropped");
            pos += 4 + length;
        }
        received.reset();
        received.write(buf, pos, buf.length - pos);
    }

    /** Takes up to len bytes of the queued replies. */
    public synchronized int read(byte[] b, int off, int len) {
        byte[] buf = replies.toByteArray();
        int n = Math.min(len, buf.length);
        System.arraycopy(buf, 0, b, off, n);
        replies.reset();
        replies.write(buf, n, buf.length - n);
        return n;
    }

    public synchronized int available() {
        return replies.size();
    }

    private void handle(int code, byte[] params) {
        System.err.printf("annotatorsim: command %d, %d parameter bytes%n", code, params.length);
        commands.add(code);
        byte[] reply = new byte[0];
        switch (code) {
        case 510: eepromWriteEnabled = params[0] != 0; break;
        case 511: if (eepromWriteEnabled) eepromPages.clear(); break;
        case 512: System.arraycopy(params, 1, pageBuffer, params[0] & 0xff, params.length - 1); break;
        case 513:
            if (eepromWriteEnabled) eepromPages.put(int32(params), pageBuffer.clone());
            Arrays.fill(pageBuffer, (byte) 0xFF);
            break;
        case 527:
            long frames = (System.currentTimeMillis() - started) * 30 / 1000;
            reply = new byte[] {0x04, 0x00, 0x03, 0x00,
                (byte) (frames >> 24), (byte) (frames >> 16), (byte) (frames >> 8), (byte) frames};
            break;
        case 537: System.err.println("annotatorsim: bootloader started"); return;
        case 600: bootloaderBytes.reset(); break;
        case 601: bootloaderBytes.write(params, 0, params.length); break;
        default:
            for (int[] setGet : SET_GET)
                if (setGet[0] == code) values.put(setGet[1], params);
            if (values.containsKey(code)) reply = values.get(code);
        }
        replies.write(code >> 8);
        replies.write(code);
        replies.write(reply.length);
        replies.write(reply, 0, reply.length);
        int sum = (code >> 8) + code + reply.length;
        for (byte b : reply) sum += b;
        replies.write(sum);
    }

    private static int int32(byte[] p) {
        return ((p[0] & 0xff) << 24) | ((p[1] & 0xff) << 16) | ((p[2] & 0xff) << 8) | (p[3] & 0xff);
    }

    /** A base board (device ID 0 unless given) over standard input and output. */
    public static void main(String[] args) throws IOException {
        AnnotatorSimulator sim = new AnnotatorSimulator(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        byte[] buf = new byte[512];
        int n;
        while ((n = System.in.read(buf)) > 0) {
            sim.receive(buf, 0, n);
            n = sim.read(buf, 0, buf.length);
            System.out.write(buf, 0, n);
            System.out.flush();
        }
    }
}
