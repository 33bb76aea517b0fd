/*
 * Boots an embedded Felix framework whose storage is a per-test temporary folder, installs and
 * starts the built plug-in jar, and checks that a service under CheckFieldChanges' class name
 * appears with the expected label and owning bundle. It then checks that stopping the bundle
 * withdraws the service. The framework is stopped in the finally block, so a failed assertion
 * still shuts it down.
 */
package id.co.valroza.konvergen.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.joget.plugin.base.DefaultApplicationPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;

/** Starts and stops the packaged bundle (system property bundle.jar) in a Felix framework. */
public class ActivatorIT {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void activatorRegistersAndRemovesThePlugin() throws Exception {
        Map<String, String> config = new HashMap<String, String>();
        config.put(Constants.FRAMEWORK_STORAGE, storage.getRoot().getPath());
        // These packages are exported by the system bundle, so the plug-in uses the same classes
        // as this test's class path; the cast to DefaultApplicationPlugin below depends on that
        // sharing.
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.joget.apps.app.service,org.joget.commons.util,"
                + "org.joget.plugin.base,org.joget.workflow.model,org.springframework.context");
        Felix framework = new Felix(config);
        framework.start();
        try {
            BundleContext context = framework.getBundleContext();
            Bundle bundle = context.installBundle(new File(System.getProperty("bundle.jar")).toURI().toString());
            bundle.start();
            // All references: this class path holds its own copy of the plug-in's classes.
            ServiceReference<?>[] references = context.getAllServiceReferences(CheckFieldChanges.class.getName(), null);
            DefaultApplicationPlugin plugin = (DefaultApplicationPlugin) context.getService(references[0]);
            assertEquals("Konvergen - Check Field Changes", plugin.getLabel());
            assertEquals(bundle, references[0].getBundle());

            bundle.stop();
            // OSGi returns null, not an empty array, when no service matches, so null proves the
            // registration is gone.
            assertNull(context.getAllServiceReferences(CheckFieldChanges.class.getName(), null));
        } finally {
            framework.stop();
            // The wait is capped at 10000 ms so a hung shutdown cannot block the build.
            framework.waitForStop(10000);
        }
    }
}
