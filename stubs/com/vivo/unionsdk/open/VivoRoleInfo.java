/*
 * Stand-in for vivo's union SDK: a role report (see VivoUnionSDK).
 */
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
	final String roleId;
	final String roleLevel;
	final String roleName;
	final String zoneId;
	final String zoneName;

	public VivoRoleInfo(String roleId, String roleLevel, String roleName, String zoneId, String zoneName) {
		this.roleId = roleId;
		this.roleLevel = roleLevel;
		this.roleName = roleName;
		this.zoneId = zoneId;
		this.zoneName = zoneName;
	}
}
