package com.landetia.io;

import com.landetia.message.MessageDispatcher;
import com.landetia.message.ProcessInfoAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs the smqd stand-in (target/native/smqd) on a private socket, joins this test
 * process to its queues, and starts the command-line tools as separate java processes joined to
 * the same socket, the way a user starts them.
 */
public final class SmqTestBus implements AutoCloseable {
    public static final Path NATIVE_DIR = Paths.get("target", "native").toAbsolutePath();
    /** The example $VAIHOME holding tlp/etc/startup.cfg. */
    public static final Path VAIHOME = Paths.get("src", "main", "vai").toAbsolutePath();

    private final String socket;
    private final Process daemon;
    private final List<Tool> tools = new ArrayList<>();
    private final List<MessageDispatcher> joined = new ArrayList<>();

    public SmqTestBus() throws IOException {
        socket = Files.createTempDirectory("smq").resolve("smqd.socket").toString();
        daemon = new ProcessBuilder(NATIVE_DIR.resolve("smqd").toString(), socket).redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(daemon.getInputStream())).readLine();
        if (line == null || !line.contains("listening")) {
            throw new IOException("smqd did not start: " + line);
        }
        System.setProperty("smq.socket", socket);
    }

    /** Joins this test process to the queue as a process with the given tag. */
    public MessageDispatcher join(String tag, String url) throws Exception {
        ProcessInfoAdapter info = ProcessInfoAdapter.createSelf(SmqTestBus.class, new String[] {"-tag", tag});
        MessageDispatcher md = new MessageDispatcher(info);
        md.connect(url);
        joined.add(md);
        return md;
    }

    /** Starts a tool joined to this bus. */
    public Tool start(String mainClass, String... args) throws IOException {
        Tool tool = Tool.start(socket, null, mainClass, args);
        tools.add(tool);
        return tool;
    }

    @Override
    public void close() {
        joined.forEach(MessageDispatcher::disconnect);
        tools.forEach(t -> t.process.destroy());
        daemon.destroy();
    }

    /** A tool run in its own JVM, with its stdout and stderr collected line by line. */
    public static final class Tool {
        public final Process process;
        private final List<String> out = new ArrayList<>();
        private final List<String> err = new ArrayList<>();

        private Tool(Process process) {
            this.process = process;
            collect(process.getInputStream(), out);
            collect(process.getErrorStream(), err);
        }

        /** Starts mainClass with the test class path, the native library and the example $VAIHOME. */
        public static Tool start(String socket, File stdin, String mainClass, String... args) throws IOException {
            List<String> cmd = new ArrayList<>(List.of(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.library.path=" + NATIVE_DIR,
                "-cp", System.getProperty("java.class.path")));
            if (socket != null) {
                cmd.add("-Dsmq.socket=" + socket);
            }
            cmd.add(mainClass);
            cmd.addAll(List.of(args));
            ProcessBuilder pb = new ProcessBuilder(cmd);
            pb.environment().put("VAIHOME", VAIHOME.toString());
            if (stdin != null) {
                pb.redirectInput(stdin);
            }
            return new Tool(pb.start());
        }

        private static void collect(InputStream in, List<String> lines) {
            Thread t = new Thread(() -> {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(in))) {
                    for (String line = r.readLine(); line != null; line = r.readLine()) {
                        synchronized (lines) {
                            lines.add(line);
                            lines.notifyAll();
                        }
                    }
                } catch (IOException ignored) {
                }
            });
            t.setDaemon(true);
            t.start();
        }

        /** Waits until a line of stdout contains text; true if one did within the time. */
        public boolean awaitOut(String text, long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            synchronized (out) {
                while (out.stream().noneMatch(l -> l.contains(text))) {
                    long left = end - System.currentTimeMillis();
                    if (left <= 0) {
                        return false;
                    }
                    out.wait(left);
                }
                return true;
            }
        }

        /** Waits for the process to end and returns its exit code. */
        public int exitCode(long millis) throws InterruptedException {
            if (!process.waitFor(millis, TimeUnit.MILLISECONDS)) {
                process.destroy();
                throw new AssertionError("still running after " + millis + " ms; stdout: " + out() + " stderr: " + err());
            }
            // let the collectors take the last lines
            Thread.sleep(50);
            return process.exitValue();
        }

        public String out() {
            synchronized (out) {
                return String.join("\n", out);
            }
        }

        public String err() {
            synchronized (err) {
                return String.join("\n", err);
            }
        }
    }
}
