/*
 * Configures context propagation at runtime and publishes a managed executor. configureRuntime
 * receives the executor stored earlier in the context, together with the shutdown context.
 * initializeManagedExecutor then gets the same executor, and its result is put under its own key
 * for later tasks. The executor key must already be filled; the REST boot step reads that same
 * key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");

        Object[] slots = new Object[2];

        deploy_0(context, slots);
    }

    @SuppressWarnings({ "ConstantConditions", "unchecked", "rawtypes" })
    public void deploy_0(StartupContext context, Object[] slots) {

        slots[0] = new SmallRyeContextPropagationRecorder();

        ((SmallRyeContextPropagationRecorder) slots[0])
                .configureRuntime((ExecutorService) context.getValue("proxykey49"),
                        (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));

        context.putValue("proxykey66", ((SmallRyeContextPropagationRecorder) slots[0])
                .initializeManagedExecutor((ExecutorService) context.getValue("proxykey49")));
    }
}
