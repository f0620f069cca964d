/*
 * Registers REST client providers at startup. Two sets of provider class names are built and
 * handed, together with an injector factory RuntimeValue, to
 * RestClientRecorder.initializeResteasyProviderFactory. The injector factory is read from
 * proxykey167, which the ResteasyCommonProcessor setupResteasyInjection step stores, so that step
 * has to run first. The larger set lists 34 provider names. The smaller set lists 13 names,
 * exactly the io.quarkus entries of the larger one. The names are plain strings, so no class is
 * loaded or checked in this step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.restclient.runtime.RestClientRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class RestClientProcessor$registerProviders1597664724 implements StartupTask {

    public RestClientProcessor$registerProviders1597664724() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("RestClientProcessor.registerProviders");
        // The array has six entries because the highest slot written below is 5.
        deploy_0(context, new Object[6]);
    }

    /**
     * Every value the recorder call needs is first placed in a slot, then pulled into a typed
     * local just before the call on the last line.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        // This is a new RestClientRecorder instance, separate from the one created in the
        // RestClientProcessor setup step.
        slots[0] = new RestClientRecorder();
        // A HashSet keeps no order and drops duplicates, so the order of these adds does not
        // matter and adding a name twice has no effect.
        slots[2] = new HashSet();
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.client.jaxrs.internal.CompletionStageRxInvokerProvider");
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.FileProvider");
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.StringTextStar");
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        ((Collection) (Set) slots[2]).add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        ((Collection) (Set) slots[2]).add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        // slots[3] refers to the same set as slots[2], and the recorder call reads the set back
        // through slots[3].
        slots[3] = ((Set) slots[2]);
        // Every name added here also appears in the first set: these are its io.quarkus entries,
        // and none comes from org.jboss. A new io.quarkus provider keeps this relation only if it
        // is added to both sets.
        slots[4] = new HashSet();
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        ((Collection) (Set) slots[4]).add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        slots[5] = ((Set) slots[4]);
        // This is the value the setupResteasyInjection step stores under proxykey167. It is cast
        // to RuntimeValue, so that step's export has to be one.
        RuntimeValue injectorFactory = ((RuntimeValue) context.getValue("proxykey167"));
        RestClientRecorder recorder = ((RestClientRecorder) slots[0]);
        Set providers = ((Set) slots[3]);
        Set contributedProviders = ((Set) slots[5]);
        // The second argument is the literal false. The full provider set is passed before the
        // io.quarkus subset.
        recorder.initializeResteasyProviderFactory(injectorFactory, false,
                providers, contributedProviders);
    }
}
