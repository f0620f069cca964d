/*
 * Obtains the detector object from VertxCoreRecorder.detector and stores it in the StartupContext
 * under proxykey34 for tasks that run later.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements io.quarkus.runtime.StartupTask {
    
    public VertxCoreProcessor$ioThreadDetector1463825589() {
        
    }
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        // The step name is recorded on the context before deploy_0 runs.
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(startupContext, new Object[2]);
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] slots) {
        slots[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        Object detector = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)slots[0]).detector();
        // Storing the detector under proxykey34 is this task's only effect on the context.
        startupContext.putValue("proxykey34", detector);
    }
}
