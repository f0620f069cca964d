package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {
    public VertxHttpProcessor$initializeRouter1092737031() {}

    public void deploy(StartupContext $$context) {
        $$context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Thirty-four slots give indices 0 to 33; deploy_0 writes index 0 and indices 2 through
        // 33, with the two configuration objects in 32 and 33.
        java.lang.Object[] $$slots = new java.lang.Object[34];
        deploy_0($$context, $$slots);
    }

    public void deploy_0(StartupContext context, java.lang.Object[] $$slots) {
        $$slots[32] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        $$slots[33] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;

        var buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)$$slots[32];
        var httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration)$$slots[33];

        var httpConfigurationValue = new io.quarkus.runtime.RuntimeValue(httpConfiguration);
        $$slots[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(buildTimeConfig, httpConfigurationValue);

        var recorder = (io.quarkus.vertx.http.runtime.VertxHttpRecorder)$$slots[0];
        var vertxSupplier = (java.util.function.Supplier)context.getValue("proxykey51");

        // This call is separate from the one in the preinitializeRouter task whose result sits
        // under "proxykey63"; every health and OpenAPI route below goes onto the router returned
        // here.
        var frameworkRouter = recorder.initializeRouter(vertxSupplier);

        // The router must be stored before any route is added, because each registration below
        // reads it back from "proxykey173" instead of using the local variable.
        context.putValue("proxykey173", frameworkRouter);

        $$slots[2] = new io.quarkus.vertx.http.runtime.BasicRoute();

        var healthRoute = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[2];

        // The path is relative to this router; the finalizeRouter task later passes this router to
        // mountFrameworkRouter with the prefix "/q/".
        healthRoute.setPath("/health");

        $$slots[3] = healthRoute;

        $$slots[4] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();

        var healthHandler = (io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler)$$slots[4];

        $$slots[5] = healthHandler;

        var healthRouter = (io.quarkus.runtime.RuntimeValue)context.getValue("proxykey173");
        var healthRouteArg = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[3];
        var healthHandlerArg = (io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler)$$slots[5];

        // All health handlers are registered as BLOCKING.
        var healthType = io.quarkus.vertx.http.runtime.HandlerType.BLOCKING;

        // addRoute takes the route definition as a java.util.function.Function, so each BasicRoute
        // is cast to that type when passed in.
        recorder.addRoute(healthRouter, (java.util.function.Function)healthRouteArg, (io.vertx.core.Handler)healthHandlerArg, healthType);

        $$slots[6] = new io.quarkus.vertx.http.runtime.BasicRoute();

        var livenessRoute = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[6];

        livenessRoute.setPath("/health/live");

        $$slots[7] = livenessRoute;

        // Each health path gets its own handler class; apart from path and handler, this block
        // repeats the pattern above.
        $$slots[8] = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();

        var livenessHandler = (io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler)$$slots[8];

        $$slots[9] = livenessHandler;

        var livenessRouter = (io.quarkus.runtime.RuntimeValue)context.getValue("proxykey173");
        var livenessRouteArg = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[7];
        var livenessHandlerArg = (io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler)$$slots[9];

        var livenessType = io.quarkus.vertx.http.runtime.HandlerType.BLOCKING;

        recorder.addRoute(livenessRouter, (java.util.function.Function)livenessRouteArg, (io.vertx.core.Handler)livenessHandlerArg, livenessType);

        $$slots[10] = new io.quarkus.vertx.http.runtime.BasicRoute();

        var readinessRoute = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[10];

        readinessRoute.setPath("/health/ready");

        $$slots[11] = readinessRoute;

        $$slots[12] = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();

        var readinessHandler = (io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler)$$slots[12];

        $$slots[13] = readinessHandler;

        var readinessRouter = (io.quarkus.runtime.RuntimeValue)context.getValue("proxykey173");
        var readinessRouteArg = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[11];
        var readinessHandlerArg = (io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler)$$slots[13];

        var readinessType = io.quarkus.vertx.http.runtime.HandlerType.BLOCKING;

        // Readiness, like every health route here, goes to the router re-read from "proxykey173"
        // and uses the BLOCKING type.
        recorder.addRoute(readinessRouter, (java.util.function.Function)readinessRouteArg, (io.vertx.core.Handler)readinessHandlerArg, readinessType);

        $$slots[14] = new io.quarkus.vertx.http.runtime.BasicRoute();

        var groupRoute = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[14];

        groupRoute.setPath("/health/group");

        $$slots[15] = groupRoute;

        $$slots[16] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();

        var groupHandler = (io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler)$$slots[16];

        $$slots[17] = groupHandler;

        var groupRouter = (io.quarkus.runtime.RuntimeValue)context.getValue("proxykey173");
        var groupRouteArg = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[15];
        var groupHandlerArg = (io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler)$$slots[17];

        var groupType = io.quarkus.vertx.http.runtime.HandlerType.BLOCKING;

        recorder.addRoute(groupRouter, (java.util.function.Function)groupRouteArg, (io.vertx.core.Handler)groupHandlerArg, groupType);

        $$slots[18] = new io.quarkus.vertx.http.runtime.BasicRoute();

        var wellnessRoute = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[18];

        // The group and wellness routes are separate paths under "/health", each with its own
        // handler instance.
        wellnessRoute.setPath("/health/well");

        $$slots[19] = wellnessRoute;

        $$slots[20] = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();

        var wellnessHandler = (io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler)$$slots[20];

        $$slots[21] = wellnessHandler;

        var wellnessRouter = (io.quarkus.runtime.RuntimeValue)context.getValue("proxykey173");
        var wellnessRouteArg = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[19];
        var wellnessHandlerArg = (io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler)$$slots[21];

        var wellnessType = io.quarkus.vertx.http.runtime.HandlerType.BLOCKING;

        recorder.addRoute(wellnessRouter, (java.util.function.Function)wellnessRouteArg, (io.vertx.core.Handler)wellnessHandlerArg, wellnessType);

        $$slots[22] = new io.quarkus.vertx.http.runtime.BasicRoute();

        var startupRoute = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[22];

        startupRoute.setPath("/health/started");

        $$slots[23] = startupRoute;

        $$slots[24] = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();

        var startupHandler = (io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler)$$slots[24];

        $$slots[25] = startupHandler;

        var startupRouter = (io.quarkus.runtime.RuntimeValue)context.getValue("proxykey173");
        var startupRouteArg = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[23];
        var startupHandlerArg = (io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler)$$slots[25];

        var startupType = io.quarkus.vertx.http.runtime.HandlerType.BLOCKING;

        // This is the last of the six health registrations; the OpenAPI route that follows goes to
        // the same router.
        recorder.addRoute(startupRouter, (java.util.function.Function)startupRouteArg, (io.vertx.core.Handler)startupHandlerArg, startupType);

        $$slots[26] = new io.quarkus.vertx.http.runtime.BasicRoute();

        var openApiRoute = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[26];

        openApiRoute.setPath("/openapi");

        $$slots[27] = openApiRoute;

        var openApiRouter = (io.quarkus.runtime.RuntimeValue)context.getValue("proxykey173");
        var openApiRouteArg = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[27];
        // Unlike the health handlers, the OpenAPI handler is not created here; it must already be
        // in the context under "proxykey96".
        var openApiHandler = (io.vertx.core.Handler)context.getValue("proxykey96");

        // OpenAPI uses BLOCKING, the same type as the health routes.
        var openApiType = io.quarkus.vertx.http.runtime.HandlerType.BLOCKING;

        recorder.addRoute(openApiRouter, (java.util.function.Function)openApiRouteArg, openApiHandler, openApiType);

        $$slots[28] = new io.quarkus.vertx.http.runtime.BasicRoute();

        var rootRoute = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[28];

        rootRoute.setPath("/");
        // Both catch-all routes get order 10001, and both go to the main router under
        // "proxykey63", not to the router published under "proxykey173".
        rootRoute.setOrder(10001);

        $$slots[29] = rootRoute;

        var rootRouter = (io.quarkus.runtime.RuntimeValue)context.getValue("proxykey63");
        var rootRouteArg = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[29];
        var rootHandler = (io.vertx.core.Handler)context.getValue("proxykey171");

        // The catch-all routes use NORMAL, whereas every other route in this task is BLOCKING.
        var rootType = io.quarkus.vertx.http.runtime.HandlerType.NORMAL;

        recorder.addRoute(rootRouter, (java.util.function.Function)rootRouteArg, rootHandler, rootType);

        $$slots[30] = new io.quarkus.vertx.http.runtime.BasicRoute();

        var wildcardRoute = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[30];

        wildcardRoute.setPath("/*");
        wildcardRoute.setOrder(10001);

        $$slots[31] = wildcardRoute;

        var wildcardRouter = (io.quarkus.runtime.RuntimeValue)context.getValue("proxykey63");
        var wildcardRouteArg = (io.quarkus.vertx.http.runtime.BasicRoute)$$slots[31];
        var wildcardHandler = (io.vertx.core.Handler)context.getValue("proxykey171");

        var wildcardType = io.quarkus.vertx.http.runtime.HandlerType.NORMAL;

        recorder.addRoute(wildcardRouter, (java.util.function.Function)wildcardRouteArg, wildcardHandler, wildcardType);
    }
}
