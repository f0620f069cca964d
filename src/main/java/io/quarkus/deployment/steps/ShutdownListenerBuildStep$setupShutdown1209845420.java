/*
 * Builds the shutdown listener list and installs it on a recorder created from the shutdown
 * configuration. The list holds, in order, a new ShutdownReadinessListener and a listener fetched
 * from the context, which an earlier task must have stored. setListeners receives this same list
 * object.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown1209845420
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");

        Object[] slots = new Object[7];

        deploy_0(context, slots);
    }

    @SuppressWarnings({ "ConstantConditions", "unchecked", "rawtypes" })
    public void deploy_0(StartupContext context, Object[] slots) {

        slots[6] = Config.ShutdownConfig;

        slots[0] = new ShutdownRecorder((ShutdownConfig) slots[6]);

        // Capacity two fits the two listeners added below; the order of the adds puts the
        // readiness listener first.
        slots[4] = new ArrayList(2);

        slots[2] = new ShutdownReadinessListener();

        slots[3] = slots[2];

        ((Collection) slots[4])
                .add(slots[3]);

        ((Collection) slots[4])
                .add(context.getValue("proxykey175"));

        slots[5] = slots[4];

        ((ShutdownRecorder) slots[0])
                .setListeners((List) slots[5]);
    }
}
