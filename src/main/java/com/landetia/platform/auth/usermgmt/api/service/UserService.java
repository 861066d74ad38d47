/*
 * Contract for users, with every result wrapped in a GenericResponse. A user is found by id or by
 * username, created with the new id returned, and deleted by id.
 */
package com.landetia.platform.auth.usermgmt.api.service;

import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;
import java.util.Set;

/**
 * Users, checked against the current user's permissions.
 */
public interface UserService {

    GenericResponse<List<User>> findAllUsers();

    GenericResponse<User> findUser(Long userId);

    GenericResponse<User> findUserByUsername(String username);

    GenericResponse<Long> createUser(User user);

    /**
     * Besides the user, it takes a set of organization codes named orgCodesRemoved.
     */
    GenericResponse<Void> updateUser(User user, Set<String> orgCodesRemoved);

    GenericResponse<Void> deleteUser(Long userId);
}
