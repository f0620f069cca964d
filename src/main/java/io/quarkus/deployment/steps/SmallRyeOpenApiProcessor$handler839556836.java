package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import org.eclipse.microprofile.openapi.OASFilter;

/**
 * Startup task that publishes the OpenAPI security filter supplier under proxykey94 and the
 * /q/openapi handler under proxykey96.
 */
public class SmallRyeOpenApiProcessor$handler839556836 implements StartupTask {

    public SmallRyeOpenApiProcessor$handler839556836() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.HttpConfiguration_2;
        slots[0] = new OpenApiRecorder(new RuntimeValue((HttpConfiguration) slots[2]));
        // No endpoint is secured by annotation, so there is no security requirement to add and
        // the filter is null.
        context.putValue("proxykey94", ((OpenApiRecorder) slots[0]).autoSecurityFilterSupplier((OASFilter) null));
        slots[3] = Config.OpenApiRuntimeConfig;
        context.putValue("proxykey96", ((OpenApiRecorder) slots[0]).handler((OpenApiRuntimeConfig) slots[3]));
    }
}
