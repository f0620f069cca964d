/*
 * Configures the object supplied under "proxykey51" with empty consumer and codec maps, then calls
 * forceStart and stores its result under "proxykey111". configureVertx is called before
 * forceStart, and both receive the Supplier read from the same key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxProcessor$build609260703 implements StartupTask {
    public VertxProcessor$build609260703() {}
    public void deploy(StartupContext $$context) {
        $$context.setCurrentBuildStepName("VertxProcessor.build");

        java.lang.Object[] $$slots = new java.lang.Object[6];
        deploy_0($$context, $$slots);
    }

    public void deploy_0(StartupContext context, java.lang.Object[] $$slots) {
        $$slots[0] = new io.quarkus.vertx.runtime.VertxRecorder();

        // Both maps stay empty, so configureVertx receives no message consumer configurations and
        // no codec entries.
        $$slots[2] = new java.util.HashMap();

        var messageConsumerConfigurations = (java.util.Map)$$slots[2];

        $$slots[3] = messageConsumerConfigurations;

        $$slots[4] = new java.util.HashMap();

        var codecByClass = (java.util.Map)$$slots[4];

        $$slots[5] = codecByClass;

        var vertxSupplier = (java.util.function.Supplier)context.getValue("proxykey51");
        var recorder = (io.quarkus.vertx.runtime.VertxRecorder)$$slots[0];
        var messageConsumerConfigurationsArg = (java.util.Map)$$slots[3];
        var launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        // The shutdown context is keyed by its class name, as in the openSocket task.
        var shutdownContext = (io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext");
        var codecByClassArg = (java.util.Map)$$slots[5];

        recorder.configureVertx(vertxSupplier, messageConsumerConfigurationsArg, launchMode, shutdownContext, codecByClassArg);

        // The Supplier is read again from "proxykey51" instead of reusing the local variable; the
        // result stored under "proxykey111" is whatever forceStart returns.
        var started = recorder.forceStart(
                (java.util.function.Supplier)context.getValue("proxykey51"));

        context.putValue("proxykey111", started);
    }
}
