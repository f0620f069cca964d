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
        // 11 slots: 0 holds the recorder, 2 to 9 hold the configs and lists, and 10 holds the
        // console configuration.
        deploy_0(startupContext, new Object[11]);
    }

    public void deploy_0(StartupContext startupContext, Object[] values) {
        ConsoleRuntimeConfig consoleConfig = Config.ConsoleRuntimeConfig;
        values[10] = consoleConfig;

        RuntimeValue consoleConfigValue = new RuntimeValue(
            (ConsoleRuntimeConfig)values[10]
        );

        LoggingSetupRecorder loggingSetupRecorder = new LoggingSetupRecorder(
            (RuntimeValue)consoleConfigValue
        );
        values[0] = loggingSetupRecorder;

        LogConfig logConfig = Config.LogConfig;
        values[2] = logConfig;
        LogBuildTimeConfig logBuildTimeConfig = Config.LogBuildTimeConfig;
        values[3] = logBuildTimeConfig;

        // Three new empty lists are passed in: no extra handlers, named handlers or formatters.
        // The recorder only reads them.
        List firstList = new ArrayList();
        values[4] = firstList;
        values[5] = (List)values[4];

        List secondList = new ArrayList();
        values[6] = secondList;
        values[7] = (List)values[6];

        List thirdList = new ArrayList();
        values[8] = thirdList;
        values[9] = (List)values[8];

        LoggingSetupRecorder recorder = (LoggingSetupRecorder)values[0];
        LogConfig storedLogConfig = (LogConfig)values[2];
        LogBuildTimeConfig storedBuildTimeConfig = (LogBuildTimeConfig)values[3];
        List storedFirstList = (List)values[5];
        List storedSecondList = (List)values[7];
        List storedThirdList = (List)values[9];
        // The value under "proxykey28" must have been stored by an earlier task as a RuntimeValue,
        // or the cast in the call below throws ClassCastException.
        Object bannerSupplier = startupContext.getValue("proxykey28");
        // valueOf resolves the constant by name. A misspelt name throws IllegalArgumentException
        // during startup.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");

        recorder.initializeLogging(
            storedLogConfig,
            storedBuildTimeConfig,
            false,
            null,
            storedFirstList,
            storedSecondList,
            storedThirdList,
            (RuntimeValue)bannerSupplier,
            launchMode
        );

    }


}
