/*
 * Runs as a workflow tool that compares each identity field of a registration row with its stored
 * original value and records every difference. execute resolves the origin process id, which
 * doubles as the registration row id. It then loads that row through getKTPData or getNPWPData,
 * chosen by the configured tipe_identitas property. Each mismatching field becomes one row in
 * app_fd_knvg_data_changes through InsertDataChanges. After all comparisons, the mismatch count
 * decides whether UpdateStatusDataChanges writes Yes or No back to the registration row.
 */
package id.co.valroza.konvergen.plugin;

import id.co.valroza.konvergen.plugin.model.Konvergen;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.sql.DataSource;

import org.joget.apps.app.service.AppService;
import org.joget.apps.app.service.AppUtil;
import org.joget.commons.util.LogUtil;
import org.joget.commons.util.UuidGenerator;
import org.joget.plugin.base.DefaultApplicationPlugin;
import org.joget.workflow.model.WorkflowAssignment;

/**
 * Holds no fields of its own: each helper looks up the setupDataSource bean and opens and closes
 * its own connection per call, so separate executions share no state beyond the configured
 * properties.
 */
public class CheckFieldChanges extends DefaultApplicationPlugin {

    /**
     * Always returns null, so its only effects are the inserted change rows and the status update.
     * The map must hold a workflowAssignment entry, because its process id is read without a null
     * check.
     */
    public Object execute(Map map) {

        WorkflowAssignment workflowAssignment = (WorkflowAssignment) map.get("workflowAssignment");
        AppService appservice = (AppService) AppUtil.getApplicationContext().getBean("appService");
        // The origin process id serves twice: as the key for finding the registration row and as
        // the c_parent_id of every change row written below.
        String processId = appservice.getOriginProcessId(workflowAssignment.getProcessId());
        LogUtil.info(this.getClass().getName(), "proses id : " + processId);
        // Matched case-insensitively, so values such as ktp or Npwp pick the same branches. Any
        // other value, including null, skips both branches and leaves the count at zero, which
        // ends in status No.
        String tipeIdentitas = getPropertyString("tipe_identitas");
        // Counts mismatching fields across all loaded rows; for example, a KTP row whose Nama and
        // Alamat differ gives 2 and then status Yes.
        int dataChanges = 0;
        if ("KTP".equalsIgnoreCase(tipeIdentitas)) {
            // An empty list, whether because no row matched or because the query failed and was
            // only logged, means no comparisons run and the status becomes No.
            List<Konvergen> konvergen = getKTPData(processId);

            // Fields are checked in a fixed order, so change rows for one execution are inserted
            // in that order, starting with NIK and ending with Berlaku Hingga.
            for (Konvergen x : konvergen) {
                // Both values come from the createdBy column in the loaders, so change rows store
                // the same value as user id and display name.
                String createdBy = x.getCreatedBy();
                String createdByName = x.getCreatedByName();
                LogUtil.info(this.getClass().getName(), "nik : " + x.getNik() + " , " + x.getNikOri());
                // A null value on one side only counts as a change, and null on both sides does not.
                if (!Objects.equals(x.getNik(), x.getNikOri())) {
                    // The counter rises before the insert, and InsertDataChanges swallows its own
                    // SQL errors, so a failed insert still counts toward status Yes.
                    ++dataChanges;
                    // Argument order matches the insert: user, name, field label, current value,
                    // original value, parent id. The label is readable text stored in
                    // c_field_changes, not the column name.
                    InsertDataChanges(createdBy, createdByName, "NIK", x.getNik(), x.getNikOri(), processId);
                }

                if (!Objects.equals(x.getNama(), x.getNamaOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Nama", x.getNama(), x.getNamaOri(), processId);
                }

                if (!Objects.equals(x.getTempatLahir(), x.getTempatLahirOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Tempat Lahir", x.getTempatLahir(), x.getTempatLahirOri(), processId);
                }

                // Values are compared as the strings read from the row, so the same date written
                // in two formats counts as a change.
                if (!Objects.equals(x.getTanggalLahir(), x.getTanggalLahirOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Tanggal Lahir", x.getTanggalLahir(), x.getTanggalLahirOri(), processId);
                }

                if (!Objects.equals(x.getJenisKelamin(), x.getJenisKelaminOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Jenis Kelamin", x.getJenisKelamin(), x.getJenisKelaminOri(), processId);
                }

                if (!Objects.equals(x.getGolonganDarah(), x.getGolonganDarahOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Golongan Darah", x.getGolonganDarah(), x.getGolonganDarahOri(), processId);
                }

                if (!Objects.equals(x.getAgama(), x.getAgamaOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Agama", x.getAgama(), x.getAgamaOri(), processId);
                }

                if (!Objects.equals(x.getStatusPerkawinan(), x.getStatusPerkawinanOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Status Perkawinan", x.getStatusPerkawinan(), x.getStatusPerkawinanOri(), processId);
                }

                if (!Objects.equals(x.getPekerjaanKtp(), x.getPekerjaanKtpOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Pekerjaan", x.getPekerjaanKtp(), x.getPekerjaanKtpOri(), processId);
                }

                if (!Objects.equals(x.getAlamat(), x.getAlamatOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Alamat", x.getAlamat(), x.getAlamatOri(), processId);
                }

                if (!Objects.equals(x.getRtRw(), x.getRtRwOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "RT/RW", x.getRtRw(), x.getRtRwOri(), processId);
                }

                if (!Objects.equals(x.getKelurahanDesa(), x.getKelurahanDesaOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Kelurahan/Desa", x.getKelurahanDesa(), x.getKelurahanDesaOri(), processId);
                }

                if (!Objects.equals(x.getKecamatan(), x.getKecamatanOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Kecamatan", x.getKecamatan(), x.getKecamatanOri(), processId);
                }

                if (!Objects.equals(x.getKotaKabupaten(), x.getKotaKabupatenOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Kota/Kab", x.getKotaKabupaten(), x.getKotaKabupatenOri(), processId);
                }

                if (!Objects.equals(x.getProvinsi(), x.getProvinsiOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Provinsi", x.getProvinsi(), x.getProvinsiOri(), processId);
                }

                if (!Objects.equals(x.getKewarganegaraan(), x.getKewarganegaraanOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Kewarganegaraan", x.getKewarganegaraan(), x.getKewarganegaraanOri(), processId);
                }

                if (!Objects.equals(x.getBerlakuHingga(), x.getBerlakuHinggaOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Berlaku Hingga", x.getBerlakuHingga(), x.getBerlakuHinggaOri(), processId);
                }

            }
        } else if ("NPWP".equalsIgnoreCase(tipeIdentitas)) {
            // This path loads only the tax number and name pairs, so only those two fields can
            // produce change rows.
            List<Konvergen> konvergen = getNPWPData(processId);
            for (Konvergen x : konvergen) {
                String createdBy = x.getCreatedBy();
                String createdByName = x.getCreatedByName();
                LogUtil.info(this.getClass().getName(), "nik : " + x.getNik() + " , " + x.getNikOri());
                if (!Objects.equals(x.getNpwp(), x.getNpwpOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "NPWP", x.getNpwp(), x.getNpwpOri(), processId);
                }

                if (!Objects.equals(x.getNama(), x.getNamaOri())) {
                    ++dataChanges;
                    InsertDataChanges(createdBy, createdByName, "Nama", x.getNama(), x.getNamaOri(), processId);
                }

            }
        }

        // The counter only increments from zero and cannot go negative, so exactly one of the two
        // status updates runs on every execution.
        if (dataChanges >= 1) {
            UpdateStatusDataChanges("Yes", processId);

        } else if (dataChanges == 0) {
            UpdateStatusDataChanges("No", processId);
        }

        return null;
    }

    /**
     * Copies each current and _ori column pair of the row whose id equals the process id into a
     * Konvergen object, adding one object per row returned. The result may be empty but is never
     * null.
     */
    public List<Konvergen> getKTPData(String processId) {
        List<Konvergen> kvrg = new ArrayList<Konvergen>();
        DataSource ds = (DataSource) AppUtil.getApplicationContext().getBean("setupDataSource");
        // c_tipe_identitas is loaded here, but execute branches on the plugin property, not on
        // this column.
        String query = " select id, createdBy,  c_nik, c_nik_ori,  c_nama, c_nama_ori,  c_tempat_lahir, c_tempat_lahir_ori,  c_tanggal_lahir, c_tanggal_lahir_ori, "
                + " c_jenis_kelamin, c_jenis_kelamin_ori,  c_golongan_darah, c_golongan_darah_ori,  c_agama, c_agama_ori,  c_status_perkawinan, c_status_perkawinan_ori, "
                + " c_pekerjaan_ktp, c_pekerjaan_ktp_ori,  c_alamat, c_alamat_ori,  c_rt_rw, c_rt_rw_ori,  c_kelurahan_desa, c_kelurahan_desa_ori, "
                + " c_kecamatan, c_kecamatan_ori,  c_kota_kabupaten, c_kota_kabupaten_ori,  c_provinsi, c_provinsi_ori,  "
                + " c_kewarganegaraan, c_kewarganegaraan_ori,  c_berlaku_hingga, c_berlaku_hingga_ori,  c_tipe_identitas"
                + " from app_fd_knvg_registration  WHERE id = ? ";
        // Try-with-resources closes the statement and connection even when a query fails. SQL
        // errors are logged, and the list built so far is returned instead of an exception
        // reaching execute.
        try (Connection con = ds.getConnection();
                PreparedStatement ps = con.prepareStatement(query)) {
            ps.setString(1, processId);

            // The inner catch handles failures while executing or reading results; the outer one
            // handles failures while getting a connection or preparing the statement. Both log the
            // same way.
            try (ResultSet rs = ps.executeQuery();) {
                while (rs.next()) {
                    Konvergen konvergenData = new Konvergen();
                    konvergenData.setId(rs.getString("id"));
                    konvergenData.setNik(rs.getString("c_nik"));
                    konvergenData.setNikOri(rs.getString("c_nik_ori"));
                    konvergenData.setNama(rs.getString("c_nama"));
                    konvergenData.setNamaOri(rs.getString("c_nama_ori"));
                    konvergenData.setTempatLahir(rs.getString("c_tempat_lahir"));
                    konvergenData.setTempatLahirOri(rs.getString("c_tempat_lahir_ori"));
                    konvergenData.setTanggalLahir(rs.getString("c_tanggal_lahir"));
                    konvergenData.setTanggalLahirOri(rs.getString("c_tanggal_lahir_ori"));
                    konvergenData.setJenisKelamin(rs.getString("c_jenis_kelamin"));
                    konvergenData.setJenisKelaminOri(rs.getString("c_jenis_kelamin_ori"));
                    konvergenData.setGolonganDarah(rs.getString("c_golongan_darah"));
                    konvergenData.setGolonganDarahOri(rs.getString("c_golongan_darah_ori"));
                    konvergenData.setAgama(rs.getString("c_agama"));
                    konvergenData.setAgamaOri(rs.getString("c_agama_ori"));
                    konvergenData.setStatusPerkawinan(rs.getString("c_status_perkawinan"));
                    konvergenData.setStatusPerkawinanOri(rs.getString("c_status_perkawinan_ori"));
                    konvergenData.setPekerjaanKtp(rs.getString("c_pekerjaan_ktp"));
                    konvergenData.setPekerjaanKtpOri(rs.getString("c_pekerjaan_ktp_ori"));
                    konvergenData.setAlamat(rs.getString("c_alamat"));
                    konvergenData.setAlamatOri(rs.getString("c_alamat_ori"));
                    konvergenData.setRtRw(rs.getString("c_rt_rw"));
                    konvergenData.setRtRwOri(rs.getString("c_rt_rw_ori"));
                    konvergenData.setKelurahanDesa(rs.getString("c_kelurahan_desa"));
                    konvergenData.setKelurahanDesaOri(rs.getString("c_kelurahan_desa_ori"));
                    konvergenData.setKecamatan(rs.getString("c_kecamatan"));
                    konvergenData.setKecamatanOri(rs.getString("c_kecamatan_ori"));
                    konvergenData.setKotaKabupaten(rs.getString("c_kota_kabupaten"));
                    konvergenData.setKotaKabupatenOri(rs.getString("c_kota_kabupaten_ori"));
                    konvergenData.setProvinsi(rs.getString("c_provinsi"));
                    konvergenData.setProvinsiOri(rs.getString("c_provinsi_ori"));
                    konvergenData.setKewarganegaraan(rs.getString("c_kewarganegaraan"));
                    konvergenData.setKewarganegaraanOri(rs.getString("c_kewarganegaraan_ori"));
                    konvergenData.setBerlakuHingga(rs.getString("c_berlaku_hingga"));
                    konvergenData.setBerlakuHinggaOri(rs.getString("c_berlaku_hingga_ori"));
                    konvergenData.setTipeIdentitas(rs.getString("c_tipe_identitas"));
                    konvergenData.setCreatedBy(rs.getString("createdBy"));
                    // The query selects no separate name column, so the name setter is given the
                    // createdBy value as well.
                    konvergenData.setCreatedByName(rs.getString("createdBy"));
                    kvrg.add(konvergenData);
                }
            } catch (SQLException e) {
                LogUtil.error(this.getClass().getName(), e, "Error : " + e.getMessage());
            }
        } catch (SQLException ex) {
            LogUtil.error(this.getClass().getName(), ex, "Error : " + ex.getMessage());
        }

        return kvrg;
    }

    /**
     * Follows the same pattern as getKTPData with a narrower select: only the tax number, the name
     * and their originals are filled, and the other Konvergen fields are left unset.
     */
    public List<Konvergen> getNPWPData(String processId) {
        List<Konvergen> kvrg = new ArrayList<Konvergen>();
        DataSource ds = (DataSource) AppUtil.getApplicationContext().getBean("setupDataSource");
        String query = " select id, createdBy,  c_no_npwp, c_no_npwp_ori,  c_nama, c_nama_ori "
                + " FROM app_fd_knvg_registration  WHERE id = ? ";
        try (Connection con = ds.getConnection();
                PreparedStatement ps = con.prepareStatement(query)) {
            ps.setString(1, processId);

            try (ResultSet rs = ps.executeQuery();) {
                while (rs.next()) {
                    Konvergen konvergenData = new Konvergen();
                    konvergenData.setId(rs.getString("id"));
                    konvergenData.setNpwp(rs.getString("c_no_npwp"));
                    konvergenData.setNpwpOri(rs.getString("c_no_npwp_ori"));
                    konvergenData.setNama(rs.getString("c_nama"));
                    konvergenData.setNamaOri(rs.getString("c_nama_ori"));
                    konvergenData.setCreatedBy(rs.getString("createdBy"));
                    konvergenData.setCreatedByName(rs.getString("createdBy"));
                    kvrg.add(konvergenData);
                }
            } catch (SQLException e) {
                LogUtil.error(this.getClass().getName(), e, "Error : " + e.getMessage());
            }
        } catch (SQLException ex) {
            LogUtil.error(this.getClass().getName(), ex, "Error : " + ex.getMessage());
        }

        return kvrg;
    }

    /**
     * Writes one audit row per changed field, using a fresh UUID as its id and the parent id to
     * link it back to the registration row. dateCreated and dateModified come from the database's
     * NOW() rather than the JVM clock.
     */
    private void InsertDataChanges(String uname, String name, String fieldChanges, String dataChanges, String dataOri, String parentId) {
        DataSource ds = (DataSource) AppUtil.getApplicationContext().getBean("setupDataSource");
        String uuid = UuidGenerator.getInstance().getUuid();
        String query = "INSERT INTO app_fd_knvg_data_changes"
                + "(id,dateCreated,dateModified, createdBy, createdByName, modifiedBy, modifiedByName, c_field_changes, c_data_Changes, c_data_ori, c_parent_id )"
                + " VALUES"
                + "(?, NOW(),NOW(), ?, ?, ?, ?, ?, ?, ?, ?)";
        try (Connection con = ds.getConnection();
                PreparedStatement ps = con.prepareStatement(query);) {
            // Parameters 2 and 3 are bound again as 4 and 5, so a new change row names the same
            // user as creator and last modifier.
            ps.setString(1, uuid);
            ps.setString(2, uname);
            ps.setString(3, name);
            ps.setString(4, uname);
            ps.setString(5, name);
            ps.setString(6, fieldChanges);
            // The parameter named dataChanges is the field's current value, not the counter of the
            // same name in execute.
            ps.setString(7, dataChanges);
            ps.setString(8, dataOri);
            ps.setString(9, parentId);
            ps.executeUpdate();
        } catch (SQLException ex) {
            LogUtil.error(CheckFieldChanges.class.getName(), ex, "Error : " + ex.getMessage());
        }

    }

    /**
     * Sets c_status_data_changes on the registration row. If no row has this id, the update
     * affects zero rows and raises no error.
     */
    public void UpdateStatusDataChanges(String status, String processId) {
        DataSource ds = (DataSource) AppUtil.getApplicationContext().getBean("setupDataSource");
        String query = " UPDATE app_fd_knvg_registration SET c_status_data_changes = ? WHERE id = ? ";
        try (Connection conn = ds.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)) {
            ps.setString(1, status);
            ps.setString(2, processId);
            ps.executeUpdate();
        } catch (Exception e) {
            LogUtil.error(getClassName(), e, e.getMessage());
        }
    }

    /**
     * getName, getDescription and getLabel all return this same string, so the plugin shows one
     * text in all three places.
     */
    public String getName() {
        return "Konvergen - Check Field Changes";
    }

    public String getVersion() {
        return "1.0.0";
    }

    public String getDescription() {
        return "Konvergen - Check Field Changes";
    }

    public String getLabel() {
        return "Konvergen - Check Field Changes";
    }

    /**
     * Also used as the logging tag in UpdateStatusDataChanges.
     */
    public String getClassName() {
        return this.getClass().getName();
    }

    /**
     * Builds the property form from the bundled /properties/DataChanges.json resource. execute
     * reads tipe_identitas from the configured properties through getPropertyString.
     */
    public String getPropertyOptions() {
        return AppUtil.readPluginResource(getClass().getName(), "/properties/DataChanges.json", null, true, null);
    }
}
