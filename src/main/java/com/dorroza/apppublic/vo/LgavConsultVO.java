/*
 * Holds one consultation from the list reply. BaseJsonService.toVO fills it through its public
 * setters: it drops "set" from each setter's name and lowers the next letter to get the key, so
 * setConsultTopic reads "consultTopic". Every setter takes a String, so each value is read with
 * getString, and a key that is missing or null leaves its field null.
 */
package com.dorroza.apppublic.vo;

public class LgavConsultVO {
    private String oid;
    private String personName;
    private String anonymousFlag;
    private String personPhoto;
    private String businessTypeName;
    private String consultTopic;
    private String typeOneName;
    private String typeTwoName;
    private String consultTime;
    private String consultContent;

    public String getOid() {
        return oid;
    }

    /**
     * The setter's name, not the field's name, decides which JSON key fills the field, so renaming
     * a setter changes what it reads from the reply.
     */
    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getAnonymousFlag() {
        return anonymousFlag;
    }

    public void setAnonymousFlag(String anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public String getPersonPhoto() {
        return personPhoto;
    }

    public void setPersonPhoto(String personPhoto) {
        this.personPhoto = personPhoto;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getConsultTopic() {
        return consultTopic;
    }

    public void setConsultTopic(String consultTopic) {
        this.consultTopic = consultTopic;
    }

    public String getTypeOneName() {
        return typeOneName;
    }

    public void setTypeOneName(String typeOneName) {
        this.typeOneName = typeOneName;
    }

    public String getTypeTwoName() {
        return typeTwoName;
    }

    public void setTypeTwoName(String typeTwoName) {
        this.typeTwoName = typeTwoName;
    }

    public String getConsultTime() {
        return consultTime;
    }

    public void setConsultTime(String consultTime) {
        this.consultTime = consultTime;
    }

    public String getConsultContent() {
        return consultContent;
    }

    public void setConsultContent(String consultContent) {
        this.consultContent = consultContent;
    }
}
