/*
 * Registers security checks for four interceptor classes, covering their constructors and
 * intercept methods, and builds them into one store. The recorder makes two checks of each kind,
 * roles-allowed, permit-all, authenticated and deny-all, and publishes each in the context under
 * its own key. It then opens a builder and publishes that too. Each addMethod reads the builder
 * and one check back from the context and binds the check to a class name, method name and
 * parameter type list. create runs last, after all eight bindings, on the same builder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");

        Object[] slots = new Object[12];

        deploy_0(context, slots);
    }

    @SuppressWarnings({ "ConstantConditions", "unchecked", "rawtypes" })
    public void deploy_0(StartupContext context, Object[] slots) {

        slots[0] = new SecurityCheckRecorder();

        // A one-element role array. Slot 3 gets a separate array with the same content, so each
        // roles-allowed check receives its own array.
        slots[2] = new String[] { "" };

        context.putValue("proxykey99", ((SecurityCheckRecorder) slots[0]).rolesAllowed((String[]) slots[2]));

        slots[3] = new String[] { "" };

        context.putValue("proxykey100", ((SecurityCheckRecorder) slots[0]).rolesAllowed((String[]) slots[3]));

        // Checks come in pairs per kind: one for an interceptor's constructor and one for its
        // intercept method. Which check goes where is set only by the key each addMethod reads
        // back.
        context.putValue("proxykey101", ((SecurityCheckRecorder) slots[0]).permitAll());

        context.putValue("proxykey102", ((SecurityCheckRecorder) slots[0]).permitAll());

        context.putValue("proxykey103", ((SecurityCheckRecorder) slots[0]).authenticated());

        context.putValue("proxykey104", ((SecurityCheckRecorder) slots[0]).authenticated());

        context.putValue("proxykey105", ((SecurityCheckRecorder) slots[0]).denyAll());

        context.putValue("proxykey106", ((SecurityCheckRecorder) slots[0]).denyAll());

        // The builder must be stored before any addMethod call, since each call fetches it by this
        // key.
        context.putValue("proxykey108", ((SecurityCheckRecorder) slots[0]).newBuilder());

        // An empty parameter type array identifies the no-argument constructor, named "<init>" as
        // on the JVM.
        slots[4] = new String[0];

        ((SecurityCheckRecorder) slots[0])
                .addMethod((RuntimeValue) context.getValue("proxykey108"),
                        "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                        "<init>", (String[]) slots[4],
                        (SecurityCheck) context.getValue("proxykey99"));

        // The intercept method is identified by its single InvocationContext parameter type.
        slots[5] = new String[] { "javax.interceptor.InvocationContext" };

        ((SecurityCheckRecorder) slots[0])
                .addMethod((RuntimeValue) context.getValue("proxykey108"),
                        "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                        "intercept", (String[]) slots[5],
                        (SecurityCheck) context.getValue("proxykey100"));

        slots[6] = new String[0];

        ((SecurityCheckRecorder) slots[0])
                .addMethod((RuntimeValue) context.getValue("proxykey108"),
                        "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                        "<init>", (String[]) slots[6],
                        (SecurityCheck) context.getValue("proxykey103"));

        slots[7] = new String[] { "javax.interceptor.InvocationContext" };

        ((SecurityCheckRecorder) slots[0])
                .addMethod((RuntimeValue) context.getValue("proxykey108"),
                        "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                        "intercept", (String[]) slots[7],
                        (SecurityCheck) context.getValue("proxykey104"));

        slots[8] = new String[0];

        ((SecurityCheckRecorder) slots[0])
                .addMethod((RuntimeValue) context.getValue("proxykey108"),
                        "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                        "<init>", (String[]) slots[8],
                        (SecurityCheck) context.getValue("proxykey105"));

        slots[9] = new String[] { "javax.interceptor.InvocationContext" };

        ((SecurityCheckRecorder) slots[0])
                .addMethod((RuntimeValue) context.getValue("proxykey108"),
                        "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                        "intercept", (String[]) slots[9],
                        (SecurityCheck) context.getValue("proxykey106"));

        slots[10] = new String[0];

        ((SecurityCheckRecorder) slots[0])
                .addMethod((RuntimeValue) context.getValue("proxykey108"),
                        "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                        "<init>", (String[]) slots[10],
                        (SecurityCheck) context.getValue("proxykey101"));

        slots[11] = new String[] { "javax.interceptor.InvocationContext" };

        ((SecurityCheckRecorder) slots[0])
                .addMethod((RuntimeValue) context.getValue("proxykey108"),
                        "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                        "intercept", (String[]) slots[11],
                        (SecurityCheck) context.getValue("proxykey102"));

        ((SecurityCheckRecorder) slots[0])
                .create((RuntimeValue) context.getValue("proxykey108"));
    }
}
