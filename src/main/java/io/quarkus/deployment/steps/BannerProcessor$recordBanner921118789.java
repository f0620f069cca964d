package io.quarkus.deployment.steps;

import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Startup task that publishes the banner supplier under proxykey28 for the logging task.
 */
public class BannerProcessor$recordBanner921118789 implements StartupTask {

    public BannerProcessor$recordBanner921118789() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BannerProcessor.recordBanner");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.BannerRuntimeConfig;
        slots[0] = new BannerRecorder(new RuntimeValue((BannerRuntimeConfig) slots[2]));
        // The service ships no banner file, so the banner text is empty.
        context.putValue("proxykey28", ((BannerRecorder) slots[0]).provideBannerSupplier(""));
    }
}
