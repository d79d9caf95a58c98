/*
 * A raw FPGA programming (RPD) file split into EEPROM pages of 256 bytes; the last page is
 * padded with 0xFF, the erased value.
 */
package com.telnerix.annotator.flasher;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * pages starts empty, so the count is 0 before a read. A failing read leaves the earlier pages in
 * place, because they are replaced only at the end.
 */
public class RpdData {
    private static final int BYTES_PER_PAGE = 256;
    private Page[] pages = new Page[0];

    public void read(File file) throws IOException {
        if (file == null || !file.isFile())
            throw new IOException("Firmware file not found: " + file);
        byte[] data = Files.readAllBytes(file.toPath());
        if (data.length == 0)
            throw new IOException("Firmware file is empty: " + file);

        // Rounds up: 522 bytes give (522 + 255) / 256 = 3 pages.
        Page[] read = new Page[(data.length + BYTES_PER_PAGE - 1) / BYTES_PER_PAGE];
        for (int i = 0; i < read.length; i++) {
            byte[] page = new byte[BYTES_PER_PAGE];
            Arrays.fill(page, (byte) 0xFF);
            int from = i * BYTES_PER_PAGE;
            // The last page takes only what is left. At offset 512 in a 522-byte file that is 10
            // bytes, and the rest stays 0xFF.
            System.arraycopy(data, from, page, 0, Math.min(BYTES_PER_PAGE, data.length - from));
            // Each page's address is its byte offset in the file, so pages sit at 0, 256, 512 and
            // so on.
            read[i] = new Page(page, from);
        }
        pages = read;
    }

    public int getBytesPerPage() {
        return BYTES_PER_PAGE;
    }

    public int getPageCount() {
        return pages.length;
    }

    public Page getPage(int i) {
        return pages[i];
    }
}
