/*
 * Starts the HTTP server. It builds a recorder from the HTTP configuration and calls startServer
 * with the Supplier under "proxykey51", the shutdown context, NORMAL launch mode, the Supplier
 * under "proxykey41" and an empty sub-protocol list. Any Throwable from deploy_0, checked or not,
 * propagates unwrapped through rethrowUnchecked, so neither method needs a throws clause.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {
    public VertxHttpProcessor$openSocket1866188241() {}
    public void deploy(StartupContext $$context) {
        $$context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");

        // Six slots give indices 0 to 5; deploy_0 writes indices 0 and 2 to 5.
        java.lang.Object[] $$slots = new java.lang.Object[6];
        deploy_0($$context, $$slots);
    }

    public void deploy_0(StartupContext context, java.lang.Object[] $$slots) {
        try {
            $$slots[4] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
            $$slots[5] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;

            var buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)$$slots[4];
            var httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration)$$slots[5];
            var httpConfigurationValue = new io.quarkus.runtime.RuntimeValue(httpConfiguration);
            $$slots[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(buildTimeConfig, httpConfigurationValue);

            // The list stays empty, so startServer receives no websocket sub-protocols.
            $$slots[2] = new java.util.ArrayList();

            var websocketSubProtocols = (java.util.List)$$slots[2];
            $$slots[3] = websocketSubProtocols;

            var recorder = (io.quarkus.vertx.http.runtime.VertxHttpRecorder)$$slots[0];
            var vertxSupplier = (java.util.function.Supplier)context.getValue("proxykey51");
            // The shutdown context is stored under its class name as the key, not under a
            // "proxykey" entry.
            var shutdownContext = (io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext");
            var launchMode = io.quarkus.runtime.LaunchMode.NORMAL;

            var ioThreads = (java.util.function.Supplier)context.getValue("proxykey41");
            var websocketSubProtocolsArg = (java.util.List)$$slots[3];

            recorder.startServer(vertxSupplier, shutdownContext, launchMode, false, true, ioThreads, websocketSubProtocolsArg, false);
        } catch (java.lang.Throwable throwable) {
            // rethrowUnchecked always throws, so this throw is never reached; it is there only so
            // the catch block ends in a throw statement, which Java's flow rules require.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without wrapping, bypassing checked-exception rules.
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrowUnchecked(
            java.lang.Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no ClassCastException occurs and
        // the same throwable object propagates.
        throw (T)thrown;
    }
}
