/*
 * Starts the service in separate JVMs with -D settings and checks a whole run. On port 8084 a
 * valid window size must give UP on every health path, report Graceful Shutdown in readiness, and
 * log its stop message after a termination signal. On port 8085 a non-numeric window size must
 * make the process exit with a non-zero status and name the property in its log.
 * try-with-resources closes each process even when an assertion fails.
 */
package org.kie.kogito.taskassigning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ServiceStartTest {

    @Test
    void startsAnswersHealthAndStopsOnSigterm() throws Exception {
        // Uses its own port so it can run alongside the shared process on 8083.
        try (ServiceProcess service = ServiceProcess.start(8084, "kogito.task-assigning.publish-window-size=3")) {
            assertTrue(service.process.isAlive());
            for (String path : List.of("/q/health", "/q/health/live", "/q/health/ready", "/q/health/started", "/q/health/well",
                    "/q/health/group")) {
                HttpResponse<String> response = service.get(path);
                assertEquals(200, response.statusCode(), path);
                assertTrue(response.body().contains("\"status\": \"UP\""), path + ": " + response.body());
            }
            // The readiness report includes a Graceful Shutdown check.
            assertTrue(service.get("/q/health/ready").body().contains("Graceful Shutdown"));

            // destroy is the normal termination request that the test name calls SIGTERM.
            service.process.destroy();
            assertTrue(service.process.waitFor(30, TimeUnit.SECONDS));
            // The stop message proves the service shut down in an orderly way and was not killed.
            assertTrue(service.output().contains("task-assigning-service stopped in"), service.output());
        }
    }

    @Test
    void failsToStartOnAPropertyOfTheWrongType() throws Exception {
        try (ServiceProcess service = ServiceProcess.start(8085, "kogito.task-assigning.publish-window-size=abc")) {
            // start has already returned because the process ended, so this wait only collects its
            // exit.
            assertTrue(service.process.waitFor(60, TimeUnit.SECONDS));
            assertFalse(service.process.exitValue() == 0);
            assertTrue(service.output().contains("kogito.task-assigning.publish-window-size"), service.output());
        }
    }
}
