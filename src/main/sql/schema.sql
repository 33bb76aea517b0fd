-- Tables that CheckFieldChanges reads and writes, with the columns its SQL names.
CREATE TABLE IF NOT EXISTS app_fd_knvg_registration (
    id VARCHAR(255) NOT NULL PRIMARY KEY,
    createdBy VARCHAR(255),
    c_tipe_identitas LONGTEXT,
    c_status_data_changes LONGTEXT,
    c_nik LONGTEXT, c_nik_ori LONGTEXT,
    c_nama LONGTEXT, c_nama_ori LONGTEXT,
    c_tempat_lahir LONGTEXT, c_tempat_lahir_ori LONGTEXT,
    c_tanggal_lahir LONGTEXT, c_tanggal_lahir_ori LONGTEXT,
    c_jenis_kelamin LONGTEXT, c_jenis_kelamin_ori LONGTEXT,
    c_golongan_darah LONGTEXT, c_golongan_darah_ori LONGTEXT,
    c_agama LONGTEXT, c_agama_ori LONGTEXT,
    c_status_perkawinan LONGTEXT, c_status_perkawinan_ori LONGTEXT,
    c_pekerjaan_ktp LONGTEXT, c_pekerjaan_ktp_ori LONGTEXT,
    c_alamat LONGTEXT, c_alamat_ori LONGTEXT,
    c_rt_rw LONGTEXT, c_rt_rw_ori LONGTEXT,
    c_kelurahan_desa LONGTEXT, c_kelurahan_desa_ori LONGTEXT,
    c_kecamatan LONGTEXT, c_kecamatan_ori LONGTEXT,
    c_kota_kabupaten LONGTEXT, c_kota_kabupaten_ori LONGTEXT,
    c_provinsi LONGTEXT, c_provinsi_ori LONGTEXT,
    c_kewarganegaraan LONGTEXT, c_kewarganegaraan_ori LONGTEXT,
    c_berlaku_hingga LONGTEXT, c_berlaku_hingga_ori LONGTEXT,
    c_no_npwp LONGTEXT, c_no_npwp_ori LONGTEXT
);

CREATE TABLE IF NOT EXISTS app_fd_knvg_data_changes (
    id VARCHAR(255) NOT NULL PRIMARY KEY,
    dateCreated DATETIME,
    dateModified DATETIME,
    createdBy VARCHAR(255),
    createdByName VARCHAR(255),
    modifiedBy VARCHAR(255),
    modifiedByName VARCHAR(255),
    c_field_changes LONGTEXT,
    c_data_Changes LONGTEXT,
    c_data_ori LONGTEXT,
    c_parent_id LONGTEXT
);
