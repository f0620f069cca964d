/*
 * Sets up logging at runtime. A LoggingSetupRecorder is built from the console runtime config
 * wrapped in a RuntimeValue. It is then called once with the log config, the build-time log
 * config, the literal arguments false and null, three new lists, the value stored under
 * "proxykey28" and LaunchMode.NORMAL. There is no catch block, so failures leave deploy as thrown.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1298511324 implements StartupTask {

    public LoggingResourceProcessor$setupLoggingRuntimeInit1298511324() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        // Eleven slots are used as follows: slot 0 holds the recorder, slots 2 and 3 the two log
        // configs, slots 4 to 9 the three list pairs, and slot 10 the console config, leaving slot
        // 1 unused.
        deploy_0(startupContext, new Object[11]);
    }

    public void deploy_0(StartupContext startupContext, Object[] values) {
        ConsoleRuntimeConfig consoleConfig = Config.ConsoleRuntimeConfig;
        values[10] = consoleConfig;

        RuntimeValue consoleConfigValue = new RuntimeValue(
            (ConsoleRuntimeConfig)values[10]
        );

        LoggingSetupRecorder loggingSetupRecorder = new LoggingSetupRecorder(
            consoleConfigValue
        );
        values[0] = loggingSetupRecorder;

        LogConfig logConfig = Config.LogConfig;
        values[2] = logConfig;
        LogBuildTimeConfig logBuildTimeConfig = Config.LogBuildTimeConfig;
        values[3] = logBuildTimeConfig;

        // Three new empty lists are passed in: no extra handlers, named handlers or formatters.
        // The recorder only reads them.
        List additionalHandlers = new ArrayList();
        values[4] = additionalHandlers;
        values[5] = values[4];

        List additionalNamedHandlers = new ArrayList();
        values[6] = additionalNamedHandlers;
        values[7] = values[6];

        List possibleFormatters = new ArrayList();
        values[8] = possibleFormatters;
        values[9] = values[8];

        LoggingSetupRecorder recorder = (LoggingSetupRecorder)values[0];
        LogConfig storedLogConfig = (LogConfig)values[2];
        LogBuildTimeConfig storedBuildTimeConfig = (LogBuildTimeConfig)values[3];
        List storedAdditionalHandlers = (List)values[5];
        List storedAdditionalNamedHandlers = (List)values[7];
        List storedPossibleFormatters = (List)values[9];
        // The cast to RuntimeValue below throws ClassCastException if another task stored a
        // different type under this key, while a null value passes the cast.
        Object bannerSupplier = startupContext.getValue("proxykey28");
        // The launch mode is fixed to NORMAL here rather than read from any config.
        LaunchMode launchMode = LaunchMode.NORMAL;

        recorder.initializeLogging(
            storedLogConfig,
            storedBuildTimeConfig,
            false,
            null,
            storedAdditionalHandlers,
            storedAdditionalNamedHandlers,
            storedPossibleFormatters,
            (RuntimeValue)bannerSupplier,
            launchMode
        );

    }


}
