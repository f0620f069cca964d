/*
 * Collects validation metadata for 30 configuration properties into a HashSet and passes that set
 * to ConfigRecorder.validateConfigProperties in a single call. Each entry carries the property
 * name, the name of its Java type, an empty list of type arguments, and a default value string or
 * null where there is none. Each entry is written to an even slot of the values array and aliased
 * into the next odd slot, and the add block near the end reads only the odd slots. The recorder
 * comes from slot 0, and the finished set comes from slot 63, which aliases slot 62.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConfigBuildStep$validateConfigValues1665125174 implements StartupTask {

    public ConfigBuildStep$validateConfigValues1665125174() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ConfigBuildStep.validateConfigValues");
        // Sixty-four slots fit the layout exactly: slot 0 holds the recorder, slots 2 through 61
        // hold 30 entries at two slots each, and slots 62 and 63 hold the set, leaving slot 1
        // empty. Adding a property needs new slot numbers and a larger size here, since 62 and 63
        // are already taken.
        deploy_0(startupContext, new Object[64]);
    }

    public void deploy_0(StartupContext startupContext, Object[] values) {

        ConfigRecorder configRecorder = new ConfigRecorder();
        // The recorder sits in slot 0 and is read back only for the final call.
        values[0] = configRecorder;

        // A HashSet has no defined iteration order, so the order of the add calls below does not
        // decide the order in which the recorder walks the entries.
        Set properties = new HashSet();
        values[62] = properties;

        // None of the types named in this method take type parameters (String, int, boolean,
        // Duration, URL), so every entry gets an empty list, and Collections.emptyList is
        // immutable, so nothing can add to it later.
        List taskAffinitiesTypeArguments = Collections.emptyList();
        // A String entry whose default is the literal text "affinities", the same default the
        // user-side affinities entry uses.
        ConfigRecorder.ConfigValidationMetadata taskAffinities = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.default-task-attributes-processor.affinities",
            "java.lang.String",
            (List)taskAffinitiesTypeArguments,
            "affinities"
        );
        values[2] = taskAffinities;
        // Slot 3 holds the same object as slot 2, not a copy; the later add reads slot 3, so
        // replacing only slot 2 would not change what is validated.
        values[3] = values[2];

        List taskSkillsTypeArguments = Collections.emptyList();
        // A String entry with the default "skills", mirrored by the user-side skills entry further
        // down.
        ConfigRecorder.ConfigValidationMetadata taskSkills = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.default-task-attributes-processor.skills",
            "java.lang.String",
            (List)taskSkillsTypeArguments,
            "skills"
        );
        values[4] = taskSkills;
        values[5] = values[4];

        List healthTimeoutTypeArguments = Collections.emptyList();
        // The declared type is "int" and the default is "60"; every non-null default in this
        // method is passed as a string literal, whatever the declared type.
        ConfigRecorder.ConfigValidationMetadata healthTimeout = new ConfigRecorder.ConfigValidationMetadata(
            "io.smallrye.health.timeout.seconds",
            "int",
            (List)healthTimeoutTypeArguments,
            "60"
        );
        values[6] = healthTimeout;
        values[7] = values[6];

        List userPriorityTypeArguments = Collections.emptyList();
        // An int entry with the default "0", matching the task-side priority entry.
        ConfigRecorder.ConfigValidationMetadata userPriority = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.default-user-attributes-processor.priority",
            "int",
            (List)userPriorityTypeArguments,
            "0"
        );
        values[8] = userPriority;
        values[9] = values[8];

        List earlyTokensAcquisitionTypeArguments = Collections.emptyList();
        // No default here: null is passed instead of a string, as it is for the forwarded-prefix
        // and data-index server URL entries, three entries in all.
        ConfigRecorder.ConfigValidationMetadata earlyTokensAcquisition = new ConfigRecorder.ConfigValidationMetadata(
            "quarkus.oidc-client.early-tokens-acquisition",
            "boolean",
            (List)earlyTokensAcquisitionTypeArguments,
            null
        );
        values[10] = earlyTokensAcquisition;
        values[11] = values[10];

        List dataIndexConnectTimeoutTypeArguments = Collections.emptyList();
        // Duration defaults use the ISO-8601 form that java.time.Duration parses; "PT30S" reads as
        // 30 seconds.
        ConfigRecorder.ConfigValidationMetadata dataIndexConnectTimeout = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.data-index.connect-timeout-duration",
            "java.time.Duration",
            (List)dataIndexConnectTimeoutTypeArguments,
            "PT30S"
        );
        values[12] = dataIndexConnectTimeout;
        values[13] = values[12];

        List taskProcessorEnabledTypeArguments = Collections.emptyList();
        // A boolean entry with the default "true"; the boolean entries here default to "true" or
        // "false", or to null for the two that have none.
        ConfigRecorder.ConfigValidationMetadata taskProcessorEnabled = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.default-task-attributes-processor.enabled",
            "boolean",
            (List)taskProcessorEnabledTypeArguments,
            "true"
        );
        values[14] = taskProcessorEnabled;
        values[15] = values[14];

        List processRuntimeReadTimeoutTypeArguments = Collections.emptyList();
        // "PT1M" is one minute, or 60 seconds, which is twice the 30-second connect timeout given
        // to the process-runtime connect entry below.
        ConfigRecorder.ConfigValidationMetadata processRuntimeReadTimeout = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.process-runtime.read-timeout-duration",
            "java.time.Duration",
            (List)processRuntimeReadTimeoutTypeArguments,
            "PT1M"
        );
        values[16] = processRuntimeReadTimeout;
        values[17] = values[16];

        List userServiceSyncIntervalTypeArguments = Collections.emptyList();
        // "PT2H" is two hours, or 7200 seconds, the longest Duration default in this set.
        ConfigRecorder.ConfigValidationMetadata userServiceSyncInterval = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.user-service-sync-interval",
            "java.time.Duration",
            (List)userServiceSyncIntervalTypeArguments,
            "PT2H"
        );
        values[18] = userServiceSyncInterval;
        values[19] = values[18];

        List emptyChecksOutcomeTypeArguments = Collections.emptyList();
        // A String entry with the default "UP", passed exactly as written.
        ConfigRecorder.ConfigValidationMetadata emptyChecksOutcome = new ConfigRecorder.ConfigValidationMetadata(
            "io.smallrye.health.emptyChecksOutcome",
            "java.lang.String",
            (List)emptyChecksOutcomeTypeArguments,
            "UP"
        );
        values[20] = emptyChecksOutcome;
        values[21] = values[20];

        List publishWindowSizeTypeArguments = Collections.emptyList();
        // An int entry with the default "2".
        ConfigRecorder.ConfigValidationMetadata publishWindowSize = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.publish-window-size",
            "int",
            (List)publishWindowSizeTypeArguments,
            "2"
        );
        values[22] = publishWindowSize;
        values[23] = values[22];

        List enableForwardedPrefixTypeArguments = Collections.emptyList();
        // A boolean entry with no default, so null is passed.
        ConfigRecorder.ConfigValidationMetadata enableForwardedPrefix = new ConfigRecorder.ConfigValidationMetadata(
            "quarkus.http.proxy.enable-forwarded-prefix",
            "boolean",
            (List)enableForwardedPrefixTypeArguments,
            null
        );
        values[24] = enableForwardedPrefix;
        values[25] = values[24];

        List userAffinitiesTypeArguments = Collections.emptyList();
        // Same name pattern and default as the task-side affinities entry in slot 2, differing
        // only in the "user" segment of the name.
        ConfigRecorder.ConfigValidationMetadata userAffinities = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.default-user-attributes-processor.affinities",
            "java.lang.String",
            (List)userAffinitiesTypeArguments,
            "affinities"
        );
        values[26] = userAffinities;
        values[27] = values[26];

        List userSkillsTypeArguments = Collections.emptyList();
        // Mirrors the task-side skills entry, with the String type and the default "skills".
        ConfigRecorder.ConfigValidationMetadata userSkills = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.default-user-attributes-processor.skills",
            "java.lang.String",
            (List)userSkillsTypeArguments,
            "skills"
        );
        values[28] = userSkills;
        values[29] = values[28];

        List improveSolutionOnBackgroundTypeArguments = Collections.emptyList();
        // A Duration entry with the default "PT1M", which is one minute.
        ConfigRecorder.ConfigValidationMetadata improveSolutionOnBackground = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.improve-solution-on-background-duration",
            "java.time.Duration",
            (List)improveSolutionOnBackgroundTypeArguments,
            "PT1M"
        );
        values[30] = improveSolutionOnBackground;
        values[31] = values[30];

        List waitForImprovedSolutionTypeArguments = Collections.emptyList();
        // "PT0S" is a zero-length Duration, a real value that differs from having no default at
        // all (null).
        ConfigRecorder.ConfigValidationMetadata waitForImprovedSolution = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.wait-for-improved-solution-duration",
            "java.time.Duration",
            (List)waitForImprovedSolutionTypeArguments,
            "PT0S"
        );
        values[32] = waitForImprovedSolution;
        values[33] = values[32];

        List taskPriorityTypeArguments = Collections.emptyList();
        // An int entry with the default "0", matching the user-side priority entry.
        ConfigRecorder.ConfigValidationMetadata taskPriority = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.default-task-attributes-processor.priority",
            "int",
            (List)taskPriorityTypeArguments,
            "0"
        );
        values[34] = taskPriority;
        values[35] = values[34];

        List dataIndexServerUrlTypeArguments = Collections.emptyList();
        // The only entry whose declared type is java.net.URL, and it has no default.
        ConfigRecorder.ConfigValidationMetadata dataIndexServerUrl = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.data-index.server-url",
            "java.net.URL",
            (List)dataIndexServerUrlTypeArguments,
            null
        );
        values[36] = dataIndexServerUrl;
        values[37] = values[36];

        List processRuntimeConnectTimeoutTypeArguments = Collections.emptyList();
        // "PT30S" is 30 seconds, the same default as the data-index connect timeout.
        ConfigRecorder.ConfigValidationMetadata processRuntimeConnectTimeout = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.process-runtime.connect-timeout-duration",
            "java.time.Duration",
            (List)processRuntimeConnectTimeoutTypeArguments,
            "PT30S"
        );
        values[38] = processRuntimeConnectTimeout;
        values[39] = values[38];

        List smallryeEmitterBufferSizeTypeArguments = Collections.emptyList();
        // An int entry with the default "128"; the mp.messaging emitter entry below has the same
        // default.
        ConfigRecorder.ConfigValidationMetadata smallryeEmitterBufferSize = new ConfigRecorder.ConfigValidationMetadata(
            "smallrye.messaging.emitter.default-buffer-size",
            "int",
            (List)smallryeEmitterBufferSizeTypeArguments,
            "128"
        );
        values[40] = smallryeEmitterBufferSize;
        values[41] = values[40];

        List strictBindingTypeArguments = Collections.emptyList();
        // Unlike most names here, this one uses hyphens instead of dots, and it is passed exactly
        // as written; it is a boolean with the default "false".
        ConfigRecorder.ConfigValidationMetadata strictBinding = new ConfigRecorder.ConfigValidationMetadata(
            "smallrye-messaging-strict-binding",
            "boolean",
            (List)strictBindingTypeArguments,
            "false"
        );
        values[42] = strictBinding;
        values[43] = values[42];

        List userServiceConnectorTypeArguments = Collections.emptyList();
        // A String entry with the default "PropertiesConnector".
        ConfigRecorder.ConfigValidationMetadata userServiceConnector = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.user-service-connector",
            "java.lang.String",
            (List)userServiceConnectorTypeArguments,
            "PropertiesConnector"
        );
        values[44] = userServiceConnector;
        values[45] = values[44];

        List healthContextPropagationTypeArguments = Collections.emptyList();
        // A boolean entry with the default "false".
        ConfigRecorder.ConfigValidationMetadata healthContextPropagation = new ConfigRecorder.ConfigValidationMetadata(
            "io.smallrye.health.context.propagation",
            "boolean",
            (List)healthContextPropagationTypeArguments,
            "false"
        );
        values[46] = healthContextPropagation;
        values[47] = values[46];

        List faultToleranceMpCompatibilityTypeArguments = Collections.emptyList();
        // A boolean entry with the default "true".
        ConfigRecorder.ConfigValidationMetadata faultToleranceMpCompatibility = new ConfigRecorder.ConfigValidationMetadata(
            "smallrye.faulttolerance.mp-compatibility",
            "boolean",
            (List)faultToleranceMpCompatibilityTypeArguments,
            "true"
        );
        values[48] = faultToleranceMpCompatibility;
        values[49] = values[48];

        List faultToleranceMetricsEnabledTypeArguments = Collections.emptyList();
        // The name is in upper case with underscores and is kept as written; it is a boolean with
        // the default "true".
        ConfigRecorder.ConfigValidationMetadata faultToleranceMetricsEnabled = new ConfigRecorder.ConfigValidationMetadata(
            "MP_Fault_Tolerance_Metrics_Enabled",
            "boolean",
            (List)faultToleranceMetricsEnabledTypeArguments,
            "true"
        );
        values[50] = faultToleranceMetricsEnabled;
        values[51] = values[50];

        List dataIndexReadTimeoutTypeArguments = Collections.emptyList();
        // "PT3M" is three minutes, or 180 seconds, which is longer than the "PT1M" default of the
        // process-runtime read timeout.
        ConfigRecorder.ConfigValidationMetadata dataIndexReadTimeout = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.data-index.read-timeout-duration",
            "java.time.Duration",
            (List)dataIndexReadTimeoutTypeArguments,
            "PT3M"
        );
        values[52] = dataIndexReadTimeout;
        values[53] = values[52];

        List mpEmitterBufferSizeTypeArguments = Collections.emptyList();
        // An int entry with the same default "128" as the smallrye.messaging emitter entry.
        ConfigRecorder.ConfigValidationMetadata mpEmitterBufferSize = new ConfigRecorder.ConfigValidationMetadata(
            "mp.messaging.emitter.default-buffer-size",
            "int",
            (List)mpEmitterBufferSizeTypeArguments,
            "128"
        );
        values[54] = mpEmitterBufferSize;
        values[55] = values[54];

        List loadSolutionDataPageSizeTypeArguments = Collections.emptyList();
        // The name contains slashes and is passed as one string; it is an int with the default
        // "3000".
        ConfigRecorder.ConfigValidationMetadata loadSolutionDataPageSize = new ConfigRecorder.ConfigValidationMetadata(
            "org.kie.kogito.taskassigning.service.SolutionDataLoader/loadSolutionData/pageSize",
            "int",
            (List)loadSolutionDataPageSizeTypeArguments,
            "3000"
        );
        values[56] = loadSolutionDataPageSize;
        values[57] = values[56];

        List uncheckedExceptionDataStyleTypeArguments = Collections.emptyList();
        // A String entry with the default "rootCause", passed as written.
        ConfigRecorder.ConfigValidationMetadata uncheckedExceptionDataStyle = new ConfigRecorder.ConfigValidationMetadata(
            "io.smallrye.health.uncheckedExceptionDataStyle",
            "java.lang.String",
            (List)uncheckedExceptionDataStyleTypeArguments,
            "rootCause"
        );
        values[58] = uncheckedExceptionDataStyle;
        values[59] = values[58];

        List userProcessorEnabledTypeArguments = Collections.emptyList();
        // The last entry, in slots 60 and 61; it is a boolean with the default "true", like the
        // task-side processor flag.
        ConfigRecorder.ConfigValidationMetadata userProcessorEnabled = new ConfigRecorder.ConfigValidationMetadata(
            "kogito.task-assigning.default-user-attributes-processor.enabled",
            "boolean",
            (List)userProcessorEnabledTypeArguments,
            "true"
        );
        values[60] = userProcessorEnabled;
        values[61] = values[60];

        // Each add reads an odd slot from 3 through 61, one per entry, for 30 adds in all; an
        // entry built above but left out of this block would not reach the recorder.
        ConfigRecorder.ConfigValidationMetadata taskAffinitiesEntry = (ConfigRecorder.ConfigValidationMetadata)values[3];
        ((Collection)properties).add(taskAffinitiesEntry);
        ConfigRecorder.ConfigValidationMetadata taskSkillsEntry = (ConfigRecorder.ConfigValidationMetadata)values[5];
        ((Collection)properties).add(taskSkillsEntry);
        ConfigRecorder.ConfigValidationMetadata healthTimeoutEntry = (ConfigRecorder.ConfigValidationMetadata)values[7];
        ((Collection)properties).add(healthTimeoutEntry);
        ConfigRecorder.ConfigValidationMetadata userPriorityEntry = (ConfigRecorder.ConfigValidationMetadata)values[9];
        ((Collection)properties).add(userPriorityEntry);
        ConfigRecorder.ConfigValidationMetadata earlyTokensAcquisitionEntry = (ConfigRecorder.ConfigValidationMetadata)values[11];
        ((Collection)properties).add(earlyTokensAcquisitionEntry);
        ConfigRecorder.ConfigValidationMetadata dataIndexConnectTimeoutEntry = (ConfigRecorder.ConfigValidationMetadata)values[13];
        ((Collection)properties).add(dataIndexConnectTimeoutEntry);
        ConfigRecorder.ConfigValidationMetadata taskProcessorEnabledEntry = (ConfigRecorder.ConfigValidationMetadata)values[15];
        ((Collection)properties).add(taskProcessorEnabledEntry);
        ConfigRecorder.ConfigValidationMetadata processRuntimeReadTimeoutEntry = (ConfigRecorder.ConfigValidationMetadata)values[17];
        ((Collection)properties).add(processRuntimeReadTimeoutEntry);
        ConfigRecorder.ConfigValidationMetadata userServiceSyncIntervalEntry = (ConfigRecorder.ConfigValidationMetadata)values[19];
        ((Collection)properties).add(userServiceSyncIntervalEntry);
        ConfigRecorder.ConfigValidationMetadata emptyChecksOutcomeEntry = (ConfigRecorder.ConfigValidationMetadata)values[21];
        ((Collection)properties).add(emptyChecksOutcomeEntry);
        ConfigRecorder.ConfigValidationMetadata publishWindowSizeEntry = (ConfigRecorder.ConfigValidationMetadata)values[23];
        ((Collection)properties).add(publishWindowSizeEntry);
        ConfigRecorder.ConfigValidationMetadata enableForwardedPrefixEntry = (ConfigRecorder.ConfigValidationMetadata)values[25];
        ((Collection)properties).add(enableForwardedPrefixEntry);
        ConfigRecorder.ConfigValidationMetadata userAffinitiesEntry = (ConfigRecorder.ConfigValidationMetadata)values[27];
        ((Collection)properties).add(userAffinitiesEntry);
        ConfigRecorder.ConfigValidationMetadata userSkillsEntry = (ConfigRecorder.ConfigValidationMetadata)values[29];
        ((Collection)properties).add(userSkillsEntry);
        ConfigRecorder.ConfigValidationMetadata improveSolutionOnBackgroundEntry = (ConfigRecorder.ConfigValidationMetadata)values[31];
        ((Collection)properties).add(improveSolutionOnBackgroundEntry);
        ConfigRecorder.ConfigValidationMetadata waitForImprovedSolutionEntry = (ConfigRecorder.ConfigValidationMetadata)values[33];
        ((Collection)properties).add(waitForImprovedSolutionEntry);
        ConfigRecorder.ConfigValidationMetadata taskPriorityEntry = (ConfigRecorder.ConfigValidationMetadata)values[35];
        ((Collection)properties).add(taskPriorityEntry);
        ConfigRecorder.ConfigValidationMetadata dataIndexServerUrlEntry = (ConfigRecorder.ConfigValidationMetadata)values[37];
        ((Collection)properties).add(dataIndexServerUrlEntry);
        ConfigRecorder.ConfigValidationMetadata processRuntimeConnectTimeoutEntry = (ConfigRecorder.ConfigValidationMetadata)values[39];
        ((Collection)properties).add(processRuntimeConnectTimeoutEntry);
        ConfigRecorder.ConfigValidationMetadata smallryeEmitterBufferSizeEntry = (ConfigRecorder.ConfigValidationMetadata)values[41];
        ((Collection)properties).add(smallryeEmitterBufferSizeEntry);
        ConfigRecorder.ConfigValidationMetadata strictBindingEntry = (ConfigRecorder.ConfigValidationMetadata)values[43];
        ((Collection)properties).add(strictBindingEntry);
        ConfigRecorder.ConfigValidationMetadata userServiceConnectorEntry = (ConfigRecorder.ConfigValidationMetadata)values[45];
        ((Collection)properties).add(userServiceConnectorEntry);
        ConfigRecorder.ConfigValidationMetadata healthContextPropagationEntry = (ConfigRecorder.ConfigValidationMetadata)values[47];
        ((Collection)properties).add(healthContextPropagationEntry);
        ConfigRecorder.ConfigValidationMetadata faultToleranceMpCompatibilityEntry = (ConfigRecorder.ConfigValidationMetadata)values[49];
        ((Collection)properties).add(faultToleranceMpCompatibilityEntry);
        ConfigRecorder.ConfigValidationMetadata faultToleranceMetricsEnabledEntry = (ConfigRecorder.ConfigValidationMetadata)values[51];
        ((Collection)properties).add(faultToleranceMetricsEnabledEntry);
        ConfigRecorder.ConfigValidationMetadata dataIndexReadTimeoutEntry = (ConfigRecorder.ConfigValidationMetadata)values[53];
        ((Collection)properties).add(dataIndexReadTimeoutEntry);
        ConfigRecorder.ConfigValidationMetadata mpEmitterBufferSizeEntry = (ConfigRecorder.ConfigValidationMetadata)values[55];
        ((Collection)properties).add(mpEmitterBufferSizeEntry);
        ConfigRecorder.ConfigValidationMetadata loadSolutionDataPageSizeEntry = (ConfigRecorder.ConfigValidationMetadata)values[57];
        ((Collection)properties).add(loadSolutionDataPageSizeEntry);
        ConfigRecorder.ConfigValidationMetadata uncheckedExceptionDataStyleEntry = (ConfigRecorder.ConfigValidationMetadata)values[59];
        ((Collection)properties).add(uncheckedExceptionDataStyleEntry);
        ConfigRecorder.ConfigValidationMetadata userProcessorEnabledEntry = (ConfigRecorder.ConfigValidationMetadata)values[61];
        ((Collection)properties).add(userProcessorEnabledEntry);
        // Slot 63 aliases slot 62 and holds the same set.
        values[63] = properties;

        Set propertySet = (Set)values[63];
        ConfigRecorder recorder = (ConfigRecorder)values[0];
        // Validation runs once, after all 30 entries are in the set; nothing here catches a
        // failure, so any exception passes out of deploy unchanged.
        recorder.validateConfigProperties(propertySet);

    }

}
