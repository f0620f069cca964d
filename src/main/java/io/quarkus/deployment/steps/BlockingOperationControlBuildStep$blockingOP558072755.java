/*
 * Reads the control object another task stored under "proxykey34", wraps it in a one-element list
 * and passes the list to a new BlockingOperationRecorder's control method. There is no catch block
 * here, so any failure leaves deploy as thrown.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {

    public BlockingOperationControlBuildStep$blockingOP558072755() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(startupContext, new Object[4]);
    }

    public void deploy_0(StartupContext startupContext, Object[] values) {
        BlockingOperationRecorder blockingOperationRecorder = new BlockingOperationRecorder();
        values[0] = blockingOperationRecorder;

        List controls = new ArrayList(1);
        values[2] = controls;
        Object control = startupContext.getValue("proxykey34");
        controls.add(control);

        // Slots 2 and 3 refer to the same list, and slot 1 is unused.
        values[3] = controls;

        BlockingOperationRecorder recorder = (BlockingOperationRecorder)values[0];
        List controlList = (List)values[3];
        recorder.control(controlList);

    }


}
