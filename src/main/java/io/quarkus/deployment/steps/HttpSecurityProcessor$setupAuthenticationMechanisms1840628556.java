/*
 * Prepares HTTP authentication and permission checking. A single HttpSecurityRecorder, built with
 * an empty RuntimeValue and the HTTP build-time config, first produces the
 * authentication-mechanism handler, stored under "proxykey36", and the permission-check handler,
 * stored under "proxykey37". It then builds a map of three named policies (authenticated, deny and
 * permit), each held in a SupplierImpl, and passes the build-time config and that map to
 * initPermissions. The result goes under "proxykey39", which the ArcProcessor task reads into its
 * listener list, so this task must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;
import java.util.Map;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {

    public HttpSecurityProcessor$setupAuthenticationMechanisms1840628556() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        // Eighteen slots are used as follows: slot 0 holds the recorder, slot 2 the build-time
        // config, slots 3 to 14 the policies and their suppliers, slots 15 and 16 the map, and
        // slot 17 the build-time config again, leaving slot 1 unused.
        deploy_0(startupContext, new Object[18]);
    }

    public void deploy_0(StartupContext startupContext, Object[] values) {
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        values[17] = buildTimeConfig;

        // Unlike the initBasicAuth task, this recorder receives a RuntimeValue with no
        // HttpConfiguration inside.
        RuntimeValue emptyConfiguration = new RuntimeValue();

        HttpSecurityRecorder httpSecurityRecorder = new HttpSecurityRecorder(
            emptyConfiguration,
            (HttpBuildTimeConfig)values[17]
        );
        values[0] = httpSecurityRecorder;

        HttpSecurityRecorder recorder = (HttpSecurityRecorder)values[0];
        Object authenticationHandler = recorder.authenticationMechanismHandler(
            true
        );
        startupContext.putValue("proxykey36", authenticationHandler);

        HttpSecurityRecorder permissionRecorder = (HttpSecurityRecorder)values[0];
        Object permissionHandler = permissionRecorder.permissionCheckHandler();
        startupContext.putValue("proxykey37", permissionHandler);

        HttpBuildTimeConfig permissionsConfig = Config.HttpBuildTimeConfig;
        values[2] = permissionsConfig;
        Map policies = new HashMap();
        values[15] = policies;

        SupplierImpl authenticatedSupplier = new SupplierImpl();
        values[5] = authenticatedSupplier;

        AuthenticatedHttpSecurityPolicy authenticatedPolicy = new AuthenticatedHttpSecurityPolicy();
        values[3] = authenticatedPolicy;
        values[4] = values[3];
        SupplierImpl storedAuthenticatedSupplier = (SupplierImpl)values[5];
        AuthenticatedHttpSecurityPolicy storedAuthenticatedPolicy = (AuthenticatedHttpSecurityPolicy)values[4];
        // Each policy follows the same pattern: it is created, aliased across two slots and set as
        // its supplier's value, and the supplier is then copied to a third slot; here slots 3 and
        // 4 hold the policy, 5 the supplier and 6 the copy.
        storedAuthenticatedSupplier.setValue(storedAuthenticatedPolicy);

        values[6] = storedAuthenticatedSupplier;

        SupplierImpl denySupplier = new SupplierImpl();
        values[9] = denySupplier;

        DenySecurityPolicy denyPolicy = new DenySecurityPolicy();
        values[7] = denyPolicy;
        values[8] = values[7];
        SupplierImpl storedDenySupplier = (SupplierImpl)values[9];
        DenySecurityPolicy storedDenyPolicy = (DenySecurityPolicy)values[8];
        storedDenySupplier.setValue(storedDenyPolicy);

        values[10] = storedDenySupplier;

        SupplierImpl permitSupplier = new SupplierImpl();
        values[13] = permitSupplier;

        PermitSecurityPolicy permitPolicy = new PermitSecurityPolicy();
        values[11] = permitPolicy;
        values[12] = values[11];
        SupplierImpl storedPermitSupplier = (SupplierImpl)values[13];
        PermitSecurityPolicy storedPermitPolicy = (PermitSecurityPolicy)values[12];
        storedPermitSupplier.setValue(storedPermitPolicy);

        values[14] = storedPermitSupplier;

        Map policyMap = (Map)values[15];
        SupplierImpl authenticatedEntry = (SupplierImpl)values[6];
        // The keys "authenticated", "deny" and "permit" are the names under which the policies
        // reach initPermissions; a HashMap keeps no insertion order, and a repeated key would
        // replace the earlier supplier.
        policyMap.put("authenticated", authenticatedEntry);

        SupplierImpl denyEntry = (SupplierImpl)values[10];
        policyMap.put("deny", denyEntry);

        SupplierImpl permitEntry = (SupplierImpl)values[14];
        policyMap.put("permit", permitEntry);

        values[16] = policyMap;

        HttpSecurityRecorder permissionsRecorder = (HttpSecurityRecorder)values[0];
        HttpBuildTimeConfig storedConfig = (HttpBuildTimeConfig)values[2];
        Map storedPolicies = (Map)values[16];
        Object permissions = permissionsRecorder.initPermissions(
            storedConfig,
            storedPolicies
        );
        startupContext.putValue("proxykey39", permissions);

    }
}
