/*
 * Holds one record as a plain mutable bean of String fields with a getter and a setter for each,
 * and no other logic. Most values come in pairs, a field and a matching field ending in Ori, and
 * the class keeps the two sides of a pair fully independent. The four fields id, tipeIdentitas,
 * createdBy and createdByName have no Ori partner. Fields can be set in any order, and nothing
 * checks, converts or derives a value.
 */
package id.co.valroza.konvergen.plugin.model;

/**
 * With no declared constructor, the implicit no-arg constructor leaves all forty fields null until
 * a setter runs. There is no equals, hashCode or toString override, so two instances with the same
 * values compare unequal. No member is synchronized, so threads sharing one instance must
 * coordinate outside this class.
 */
public class Konvergen {

    /**
     * Nothing here generates, checks or keeps id unique; it holds whatever the caller last set.
     */
    private String id;
    /**
     * nik and nikOri are the first of eighteen pairs; the class never copies one side into the
     * other, so either may be null while the other is set.
     */
    private String nik;
    private String nikOri;
    private String nama;
    private String namaOri;
    private String tempatLahir;
    private String tempatLahirOri;
    /**
     * Kept as a raw String with no parsing, so any format, an empty string or null is stored as
     * given; getTanggalLahir returns it unchanged.
     */
    private String tanggalLahir;
    private String tanggalLahirOri;
    private String jenisKelamin;
    private String jenisKelaminOri;
    private String golonganDarah;
    private String golonganDarahOri;
    private String agama;
    private String agamaOri;
    private String statusPerkawinan;
    private String statusPerkawinanOri;
    private String pekerjaanKtp;
    private String pekerjaanKtpOri;
    private String alamat;
    private String alamatOri;
    private String rtRw;
    private String rtRwOri;
    private String kelurahanDesa;
    private String kelurahanDesaOri;
    private String kecamatan;
    private String kecamatanOri;
    private String kotaKabupaten;
    private String kotaKabupatenOri;
    private String provinsi;
    private String provinsiOri;
    private String kewarganegaraan;
    private String kewarganegaraanOri;
    /**
     * Kept as a raw String like tanggalLahir, so nothing compares it with another value or checks
     * that it can be read as a date.
     */
    private String berlakuHingga;
    private String berlakuHinggaOri;
    /**
     * Single field with no Ori partner, unlike the paired fields around it.
     */
    private String tipeIdentitas;
    private String npwp;
    private String npwpOri;
    /**
     * createdBy and createdByName are set separately, and nothing keeps them consistent; setting
     * one leaves the other as it was.
     */
    private String createdBy;
    private String createdByName;

    /**
     * Each getter returns the stored reference as is; because String is immutable, a caller cannot
     * change the field through the returned value.
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Each setter stores its argument directly, so null or an empty string replaces any earlier
     * value without any check.
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNik() {
        return nik;
    }

    /**
     * Changes only nik; nikOri keeps its old value, so a caller wanting both sides of the pair
     * updated must call setNikOri as well.
     */
    public void setNik(String nik) {
        this.nik = nik;
    }

    public String getNikOri() {
        return nikOri;
    }

    /**
     * Overwrites only nikOri; for example, after setNik with one value and setNikOri with another,
     * both getters return their own values, unrelated to each other.
     */
    public void setNikOri(String nikOri) {
        this.nikOri = nikOri;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getNamaOri() {
        return namaOri;
    }

    public void setNamaOri(String namaOri) {
        this.namaOri = namaOri;
    }

    public String getTempatLahir() {
        return tempatLahir;
    }

    public void setTempatLahir(String tempatLahir) {
        this.tempatLahir = tempatLahir;
    }

    public String getTempatLahirOri() {
        return tempatLahirOri;
    }

    public void setTempatLahirOri(String tempatLahirOri) {
        this.tempatLahirOri = tempatLahirOri;
    }

    public String getTanggalLahir() {
        return tanggalLahir;
    }

    public void setTanggalLahir(String tanggalLahir) {
        this.tanggalLahir = tanggalLahir;
    }

    public String getTanggalLahirOri() {
        return tanggalLahirOri;
    }

    public void setTanggalLahirOri(String tanggalLahirOri) {
        this.tanggalLahirOri = tanggalLahirOri;
    }

    public String getJenisKelamin() {
        return jenisKelamin;
    }

    public void setJenisKelamin(String jenisKelamin) {
        this.jenisKelamin = jenisKelamin;
    }

    public String getJenisKelaminOri() {
        return jenisKelaminOri;
    }

    public void setJenisKelaminOri(String jenisKelaminOri) {
        this.jenisKelaminOri = jenisKelaminOri;
    }

    public String getGolonganDarah() {
        return golonganDarah;
    }

    public void setGolonganDarah(String golonganDarah) {
        this.golonganDarah = golonganDarah;
    }

    public String getGolonganDarahOri() {
        return golonganDarahOri;
    }

    public void setGolonganDarahOri(String golonganDarahOri) {
        this.golonganDarahOri = golonganDarahOri;
    }

    public String getAgama() {
        return agama;
    }

    public void setAgama(String agama) {
        this.agama = agama;
    }

    public String getAgamaOri() {
        return agamaOri;
    }

    public void setAgamaOri(String agamaOri) {
        this.agamaOri = agamaOri;
    }

    public String getStatusPerkawinan() {
        return statusPerkawinan;
    }

    public void setStatusPerkawinan(String statusPerkawinan) {
        this.statusPerkawinan = statusPerkawinan;
    }

    public String getStatusPerkawinanOri() {
        return statusPerkawinanOri;
    }

    public void setStatusPerkawinanOri(String statusPerkawinanOri) {
        this.statusPerkawinanOri = statusPerkawinanOri;
    }

    public String getPekerjaanKtp() {
        return pekerjaanKtp;
    }

    public void setPekerjaanKtp(String pekerjaanKtp) {
        this.pekerjaanKtp = pekerjaanKtp;
    }

    public String getPekerjaanKtpOri() {
        return pekerjaanKtpOri;
    }

    public void setPekerjaanKtpOri(String pekerjaanKtpOri) {
        this.pekerjaanKtpOri = pekerjaanKtpOri;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getAlamatOri() {
        return alamatOri;
    }

    public void setAlamatOri(String alamatOri) {
        this.alamatOri = alamatOri;
    }

    /**
     * rtRw is one String field, so any internal structure in the value is stored and returned
     * exactly as the caller gives it.
     */
    public String getRtRw() {
        return rtRw;
    }

    public void setRtRw(String rtRw) {
        this.rtRw = rtRw;
    }

    public String getRtRwOri() {
        return rtRwOri;
    }

    public void setRtRwOri(String rtRwOri) {
        this.rtRwOri = rtRwOri;
    }

    public String getKelurahanDesa() {
        return kelurahanDesa;
    }

    public void setKelurahanDesa(String kelurahanDesa) {
        this.kelurahanDesa = kelurahanDesa;
    }

    public String getKelurahanDesaOri() {
        return kelurahanDesaOri;
    }

    public void setKelurahanDesaOri(String kelurahanDesaOri) {
        this.kelurahanDesaOri = kelurahanDesaOri;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public String getKecamatanOri() {
        return kecamatanOri;
    }

    public void setKecamatanOri(String kecamatanOri) {
        this.kecamatanOri = kecamatanOri;
    }

    public String getKotaKabupaten() {
        return kotaKabupaten;
    }

    public void setKotaKabupaten(String kotaKabupaten) {
        this.kotaKabupaten = kotaKabupaten;
    }

    public String getKotaKabupatenOri() {
        return kotaKabupatenOri;
    }

    public void setKotaKabupatenOri(String kotaKabupatenOri) {
        this.kotaKabupatenOri = kotaKabupatenOri;
    }

    public String getProvinsi() {
        return provinsi;
    }

    public void setProvinsi(String provinsi) {
        this.provinsi = provinsi;
    }

    public String getProvinsiOri() {
        return provinsiOri;
    }

    public void setProvinsiOri(String provinsiOri) {
        this.provinsiOri = provinsiOri;
    }

    public String getKewarganegaraan() {
        return kewarganegaraan;
    }

    public void setKewarganegaraan(String kewarganegaraan) {
        this.kewarganegaraan = kewarganegaraan;
    }

    public String getKewarganegaraanOri() {
        return kewarganegaraanOri;
    }

    public void setKewarganegaraanOri(String kewarganegaraanOri) {
        this.kewarganegaraanOri = kewarganegaraanOri;
    }

    public String getBerlakuHingga() {
        return berlakuHingga;
    }

    public void setBerlakuHingga(String berlakuHingga) {
        this.berlakuHingga = berlakuHingga;
    }

    public String getBerlakuHinggaOri() {
        return berlakuHinggaOri;
    }

    public void setBerlakuHinggaOri(String berlakuHinggaOri) {
        this.berlakuHinggaOri = berlakuHinggaOri;
    }

    /**
     * Returns null until setTipeIdentitas has been called, and the field is not tied to any other
     * field in the class.
     */
    public String getTipeIdentitas() {
        return tipeIdentitas;
    }

    public void setTipeIdentitas(String tipeIdentitas) {
        this.tipeIdentitas = tipeIdentitas;
    }

    public String getNpwp() {
        return npwp;
    }

    /**
     * npwp is the last of the eighteen pairs and follows the same rule: this setter leaves npwpOri
     * untouched.
     */
    public void setNpwp(String npwp) {
        this.npwp = npwp;
    }

    public String getNpwpOri() {
        return npwpOri;
    }

    /**
     * Overwrites only npwpOri; setting it to null does not clear npwp, which keeps whatever value
     * was set before.
     */
    public void setNpwpOri(String npwpOri) {
        this.npwpOri = npwpOri;
    }
    
    
    
    
    
}
