/*
 * Starts the service in two phases that share one StartupContext. The static initializer reads the
 * configuration and runs the static-init steps. doStart runs the runtime steps on the same
 * context, so values stored at static init are still visible to them. Within each phase the steps
 * run strictly in array order, because later steps read what earlier ones stored. doStop closes
 * the context. On a failure in either phase, printFailure sets up console output before the
 * exception is rethrown unchanged.
 */
package io.quarkus.runner;

import java.util.logging.Handler;
import java.util.logging.Level;

import org.jboss.logmanager.formatters.PatternFormatter;
import org.jboss.logmanager.handlers.ConsoleHandler;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.ApplicationLifecycleManager;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * The service's start class: it runs the static-init steps once, when the class is loaded, and the
 * runtime steps in doStart, each in the order in which they hand values on through the
 * StartupContext. Quarkus.run and the shutdown hook find it under Application.APP_CLASS_NAME.
 */
public class ApplicationImpl extends Application {

    /**
     * This field is static because the context is created in the static initializer, while doStart
     * and doStop are instance methods; there is one context per class load.
     */
    private static final StartupContext STARTUP_CONTEXT;
    /**
     * Used only in the startup-time message printed at the end of doStart.
     */
    private static final String FEATURES = "cdi, oidc, oidc-client, optaplanner, rest-client, resteasy, resteasy-jackson, security, "
            + "smallrye-context-propagation, smallrye-health, smallrye-openapi, smallrye-reactive-messaging, vertx";

    static {
        // Set before any logging is touched, so java.util.logging picks the JBoss log manager when
        // it initializes.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Timing.staticInitStarted(false);
        StartupContext context = new StartupContext();
        // Assigned outside the try block, so the final field is definitely set before any step can
        // throw.
        STARTUP_CONTEXT = context;
        try {
            // Configuration is read before any step runs, because steps take their config roots
            // from Config's static fields.
            Config.readConfig();
            run(context,
                    new SmallRyeReactiveMessagingProcessor$build1403496486(),
                    new SmallRyeContextPropagationProcessor$buildStatic850855720(),
                    new OptaPlannerProcessor$recordAndRegisterBeans1849356773(),
                    new SyntheticBeansProcessor$initStatic1190120725(),
                    new VertxCoreProcessor$ioThreadDetector1463825589(),
                    new BlockingOperationControlBuildStep$blockingOP558072755(),
                    new HttpSecurityProcessor$setupAuthenticationMechanisms1840628556(),
                    new ArcProcessor$generateResources1025303321(),
                    new SecurityProcessor$gatherSecurityChecks364299317(),
                    new ResteasyCommonProcessor$setupResteasyInjection131820800(),
                    new RestClientProcessor$setup194378212(),
                    new RestClientProcessor$registerProviders1597664724(),
                    new ResteasyStandaloneBuildStep$staticInit345281060());
        } catch (Throwable t) {
            // Rethrowing from the static initializer makes class initialization fail, so no
            // instance can start with half-run static steps.
            printFailure();
            throw t;
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    public static void main(String[] args) {
        // The class is initialized before main runs, so every static-init step has already
        // finished here.
        ApplicationLifecycleManager.run(new ApplicationImpl(), args);
    }

    @Override
    protected void doStart(String[] args) {
        // The arguments are stored before any runtime step runs, so any step that reads them from
        // the context finds them.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        try {
            // The order carries dependencies: OidcBuildStep.addDefaultCacheBean needs
            // VertxCoreProcessor.build, CORS comes before finalizeRouter, and
            // LifecycleEventsBuildStep.startupEvent runs last.
            run(STARTUP_CONTEXT,
                    new BannerProcessor$recordBanner921118789(),
                    new LoggingResourceProcessor$setupLoggingRuntimeInit1298511324(),
                    new ConfigBuildStep$validateConfigValues1665125174(),
                    new VertxCoreProcessor$createVertxContextHandlers784870001(),
                    new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                    new ThreadPoolSetup$createExecutor2117483448(),
                    new VertxCoreProcessor$build1776260624(),
                    new VertxCoreProcessor$eventLoopCount1012482323(),
                    new SmallRyeContextPropagationProcessor$build1300494616(),
                    new HttpSecurityProcessor$initBasicAuth1881575400(),
                    new OidcBuildStep$setup635434700(),
                    new OidcClientBuildStep$setup788309893(),
                    new OidcBuildStep$addDefaultCacheBean1770137752(),
                    new SmallRyeOpenApiProcessor$handler839556836(),
                    new VertxHttpProcessor$preinitializeRouter1141331088(),
                    new SyntheticBeansProcessor$initRuntime975230615(),
                    new VertxProcessor$build609260703(),
                    new ResteasyStandaloneBuildStep$boot1866225954(),
                    new VertxHttpProcessor$cors1355075351(),
                    new VertxHttpProcessor$initializeRouter1092737031(),
                    new VertxHttpProcessor$finalizeRouter1136011590(),
                    new ShutdownListenerBuildStep$setupShutdown1209845420(),
                    new VertxHttpProcessor$openSocket1866188241(),
                    new LifecycleEventsBuildStep$startupEvent1144526294());
            // Reached only after every runtime step has returned normally; any throw skips the
            // message and goes to the catch block.
            Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.7.6.Final", FEATURES, "prod", false, false);
        } catch (Throwable t) {
            printFailure();
            throw t;
        }
    }

    @Override
    protected void doStop() {
        // This is the only place the context is closed, and it is the same context the static-init
        // phase filled.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "task-assigning-service";
    }

    /**
     * Steps run on the one context in array order. Because nothing is caught here, the first step
     * that throws stops all the steps after it.
     */
    private static void run(StartupContext context, StartupTask... steps) {
        for (StartupTask step : steps) {
            step.deploy(context);
        }
    }

    // Messages logged before the logging step has run wait in the delayed handler; give it a
    // console so that a failed start is printed.
    private static void printFailure() {
        // Once the handler is activated, the logging setup owns its handlers and this method
        // leaves them unchanged.
        if (!InitialConfigurator.DELAYED_HANDLER.isActivated()) {
            // Plain console output at INFO, showing the time, the level, a shortened category, the
            // message and any exception.
            ConsoleHandler handler = new ConsoleHandler(new PatternFormatter("%d{HH:mm:ss,SSS} %-5p [%c{3.}] %s%e%n"));
            handler.setLevel(Level.INFO);
            InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { handler });
        }
    }
}
