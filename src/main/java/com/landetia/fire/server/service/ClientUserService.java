/*
 * Declares client user management: listing users, creating one and answering its new id, updating,
 * deleting by id, changing a password and generating a random password.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.ClientUser;
import com.landetia.wx.rest.GenericResponse;

import java.util.List;

public interface ClientUserService {

	public GenericResponse<List<ClientUser>> getAllUsers();
	
	public GenericResponse<Long> createUser(ClientUser user);
	
	public GenericResponse<Void> updateUser(ClientUser user);
	
	public GenericResponse<Void> deleteUser(Long id);
	
	public GenericResponse<Void> changeUserPassword(ClientUser user);
	
	public GenericResponse<String> generateRandomPassword(ClientUser user);
}
