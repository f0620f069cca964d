/*
 * Obtains the execution ContextHandler from VertxCoreRecorder and publishes it as proxykey32.
 * ThreadPoolSetup.createExecutor reads it from there, so this task must run before that one.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$createVertxContextHandlers784870001 implements io.quarkus.runtime.StartupTask {
    
    public VertxCoreProcessor$createVertxContextHandlers784870001() {
        
    }
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        deploy_0(startupContext, new Object[2]);
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] slots) {
        slots[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        // A new recorder is created just for this single call.
        Object contextHandler = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)slots[0]).executionContextHandler();
        startupContext.putValue("proxykey32", contextHandler);
    }
}
