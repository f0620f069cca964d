/*
 * Creates the Vert.x thread factory during runtime start and stores it in the StartupContext for
 * later steps. It reads no configuration and produces nothing else.
 */
package io.quarkus.deployment.steps;

/**
 * Stores the Vert.x thread factory as proxykey44. ThreadPoolSetup.createExecutor reads it, so the
 * worker threads are Vert.x threads.
 */
public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements io.quarkus.runtime.StartupTask {

    public VertxCoreProcessor$createVertxThreadFactory1036986175() {
    }

    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] slots) {
        slots[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        // The launch mode is a constant here. It is not read from the context or from
        // configuration.
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        Object threadFactory = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)slots[0]).createThreadFactory(launchMode);
        // ApplicationImpl.doStart runs this step directly before ThreadPoolSetup.createExecutor,
        // so the value is in the context by the time that step reads it.
        startupContext.putValue("proxykey44", threadFactory);
    }
}
