/*
 * Creates the main router and a Mutiny router derived from it, and publishes them under
 * "proxykey63" and "proxykey64" for the initializeRouter and finalizeRouter tasks. The main router
 * must be stored before createMutinyRouter runs, because that call reads it back from the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {
    public VertxHttpProcessor$preinitializeRouter1141331088() {}

    public void deploy(StartupContext $$context) {
        $$context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        // Four slots give indices 0 to 3; deploy_0 writes indices 0, 2 and 3.
        java.lang.Object[] $$slots = new java.lang.Object[4];
        deploy_0($$context, $$slots);
    }

    public void deploy_0(StartupContext context, java.lang.Object[] $$slots) {
        $$slots[2] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        $$slots[3] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;

        var buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)$$slots[2];
        var httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration)$$slots[3];
        var httpConfigurationValue = new io.quarkus.runtime.RuntimeValue(httpConfiguration);
        $$slots[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(buildTimeConfig, httpConfigurationValue);

        var vertxSupplier = (java.util.function.Supplier)context.getValue("proxykey51");

        var recorder = (io.quarkus.vertx.http.runtime.VertxHttpRecorder)$$slots[0];
        // This router receives the catch-all routes in the initializeRouter task and is passed to
        // finalizeRouter as the main router.
        var mainRouter = recorder.initializeRouter(vertxSupplier);

        context.putValue("proxykey63", mainRouter);

        var mutinyRouter = recorder.createMutinyRouter(
                (io.quarkus.runtime.RuntimeValue)context.getValue("proxykey63"));

        context.putValue("proxykey64", mutinyRouter);
    }
}
