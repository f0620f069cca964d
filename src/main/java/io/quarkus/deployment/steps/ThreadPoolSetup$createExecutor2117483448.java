/*
 * Creates the runtime executor from the thread pool configuration and publishes it as proxykey49,
 * which VertxCoreProcessor.build reads. It needs proxykey44 as the ThreadFactory and proxykey32 as
 * the ContextHandler. VertxCoreProcessor.createVertxContextHandlers publishes proxykey32, so that
 * task must run earlier.
 */
package io.quarkus.deployment.steps;

public class ThreadPoolSetup$createExecutor2117483448 implements io.quarkus.runtime.StartupTask {
    
    public ThreadPoolSetup$createExecutor2117483448() {
        
    }
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(startupContext, new Object[3]);
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] slots) {
        slots[2] = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        // The recorder is constructed with the ThreadPoolConfig taken from the static Config
        // holder.
        slots[0] = new io.quarkus.runtime.ExecutorRecorder(((io.quarkus.runtime.ThreadPoolConfig)slots[2]));
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // Launch mode is fixed to NORMAL here rather than read from the context.
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        Object proxykey44 = startupContext.getValue("proxykey44");
        Object proxykey32 = startupContext.getValue("proxykey32");
        // Each context value is cast to the parameter type setupRunTime declares, so a value of
        // another type fails here with ClassCastException.
        Object executor = ((io.quarkus.runtime.ExecutorRecorder)slots[0]).setupRunTime(((io.quarkus.runtime.ShutdownContext)shutdownContext), launchMode, ((java.util.concurrent.ThreadFactory)proxykey44), ((org.jboss.threads.ContextHandler)proxykey32));
        startupContext.putValue("proxykey49", executor);
    }
}
