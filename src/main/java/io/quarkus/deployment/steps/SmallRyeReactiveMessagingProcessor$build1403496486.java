/*
 * Builds the reactive messaging context during static init and leaves it in the StartupContext, so
 * later steps on the same shared context can read it. The recorder instance lives only for this
 * call, and every list handed to it is created fresh here.
 */
package io.quarkus.deployment.steps;

import java.util.ArrayList;
import java.util.List;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;

/**
 * Static-init task that publishes the reactive messaging context under proxykey117. The service
 * declares no channels, so all four lists are empty.
 */
public class SmallRyeReactiveMessagingProcessor$build1403496486 implements StartupTask {

    public SmallRyeReactiveMessagingProcessor$build1403496486() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        // Six slots cover indexes 0 to 5: slot 0 holds the recorder and slots 2 to 5 hold the four
        // lists.
        deploy_0(context, new Object[6]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeReactiveMessagingRecorder();
        // Each parameter gets its own mutable ArrayList, so no two of the recorder's list
        // parameters share one instance.
        slots[2] = new ArrayList();
        slots[3] = new ArrayList();
        slots[4] = new ArrayList();
        slots[5] = new ArrayList();
        context.putValue("proxykey117", ((SmallRyeReactiveMessagingRecorder) slots[0]).createContext((List) slots[2],
                (List) slots[3], (List) slots[4], (List) slots[5]));
    }
}
