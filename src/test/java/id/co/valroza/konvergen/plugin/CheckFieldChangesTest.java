/*
 * Before any test runs, startHost places a Spring context holding one shared AppService and a
 * MariaDB data source into AppUtil. Each test inserts registration rows, calls run to execute the
 * plug-in for a process id, and then reads back its change rows and status flag by id. Each
 * expected change row is the label, new value, original value, creator and modifier ids and names,
 * and a 1 when both dates are set, joined with '|'. Because CONCAT_WS skips NULLs, a NULL value
 * simply drops out of the string.
 */
package id.co.valroza.konvergen.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.sql.DataSource;

import org.joget.apps.app.service.AppService;
import org.joget.apps.app.service.AppUtil;
import org.joget.workflow.model.WorkflowAssignment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mariadb.jdbc.MariaDbDataSource;
import org.springframework.context.support.StaticApplicationContext;

/**
 * Drives the plug-in as its host does, against the MariaDB server named by db.url, db.user and
 * db.password. Every test writes its own registration rows under fresh ids.
 */
public class CheckFieldChangesTest {

    /**
     * ktpRow fills each of these columns together with a twin carrying the "_ori" suffix.
     */
    private static final String[] KTP_COLUMNS = {"c_nik", "c_nama", "c_tempat_lahir", "c_tanggal_lahir",
        "c_jenis_kelamin", "c_golongan_darah", "c_agama", "c_status_perkawinan", "c_pekerjaan_ktp", "c_alamat",
        "c_rt_rw", "c_kelurahan_desa", "c_kecamatan", "c_kota_kabupaten", "c_provinsi", "c_kewarganegaraan",
        "c_berlaku_hingga"};

    /**
     * This AppService is static and shared, so a sub-process link made in a test is visible to the
     * plug-in through the context.
     */
    private static final AppService appService = new AppService();
    private static DataSource dataSource;

    @BeforeClass
    public static void startHost() throws SQLException {
        MariaDbDataSource mariaDb = new MariaDbDataSource(System.getProperty("db.url"));
        mariaDb.setUser(System.getProperty("db.user"));
        mariaDb.setPassword(System.getProperty("db.password"));
        dataSource = mariaDb;
        StaticApplicationContext context = new StaticApplicationContext();
        context.getBeanFactory().registerSingleton("appService", appService);
        context.getBeanFactory().registerSingleton("setupDataSource", dataSource);
        context.refresh();
        // AppUtil keeps the context in a static field, so one setup serves every test in the JVM.
        AppUtil.setApplicationContext(context);
    }

    @Test
    public void ktpWritesOneRowPerChangedField() throws SQLException {
        Map<String, String> row = ktpRow();
        row.put("c_nama", "Budi Santoso");
        row.put("c_rt_rw", "003/004");
        String id = insertRegistration(row);
        run("ktp", id);
        // Two fields differ, so there are two rows. ORDER BY c_field_changes puts "Nama" before
        // "RT/RW", and each row carries the new value before the original.
        assertEquals(Arrays.asList("Nama|Budi Santoso|c_nama_ori value|admin|admin|admin|admin|1",
                "RT/RW|003/004|c_rt_rw_ori value|admin|admin|admin|admin|1"), changes(id));
        assertEquals("Yes", flag(id));

        String unchanged = insertRegistration(ktpRow());
        run("ktp", unchanged);
        assertTrue(changes(unchanged).isEmpty());
        assertEquals("No", flag(unchanged));

        // c_agama is NULL against a set original and gives a row whose new value drops out.
        // c_alamat and c_alamat_ori are both NULL and give no row. The type is passed as "KTP"
        // here, while "ktp" is used above.
        Map<String, String> empty = ktpRow();
        empty.put("c_agama", null);
        empty.put("c_alamat", null);
        empty.put("c_alamat_ori", null);
        String withNull = insertRegistration(empty);
        run("KTP", withNull);
        assertEquals(Arrays.asList("Agama|c_agama_ori value|admin|admin|admin|admin|1"), changes(withNull));
        assertEquals("Yes", flag(withNull));
    }

    @Test
    public void npwpComparesNumberAndName() throws SQLException {
        String id = insertRegistration(npwpRow());
        run("NPWP", id);
        // Only the number differs. The KTP columns left NULL produce no rows for this type.
        assertEquals(Arrays.asList("NPWP|01.234.567.8-901.000|01.234.567.8-901.001|admin|admin|admin|admin|1"), changes(id));
        assertEquals("Yes", flag(id));

        Map<String, String> row = npwpRow();
        row.put("c_nama", null);
        String withNull = insertRegistration(row);
        run("NPWP", withNull);
        // A NULL name against the original "Siti" yields a row that is missing its new-value
        // segment.
        assertEquals(Arrays.asList("Nama|Siti|admin|admin|admin|admin|1",
                "NPWP|01.234.567.8-901.000|01.234.567.8-901.001|admin|admin|admin|admin|1"), changes(withNull));
        assertEquals("Yes", flag(withNull));
    }

    @Test
    public void otherTypeFlagsNoEvenWhereValuesDiffer() throws SQLException {
        Map<String, String> row = ktpRow();
        row.put("c_nama", "Budi Santoso");
        String id = insertRegistration(row);
        // An empty type writes no change rows and sets the flag to "No", even though c_nama
        // differs.
        run("", id);
        assertTrue(changes(id).isEmpty());
        assertEquals("No", flag(id));
    }

    @Test
    public void subProcessLandsOnOriginRegistration() throws SQLException {
        String origin = insertRegistration(npwpRow());
        String subProcess = UUID.randomUUID().toString();
        // The plug-in runs with the sub-process id, but the rows must land under the origin that
        // AppService resolves through this link.
        appService.linkSubProcess(subProcess, origin);
        run("NPWP", subProcess);
        assertEquals(1, changes(origin).size());
        assertEquals("Yes", flag(origin));
    }

    @Test
    public void missingRegistrationWritesNothing() throws SQLException {
        String id = UUID.randomUUID().toString();
        run("KTP", id);
        assertTrue(changes(id).isEmpty());
        // With no registration row, flag returns null. This distinguishes the case from a written
        // "No".
        assertNull(flag(id));
    }

    @Test
    public void configurationFormOffersBothTypes() {
        String options = new CheckFieldChanges().getPropertyOptions();
        // The options text is passed as the message, so a failure shows the full configuration.
        assertTrue(options, options.contains("\"tipe_identitas\"") && options.contains("\"KTP\"") && options.contains("\"NPWP\""));
    }

    /**
     * Mirrors the host: a fresh plug-in instance per call, the type set as a property, and a
     * properties map whose "workflowAssignment" entry carries only the process id.
     */
    private static void run(String tipeIdentitas, String processId) {
        CheckFieldChanges plugin = new CheckFieldChanges();
        plugin.setProperty("tipe_identitas", tipeIdentitas);
        WorkflowAssignment assignment = new WorkflowAssignment();
        assignment.setProcessId(processId);
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("workflowAssignment", assignment);
        plugin.execute(properties);
    }

    /** Every KTP column equal to its original, named "<column>_ori value". */
    private static Map<String, String> ktpRow() {
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (String column : KTP_COLUMNS) {
            // Each column and its twin get the same text, so nothing differs until a test
            // overwrites a value.
            row.put(column, column + "_ori value");
            row.put(column + "_ori", column + "_ori value");
        }
        return row;
    }

    /** NPWP number changed, name equal, KTP columns left NULL. */
    private static Map<String, String> npwpRow() {
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("c_no_npwp", "01.234.567.8-901.000");
        row.put("c_no_npwp_ori", "01.234.567.8-901.001");
        row.put("c_nama", "Siti");
        row.put("c_nama_ori", "Siti");
        return row;
    }

    /**
     * Column names are spliced into the SQL while values are bound. A null map value is bound as
     * SQL NULL.
     */
    private static String insertRegistration(Map<String, String> row) throws SQLException {
        String id = UUID.randomUUID().toString();
        StringBuilder columns = new StringBuilder("id, createdBy");
        StringBuilder marks = new StringBuilder("?, ?");
        // The LinkedHashMap iterates keys and values in the same order, which keeps each value at
        // the parameter index of its column, starting at 3 after id and createdBy.
        for (String column : row.keySet()) {
            columns.append(", ").append(column);
            marks.append(", ?");
        }
        try (Connection con = dataSource.getConnection();
                PreparedStatement ps = con.prepareStatement("INSERT INTO app_fd_knvg_registration (" + columns + ") VALUES (" + marks + ")")) {
            ps.setString(1, id);
            ps.setString(2, "admin");
            int i = 3;
            for (String value : row.values()) {
                ps.setString(i++, value);
            }
            ps.executeUpdate();
        }
        return id;
    }

    private static List<String> changes(String parentId) throws SQLException {
        List<String> changes = new ArrayList<String>();
        try (Connection con = dataSource.getConnection();
                PreparedStatement ps = con.prepareStatement("SELECT CONCAT_WS('|', c_field_changes, c_data_Changes, c_data_ori, createdBy,"
                        + " createdByName, modifiedBy, modifiedByName, dateCreated IS NOT NULL AND dateModified IS NOT NULL)"
                        + " FROM app_fd_knvg_data_changes WHERE c_parent_id = ? ORDER BY c_field_changes")) {
            ps.setString(1, parentId);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    changes.add(rs.getString(1));
                }
            }
        }
        return changes;
    }

    private static String flag(String id) throws SQLException {
        try (Connection con = dataSource.getConnection();
                PreparedStatement ps = con.prepareStatement("SELECT c_status_data_changes FROM app_fd_knvg_registration WHERE id = ?")) {
            ps.setString(1, id);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
