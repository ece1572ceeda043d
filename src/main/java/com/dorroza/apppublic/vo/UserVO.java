/*
 * The logged-in user as the login reply describes it. toVO fills each field from the key of the
 * same name using getString, and ApplicationSet keeps this object while the user is logged in.
 * SessionIdUtil returns its sessionId, which the unread-message request appends to its path.
 */
package com.dorroza.apppublic.vo;

public class UserVO {
    private String loginId;
    private String sessionId;
    private String userType;
    private String role;
    private String nickName;
    private String realName;
    private String adviserFlag;
    private String lawyerTeamFlag;
    private String dutyFlag;

    /** A citizen's account, as against a legal worker's ("law"). */
    public boolean isPublicUser() {
        // toVO skips this method because its name does not start with "set". The comparison is
        // case-sensitive and null-safe, so a missing userType gives false, and so does "Public".
        return "public".equals(userType);
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAdviserFlag() {
        return adviserFlag;
    }

    public void setAdviserFlag(String adviserFlag) {
        this.adviserFlag = adviserFlag;
    }

    public String getLawyerTeamFlag() {
        return lawyerTeamFlag;
    }

    public void setLawyerTeamFlag(String lawyerTeamFlag) {
        this.lawyerTeamFlag = lawyerTeamFlag;
    }

    public String getDutyFlag() {
        return dutyFlag;
    }

    public void setDutyFlag(String dutyFlag) {
        this.dutyFlag = dutyFlag;
    }
}
