/*
 * Creates the bean container and then initializes it with one listener. A new ArcRecorder obtains
 * the container using the ShutdownContext held in the startup context, and the container is
 * published under "proxykey159". The task then reads that container back, along with the value the
 * setupAuthenticationMechanisms task stores under "proxykey39". It wraps that value in a
 * one-element list, passes both to initBeanContainer and stores the result under "proxykey161".
 * That task has to run earlier for the list to carry its result.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class ArcProcessor$generateResources1025303321 implements StartupTask {

    public ArcProcessor$generateResources1025303321() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.generateResources");
        deploy_0(startupContext, new Object[4]);
    }

    public void deploy_0(StartupContext startupContext, Object[] values) {
        try {
            ArcRecorder arcRecorder = new ArcRecorder();
            values[0] = arcRecorder;
            Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            ArcContainer container = arcRecorder.getContainer((ShutdownContext)shutdownContext);
            startupContext.putValue("proxykey159", container);

            List listeners = new ArrayList(1);
            values[2] = listeners;
            Object listener = startupContext.getValue("proxykey39");
            listeners.add(listener);

            values[3] = listeners;

            Object storedContainer = startupContext.getValue("proxykey159");
            ArcRecorder recorder = (ArcRecorder)values[0];
            List listenerList = (List)values[3];
            Object beanContainer = recorder.initBeanContainer(
                (ArcContainer)storedContainer,
                listenerList
            );
            startupContext.putValue("proxykey161", beanContainer);

        } catch (Throwable throwable) {
            // Any failure in the block, checked or unchecked, leaves through rethrow as the
            // original throwable rather than being wrapped.
            throw rethrow(throwable);
        }

    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
