package io.quarkus.deployment.steps;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import org.eclipse.microprofile.context.spi.ThreadContextProvider;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;

/**
 * Static-init task that builds the context manager from the thread context providers and the
 * manager extensions on the class path. SmallRyeContextPropagationProcessor.build needs it.
 */
public class SmallRyeContextPropagationProcessor$buildStatic850855720 implements StartupTask {

    public SmallRyeContextPropagationProcessor$buildStatic850855720() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeContextPropagationRecorder();
        // Quarkus finds these at build time; the same ServiceLoader lookup finds them here.
        slots[2] = new ArrayList();
        ServiceLoader.load(ThreadContextProvider.class).forEach(((List) slots[2])::add);
        slots[3] = new ArrayList();
        ServiceLoader.load(ContextManagerExtension.class).forEach(((List) slots[3])::add);
        ((SmallRyeContextPropagationRecorder) slots[0]).configureStaticInit((List) slots[2], (List) slots[3]);
    }
}
