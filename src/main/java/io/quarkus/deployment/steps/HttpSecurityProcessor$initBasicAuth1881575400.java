/*
 * Sets up basic authentication. An HttpSecurityRecorder is built from the runtime
 * HttpConfiguration, wrapped in a RuntimeValue, together with the HTTP build-time config. Then
 * setupBasicAuth is called with the build-time config, and its result is stored under
 * "proxykey46". There is no catch block, so failures leave deploy as thrown.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$initBasicAuth1881575400 implements StartupTask {

    public HttpSecurityProcessor$initBasicAuth1881575400() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(StartupContext startupContext, Object[] values) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        values[3] = httpConfiguration;
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        values[4] = buildTimeConfig;

        RuntimeValue configurationValue = new RuntimeValue(
            (HttpConfiguration)values[3]
        );

        HttpSecurityRecorder httpSecurityRecorder = new HttpSecurityRecorder(
            configurationValue,
            (HttpBuildTimeConfig)values[4]
        );
        values[0] = httpSecurityRecorder;

        // Config.HttpBuildTimeConfig is read a second time here, so slots 2 and 4 each hold
        // whatever that field holds at the moment of its read; slot 1 is unused.
        HttpBuildTimeConfig basicAuthConfig = Config.HttpBuildTimeConfig;
        values[2] = basicAuthConfig;
        HttpSecurityRecorder recorder = (HttpSecurityRecorder)values[0];
        HttpBuildTimeConfig storedConfig = (HttpBuildTimeConfig)values[2];
        Object basicAuth = recorder.setupBasicAuth(
            storedConfig
        );
        startupContext.putValue("proxykey46", basicAuth);

    }
}
