package io.quarkus.deployment.steps;

import java.util.function.Supplier;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Startup task that publishes the token introspection and user info cache under proxykey68.
 */
public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {

    public OidcBuildStep$addDefaultCacheBean1770137752() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new OidcRecorder();
        slots[2] = Config.OidcConfig;
        // Reads the Vert.x supplier under proxykey51, so VertxCoreProcessor.build must run first.
        Object export = ((OidcRecorder) slots[0]).setupTokenCache((OidcConfig) slots[2],
                (Supplier) context.getValue("proxykey51"));
        context.putValue("proxykey68", export);
    }
}
