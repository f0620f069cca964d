/*
 * Builds the runtime-initialised synthetic beans. It wraps two runtime values from the
 * StartupContext in suppliers, then gathers thirteen context values into a map keyed by bean
 * identifier and passes the map to ArcRecorder.initRuntimeSupplierBeans. Every input comes from
 * the shared StartupContext. Tasks that publish proxykey51, proxykey52 and proxykey53, such as
 * VertxCoreProcessor.build, and the other keys read here must therefore have run first.
 */
package io.quarkus.deployment.steps;

public class SyntheticBeansProcessor$initRuntime975230615 implements io.quarkus.runtime.StartupTask {
    
    public SyntheticBeansProcessor$initRuntime975230615() {
        
    }
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        // The step name is set on the context before any recorder call, so it is current for the
        // whole of deploy_0.
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(startupContext, new Object[4]);
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] slots) {
        // One recorder instance serves both createSupplier calls and the final
        // initRuntimeSupplierBeans call.
        slots[0] = new io.quarkus.arc.runtime.ArcRecorder();
        Object proxykey63 = startupContext.getValue("proxykey63");
        Object routerSupplier = ((io.quarkus.arc.runtime.ArcRecorder)slots[0]).createSupplier(((io.quarkus.runtime.RuntimeValue)proxykey63));
        // The Router supplier is published under proxykey119 and read back from the context
        // further down for the map. This put must stay ahead of that getValue, or the Router entry
        // would not get this supplier.
        startupContext.putValue("proxykey119", routerSupplier);
        Object proxykey64 = startupContext.getValue("proxykey64");
        Object mutinyRouterSupplier = ((io.quarkus.arc.runtime.ArcRecorder)slots[0]).createSupplier(((io.quarkus.runtime.RuntimeValue)proxykey64));
        // Same pattern for the Mutiny Router: this put must precede the getValue of proxykey120
        // below.
        startupContext.putValue("proxykey120", mutinyRouterSupplier);
        // Each map key joins a type name with a suffix, and no key repeats, so no put overwrites
        // an earlier entry.
        slots[2] = new java.util.HashMap();
        java.util.Map map = (java.util.Map)slots[2];
        Object proxykey51 = startupContext.getValue("proxykey51");
        map.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", proxykey51);
        Object proxykey74 = startupContext.getValue("proxykey74");
        map.put("io_quarkus_oidc_client_OidcClient_97d170e1550eee4afc0af065b78cda302a97674c", proxykey74);
        Object proxykey119 = startupContext.getValue("proxykey119");
        map.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", proxykey119);
        Object proxykey66 = startupContext.getValue("proxykey66");
        map.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", proxykey66);
        Object proxykey76 = startupContext.getValue("proxykey76");
        map.put("io_quarkus_oidc_client_OidcClients_97d170e1550eee4afc0af065b78cda302a97674c", proxykey76);
        // The raw command-line arguments are read under the StartupContext's own constant key
        // rather than a proxykey, and are registered under a java_lang_Object key.
        Object rawCommandLineArgs = startupContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        map.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", rawCommandLineArgs);
        Object proxykey52 = startupContext.getValue("proxykey52");
        // The two EventLoopGroup entries share a type prefix and differ only by suffix, so both
        // survive. They take the main and boss event-loop suppliers that VertxCoreProcessor.build
        // publishes.
        map.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", proxykey52);
        Object proxykey53 = startupContext.getValue("proxykey53");
        map.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", proxykey53);
        Object proxykey120 = startupContext.getValue("proxykey120");
        map.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", proxykey120);
        Object proxykey94 = startupContext.getValue("proxykey94");
        map.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", proxykey94);
        Object proxykey46 = startupContext.getValue("proxykey46");
        map.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", proxykey46);
        Object proxykey60 = startupContext.getValue("proxykey60");
        map.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", proxykey60);
        Object proxykey68 = startupContext.getValue("proxykey68");
        map.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", proxykey68);
        // slots[3] refers to the same map built in slots[2]; no copy is made.
        slots[3] = map;
        ((io.quarkus.arc.runtime.ArcRecorder)slots[0]).initRuntimeSupplierBeans(((java.util.Map)slots[3]));
    }
}
