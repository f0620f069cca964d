/*
 * Creates a RestClientRecorder and calls its setRestClientBuilderResolver at startup. Nothing is
 * read from or stored in the context, so this step has no ordering tie to the other steps here.
 */
package io.quarkus.deployment.steps;

import io.quarkus.restclient.runtime.RestClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class RestClientProcessor$setup194378212 implements StartupTask {

    public RestClientProcessor$setup194378212() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("RestClientProcessor.setup");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new RestClientRecorder();
        ((RestClientRecorder) slots[0]).setRestClientBuilderResolver();
    }
}
