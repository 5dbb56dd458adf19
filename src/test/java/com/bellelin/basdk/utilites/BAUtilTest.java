/*
 * Checks that BAUtil.saveFile deletes the target file when the input stream fails partway. The
 * stream returns three 'a' bytes and then throws IOException. The temp file created beforehand
 * must be gone afterwards, and the failure must not leave saveFile.
 */
package com.bellelin.basdk.utilites;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The file helpers of BAUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class BAUtilTest {

    @Test
    public void saveBrokenOffLeavesNoFile() throws IOException {
        File file = File.createTempFile("basdk", ".bin");
        InputStream broken = new InputStream() {
            private int sent;

            @Override
            public int read() throws IOException {
                // Reads 0, 1 and 2 return 'a'; the fourth read throws.
                if (sent++ < 3) {
                    return 'a';
                }
                throw new IOException("connection lost");
            }
        };

        BAUtil.saveFile(broken, file.getPath());
        assertFalse(file.exists());
    }
}
