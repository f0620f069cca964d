/*
 * Configures Vert.x from VertxConfiguration and publishes three suppliers: the Vert.x instance as
 * proxykey51, and the main and boss event-loop suppliers as proxykey52 and proxykey53.
 * SyntheticBeansProcessor.initRuntime reads all three later. This task needs the executor that
 * ThreadPoolSetup.createExecutor publishes as proxykey49.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$build1776260624 implements io.quarkus.runtime.StartupTask {
    
    public VertxCoreProcessor$build1776260624() {
        
    }
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, new Object[5]);
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] slots) {
        slots[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        slots[2] = io.quarkus.runtime.generated.Config.VertxConfiguration;
        slots[3] = new java.util.ArrayList();
        // slots[4] refers to the same ArrayList as slots[3], so configureVertx receives that
        // single empty list.
        slots[4] = slots[3];
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object proxykey49 = startupContext.getValue("proxykey49");
        // The proxykey49 value is cast to ExecutorService, and launch mode is fixed to NORMAL.
        Object vertxSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)slots[0]).configureVertx(((io.quarkus.vertx.core.runtime.config.VertxConfiguration)slots[2]), launchMode, ((io.quarkus.runtime.ShutdownContext)shutdownContext), ((java.util.List)slots[4]), (java.util.concurrent.ExecutorService)proxykey49);
        startupContext.putValue("proxykey51", vertxSupplier);
        // mainSupplier and bossSupplier are called on the same recorder instance after
        // configureVertx has returned.
        Object mainEventLoopSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)slots[0]).mainSupplier();
        startupContext.putValue("proxykey52", mainEventLoopSupplier);
        Object bossEventLoopSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)slots[0]).bossSupplier();
        startupContext.putValue("proxykey53", bossEventLoopSupplier);
    }
}
