/*
 * Single Serializable bean for roster people of several kinds. It keeps a separate id field for
 * each kind next to rosterId, and type tells the kinds apart. It mixes server data with one
 * screen-only field, cheak. Because it implements Serializable, a non-null buildUnit must itself
 * be serializable, or serializing the whole object throws NotSerializableException.
 */
package com.fenriro.zgw_v4.module.labor.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 花名册人员详情（建筑工人、管理人员、临时用工共用），在列表与详情、编辑页面间传递
 */
public class LabRosterVo implements Serializable {
    /**
     * All id fields are boxed Longs that are null when absent; compare them with equals, because
     * == on Long only matches cached values from -128 to 127.
     */
    private Long rosterId;//花名册id
    private Long workersId;//建筑工人id
    private Long managerId;//管理人员id
    private Long temporaryId;//临时用工id
    /**
     * Text code. Types "1" and "2" both mean manager, so any manager check has to accept either
     * value.
     */
    private String type;//人员类型 0建筑工人 1、2管理人员 5临时用工
    private String name;//姓名
    /**
     * Text code, compared as a string, not as a number.
     */
    private String sex;//性别 0男 1女
    /**
     * Boxed, so an unknown age is null; nothing in this bean derives it from birthday.
     */
    private Integer age;//年龄
    private String nation;//民族
    private String birthday;//出生日期
    private String address;//地址
    private String idno;//身份证号
    private String idissue;//发证机关
    private String idperiod;//有效期限
    private String idphoto;//身份证照片
    private String photo;//现场照片
    private String phone;//联系电话
    /**
     * teamId and teamName are set independently, and nothing here keeps them consistent.
     */
    private Long teamId;//班组id
    private String teamName;//班组名称
    /**
     * A Long dictionary code paired with the workName display text; setting one never updates the
     * other.
     */
    private Long workId;//工种（字典编码）
    private String workName;//工种名称
    private String position;//职位
    private Long buildUnitId;//参建单位id
    /**
     * The full unit object sits next to buildUnitId. They are separate fields, so updating the id
     * does not change the object and the two can disagree.
     */
    private LabBuildUnit buildUnit;//参建单位
    /**
     * Several partitions packed into one string; splitting on the comma is left to callers, so
     * "A,B" holds two.
     */
    private String partition;//所属分区，逗号分隔
    private String hasTeam;//是否班组长 0是
    private String hasContract;//是否签订合同 0是
    private String hasBuyInsurance;//是否购买保险 0是
    private String hasBlacklist;//是否加入黑名单 0是
    /**
     * Text values "1" and "2"; null matches neither.
     */
    private String inout;//进退场状态 1在场 2已退场
    /**
     * The only java.util.Date field in this bean, while the other times are text. Date is mutable,
     * and the getter returns the stored object itself, so a change a caller makes to it also
     * changes this bean.
     */
    private Date createTime;//进场时间
    /**
     * Stays as text while createTime is a Date, so comparing the two requires converting one side.
     */
    private String expirationTime;//临时用工有效期
    /**
     * Boxed Integer: check for null before unboxing, or use equals against 0.
     */
    private Integer status;//临时用工有效状态 0有效 其他过期
    /**
     * Primitive, defaulting to false, and serialized with the other fields, so a selection made in
     * a list travels with the object when it is passed on.
     */
    private boolean cheak;//列表中是否选中（批量退场）

    public Long getRosterId() {
        return rosterId;
    }

    public void setRosterId(Long rosterId) {
        this.rosterId = rosterId;
    }

    public Long getWorkersId() {
        return workersId;
    }

    public void setWorkersId(Long workersId) {
        this.workersId = workersId;
    }

    public Long getManagerId() {
        return managerId;
    }

    public void setManagerId(Long managerId) {
        this.managerId = managerId;
    }

    public Long getTemporaryId() {
        return temporaryId;
    }

    public void setTemporaryId(Long temporaryId) {
        this.temporaryId = temporaryId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getIdissue() {
        return idissue;
    }

    public void setIdissue(String idissue) {
        this.idissue = idissue;
    }

    public String getIdperiod() {
        return idperiod;
    }

    public void setIdperiod(String idperiod) {
        this.idperiod = idperiod;
    }

    public String getIdphoto() {
        return idphoto;
    }

    public void setIdphoto(String idphoto) {
        this.idphoto = idphoto;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public Long getWorkId() {
        return workId;
    }

    public void setWorkId(Long workId) {
        this.workId = workId;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Long getBuildUnitId() {
        return buildUnitId;
    }

    public void setBuildUnitId(Long buildUnitId) {
        this.buildUnitId = buildUnitId;
    }

    public LabBuildUnit getBuildUnit() {
        return buildUnit;
    }

    public void setBuildUnit(LabBuildUnit buildUnit) {
        this.buildUnit = buildUnit;
    }

    public String getPartition() {
        return partition;
    }

    public void setPartition(String partition) {
        this.partition = partition;
    }

    public String getHasTeam() {
        return hasTeam;
    }

    public void setHasTeam(String hasTeam) {
        this.hasTeam = hasTeam;
    }

    public String getHasContract() {
        return hasContract;
    }

    public void setHasContract(String hasContract) {
        this.hasContract = hasContract;
    }

    public String getHasBuyInsurance() {
        return hasBuyInsurance;
    }

    public void setHasBuyInsurance(String hasBuyInsurance) {
        this.hasBuyInsurance = hasBuyInsurance;
    }

    public String getHasBlacklist() {
        return hasBlacklist;
    }

    public void setHasBlacklist(String hasBlacklist) {
        this.hasBlacklist = hasBlacklist;
    }

    public String getInout() {
        return inout;
    }

    public void setInout(String inout) {
        this.inout = inout;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public boolean isCheak() {
        return cheak;
    }

    public void setCheak(boolean cheak) {
        this.cheak = cheak;
    }
}
