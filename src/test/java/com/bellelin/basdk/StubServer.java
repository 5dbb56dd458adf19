package com.bellelin.basdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stub IM server (stubs/imserver) as its own process on a free loopback port, so it shares
 * no singleton with the client: {@code try (StubServer server = StubServer.start()) {...}}.
 * Settings go in as -D options, e.g. start("-Dimserver.msgencrypt=2"), or
 * start("-Dimserver.port=" + port) for a given port. Its output goes to target/imserver.log.
 */
public final class StubServer implements AutoCloseable {

    public final int port;
    private final Process process;

    private StubServer(Process process, int port) {
        this.process = process;
        this.port = port;
    }

    public static StubServer start(String... settings) throws IOException {
        // Runs the same java binary with the test's classpath, so the stub classes on that
        // classpath are found.
        List<String> cmd = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
        // Port 0 lets the OS pick a free port. A -Dimserver.port given in settings comes later on
        // the command line and is used instead.
        cmd.add("-Dimserver.port=0");
        cmd.addAll(Arrays.asList(settings));
        cmd.add("imserver.IMServer");
        // stderr is merged into stdout so one reader drains both.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        // Blocks until the server's first line; it must be the listening line, or start fails.
        String first = out.readLine();
        if (first == null || !first.startsWith("IMServer listening on ")) {
            process.destroy();
            throw new IOException("stub server did not start: " + first);
        }
        // Append mode, so every server started in a run writes into the same log.
        Writer log = new FileWriter(new File("target", "imserver.log"), StandardCharsets.UTF_8, true);
        log.write(first + "\n");
        // Reading keeps going so the server never blocks on a full output pipe.
        Thread drain = new Thread(() -> {
            try (Writer w = log) {
                for (String line; (line = out.readLine()) != null; w.flush()) {
                    w.write(line + "\n");
                }
            } catch (IOException e) {
                // the server ended
            }
        });
        // Daemon, so an unfinished drain does not keep the test JVM alive.
        drain.setDaemon(true);
        drain.start();
        // The port is the text after the last colon: a line ending in ":40123" gives 40123.
        return new StubServer(process, Integer.parseInt(first.substring(first.lastIndexOf(':') + 1)));
    }

    /** Ends the process: its clients see the connection go. */
    @Override
    public void close() throws InterruptedException {
        process.destroy();
        // Waiting for exit means the connection is already gone when close() returns.
        process.waitFor();
    }
}
