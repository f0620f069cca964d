/*
 * Assembles a RESTEasy deployment during static init and hands it to the recorder with root path
 * "/". deploy allocates 42 slots and calls deploy_0, which creates the recorder with an empty
 * RuntimeValue and then builds each collection the deployment needs. Every collection is stored in
 * one slot and aliased in the next. All collections stay empty except the scanned resource class
 * list and the provider class list. The setters read the alias slots, so each list or map handed
 * over is the same object created above, and staticInit runs last, after the deployment is fully
 * configured.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jboss.resteasy.spi.ResteasyDeployment;

public class ResteasyStandaloneBuildStep$staticInit345281060
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");

        Object[] slots = new Object[42];

        deploy_0(context, slots);
    }

    @SuppressWarnings({ "ConstantConditions", "unchecked", "rawtypes" })
    public void deploy_0(StartupContext context, Object[] slots) {

        // The RuntimeValue is created without a value; unlike the boot step, no configuration is
        // wrapped here.
        slots[0] = new ResteasyStandaloneRecorder(new RuntimeValue());

        // The deployment sits in slot 40, out of the order in which the other slots are filled,
        // and is aliased into slot 41 only after every setter has run.
        slots[40] = new QuarkusResteasyDeployment();

        // Each new collection is followed by a copy of its reference into the next slot. The
        // setters read the copy, so both slots name one object, and adding through either changes
        // what the deployment sees.
        slots[2] = new HashMap();

        slots[3] = slots[2];

        slots[4] = new ArrayList();

        slots[5] = slots[4];

        slots[6] = new HashMap();

        slots[7] = slots[6];

        slots[8] = new HashMap();

        slots[9] = slots[8];

        slots[10] = new ArrayList();

        slots[11] = slots[10];

        slots[12] = new ArrayList();

        slots[13] = slots[12];

        slots[14] = new ArrayList();

        slots[15] = slots[14];

        // Sized for exactly one entry, the single resource class name added next; this list
        // becomes the scanned resource class list.
        slots[16] = new ArrayList(1);

        ((Collection) slots[16])
                .add("org.kie.kogito.taskassigning.resource.TaskAssigningResource");

        slots[17] = slots[16];

        slots[18] = new HashMap();

        slots[19] = slots[18];

        // Capacity 35 matches the 35 provider class names added below, so the list does not grow
        // while it is filled.
        slots[20] = new ArrayList(35);

        // Local alias of slots[20]; adding through it fills the same list that slots[21] later
        // hands to setProviderClasses.
        Collection providers = (Collection) slots[20];
        providers.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        providers.add("org.jboss.resteasy.client.jaxrs.internal.CompletionStageRxInvokerProvider");
        providers.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        providers.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        providers.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        providers.add("org.jboss.resteasy.microprofile.client.publisher.MpPublisherMessageBodyReader");
        providers.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        providers.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        providers.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        providers.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        providers.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        providers.add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        providers.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        providers.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        providers.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        providers.add("org.jboss.resteasy.plugins.providers.FileProvider");
        providers.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        providers.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        providers.add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        providers.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        providers.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        providers.add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        providers.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        providers.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        providers.add("org.jboss.resteasy.plugins.providers.StringTextStar");
        providers.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        providers.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        providers.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        providers.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        providers.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        providers.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        providers.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        providers.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        providers.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        providers.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");

        slots[21] = slots[20];

        // Passed to setResources empty. Together with the empty provider list from slot 38, this
        // means the deployment receives no resource or provider instances here, only class names.
        slots[22] = new ArrayList();

        slots[23] = slots[22];

        slots[24] = new HashMap();

        slots[25] = slots[24];

        slots[26] = new ArrayList();

        slots[27] = slots[26];

        slots[28] = new ArrayList();

        slots[29] = slots[28];

        slots[30] = new ArrayList();

        slots[31] = slots[30];

        slots[32] = new ArrayList();

        slots[33] = slots[32];

        slots[34] = new ArrayList();

        slots[35] = slots[34];

        // A TreeMap, unlike the HashMaps above, keeps its keys sorted; it is passed to the
        // deployment as its properties.
        slots[36] = new TreeMap();

        slots[37] = slots[36];

        slots[38] = new ArrayList();

        slots[39] = slots[38];

        ((QuarkusResteasyDeployment) slots[40])
                .setLanguageExtensions((Map) slots[3]);

        ((QuarkusResteasyDeployment) slots[40])
                .setResourceClasses((List) slots[5]);

        ((QuarkusResteasyDeployment) slots[40])
                .setConstructedDefaultContextObjects((Map) slots[7]);

        ((QuarkusResteasyDeployment) slots[40])
                .setWiderRequestMatching(false);

        ((QuarkusResteasyDeployment) slots[40])
                .setDefaultContextObjects((Map) slots[9]);

        ((QuarkusResteasyDeployment) slots[40])
                .setDeploymentSensitiveFactoryEnabled(false);

        ((QuarkusResteasyDeployment) slots[40])
                .setRegisterBuiltin(false);

        ((QuarkusResteasyDeployment) slots[40])
                .setResourceFactories((List) slots[11]);

        ((QuarkusResteasyDeployment) slots[40])
                .setUseContainerFormParams(false);

        ((QuarkusResteasyDeployment) slots[40])
                .setActualResourceClasses((List) slots[13]);

        ((QuarkusResteasyDeployment) slots[40])
                .setJndiResources((List) slots[15]);

        ((QuarkusResteasyDeployment) slots[40])
                .setScannedResourceClasses((List) slots[17]);

        ((QuarkusResteasyDeployment) slots[40])
                .setAsyncJobServiceMaxJobResults(100);

        ((QuarkusResteasyDeployment) slots[40])
                .setAsyncJobServiceThreadPoolSize(100);

        ((QuarkusResteasyDeployment) slots[40])
                .setAsyncJobServiceBasePath("/asynch/jobs");

        ((QuarkusResteasyDeployment) slots[40])
                .setScannedResourceClassesWithBuilder((Map) slots[19]);

        ((QuarkusResteasyDeployment) slots[40])
                .setAsyncJobServiceEnabled(false);

        ((QuarkusResteasyDeployment) slots[40])
                .setAddCharset(true);

        ((QuarkusResteasyDeployment) slots[40])
                .setProviderClasses((List) slots[21]);

        ((QuarkusResteasyDeployment) slots[40])
                .setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");

        ((QuarkusResteasyDeployment) slots[40])
                .setResources((List) slots[23]);

        ((QuarkusResteasyDeployment) slots[40])
                .setAsyncJobServiceMaxWait(5 * 60 * 1000L);

        ((QuarkusResteasyDeployment) slots[40])
                .setMediaTypeMappings((Map) slots[25]);

        ((QuarkusResteasyDeployment) slots[40])
                .setJndiComponentResources((List) slots[27]);

        ((QuarkusResteasyDeployment) slots[40])
                .setUnwrappedExceptions((List) slots[29]);

        ((QuarkusResteasyDeployment) slots[40])
                .setActualProviderClasses((List) slots[31]);

        ((QuarkusResteasyDeployment) slots[40])
                .setScannedProviderClasses((List) slots[33]);

        ((QuarkusResteasyDeployment) slots[40])
                .setScannedJndiComponentResources((List) slots[35]);

        ((QuarkusResteasyDeployment) slots[40])
                .setSecurityEnabled(false);

        ((QuarkusResteasyDeployment) slots[40])
                .setProperties((Map) slots[37]);

        ((QuarkusResteasyDeployment) slots[40])
                .setProviders((List) slots[39]);

        // By this point the setters have turned off builtin registration, security, async jobs,
        // wider request matching and container form params. They have also set async job limits of
        // 100 results and 100 threads, base path "/asynch/jobs", a max wait of 5 * 60 * 1000 =
        // 300000 as a long, the injector factory class and charset addition. staticInit then
        // receives this configured deployment and root path "/".
        slots[41] = slots[40];

        ((ResteasyStandaloneRecorder) slots[0])
                .staticInit((ResteasyDeployment) slots[41], "/");
    }
}
