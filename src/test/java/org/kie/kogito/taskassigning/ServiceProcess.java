/*
 * Runs the service in a child JVM and talks to it over HTTP. The constructor builds the java
 * command line from the test class path, the port and the -D settings, and merges the child's
 * standard output and error into a temporary log file. start then polls /q/health/live until it
 * answers 200, the process dies, or 60 seconds pass. shared keeps one such process on port 8083
 * for the rest of the JVM, and a shutdown hook closes it. close asks the process to stop, waits up
 * to 30 seconds, then kills it.
 */
package org.kie.kogito.taskassigning;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The service started as a user starts it, in its own JVM through its start class, with the given
 * -D settings. Its output goes to a file.
 */
public final class ServiceProcess implements AutoCloseable {

    /**
     * One client serves every instance. Each request gets its own 30 second timeout in send.
     */
    static final HttpClient HTTP = HttpClient.newHttpClient();

    private static ServiceProcess shared;

    final int port;
    final Process process;
    final Path output;

    private ServiceProcess(int port, List<String> settings) throws IOException {
        this.port = port;
        this.output = Files.createTempFile("service", ".log");
        // Under Maven Surefire the test class path is in surefire.test.class.path. Otherwise the
        // JVM's own class path is used, so the child sees the same classes as the tests.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                "-Dquarkus.http.port=" + port));
        // Each setting is key=value and becomes a system property of the child, for example
        // publish-window-size=3.
        settings.forEach(setting -> command.add("-D" + setting));
        command.add("io.quarkus.runner.ApplicationImpl");
        // The log file receives both streams in the order they were written, and output() reads it
        // back.
        this.process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(output.toFile()).start();
    }

    /** Starts the service and waits until it answers, or until it has ended. */
    public static ServiceProcess start(int port, String... settings) throws Exception {
        ServiceProcess service = new ServiceProcess(port, List.of(settings));
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        // If the process exits or never answers, it is still returned, so the caller can inspect
        // its exit value and its output.
        while (service.process.isAlive() && System.nanoTime() < deadline) {
            try {
                if (service.get("/q/health/live").statusCode() == 200) {
                    return service;
                }
            } catch (IOException notYet) {
                // While the server is still starting, the connection is refused. The IOException
                // means "not yet", and the loop tries again after 200 ms.
                Thread.sleep(200);
            }
        }
        return service;
    }

    /** One service with the default settings, shared by the tests that do not change its state. */
    public static synchronized ServiceProcess shared() throws Exception {
        // Synchronized lazy creation, so concurrent callers start only one process. The shutdown
        // hook stops it when the test JVM exits.
        if (shared == null) {
            shared = start(8083);
            Runtime.getRuntime().addShutdownHook(new Thread(shared::close));
        }
        return shared;
    }

    public String output() throws IOException {
        return Files.readString(output);
    }

    public HttpResponse<String> get(String path) throws IOException, InterruptedException {
        return send(HttpRequest.newBuilder(uri(path)).GET());
    }

    public HttpResponse<String> send(HttpRequest.Builder request) throws IOException, InterruptedException {
        return HTTP.send(request.timeout(Duration.ofSeconds(30)).build(), HttpResponse.BodyHandlers.ofString());
    }

    public URI uri(String path) {
        return URI.create("http://localhost:" + port + path);
    }

    @Override
    public void close() {
        // destroy requests a normal termination, which lets the service run its shutdown steps.
        process.destroy();
        try {
            process.waitFor(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that waitFor cleared.
            Thread.currentThread().interrupt();
        }
        // This matters only if the process is still running after the wait.
        process.destroyForcibly();
    }
}
