/*
 * Creates the standalone RESTEasy HTTP request handler and starts the recorder at boot. deploy
 * names the step and passes a five-slot array to deploy_0. deploy_0 builds the recorder over the
 * HTTP configuration and builds a response config, then publishes the handler under its own
 * context key and finally calls start with the shutdown context. The supplier and executor it
 * reads must already be in the context when this runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1866225954
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");

        Object[] slots = new Object[5];

        deploy_0(context, slots);
    }

    @SuppressWarnings({ "ConstantConditions", "unchecked", "rawtypes" })
    public void deploy_0(StartupContext context, Object[] slots) {

        slots[4] = Config.HttpConfiguration_2;

        slots[0] = new ResteasyStandaloneRecorder(new RuntimeValue((HttpConfiguration) slots[4]));

        slots[2] = new ResteasyVertxConfig();

        ((ResteasyVertxConfig) slots[2]).responseBufferSize = 8191;

        // slots[3] names the same config object, so the handler receives the buffer size set just
        // above.
        slots[3] = slots[2];

        context.putValue("proxykey171", ((ResteasyStandaloneRecorder) slots[0]).vertxRequestHandler(
                (Supplier) context.getValue("proxykey51"),
                (Executor) context.getValue("proxykey49"),
                (ResteasyVertxConfig) slots[3]));

        ((ResteasyStandaloneRecorder) slots[0]).start((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), false);
    }
}
