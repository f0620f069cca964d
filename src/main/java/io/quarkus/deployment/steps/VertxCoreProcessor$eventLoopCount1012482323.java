/*
 * Computes the Vert.x event loop thread count from the runtime Vert.x configuration and leaves the
 * result in the StartupContext. ApplicationImpl.doStart runs it after VertxCoreProcessor.build and
 * before openSocket.
 */
package io.quarkus.deployment.steps;

/**
 * Stores the event loop count supplier as proxykey41, which VertxHttpProcessor.openSocket reads.
 */
public class VertxCoreProcessor$eventLoopCount1012482323 implements io.quarkus.runtime.StartupTask {

    public VertxCoreProcessor$eventLoopCount1012482323() {
    }

    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] slots) {
        slots[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        // The configuration root comes from Config's static field, which ApplicationImpl fills by
        // calling Config.readConfig during static init, before any step runs.
        slots[2] = io.quarkus.runtime.generated.Config.VertxConfiguration;
        Object eventLoopThreads = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)slots[0]).calculateEventLoopThreads(((io.quarkus.vertx.core.runtime.config.VertxConfiguration)slots[2]));
        startupContext.putValue("proxykey41", eventLoopThreads);
    }
}
