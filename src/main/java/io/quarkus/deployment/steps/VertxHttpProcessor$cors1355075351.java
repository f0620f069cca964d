package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

/**
 * Startup task that publishes the CORS handler under proxykey29, the priority-300 filter of
 * finalizeRouter. It is null while quarkus.http.cors is off, and finalizeRouter then skips it.
 */
public class VertxHttpProcessor$cors1355075351 implements StartupTask {

    public VertxHttpProcessor$cors1355075351() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.HttpConfiguration_2;
        slots[0] = new CORSRecorder((HttpConfiguration) slots[2]);
        context.putValue("proxykey29", ((CORSRecorder) slots[0]).corsHandler());
    }
}
