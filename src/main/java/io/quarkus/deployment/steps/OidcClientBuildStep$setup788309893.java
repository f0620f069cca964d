/*
 * Sets up OIDC clients at startup by passing the clients config, the TLS config and the shared
 * proxykey51 Supplier to an OidcClientRecorder, then derives two beans from the result. The setup
 * result is stored under proxykey72 first and both bean calls read it back from there, so that put
 * has to come before them. The value under proxykey72 is cast to OidcClients, and the two beans
 * are stored under proxykey74 and proxykey76.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.client.OidcClients;
import io.quarkus.oidc.client.runtime.OidcClientRecorder;
import io.quarkus.oidc.client.runtime.OidcClientsConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcClientBuildStep$setup788309893 implements StartupTask {

    public OidcClientBuildStep$setup788309893() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcClientBuildStep.setup");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new OidcClientRecorder();
        slots[2] = Config.OidcClientsConfig;
        slots[3] = Config.TlsConfig;
        OidcClientRecorder recorder = (OidcClientRecorder) slots[0];
        OidcClientsConfig clientsConfig = (OidcClientsConfig) slots[2];
        TlsConfig tlsConfig = (TlsConfig) slots[3];
        Supplier supplier = (Supplier) context.getValue("proxykey51");
        // The argument order differs from the OIDC step, which takes the supplier before the TLS
        // config; here the TLS config comes first.
        Object export = recorder.setup(clientsConfig,
                tlsConfig, supplier);
        context.putValue("proxykey72", export);
        Object clientBean = recorder.createOidcClientBean((OidcClients) context
                .getValue("proxykey72"));
        context.putValue("proxykey74", clientBean);
        Object clientsBean = recorder.createOidcClientsBean((OidcClients) context
                .getValue("proxykey72"));
        context.putValue("proxykey76", clientsBean);
    }

}
