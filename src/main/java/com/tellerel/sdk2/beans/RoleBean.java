/*
 * Carries the role report to the channel with every field as text. The setters return this for
 * chaining, and Gson writes the fields under these names, which the tests read back.
 */
package com.tellerel.sdk2.beans;

/**
 * The role data reported to the channel.
 */
public class RoleBean {
    private String roleName;
    private String charId;
    private String level;
    /**
     * Never numeric. The tests expect an empty game value to arrive as "0".
     */
    private String power;
    /**
     * Text, although the game's serverID is an int.
     */
    private String serverId;
    private String serverName;

    public RoleBean setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public RoleBean setCharId(String charId) {
        this.charId = charId;
        return this;
    }

    public RoleBean setLevel(String level) {
        this.level = level;
        return this;
    }

    public RoleBean setPower(String power) {
        this.power = power;
        return this;
    }

    public RoleBean setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public RoleBean setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }
}
