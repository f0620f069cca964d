/*
 * Completes HTTP routing at startup. It builds a recorder from the HTTP build-time and runtime
 * configuration and stores a graceful-shutdown handler under "proxykey175". It then mounts the
 * router under "proxykey173" onto the router under "proxykey63" with the prefix "/q/", and hands
 * three priority-tagged filters, plus routers and handlers read from the context, to
 * finalizeRouter. Except for "proxykey175", which this task writes itself, every context key it
 * reads must already be filled: "proxykey63" and "proxykey64" by the preinitializeRouter task,
 * "proxykey173" by the initializeRouter task, and the rest by other tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {
    public VertxHttpProcessor$finalizeRouter1136011590() {}

    public void deploy(StartupContext $$context) {
        $$context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Fifteen slots give indices 0 to 14; deploy_0 writes index 0 and indices 2 through 14,
        // and each value is read back with a cast before use.
        java.lang.Object[] $$slots = new java.lang.Object[15];
        deploy_0($$context, $$slots);
    }

    public void deploy_0(StartupContext context, java.lang.Object[] $$slots) {
        $$slots[13] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        $$slots[14] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;

        var buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)$$slots[13];
        var httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration)$$slots[14];

        // The recorder constructor takes the runtime configuration wrapped in a RuntimeValue, so
        // the plain object is wrapped here.
        var httpConfigurationValue = new io.quarkus.runtime.RuntimeValue(httpConfiguration);

        $$slots[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(buildTimeConfig, httpConfigurationValue);

        VertxHttpRecorder recorder = (VertxHttpRecorder) $$slots[0];
        var gracefulShutdownFilter = recorder.createGracefulShutdownHandler();
        // The handler must be stored before finalizeRouter's arguments are gathered, because the
        // shutdown filter argument is read back from this key rather than taken from the local
        // variable.
        context.putValue("proxykey175", gracefulShutdownFilter);

        // The two routers are read from the context here, so the preinitializeRouter and
        // initializeRouter tasks must have run before this one.
        RuntimeValue mainRouter = (RuntimeValue) context.getValue("proxykey63");
        RuntimeValue frameworkRouter = (RuntimeValue) context.getValue("proxykey173");

        // The router under "proxykey173" holds the health and OpenAPI routes that the
        // initializeRouter task added; "/q/" is the path prefix passed for it.
        recorder.mountFrameworkRouter(mainRouter, frameworkRouter, "/q/");

        // The capacity of 3 matches the three filters added below; the list would grow if more
        // were added.
        $$slots[8] = new java.util.ArrayList(3);

        $$slots[2] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();

        var corsFilter = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter)$$slots[2];

        // The filter wraps whatever Handler is stored under "proxykey29"; the two filters below
        // read theirs from "proxykey36" and "proxykey37".
        var corsHandler = (io.vertx.core.Handler)context.getValue("proxykey29");

        corsFilter.setHandler(corsHandler);
        // The priorities descend 300, 200, 100 across the CORS, authentication and
        // permission-check filters, the same order in which they are appended to the list.
        corsFilter.setPriority(300);

        $$slots[3] = corsFilter;

        $$slots[4] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();

        var authenticationFilter = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter)$$slots[4];

        var authenticationHandler = (io.vertx.core.Handler)context.getValue("proxykey36");

        authenticationFilter.setHandler(authenticationHandler);
        authenticationFilter.setPriority(200);

        $$slots[5] = authenticationFilter;

        $$slots[6] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();

        var permissionCheckFilter = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter)$$slots[6];

        var permissionCheckHandler = (io.vertx.core.Handler)context.getValue("proxykey37");

        permissionCheckFilter.setHandler(permissionCheckHandler);
        permissionCheckFilter.setPriority(100);

        $$slots[7] = permissionCheckFilter;

        var filterList = (java.util.List)$$slots[8];
        var corsFilterEntry = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter)$$slots[3];

        filterList.add(corsFilterEntry);
        var authenticationFilterEntry = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter)$$slots[5];

        filterList.add(authenticationFilterEntry);
        var permissionCheckFilterEntry = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter)$$slots[7];

        filterList.add(permissionCheckFilterEntry);

        $$slots[9] = filterList;
        // Slots 10 to 12 hold configuration objects and the empty Optional, which are read back
        // just before the final call.
        $$slots[10] = io.quarkus.runtime.generated.Config.LiveReloadConfig_2;
        // No separate main router: with the root path "/", the recorder serves every route from
        // the router under "proxykey63".
        $$slots[11] = java.util.Optional.empty();
        $$slots[12] = io.quarkus.runtime.generated.Config.ShutdownConfig;

        BeanContainer beanContainer = (BeanContainer) context.getValue("proxykey161");
        Consumer defaultRouteHandler = (Consumer) context.getValue("proxykey165");
        List filters = (List) $$slots[9];
        Supplier vertxSupplier = (Supplier) context.getValue("proxykey51");
        LiveReloadConfig liveReloadConfig = (LiveReloadConfig) $$slots[10];
        Optional separateMainRouter = (Optional) $$slots[11];
        RuntimeValue mainRouterValue = (RuntimeValue) context.getValue("proxykey63");
        RuntimeValue mutinyRouter = (RuntimeValue) context.getValue("proxykey64");
        // The launch mode is fixed to NORMAL here, as it is in the other startup tasks.
        LaunchMode launchMode = LaunchMode.NORMAL;
        GracefulShutdownFilter gracefulShutdownFilterValue = (GracefulShutdownFilter) context.getValue("proxykey175");
        ShutdownConfig shutdownConfig = (ShutdownConfig) $$slots[12];
        Executor executor = (Executor) context.getValue("proxykey49");

        // This is the last step, and it consumes everything prepared above: the three-filter list,
        // both routers from preinitializeRouter, and the shutdown filter stored under
        // "proxykey175". The root path "/" passed here goes with the empty separate-router
        // Optional.
        recorder.finalizeRouter(
                beanContainer,
                defaultRouteHandler,
                filters,
                vertxSupplier,
                liveReloadConfig,
                separateMainRouter,
                mainRouterValue,
                mutinyRouter,
                "/",
                launchMode,
                false,
                null,
                gracefulShutdownFilterValue,
                shutdownConfig,
                executor
        );
    }
}
