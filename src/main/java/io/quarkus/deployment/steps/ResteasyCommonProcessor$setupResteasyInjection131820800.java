/*
 * Creates a ResteasyInjectorFactoryRecorder, runs its setup and stores the result under
 * proxykey167. The RestClientProcessor registerProviders step reads that key and casts it to
 * RuntimeValue, so this step must run before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    public ResteasyCommonProcessor$setupResteasyInjection131820800() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ResteasyInjectorFactoryRecorder();
        Object export = ((ResteasyInjectorFactoryRecorder) slots[0]).setup();
        context.putValue("proxykey167", export);
    }
}
