/*
 * Builds the static-init synthetic beans. It reads three values from the StartupContext, registers
 * them in a map keyed by type-and-suffix identifier, and passes the map to
 * ArcRecorder.initStaticSupplierBeans. Earlier tasks must already have published proxykey117,
 * proxykey92 and proxykey91.
 */
package io.quarkus.deployment.steps;

public class SyntheticBeansProcessor$initStatic1190120725 implements io.quarkus.runtime.StartupTask {
    
    public SyntheticBeansProcessor$initStatic1190120725() {
        
    }
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        // The step name is recorded before the recorder is created or called.
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(startupContext, new Object[4]);
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] slots) {
        slots[0] = new io.quarkus.arc.runtime.ArcRecorder();
        // A fresh HashMap is built on each deploy, and the three keys are distinct, so all three
        // entries survive.
        slots[2] = new java.util.HashMap();
        java.util.Map map = (java.util.Map)slots[2];
        Object proxykey117 = startupContext.getValue("proxykey117");
        map.put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", proxykey117);
        Object proxykey92 = startupContext.getValue("proxykey92");
        map.put("org_optaplanner_core_config_solver_SolverManagerConfig_97d170e1550eee4afc0af065b78cda302a97674c", proxykey92);
        Object proxykey91 = startupContext.getValue("proxykey91");
        map.put("org_optaplanner_core_config_solver_SolverConfig_97d170e1550eee4afc0af065b78cda302a97674c", proxykey91);
        slots[3] = map;
        // slots[2] and slots[3] refer to one map instance, and no copy is made.
        ((io.quarkus.arc.runtime.ArcRecorder)slots[0]).initStaticSupplierBeans((java.util.Map)slots[3]);
    }
}
