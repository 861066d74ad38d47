/*
 * Declares user and membership operations without permission checks; UserServiceImpl performs
 * those checks and then delegates here. Lookups by id or username come in two forms: some return
 * the UserDb entity directly, and others return a User wrapped in a GenericResponse. Writes and
 * validity checks also report through GenericResponse.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.entity.UserDb;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;
import java.util.Set;

/**
 * Users and their organization memberships without permission checks.
 */
public interface UserServiceInternal {

    GenericResponse<List<User>> findAllUsers();

    GenericResponse<List<User>> findUsersInOrg(String organizationCode);

    GenericResponse<List<User>> findUsersByEmail(String email);

    UserDb findUserDbByUsername(String username);

    UserDb findUserDbWithOrgCodesByUsername(String username);

    GenericResponse<User> findUserByUsername(String username);

    UserDb findUserDb(Long userId);

    UserDb findUserDbWithOrgCodes(Long userId);

    GenericResponse<User> findUser(Long userId);

    GenericResponse<User> readUserFromEntity(UserDb userDb, String input);

    GenericResponse<Void> deleteUser(Long userId);

    GenericResponse<Void> deleteUserFromEntity(UserDb userDb, String input);

    GenericResponse<Void> deleteUserFromOrganization(Long userId, String organizationCode, boolean deleteAllIfRoot);

    GenericResponse<Long> createUser(User user);

    GenericResponse<Void> updateUser(User user, Set<String> orgCodesRemoved);

    GenericResponse<Void> updateUserFromEntity(User user, Set<String> orgCodesRemoved);

    GenericResponse<Boolean> isUsernameValid(Long userId, String username);

    GenericResponse<Boolean> isEmailValid(String email);
}
