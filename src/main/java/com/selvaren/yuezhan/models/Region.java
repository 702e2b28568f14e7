/*
 * ActiveAndroid model mapped to table yz_region, one row per region, with a column per public
 * field. Static helpers query that table, either by partial name among level 1 or level 2 rows, or
 * by region_id to get a name. load copies another instance's column values onto this one.
 */
package com.selvaren.yuezhan.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;

@Table(name = "yz_region")
public class Region extends Model implements Serializable {

    /**
     * region_id is the stored column that getCityNameById queries; it is separate from the row id
     * that Model manages.
     */
    @Column(name = "region_id")
    public int region_id;
    @Column(name = "region_name")
    public String region_name;
    @Column(name = "p_region_id")
    public int p_region_id;
    @Column(name = "update_time")
    public long update_time;
    @Column(name = "short_name")
    public String short_name;
    @Column(name = "country_code")
    public String country_code;
    @Column(name = "disabled")
    public boolean disabled;
    /**
     * getProvinceByName searches only level 1 rows and getCityByName only level 2 rows.
     */
    @Column(name = "level")
    public int level;

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public int getP_region_id() {
        return p_region_id;
    }

    public void setP_region_id(int p_region_id) {
        this.p_region_id = p_region_id;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public static Region getProvinceByName(String name) {
        // The name is wrapped in %, so any region containing it matches, and % or _ inside name
        // also act as wildcards. With several matches executeSingle returns just one, with no
        // ordering applied, and null when none match.
        return new Select().from(Region.class).where("region_name LIKE ?", "%" + name + "%").and("level=1").executeSingle();
    }

    public static Region getCityByName(String name) {
        return new Select().from(Region.class).where("region_name LIKE ?", "%" + name + "%").and("level=2").executeSingle();
    }

    public static String getCityNameById(int id) {
        Region region = new Select().from(Region.class).where("region_id=?",id).executeSingle();
        // A missing region yields an empty string instead of null.
        return region!=null?region.getRegion_name():"";
    }

    /**
     * Copies the eight column fields one by one and returns this for chaining; a null argument
     * throws NullPointerException.
     */
    public Region load(Region region) {
        setP_region_id(region.getP_region_id());
        setRegion_id(region.getRegion_id());
        setRegion_name(region.getRegion_name());
        setShort_name(region.getShort_name());
        setUpdate_time(region.getUpdate_time());
        setCountry_code(region.getCountry_code());
        setDisabled(region.isDisabled());
        setLevel(region.getLevel());
        return this;
    }
}
