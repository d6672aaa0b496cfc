/*
 * Runs Version.main with standard output captured as UTF-8 text. It checks that a bare run prints
 * exactly one line, and that the "detail" argument prints that same line followed by an indented,
 * non-ASCII history.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class VersionTest {

    private static String run(String... args) throws Exception {
        // The original stream is kept so the finally block can restore it even when main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Encoding as UTF-8 here matches the decode at return, so Chinese history lines survive.
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            Version.main(args);
        } finally {
            System.setOut(out);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void printsVersionAloneOrWithHistory() throws Exception {
        String version = run();
        // The output is split on the platform separator, so one printed line gives length 1.
        assertEquals(1, version.split(System.lineSeparator()).length);
        assertTrue(version.startsWith("Basic Cloud Platform V100R001C01XOGW0101037B01"));

        String detail = run("detail");
        assertTrue(detail.startsWith(version));
        assertTrue(detail.contains("0.3.12 Basic Cloud Platform V100R001C01XOGW0101037B01"));
        assertTrue(detail.contains("    1.增加对nsp_sg的调用支持"));
    }
}
