/*
 * Sets up OIDC at startup: an OidcRecorder receives the OIDC config, the TLS config and a Supplier
 * read from the shared context, and whatever its setup returns is stored under proxykey60 for
 * later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup635434700 implements StartupTask {

    public OidcBuildStep$setup635434700() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new OidcRecorder();
        slots[2] = Config.OidcConfig;
        slots[3] = Config.TlsConfig;
        OidcRecorder recorder = (OidcRecorder) slots[0];
        OidcConfig oidcConfig = (OidcConfig) slots[2];
        // This key is only read here, so whatever task stores proxykey51 should run before this
        // one; the OIDC client step reads the same key.
        Supplier supplier = (Supplier) context.getValue("proxykey51");
        TlsConfig tlsConfig = (TlsConfig) slots[3];
        Object export = recorder.setup(oidcConfig,
                supplier, tlsConfig);
        context.putValue("proxykey60", export);
    }

}
