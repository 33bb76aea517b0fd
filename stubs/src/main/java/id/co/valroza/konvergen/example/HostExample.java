/*
 * Example host: does the Joget platform's part for one run of the plug-in, and no more. It starts a
 * Felix framework, installs and starts the plug-in bundle, shows the plug-in as the host lists it,
 * and calls execute for one process.
 * Arguments: TIPE_IDENTITAS PROCESS_ID [PLUGIN_JAR]. Settings: db.url, db.user, db.password.
 */
package id.co.valroza.konvergen.example;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.joget.apps.app.service.AppService;
import org.joget.apps.app.service.AppUtil;
import org.joget.plugin.base.DefaultApplicationPlugin;
import org.joget.workflow.model.WorkflowAssignment;
import org.mariadb.jdbc.MariaDbDataSource;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.springframework.context.support.StaticApplicationContext;

public class HostExample {

    public static void main(String[] args) throws Exception {
        String pluginJar = args.length > 2 ? args[2] : "target/konvergen-check-field-changes-1.0.0.jar";
        Map<String, String> config = new HashMap<String, String>();
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.joget.apps.app.service,org.joget.commons.util,"
                + "org.joget.plugin.base,org.joget.workflow.model,org.springframework.context");
        Felix framework = new Felix(config);
        framework.start();
        ClassLoader hostLoader = Thread.currentThread().getContextClassLoader();
        try {
            BundleContext context = framework.getBundleContext();
            context.installBundle(new File(pluginJar).toURI().toString()).start();
            ServiceReference<?> reference = context.getServiceReference("id.co.valroza.konvergen.plugin.CheckFieldChanges");
            DefaultApplicationPlugin plugin = (DefaultApplicationPlugin) context.getService(reference);
            Thread.currentThread().setContextClassLoader(plugin.getClass().getClassLoader());
            System.out.println(plugin.getLabel() + " " + plugin.getVersion());
            System.out.println(plugin.getPropertyOptions());

            MariaDbDataSource dataSource = new MariaDbDataSource(System.getProperty("db.url", "jdbc:mariadb://localhost:3306/konvergen"));
            dataSource.setUser(System.getProperty("db.user", "konvergen"));
            dataSource.setPassword(System.getProperty("db.password", "konvergen"));
            StaticApplicationContext appContext = new StaticApplicationContext();
            appContext.getBeanFactory().registerSingleton("setupDataSource", dataSource);
            appContext.getBeanFactory().registerSingleton("appService", new AppService());
            appContext.refresh();
            AppUtil.setApplicationContext(appContext);

            plugin.setProperty("tipe_identitas", args[0]);
            WorkflowAssignment assignment = new WorkflowAssignment();
            assignment.setProcessId(args[1]);
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("workflowAssignment", assignment);
            plugin.execute(properties);
        } finally {
            Thread.currentThread().setContextClassLoader(hostLoader);
            framework.stop();
            framework.waitForStop(10000);
        }
    }
}
