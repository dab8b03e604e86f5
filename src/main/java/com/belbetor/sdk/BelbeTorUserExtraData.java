/*
 * Carries the game's role report into the user plug-in's submitExtraData. The tests show it
 * reaching the channel as a RoleBean, with every field as text.
 */
package com.belbetor.sdk;

/**
 * The role data that the game reports.
 */
public class BelbeTorUserExtraData {
    private String roleName;
    private String roleID;
    private String roleLevel;
    /**
     * Power is text. The tests expect an empty value to be sent to the channel as "0".
     */
    private String power;
    /**
     * This is the only numeric field. The tests expect 7 to reach the channel as the text "7".
     */
    private int serverID;
    private String serverName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
